package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

// Phone navigation by bottom icons, swipes, back and menu keys, close-app button
public class NavigazioneTelefonoTest extends GestiUtente {

	/**
	 * Only ACTION_DOWN is sent, so each key acts on the down event alone.
	 */
	private void tasto(int codice) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, codice));
	}

	/**
	 * A horizontal swipe at a fixed height, down at da and up at fino: 400 to 100 moves left, 100
	 * to 400 moves right.
	 */
	private void scorri(float da, float fino) {
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, da, 100, 0));
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fino, 100, 0));
	}

	@Test
	public void ilTelefonoSiNavigaConIconeGestiETasti() {
		avvia();
		// The list's first-time help is closed first, so the swipe reaches the pages.
		clic(R.id.chiusura_help);
		scorri(400, 100); // to the left: from the list to the search, with its first-time help
		assertEquals(View.VISIBLE, vista(R.id.pagina_ricerca_in));
		assertEquals(View.GONE, vista(R.id.pagina_lista_in));
		assertEquals(View.VISIBLE, vista(R.id.help));
		// Back closes the help before it leaves the page.
		tasto(KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, vista(R.id.help));
		toccaRiga(R.id.listaElementi_ricerca, 0);
		tasto(KeyEvent.KEYCODE_BACK); // closes the post-it's first-time help
		assertEquals(View.VISIBLE, vista(R.id.view_postit));
		// Back steps out one layer at a time: post-it, then the search page, then to the list.
		tasto(KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, vista(R.id.view_postit));
		assertEquals(View.VISIBLE, vista(R.id.pagina_ricerca_in));
		tasto(KeyEvent.KEYCODE_BACK);
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));

		scorri(100, 400); // to the right: from the list to the categories
		assertEquals(View.VISIBLE, vista(R.id.pagina_categorie_in));
		scorri(400, 100);
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));
		clic(R.id.icona_ricerca);
		assertEquals(View.VISIBLE, vista(R.id.pagina_ricerca_in));
		clic(R.id.icona_categoria);
		assertEquals(View.VISIBLE, vista(R.id.pagina_categorie_in));
		assertEquals(View.GONE, vista(R.id.pagina_ricerca_in));
		clic(R.id.icona_lista);
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));
		clic(R.id.setting); // back to the list by the icon that replaces it; no sync rows before sync is set up
		assertTrue(visto(R.id.setting_carrello));
		assertFalse(visto(R.id.autosyncro));
		assertFalse(visto(R.id.resetsyncro));
		clic(R.id.setting_carrello);
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));
		assertTrue(visto(R.id.setting));

		// Menu toggles settings; a second press returns to the list.
		tasto(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, vista(R.id.pagina_setting_in));
		assertEquals(View.GONE, vista(R.id.pagina_lista_in));
		tasto(KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, vista(R.id.pagina_setting_in));
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));

		// Back on the list finishes the activity; the flag is reset so the close-app button is
		// checked on its own.
		tasto(KeyEvent.KEYCODE_BACK);
		assertTrue(a.isFinishing());
		shadowOf(a).resetIsFinishing();
		clic(R.id.chiudi_app);
		assertTrue(a.isFinishing());
	}
}
