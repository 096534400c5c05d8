package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cyravan.stubs.MemoriaTelefono;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

// Job 18: save under a name, overwrite question, import a saved list, missing file, long-press clears the names
@RunWith(RobolectricTestRunner.class)
public class SalvataggioListaTest {

	@Before
	public void prepara() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		MemoriaTelefono.collegaSdcard();
	}

	private static String scegli(int voce) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String titolo = (String) dialog.getListView().getAdapter().getItem(0);
		shadowOf(dialog).clickOnItem(voce);
		return titolo;
	}

	private static String nomi() {
		return MainActivity.prefs.getString("LISTASALVATAGGI", "");
	}

	@Test
	public void laListaSiSalvaESiRicarica() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Azioni.addItemLista("Mele", "Frutta", "2", "kg", "", "");
		Azioni.addItemLista("Latte", "Banco frigo", "1", "", "", "");
		MainActivity.aggiornaCarrello();
		File file = new File("/sdcard/CyraVan/spesaSabato.txt");
		file.delete();

		activity.findViewById(R.id.salva).performClick();
		scegli(0);
		((EditText) activity.findViewById(R.id.form_salvataggio)).setText("spesa Sabato");
		activity.findViewById(R.id.confirm_salvataggio).performClick();
		scegli(1);
		assertTrue(file.exists());
		assertEquals("spesaSabato;", nomi());
		activity.findViewById(R.id.confirm_salvataggio).performClick();
		scegli(1);
		assertEquals(activity.getString(R.string.sovrascrivi_file), scegli(2));

		Azioni.removeAll(Azioni.listaCarrello());
		activity.findViewById(R.id.salva).performClick();
		scegli(1);
		assertEquals("spesaSabato", scegli(0));
		assertEquals(activity.getString(R.string.sovrascrivi_lista), scegli(1));
		assertEquals(2, Azioni.listaCarrello().size());
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());

		file.delete();
		activity.findViewById(R.id.salva).performClick();
		scegli(1);
		scegli(0);
		scegli(1);
		assertEquals(activity.getString(R.string.file_mancante), scegli(1));
		assertEquals("", nomi());

		MainActivity.prefs.edit().putString("LISTASALVATAGGI", "spesaSabato;").commit();
		activity.findViewById(R.id.salva).performLongClick();
		assertEquals(activity.getString(R.string.svuota_lista_file), scegli(1));
		assertEquals("", nomi());
	}
}
