package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 21: configure as client with an empty code: list "a" is read and replaces the list
@RunWith(RobolectricTestRunner.class)
public class SincroClientTest {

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
	public void laListaVieneDalServer() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Azioni.addItemLista("Pane", "Panetteria", "1", "", "", "");
		FtpListSync.putList("a", "Mele,Frutta,2,kg,##,##;");

		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		activity.findViewById(R.id.confirm_codice).performClick();
		AttesaSincro.attendi();

		assertEquals("a", MainActivity.prefs.getString("CODICE_LISTA", ""));
		assertEquals(1, Azioni.listaCarrello().size());
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());
	}
}
