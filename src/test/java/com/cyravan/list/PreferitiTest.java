package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

// Job 9: the star on the post-it toggles a favourite; the favourites star lists them sorted, or "no favourites"
public class PreferitiTest extends Utente {

	@Test
	public void laStellaSegnaIPreferiti() {
		tocca(R.id.icona_ricerca);
		tocca(R.id.ricerca_preferiti);
		assertEquals(Arrays.asList(activity.getString(R.string.no_preferiti)), righe(R.id.listaElementi_ricerca));

		cerca("zucchine");
		toccaRiga(R.id.listaElementi_ricerca, 0);
		tocca(R.id.preferito);
		assertTrue(Azioni.preferito("zucchine"));
		tocca(R.id.preferito);
		assertFalse(Azioni.preferito("zucchine"));
		tocca(R.id.preferito);
		tocca(R.id.chiusura_postit);
		cerca("arance");
		toccaRiga(R.id.listaElementi_ricerca, 0);
		tocca(R.id.preferito);

		tocca(R.id.ricerca_preferiti);
		assertEquals(Arrays.asList("arance", "zucchine"), righe(R.id.listaElementi_ricerca));
	}
}
