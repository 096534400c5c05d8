package com.cyravan.list;

import static org.junit.Assert.*;

import com.cyravan.database.categorie.DBCategorieHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// A language change is detected at start and the app offers to reset catalogue and list
public class CambioLinguaTest extends GestiUtente {

	@Test
	public void cambioLinguaOffreIlRipristino() {
		// A stored LINGUA unlike the device's language triggers the reset offer.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0).edit().putString("LINGUA", "klingon").commit();
		// This list item is written before the start, so the reset can be seen emptying the list.
		inLista("mele", "Frutta", "", 0);
		avvia();
		assertEquals(a.getString(R.string.linguaggio), voci().get(0));
		// Position 1 confirms. The reset empties catalogue and list, drops LINGUA and finishes the
		// activity.
		scegli(1);
		assertEquals(0, new DBCategorieHandler(a).getAllElementi().size());
		assertEquals(0, lista().size());
		assertFalse(MainActivity.prefs.contains("LINGUA"));
		assertTrue(a.isFinishing());
	}
}
