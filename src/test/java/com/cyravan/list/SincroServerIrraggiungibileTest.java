package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 22, no FTP server: error toast, error dialog, sync icon disabled
@RunWith(RobolectricTestRunner.class)
public class SincroServerIrraggiungibileTest {

	@Before
	public void gestoreEccezioni() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	@Test
	public void erroreSenzaServer() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
				.putBoolean("SETSYNCRO", true).putString("CODICE_LISTA", "K7").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		activity.findViewById(R.id.sincro).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AttesaSincro.attendi();

		assertEquals(activity.getString(R.string.syncroko), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.syncroko1),
				ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		ImageView icona = activity.findViewById(R.id.sincro);
		assertEquals(R.drawable.sincrodisable, shadowOf(icona.getDrawable()).getCreatedFromResId());
	}
}
