/*
 * Puts three items in the list before the start, then steps ORDINAMENTO with image_ordine. Mode 3
 * groups rows under category headers, mode 4 keeps insertion order and mode 5 sorts by name. Each
 * click moves to the next mode, and 5 wraps back to 3. The last item is added with quantity 3 to
 * check that sorting by name ignores the text before it.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

// The list by category with headers (3), as entered (4), alphabetical (5); image_ordine cycles them
public class OrdinamentoListaTest extends GestiUtente {

	@Test
	public void ordinamentoCambiaConImageOrdine() {
		inLista("pere", "Frutta", "", 0);
		inLista("carote", "Verdure", "", 0);
		inLista("mele", "Frutta", "", 0);
		avvia();
		ListView carrello = a.findViewById(R.id.listaCarrello);
		assertEquals(Arrays.asList("Frutta", " _mele__", " _pere__", "Verdure", " _carote__"), righe(carrello));

		clic(R.id.setting);
		clic(R.id.image_ordine);
		assertEquals("4", MainActivity.prefs.getString("ORDINAMENTO", ""));
		assertEquals("( " + a.getString(R.string.ordine_quattro) + " )", testo(R.id.text_ordine_descrizione));
		assertEquals(Arrays.asList(" _pere__", " _carote__", " _mele__"), righe(carrello));
		clic(R.id.image_ordine);
		assertEquals(a.getString(R.string.ordine_cinque), toast());
		assertEquals(Arrays.asList(" _carote__", " _mele__", " _pere__"), righe(carrello));
		clic(R.id.image_ordine);
		assertEquals("3", MainActivity.prefs.getString("ORDINAMENTO", ""));
		assertEquals("Frutta", righe(carrello).get(0));

		Azioni.addItemLista("arance", "Frutta", "3", "", "", "");
		// Two clicks go from 3 through 4 to 5.
		clic(R.id.image_ordine);
		clic(R.id.image_ordine); // alphabetical again: by the name, not by the quantity in front of it
		assertEquals(Arrays.asList("3 _arance__", " _carote__", " _mele__", " _pere__"), righe(carrello));
	}
}
