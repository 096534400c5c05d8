package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Job 22, no FTP server: error toast, error dialog, sync icon disabled
public class SincroServerIrraggiungibileTest extends GestiUtente {

	@Test
	public void erroreSenzaServer() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
				.putBoolean("SETSYNCRO", true).putString("CODICE_LISTA", "K7").commit();
		avvia();

		clic(R.id.sincro);
		scegli(0);
		attendi();

		assertEquals(a.getString(R.string.syncroko), ShadowToast.getTextOfLatestToast());
		assertEquals(a.getString(R.string.syncroko1), voci().get(0));
		ImageView icona = a.findViewById(R.id.sincro);
		assertEquals(R.drawable.sincrodisable, shadowOf(icona.getDrawable()).getCreatedFromResId());
	}
}
