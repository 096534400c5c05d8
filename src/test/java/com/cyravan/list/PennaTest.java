/*
 * Seeds three items in two categories before the activity starts. The first pen press stores PENNA
 * as false with the disabled toast, and the second press turns the pen back on. With the pen on,
 * tapping a list row flips the selection flag of that item, or of every item under a header row.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

// Phone: pen toggle, tick/untick an item (red line), a category header ticks the whole category
public class PennaTest extends GestiUtente {

	@Test
	public void pennaSpuntaElementoECategoria() {
		inLista("carote", "Verdure", "", 0);
		inLista("patate", "Verdure", "", 0);
		inLista("mele", "Frutta", "", 0);
		avvia();
		clic(R.id.penna);
		assertFalse(MainActivity.prefs.getBoolean("PENNA", true));
		assertEquals(a.getString(R.string.penna_disabilitata), toast());
		clic(R.id.penna);
		assertEquals(a.getString(R.string.penna_abilitata), toast());

		ListView carrello = a.findViewById(R.id.listaCarrello);
		tocca(carrello, "mele");
		assertEquals(1, Azioni.cercaElementoLista("mele").getSelezione());
		View riga = carrello.getAdapter().getView(riga(carrello, "mele"), null, carrello);
		assertEquals(View.VISIBLE, riga.findViewById(R.id.linea_rossa).getVisibility());
		tocca(carrello, "mele");
		assertEquals(0, Azioni.cercaElementoLista("mele").getSelezione());

		tocca(carrello, "Verdure");
		// The product is 1 only when both vegetables are ticked, so one tap on the header ticks
		// each item of the category. The later sum of 0 shows that a second tap clears both.
		assertEquals(1, Azioni.cercaElementoLista("carote").getSelezione() * Azioni.cercaElementoLista("patate").getSelezione());
		tocca(carrello, "Verdure");
		assertEquals(0, Azioni.cercaElementoLista("carote").getSelezione() + Azioni.cercaElementoLista("patate").getSelezione());
	}
}
