/*
 * Checks that one exception handed to ACRA ends up both as a crash_ file under /sdcard/CyraVan and
 * as an ACTION_SEND email intent, each carrying the exception's message. Reporting runs off the
 * test thread, so the test polls every 100 ms for up to 100 rounds, about 10 seconds, until both
 * have appeared.
 */
package com.cyravan.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.acra.ACRA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// A handled exception reaches both own senders
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Before
	public void gestoreEccezioni() {
		// Uncaught exceptions on other threads are only printed, so a failing background step
		// shows its stack trace.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	@Test
	public void ilReportArrivaAiDueSender() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long inizio = System.currentTimeMillis();
		ACRA.getErrorReporter().handleException(new IllegalStateException("prova crash"));

		File salvato = null;
		Intent email = null;
		for (int i = 0; i < 100 && (salvato == null || email == null); i++) {
			Thread.sleep(100);
			File[] reports = new File("/sdcard/CyraVan").listFiles((dir, nome) -> nome.startsWith("crash_"));
			for (File report : reports == null ? new File[0] : reports)
				if (report.lastModified() >= inizio - 1000)
					salvato = report;
			if (email == null)
				email = shadowOf(app).getNextStartedActivity();
		}
		assertTrue(new String(java.nio.file.Files.readAllBytes(salvato.toPath())).contains("prova crash"));
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("crash-reports@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("prova crash"));
	}
}
