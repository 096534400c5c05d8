/*
 * Follows the one-time help pages. The search help appears on the first visit to search and is
 * closed with back, the post-it help appears on touching a row, and the list help appears on
 * sending to the list; a second visit to search shows none. The settings button then opens the
 * full help with every page shown together.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;

// First-time help for search, post-it and list (once each), the full help, closing it
public class HelpTest extends GestiUtente {

	/**
	 * Asserts that the given help page is shown with the given title string.
	 */
	private void aiuto(int pagina, int titolo) {
		assertTrue(visto(pagina));
		assertEquals(a.getString(titolo), testo(R.id.titolo_help));
	}

	@Test
	public void aiutoAllaPrimaVoltaEGuidaCompleta() {
		avvia();
		clic(R.id.chiusura_help);
		assertFalse(visto(R.id.help));
		clic(R.id.icona_ricerca);
		aiuto(R.id.pagina_help_ricerca, R.string.help_ricerca);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(visto(R.id.help));
		tocca(a.findViewById(R.id.listaElementi_ricerca), "carote");
		aiuto(R.id.pagina_help_postit, R.string.help_postit);
		clic(R.id.chiusura_help);
		clic(R.id.invia_carrello);
		aiuto(R.id.pagina_help_lista, R.string.help_lista);
		clic(R.id.chiusura_help);
		clic(R.id.icona_ricerca);
		assertFalse(visto(R.id.help));

		clic(R.id.setting);
		clic(R.id.image_mostra_help);
		aiuto(R.id.pagina_help_ricerca, R.string.text_mostra_help);
		assertTrue(visto(R.id.pagina_help_postit) && visto(R.id.pagina_help_lista) && visto(R.id.l_help));
		clic(R.id.chiusura_help);
		assertFalse(visto(R.id.help));
	}
}
