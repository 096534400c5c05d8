/*
 * Picks theme 3 in the help, closes the help, then picks theme 5 from the settings. After each
 * choice it checks the stored STILE, the background and post-it drawables, and the text colour:
 * white for theme 3, black for theme 5.
 */
package com.cyravan.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

// Themes from the first-start help (help_tema1..8) and from the settings (tema1..8)
public class TemiTest extends GestiUtente {

	/**
	 * Compares the stored style number, the resource ids behind two backgrounds, and one text
	 * colour.
	 */
	private void tema(int stile, int sfondo, int postit, int colore) {
		assertEquals(stile, MainActivity.prefs.getInt("STILE", 0));
		assertEquals(sfondo, shadowOf(a.findViewById(R.id.main_sfondo).getBackground()).getCreatedFromResId());
		assertEquals(postit, shadowOf(a.findViewById(R.id.postit_elemento).getBackground()).getCreatedFromResId());
		assertEquals(colore, ((TextView) a.findViewById(R.id.text_cambio_stile)).getCurrentTextColor());
	}

	@Test
	public void temaDallAiutoEDalleImpostazioni() {
		avvia();
		clic(R.id.help_tema3);
		tema(3, R.drawable.sfondo3, R.drawable.postit3, Color.WHITE);
		clic(R.id.chiusura_help);
		assertFalse(visto(R.id.help));
		clic(R.id.setting);
		clic(R.id.tema5);
		tema(5, R.drawable.sfondo5, R.drawable.postit5, Color.BLACK);
	}
}
