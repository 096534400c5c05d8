package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// A unit price (2 x 12.75), re-priced when the quantity becomes 3, and a whole price on a decimal quantity (4 for 1.5)
public class PrezziTotaleTest extends GestiUtente {

	@Test
	public void ilTotaleSommaPrezziUnitariEInteri() {
		// Written before the activity starts, so the pen is already off when it reads its
		// preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
				.putBoolean("PENNA", false).commit(); // pen off: a tap on the list opens the post-it
		avvia();
		clic(R.id.icona_categoria);
		ListView catalogo = a.findViewById(R.id.listaElementi);
		// Whatever the catalogue shows first is used; its category is reused for "secondo".
		String primo = (String) catalogo.getItemAtPosition(0);
		toccaRiga(R.id.listaElementi, 0);
		((SeekBar) a.findViewById(R.id.seekBar_quantita)).setProgress(20);
		clic(R.id.invia_carrello);
		Azioni.addItemLista("secondo", Azioni.cercaCategoria(primo), "1.5", "", "", "");
		MainActivity.aggiornaCarrello();

		// A unit price times the quantity: 2 x 12.75 = 25.5€.
		prezzo(primo, "12.75", false);
		// check_unit makes 4 a whole price for quantity 1.5, not 4 x 1.5.
		prezzo("secondo", "4", true);
		assertEquals("25.5€", Azioni.cercaElementoLista(primo).getImporto());

		// the quantity changes to 3 in the item's post-it
		tocca(a.findViewById(R.id.listaCarrello), "_" + primo + "_");
		((SeekBar) a.findViewById(R.id.seekBar_quantita)).setProgress(30);
		clic(R.id.invia_carrello);
		// Re-priced on the new quantity, 3 x 12.75 = 38.25€; the total adds the whole 4, giving
		// 42.25€.
		assertEquals("38.25€", Azioni.cercaElementoLista(primo).getImporto());
		assertEquals(a.getString(R.string.spesa_totale) + " 42.25€", testo(R.id.totale));
		apriPrezzo(primo); // the unit price shown again
		assertEquals("12.75", testo(R.id.form_importo));
	}

	private void apriPrezzo(String oggetto) {
		ListView lista = a.findViewById(R.id.listaCarrello);
		// Rows read " _name__", so the name is matched with its underscores.
		int posizione = riga(lista, "_" + oggetto + "_");
		// The long press that opens the price form is called directly, with a null view.
		lista.getOnItemLongClickListener().onItemLongClick(lista, null, posizione, posizione);
	}

	private void prezzo(String oggetto, String valore, boolean intero) {
		apriPrezzo(oggetto);
		if (intero)
			clic(R.id.check_unit);
		((EditText) a.findViewById(R.id.form_importo)).setText(valore);
		clic(R.id.add_importo);
	}
}
