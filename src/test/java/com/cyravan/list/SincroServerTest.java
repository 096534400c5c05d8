package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 20: configure as server, the list goes to synchro/pay/<device code>.txt; then the auto-sync question (job 23)
@RunWith(RobolectricTestRunner.class)
public class SincroServerTest {

	@Before
	public void avvia() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		FtpListSync.start();
	}

	@After
	public void ferma() {
		FtpListSync.stop();
	}

	@Test
	public void laListaVaSulServer() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Azioni.addItemLista("Mele", "Frutta", "2", "kg", "", "");

		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AttesaSincro.attendi();

		String codice = MainActivity.prefs.getString("INDICATORE_DEVICE", "");
		assertEquals(codice, MainActivity.prefs.getString("CODICE_LISTA", ""));
		assertEquals("Mele,Frutta,2,kg,##,##;", FtpListSync.readList(codice));
		assertEquals(activity.getString(R.string.syncro), ShadowToast.getTextOfLatestToast());
		assertTrue(Impostazioni.isSyncroEnable());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(Impostazioni.isAutoSyncro());
	}
}
