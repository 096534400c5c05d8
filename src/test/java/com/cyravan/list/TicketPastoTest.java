/*
 * Adds a 12€ item, stores a ticket value of 5 and adds tickets. The total line then reads (2 +2€),
 * which matches 12 = 2 × 5 + 2. Clearing the value and confirming turns tickets off and hides the
 * ticket total.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

// Ticket value 5 confirmed, two tickets against a total of 12 → (2 +2€); an empty value switches tickets off
public class TicketPastoTest extends GestiUtente {

	@Test
	public void iTicketSiSottraggonoDalTotale() {
		avvia();
		Azioni.addItemLista("pranzo", com.cyravan.commons.Utils.elencoCategorie[0], "1", "", "", "12€");
		MainActivity.aggiornaCarrello();
		EditText valore = a.findViewById(R.id.form_ticket);

		clic(R.id.ticket);
		// The field shows 0 before any ticket value has been stored.
		assertEquals("0", valore.getText().toString());
		valore.setText("5");
		clic(R.id.confirm_ticket);
		clic(R.id.add_ticket);

		assertEquals(View.GONE, vista(R.id.postit_ticket));
		assertEquals(" (2", testo(R.id.pre_ticket));
		assertEquals("+2€)", testo(R.id.post_ticket));

		clic(R.id.ticket);
		clic(R.id.ticket);
		// After two presses on the ticket icon, the field again shows the stored 5.
		assertEquals("5", valore.getText().toString());
		valore.setText("");
		clic(R.id.confirm_ticket);

		assertFalse(MainActivity.prefs.getBoolean("TICKET", true));
		assertEquals(View.GONE, vista(R.id.totale_ticket));
	}
}
