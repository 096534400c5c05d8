/*
 * Each test runs between starting and stopping the fake FTP server. Sync settings with code K7 are
 * stored before the activity is built, so setup's start reads the server's K7 list into the cart.
 * Stopping the activity writes the cart back, including an item added in between. The settings
 * icons then turn auto-sync off and, after the reset is confirmed, turn sync off and set the list
 * code back to the device code.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Auto-sync reads on start and writes on stop; the settings toggle it and reset the sync
public class SincroAutomaticaTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		FtpListSync.start();
	}

	@After
	public void ferma() {
		FtpListSync.stop();
	}

	@Test
	public void sincroAutomatica() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
				.putBoolean("SETSYNCRO", true).putBoolean("AUTOSYNCRO", true).putString("CODICE_LISTA", "K7").commit();
		FtpListSync.putList("K7", "Mele,Frutta,2,kg,##,##;");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		a = controller.get();
		attendi();
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());

		Azioni.addItemLista("Pane", "Panetteria", "1", "", "", "");
		controller.pause().stop();
		attendi();
		// Empty unit, comment and price are written as ##, so Pane becomes
		// Pane,Panetteria,1,##,##,##; and each item ends with a semicolon.
		assertTrue(FtpListSync.readList("K7").contains("Pane,Panetteria,1,##,##,##;"));

		// The activity is brought back to resumed so the settings icons can be clicked after the
		// stop.
		controller.start().resume();
		clic(R.id.image_autosyncro);
		assertFalse(Impostazioni.isAutoSyncro());
		clic(R.id.image_resetsyncro);
		scegli(1);
		assertFalse(Impostazioni.isSyncroEnable());
		assertEquals(MainActivity.prefs.getString("INDICATORE_DEVICE", ""), MainActivity.prefs.getString("CODICE_LISTA", ""));
	}
}
