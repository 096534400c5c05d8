package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 15: ticket value 5 confirmed, two tickets against a total of 12 → (2 +2€); an empty value switches tickets off
@RunWith(RobolectricTestRunner.class)
public class TicketPastoTest {

	@Before
	public void gestoreEccezioni() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	@Test
	public void iTicketSiSottraggonoDalTotale() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Azioni.addItemLista("pranzo", com.cyravan.commons.Utils.elencoCategorie[0], "1", "", "", "12€");
		MainActivity.aggiornaCarrello();
		EditText valore = activity.findViewById(R.id.form_ticket);

		activity.findViewById(R.id.ticket).performClick();
		assertEquals("0", valore.getText().toString());
		valore.setText("5");
		activity.findViewById(R.id.confirm_ticket).performClick();
		activity.findViewById(R.id.add_ticket).performClick();

		assertEquals(View.GONE, activity.findViewById(R.id.postit_ticket).getVisibility());
		assertEquals(" (2", ((TextView) activity.findViewById(R.id.pre_ticket)).getText().toString());
		assertEquals("+2€)", ((TextView) activity.findViewById(R.id.post_ticket)).getText().toString());

		activity.findViewById(R.id.ticket).performClick();
		activity.findViewById(R.id.ticket).performClick();
		assertEquals("5", valore.getText().toString());
		valore.setText("");
		activity.findViewById(R.id.confirm_ticket).performClick();

		assertFalse(MainActivity.prefs.getBoolean("TICKET", true));
		assertEquals(View.GONE, activity.findViewById(R.id.totale_ticket).getVisibility());
	}
}
