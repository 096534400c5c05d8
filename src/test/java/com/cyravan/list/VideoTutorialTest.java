package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyravan.stubs.HttpListSync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

// Job 28: the settings' tutorial button opens the link of version/video.txt, or says there is no connection
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialTest {

	@Before
	public void prepara() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void ilTutorialApreIlVideo() throws Exception {
		HttpListSync.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.setting).performClick();
		activity.findViewById(R.id.image_mostra_tutorial).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://youtu.be/cyravan-tutorial", video.getDataString());

		HttpListSync.stop();
		activity.findViewById(R.id.image_mostra_tutorial).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
	}
}
