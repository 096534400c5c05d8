/*
 * Seeds mele priced at 2.5€ and then cycles three settings in turn, one test checking the stored
 * preference and what the list shows after each press.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

// Text size cycle, animations toggle, currency cycle € → $ → £ → ¥ → € with the stored prices
public class TestoAnimazioniValutaTest extends GestiUtente {

	@Test
	public void dimensioneAnimazioniValuta() {
		inLista("mele", "Frutta", "2.5€", 0);
		avvia();
		clic(R.id.setting);
		clic(R.id.image_dimensioni);
		assertEquals(a.getString(R.string.t_grande), toast());
		ListView carrello = a.findViewById(R.id.listaCarrello);
		// Row 1 is the mele row, the same index the currency checks read below.
		TextView riga = carrello.getAdapter().getView(1, null, carrello).findViewById(R.id.elenco_lista_carrello_categoria);
		// The large size is 60 scaled by the display density, for example 60 × 1.0 = 60 px at
		// density 1, within 0.1.
		assertEquals(60 * a.getResources().getDisplayMetrics().density, riga.getTextSize(), 0.1);
		clic(R.id.image_dimensioni);
		// Three presses step from large to 40 and then to medium.
		assertEquals(40, MainActivity.prefs.getInt("DIMENSIONE", 0));
		clic(R.id.image_dimensioni);
		assertEquals(a.getString(R.string.t_medio), toast());

		clic(R.id.image_animazioni);
		assertFalse(MainActivity.prefs.getBoolean("ANIMAZIONI", true) || Impostazioni.animazioni);
		clic(R.id.image_animazioni);
		assertTrue(MainActivity.prefs.getBoolean("ANIMAZIONI", false) && Impostazioni.animazioni);

		// Each press moves to the next symbol and rewrites the stored price with it, so 2.5 keeps
		// its number through all four symbols and ends back on €.
		for (String valuta : new String[] { "$", "£", "¥", "€" }) {
			clic(R.id.image_cambio_valuta);
			assertEquals(valuta, MainActivity.prefs.getString("VALUTA", ""));
			assertEquals("2.5" + valuta, lista().get(0).getImporto());
			assertEquals(" _mele__2.5" + valuta, righe(carrello).get(1));
		}
	}
}
