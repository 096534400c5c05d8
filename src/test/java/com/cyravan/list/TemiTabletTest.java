/*
 * On a tablet-sized screen, picks theme 2 from the first-start help. It then checks the stored
 * STILE and the drawables behind the tablet pages and the left and right labels.
 */
package com.cyravan.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;

// Tablet: a theme also sets the tablet pages and the side labels
@Config(qualifiers = "sw800dp-land")
public class TemiTabletTest extends GestiUtente {

	/**
	 * Returns the drawable resource id that a view's background was created from.
	 */
	private int sfondo(int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void temaSulTablet() {
		avvia();
		clic(R.id.help_tema2);
		assertEquals(2, MainActivity.prefs.getInt("STILE", 0));
		assertEquals(R.drawable.pagine_2, sfondo(R.id.pagine_tablet));
		assertEquals(R.drawable.etichettasx_w, sfondo(R.id.etichetta_lente));
		assertEquals(R.drawable.etichettadx_w, sfondo(R.id.etichetta_setting));
	}
}
