package com.cyravan.list;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

// Waits for the AsyncTasks started so far (they share the serial executor), then runs their onPostExecute
final class AttesaSincro {

	static void attendi() throws Exception {
		FutureTask<Void> fine = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(fine);
		fine.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
