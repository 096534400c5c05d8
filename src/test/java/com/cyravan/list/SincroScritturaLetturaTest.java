/*
 * Joins list K7, whose server file is empty, which shows the syncrovuota toast and enables sync.
 * Entry 0 of the sync dialog then uploads the cart, and entry 1 downloads a new Mele line that
 * replaces the cart.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// A code whose remote list is empty enables sync ("syncrovuota"); then write and read
public class SincroScritturaLetturaTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		FtpListSync.start();
	}

	@After
	public void ferma() {
		FtpListSync.stop();
	}

	@Test
	public void scriveELegge() throws Exception {
		avvia();
		FtpListSync.putList("K7", "");
		clic(R.id.sincro);
		scegli(1);
		((EditText) a.findViewById(R.id.form_codice)).setText("K7");
		clic(R.id.confirm_codice);
		attendi();
		assertEquals(a.getString(R.string.syncrovuota), ShadowToast.getTextOfLatestToast());
		assertTrue(Impostazioni.isSyncroEnable());
		scegli(2);

		Azioni.addItemLista("Pane", "Panetteria", "1", "", "", "");
		clic(R.id.sincro);
		scegli(0);
		attendi();
		// The file holds exactly Pane's line, so the upload replaces the file's content instead of
		// appending to it.
		assertEquals("Pane,Panetteria,1,##,##,##;", FtpListSync.readList("K7"));

		FtpListSync.putList("K7", "Mele,Frutta,2,kg,##,##;");
		clic(R.id.sincro);
		scegli(1);
		attendi();
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());
		// Size 1 shows that the downloaded Mele replaced Pane rather than joining it.
		assertEquals(1, Azioni.listaCarrello().size());
	}
}
