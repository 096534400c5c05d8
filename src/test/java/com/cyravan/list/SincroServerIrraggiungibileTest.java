/*
 * No fake server is started, so every connection fails. Sync settings with code K7 are stored
 * before the activity is built. The activity then goes through a start and a stop, so both the
 * automatic read and the automatic write fail. A manual upload afterwards shows the syncroko
 * toast, a dialog led by syncroko1, and the disabled sync icon.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// No FTP server: error toast, error dialog, sync icon disabled, also after auto-sync wrote on a stop
public class SincroServerIrraggiungibileTest extends GestiUtente {

	@Test
	public void erroreSenzaServer() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
				.putBoolean("SETSYNCRO", true).putBoolean("AUTOSYNCRO", true).putString("CODICE_LISTA", "K7").commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		a = controller.get();
		attendi();
		controller.pause().stop();
		attendi();
		controller.start().resume();

		clic(R.id.sincro);
		scegli(0);
		attendi();

		assertEquals(a.getString(R.string.syncroko), ShadowToast.getTextOfLatestToast());
		assertEquals(a.getString(R.string.syncroko1), voci().get(0));
		ImageView icona = a.findViewById(R.id.sincro);
		// getCreatedFromResId gives the drawable resource the icon was loaded from.
		assertEquals(R.drawable.sincrodisable, shadowOf(icona.getDrawable()).getCreatedFromResId());
	}
}
