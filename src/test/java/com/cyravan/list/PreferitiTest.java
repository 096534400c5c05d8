/*
 * Opens search and checks that the favourites view first holds only the no-favourites row. The
 * star on the zucchine post-it is pressed three times so that it ends marked, and arance is then
 * starred too. The favourites view lists both alphabetically, arance first, even though zucchine
 * was starred earlier.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

// The star on the post-it toggles a favourite; the favourites star lists them sorted, or "no favourites"
public class PreferitiTest extends GestiUtente {

	@Test
	public void laStellaSegnaIPreferiti() {
		avvia();
		clic(R.id.icona_ricerca);
		clic(R.id.ricerca_preferiti);
		assertEquals(Arrays.asList(a.getString(R.string.no_preferiti)), righe(a.findViewById(R.id.listaElementi_ricerca)));

		cerca("zucchine");
		toccaRiga(R.id.listaElementi_ricerca, 0);
		clic(R.id.preferito);
		assertTrue(Azioni.preferito("zucchine"));
		clic(R.id.preferito);
		assertFalse(Azioni.preferito("zucchine"));
		// A third press leaves zucchine marked again, since each press flips the flag.
		clic(R.id.preferito);
		clic(R.id.chiusura_postit);
		cerca("arance");
		toccaRiga(R.id.listaElementi_ricerca, 0);
		clic(R.id.preferito);

		clic(R.id.ricerca_preferiti);
		assertEquals(Arrays.asList("arance", "zucchine"), righe(a.findViewById(R.id.listaElementi_ricerca)));
	}
}
