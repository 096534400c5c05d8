/*
 * Walks the catalogue by category. The category icon opens Verdure, and choosing item 1 from the
 * arrow's chooser opens Frutta, listed alphabetically and saved as CATEGORIA, so going back
 * through the list reopens Frutta. Pesce is emptied first; the category at chooser position 4 must
 * show only blank rows and the no-items row, and tapping that row opens no post-it.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

// Browse by category through the category dialog; the last category is remembered; an empty category
public class CategorieTest extends GestiUtente {

	@Test
	public void siSfogliaIlCatalogoPerCategoria() {
		avvia();
		// Removing every Pesce item leaves an empty category to check.
		for (String pesce : Azioni.listaCategoria("Pesce"))
			Azioni.removeElemento(pesce);

		clic(R.id.icona_categoria);
		assertEquals("Verdure", testo(R.id.titolo_categoria_shift));
		clic(R.id.freccia_backnext);
		scegli(1);
		assertEquals("Frutta", testo(R.id.titolo_categoria_shift));
		assertEquals(Arrays.asList("arance", "banane", "fragole", "limoni", "mele", "pere"), righe(a.findViewById(R.id.listaElementi)));
		assertEquals("Frutta", a.getSharedPreferences("PREFERENCES", 0).getString("CATEGORIA", ""));

		clic(R.id.icona_lista);
		clic(R.id.icona_categoria);
		assertEquals("Frutta", testo(R.id.titolo_categoria_shift));
		assertEquals("mele", righe(a.findViewById(R.id.listaElementi)).get(4));

		clic(R.id.freccia_backnext);
		scegli(4);
		assertEquals(Arrays.asList("", "", "", a.getString(R.string.nessun_elemento_categoria)),
				righe(a.findViewById(R.id.listaElementi)));
		toccaRiga(R.id.listaElementi, 3);
		assertEquals(View.GONE, vista(R.id.view_postit));
	}
}
