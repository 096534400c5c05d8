package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;

// Job 14: two priced items (2 x 1.25 per unit, 4 for the whole 3) give the total 6.5
public class PrezziTotaleTest extends GestiUtente {

	@Test
	public void ilTotaleSommaPrezziUnitariEInteri() {
		avvia();
		clic(R.id.icona_categoria);
		ListView catalogo = a.findViewById(R.id.listaElementi);
		String primo = (String) catalogo.getItemAtPosition(0);
		toccaRiga(R.id.listaElementi, 0);
		((SeekBar) a.findViewById(R.id.seekBar_quantita)).setProgress(20);
		clic(R.id.invia_carrello);
		Azioni.addItemLista("secondo", Azioni.cercaCategoria(primo), "3", "", "", "");
		MainActivity.aggiornaCarrello();

		prezzo(primo, "1.25", false);
		prezzo("secondo", "4", true);

		assertEquals("2.5€", Azioni.cercaElementoLista(primo).getImporto());
		assertEquals(a.getString(R.string.spesa_totale) + " 6.5€", testo(R.id.totale));
	}

	private void prezzo(String oggetto, String valore, boolean intero) {
		ListView lista = a.findViewById(R.id.listaCarrello);
		int posizione = riga(lista, "_" + oggetto + "_");
		lista.getOnItemLongClickListener().onItemLongClick(lista, null, posizione, posizione);
		if (intero)
			clic(R.id.check_unit);
		((EditText) a.findViewById(R.id.form_importo)).setText(valore);
		clic(R.id.add_importo);
	}
}
