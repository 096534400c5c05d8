/*
 * VOTO is stored as 0 before the start, so the first start shows the rating dialog. Its first
 * entry opens the store page for com.cyravan.list.
 */
package com.cyravan.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// After 15 starts (VOTO counted down to 0) the app asks for a rating
public class VotoTest extends GestiUtente {

	@Test
	public void richiestaVotoDopoQuindiciAvvii() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0).edit().putInt("VOTO", 0).commit();
		avvia();
		assertEquals(a.getString(R.string.vota), voci().get(0));
		scegli(0);
		assertEquals("http://market.android.com/details?id=com.cyravan.list", shadowOf(a).getNextStartedActivity().getDataString());
		// VOTO ends at -1, one below the 0 that triggered the question.
		assertEquals(-1, MainActivity.prefs.getInt("VOTO", 0));
	}
}
