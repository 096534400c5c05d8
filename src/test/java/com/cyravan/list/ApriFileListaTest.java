package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

// A list file sent from elsewhere (ACTION_VIEW) replaces the list after the confirm
public class ApriFileListaTest extends GestiUtente {

	// Starts MainActivity on the file with that text, answers the confirm; returns the next dialog's first line
	static String apri(String testo) throws Exception {
		// The temp file is removed when the JVM exits.
		File file = File.createTempFile("ricevuta", ".txt");
		file.deleteOnExit();
		// Written as UTF-8 so that characters like € reach the app intact.
		Files.write(file.toPath(), testo.getBytes("UTF-8"));
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Added after the start but before the confirm is answered, so a successful replace must
		// drop it.
		Azioni.addItemLista("Pane", "Pane", "1", "", "", "");
		AlertDialog conferma = ShadowAlertDialog.getLatestAlertDialog();
		// Position 1 confirms. scegli returns the dialog's first line, which proves it was the
		// overwrite prompt.
		assertEquals(activity.getString(R.string.sovrascrivi_lista), scegli(1));
		// Returns null when confirming leaves no new dialog. Otherwise it returns the new dialog's
		// first line, such as an error.
		return ShadowAlertDialog.getLatestAlertDialog() == conferma ? null : voci().get(0);
	}

	@Test
	public void ilFileRicevutoSostituisceLaLista() throws Exception {
		// Items end with ';', fields are separated by ',', and '##' marks an empty field.
		apri("Pasta,Pasta,3,##,##,##;Olio,Condimenti,1,l,extra,2.5€;");
		assertEquals(2, Azioni.listaCarrello().size());
		assertEquals("Pasta", Azioni.listaCarrello().get(0).getOggetto());
		assertEquals("extra", Azioni.listaCarrello().get(1).getCommento());
	}
}
