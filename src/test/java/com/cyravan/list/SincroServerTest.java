/*
 * Each test runs against a freshly started fake FTP server. As server, the cart is uploaded under
 * the device code, which also becomes the list code, and answering entry 1 of the follow-up
 * question turns auto-sync on. With the folder removed, the upload is refused, the syncrokoconfig
 * toast shows and sync stays off.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// Configure as server, the list goes to synchro/pay/<device code>.txt; then the auto-sync question
public class SincroServerTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		FtpListSync.start();
	}

	@After
	public void ferma() {
		FtpListSync.stop();
	}

	@Test
	public void laListaVaSulServer() throws Exception {
		avvia();
		Azioni.addItemLista("Mele", "Frutta", "2", "kg", "", "");

		clic(R.id.sincro);
		scegli(0);
		scegli(1);
		attendi();

		String codice = MainActivity.prefs.getString("INDICATORE_DEVICE", "");
		assertEquals(codice, MainActivity.prefs.getString("CODICE_LISTA", ""));
		// Mele with unit kg and an empty comment and price gives the line Mele,Frutta,2,kg,##,##;
		assertEquals("Mele,Frutta,2,kg,##,##;", FtpListSync.readList(codice));
		assertEquals(a.getString(R.string.syncro), ShadowToast.getTextOfLatestToast());
		assertTrue(Impostazioni.isSyncroEnable());
		scegli(1);
		assertTrue(Impostazioni.isAutoSyncro());
	}

	@Test
	public void unCaricamentoRifiutatoNonRiesce() throws Exception {
		// The folder is removed before the activity starts, so the very first upload meets the
		// refusal.
		FtpListSync.removeFolder();
		avvia();
		clic(R.id.sincro);
		scegli(0);
		scegli(1);
		attendi();
		assertEquals(a.getString(R.string.syncrokoconfig), ShadowToast.getTextOfLatestToast());
		assertFalse(Impostazioni.isSyncroEnable());
	}
}
