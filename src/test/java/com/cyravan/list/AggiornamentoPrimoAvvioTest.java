/*
 * Serves version/app.txt containing 1.9 from a temporary folder through HttpListSync, then starts
 * the app with no VERSION_UPDATE stored. No update dialog may appear, yet the served version must
 * be saved for later starts to compare against.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyravan.stubs.HttpListSync;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// The first start only stores the version of version/app.txt, even a newer one
public class AggiornamentoPrimoAvvioTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		// Runs AsyncTasks inline on the calling thread, so the version check has finished when
		// avvia returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File www = Files.createTempDirectory("www").toFile();
		new File(www, "version").mkdir();
		Files.writeString(new File(www, "version/app.txt").toPath(), "1.9");
		HttpListSync.start(www);
	}

	@After
	public void ferma() {
		HttpListSync.stop();
	}

	@Test
	public void ilPrimoAvvioMemorizzaLaVersione() {
		avvia();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("1.9", MainActivity.prefs.getString("VERSION_UPDATE", ""));
	}
}
