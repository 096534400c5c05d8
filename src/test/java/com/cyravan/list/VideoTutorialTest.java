/*
 * AsyncTasks run on the calling thread, and the main looper is idled after each press, so the
 * fetch and its result complete before the checks. With the HTTP stub running, the press starts an
 * ACTION_VIEW intent for the fetched address. Once the stub is stopped, the same press shows the
 * noconnection toast.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyravan.stubs.HttpListSync;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

// The settings' tutorial button opens the link of version/video.txt, or says there is no connection
public class VideoTutorialTest extends GestiUtente {

	@Before
	public void prepara() {
		// Runnable::run executes each submitted task at once, on the thread that submits it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void ilTutorialApreIlVideo() throws Exception {
		HttpListSync.start();
		avvia();
		clic(R.id.setting);
		clic(R.id.image_mostra_tutorial);
		shadowOf(Looper.getMainLooper()).idle();
		Intent video = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://youtu.be/cyravan-tutorial", video.getDataString());

		HttpListSync.stop();
		clic(R.id.image_mostra_tutorial);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
	}
}
