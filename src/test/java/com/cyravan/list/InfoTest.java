/*
 * Opens the info page and follows each link on it, taking the started activities in order. Rating
 * opens the store page and stores VOTO as -1. Support mail and promotion come wrapped in a
 * chooser, and the inner intent is checked. Each of the six source buttons opens its own address.
 */
package com.cyravan.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

// The info page and its links: rate, support mail, promote, sources
public class InfoTest extends GestiUtente {

	/**
	 * Takes the next started activity from the queue, so each call returns the following one.
	 */
	private Intent avviata() {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void infoVotaAssistenzaPromuoviFonti() {
		avvia();
		clic(R.id.icona_info);
		assertTrue(visto(R.id.pagina_info_in));
		assertEquals("Versione 1.8", testo(R.id.versione));
		clic(R.id.vota);
		assertEquals("http://market.android.com/details?id=com.cyravan.list", avviata().getDataString());
		assertEquals(-1, MainActivity.prefs.getInt("VOTO", 0));
		clic(R.id.mail_assistenza);
		Intent mail = avviata().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@help-desk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		clic(R.id.image_megafono);
		Intent promuovi = avviata().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(promuovi.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.text_promozione)));
		String[] fonti = { "http://dryicons.com", "http://www.designcontest.com", "http://www.artdesigner.lv",
				"http://www.font-designer.example/", "http://www.myfonts.com/person/font-author/", "http://medialoot.com/" };
		// Kept in the same order as fonti, so the button at index i must open the address at index
		// i.
		int[] id = { R.id.fonte1, R.id.fonte2, R.id.fonte3, R.id.fonte4, R.id.fonte5, R.id.fonte6 };
		for (int i = 0; i < id.length; i++) {
			clic(id[i]);
			assertEquals(fonti[i], avviata().getDataString());
		}
	}
}
