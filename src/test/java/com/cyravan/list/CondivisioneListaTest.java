/*
 * Adds two items and shares the list twice through the phone button's dialog. The first share is
 * plain text under upper-cased category headings with the total price. The second is a file
 * holding each item as six comma-separated fields ending in a semicolon, with empty fields written
 * as ##.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

// Share the list as a message and as the file /sdcard/CyraVan/cyraVan.txt
public class CondivisioneListaTest extends GestiUtente {

	/**
	 * Opens the share dialog, picks the given item and unwraps the intent inside the
	 * ACTION_CHOOSER that was started; 1 gives the message and 2 gives the file.
	 */
	private Intent condividi(int modo) {
		clic(R.id.phone);
		scegli(modo);
		Intent scelta = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
		return scelta.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void laListaSiCondivideComeMessaggioEComeFile() throws Exception {
		avvia();
		Azioni.addItemLista("Mele", "Frutta", "2", "kg", "", "3.5€");
		Azioni.addItemLista("Latte", "Banco frigo", "1", "", "", "");
		MainActivity.aggiornaCarrello();

		Intent messaggio = condividi(1);
		assertEquals(Intent.ACTION_SEND, messaggio.getAction());
		String testo = messaggio.getStringExtra(Intent.EXTRA_TEXT);
		for (String atteso : new String[] { "FRUTTA", "Mele", "BANCO FRIGO", "Latte", "Spesa totale: 3.5€" })
			assertTrue(testo, testo.contains(atteso));

		Intent file = condividi(2);
		assertEquals(Uri.parse("file:///sdcard/CyraVan/cyraVan.txt"), file.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Mele,Frutta,2,kg,##,3.5€;Latte,Banco frigo,1,##,##,##;",
				new String(Files.readAllBytes(Paths.get("/sdcard/CyraVan/cyraVan.txt")), "UTF-8"));
	}
}
