package com.cyravan.list;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

// What a user does and reads in the tests of one started MainActivity: taps, searches, dialog choices, rows
@RunWith(RobolectricTestRunner.class)
public abstract class Utente {

	MainActivity activity;

	@Before
	public void avvia() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	int vista(int id) {
		return activity.findViewById(id).getVisibility();
	}

	String testo(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void tocca(int id) {
		activity.findViewById(id).performClick();
	}

	void toccaRiga(int id, int riga) {
		((ListView) activity.findViewById(id)).performItemClick(null, riga, riga);
	}

	void cerca(String parole) {
		((EditText) activity.findViewById(R.id.form_ricerca)).setText(parole);
		tocca(R.id.lente_ricerca);
	}

	void scegli(int voce) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(voce);
	}

	List<String> righe(int id) {
		ListView lista = activity.findViewById(id);
		List<String> righe = new ArrayList<String>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			righe.add((String) lista.getAdapter().getItem(i));
		return righe;
	}
}
