package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 22: a code whose remote list is empty enables sync ("syncrovuota"); then write and read
@RunWith(RobolectricTestRunner.class)
public class SincroScritturaLetturaTest {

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
	public void scriveELegge() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FtpListSync.putList("K7", "");
		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((EditText) activity.findViewById(R.id.form_codice)).setText("K7");
		activity.findViewById(R.id.confirm_codice).performClick();
		AttesaSincro.attendi();
		assertEquals(activity.getString(R.string.syncrovuota), ShadowToast.getTextOfLatestToast());
		assertTrue(Impostazioni.isSyncroEnable());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

		Azioni.addItemLista("Pane", "Panetteria", "1", "", "", "");
		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AttesaSincro.attendi();
		assertEquals("Pane,Panetteria,1,##,##,##;", FtpListSync.readList("K7"));

		FtpListSync.putList("K7", "Mele,Frutta,2,kg,##,##;");
		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AttesaSincro.attendi();
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());
		assertEquals(1, Azioni.listaCarrello().size());
	}
}
