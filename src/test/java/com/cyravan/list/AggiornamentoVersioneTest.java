/*
 * Stores 1.8 as the last seen version, serves 1.9 in version/app.txt through HttpListSync and
 * starts the app. Choosing item 0 of the dialog must start an ACTION_VIEW on the app's store page
 * and leave 1.9 stored.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyravan.stubs.HttpListSync;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// A later start that finds another version in version/app.txt offers the store page
public class AggiornamentoVersioneTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		// AsyncTasks run on the calling thread, so the update dialog already exists when avvia
		// returns.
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
	public void unaNuovaVersioneApreLoStore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0).edit()
				.putString("VERSION_UPDATE", "1.8").commit();
		avvia();
		scegli(0);
		// Drains the main looper so that the work posted by the dialog choice runs before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/details?id=com.cyravan.list", store.getDataString());
		assertEquals("1.9", MainActivity.prefs.getString("VERSION_UPDATE", ""));
	}
}
