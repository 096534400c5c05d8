/*
 * Seeds a ticked carote and an unticked mele. In the first trash dialog, entry 2 removes only
 * ticked items and leaves mele. With nothing ticked, the second dialog has annulla third, and its
 * entry 1 empties the list, showing the empty post-it and hiding the trash.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import org.junit.Test;

// Cestino empties the list, only the ticked items or all of them
public class SvuotaListaTest extends GestiUtente {

	@Test
	public void cestinoSpuntatiPoiTutti() {
		inLista("carote", "Verdure", "", 1);
		inLista("mele", "Frutta", "", 0);
		avvia();
		clic(R.id.cestino);
		assertEquals(a.getString(R.string.svuota_lista_due), voci().get(2));
		scegli(2);
		assertEquals(1, lista().size());
		assertEquals("mele", lista().get(0).getOggetto());

		clic(R.id.cestino);
		assertEquals(a.getString(R.string.annulla), voci().get(2));
		scegli(1);
		assertEquals(0, lista().size());
		assertTrue(visto(R.id.postit_lista));
		assertFalse(visto(R.id.cestino));
	}
}
