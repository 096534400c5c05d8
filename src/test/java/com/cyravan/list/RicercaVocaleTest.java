/*
 * Speech input is simulated by answering the recognition request through Robolectric's shadow
 * activity. With activity checking on, no recogniser resolves, so the mic press only toasts
 * nosupport. A heard word that matches opens its post-it. A word that matches nothing leaves the
 * no-result rows with the post-it gone.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

// The microphone starts speech recognition; the words heard fill the search and open the first match
public class RicercaVocaleTest extends GestiUtente {

	/**
	 * Presses the mic and checks that the started activity asks for speech recognition. It then
	 * returns RESULT_OK with parole as the only entry of EXTRA_RESULTS.
	 */
	private void parla(String parole) {
		clic(R.id.btnSpeak);
		Intent richiesta = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, richiesta.getAction());
		shadowOf(a).receiveResult(richiesta, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(parole))));
	}

	@Test
	public void laVoceCercaEApreIlPostit() {
		avvia();
		clic(R.id.icona_ricerca);
		shadowOf(a.getApplication()).checkActivities(true); // no recogniser installed
		clic(R.id.btnSpeak);
		assertEquals(a.getString(R.string.nosupport), ShadowToast.getTextOfLatestToast());
		// Checking is switched off again so that later presses reach the result path.
		shadowOf(a.getApplication()).checkActivities(false);

		parla("Banane");
		assertEquals("Banane", testo(R.id.form_ricerca));
		assertEquals(View.VISIBLE, vista(R.id.view_postit));
		// The search field keeps the spoken Banane, while the post-it title shows the catalogue's
		// lower-case banane.
		assertEquals("banane", testo(R.id.titolo_postit));

		clic(R.id.chiusura_postit);
		parla("ananas");
		assertEquals(a.getString(R.string.nessun_risultato), righe(a.findViewById(R.id.listaElementi_ricerca)).get(0));
		assertEquals(View.GONE, vista(R.id.view_postit));
	}
}
