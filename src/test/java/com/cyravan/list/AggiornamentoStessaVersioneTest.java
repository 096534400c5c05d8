/*
 * Starts the app with 1.7 stored as VERSION_UPDATE while HttpListSync serves its default files.
 * The test expects no dialog and 1.8 stored afterwards, so the version read at start overwrites
 * the stored one even when no update is offered.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyravan.stubs.HttpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// version/app.txt naming the installed version (1.8) offers nothing
public class AggiornamentoStessaVersioneTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		// Runs AsyncTasks inline, so the check has run by the time avvia returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		HttpListSync.start();
	}

	@After
	public void ferma() {
		HttpListSync.stop();
	}

	@Test
	public void laStessaVersioneNonOffreNulla() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0).edit()
				.putString("VERSION_UPDATE", "1.7").commit();
		avvia();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("1.8", MainActivity.prefs.getString("VERSION_UPDATE", ""));
	}
}
