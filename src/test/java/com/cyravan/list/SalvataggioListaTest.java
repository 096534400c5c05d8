/*
 * Saves the two-item list to files under /sdcard/CyraVan and tracks the names in the
 * LISTASALVATAGGI preference. That preference is a string of names, each ending in a semicolon,
 * with the newest first. The test covers saving, overwriting, importing into an emptied list,
 * importing a deleted file (which drops its name), and the long press that clears every name.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import java.io.File;

// Save under a name, overwrite question, import a saved list, missing file, long-press clears the names
public class SalvataggioListaTest extends GestiUtente {

	/**
	 * Returns the saved names, or an empty string when none are recorded.
	 */
	private static String nomi() {
		return MainActivity.prefs.getString("LISTASALVATAGGI", "");
	}

	@Test
	public void laListaSiSalvaESiRicarica() throws Exception {
		avvia();
		Azioni.addItemLista("Mele", "Frutta", "2", "kg", "", "");
		Azioni.addItemLista("Latte", "Banco frigo", "1", "", "", "");
		MainActivity.aggiornaCarrello();
		File file = new File("/sdcard/CyraVan/spesaSabato.txt");
		file.delete();

		clic(R.id.salva);
		scegli(0);
		((EditText) a.findViewById(R.id.form_salvataggio)).setText("frutta/verdura");
		clic(R.id.confirm_salvataggio);
		scegli(1);
		// A name containing a slash leaves neither a file nor an entry.
		assertEquals("", nomi()); // no file, no name

		clic(R.id.salva);
		scegli(0);
		((EditText) a.findViewById(R.id.form_salvataggio)).setText("spesa Sabato");
		clic(R.id.confirm_salvataggio);
		scegli(1);
		assertTrue(file.exists());
		// Spaces are dropped, so spesa Sabato is recorded as spesaSabato.
		assertEquals("spesaSabato;", nomi());
		clic(R.id.confirm_salvataggio);
		scegli(1);
		assertEquals(a.getString(R.string.sovrascrivi_file), scegli(2));
		clic(R.id.salva); // a name that ends an existing one is a new name
		scegli(0);
		((EditText) a.findViewById(R.id.form_salvataggio)).setText("Sabato");
		clic(R.id.confirm_salvataggio);
		scegli(1);
		// Sabato ends spesaSabato, yet it is added as a separate entry at the front.
		assertEquals("Sabato;spesaSabato;", nomi());

		Azioni.removeAll(Azioni.listaCarrello());
		clic(R.id.salva);
		scegli(1);
		assertEquals("Sabato", scegli(1));
		assertEquals(a.getString(R.string.sovrascrivi_lista), scegli(1));
		// The import restores both items in their saved order, Mele first.
		assertEquals(2, Azioni.listaCarrello().size());
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());

		new File("/sdcard/CyraVan/Sabato.txt").delete();
		clic(R.id.salva);
		scegli(1);
		scegli(0);
		scegli(1);
		assertEquals(a.getString(R.string.file_mancante), scegli(1));
		// Only the missing file's name is removed, and spesaSabato stays.
		assertEquals("spesaSabato;", nomi());

		// The names are set directly so the clearing step starts from a known value.
		MainActivity.prefs.edit().putString("LISTASALVATAGGI", "spesaSabato;").commit();
		a.findViewById(R.id.salva).performLongClick();
		assertEquals(a.getString(R.string.svuota_lista_file), scegli(1));
		assertEquals("", nomi());
	}
}
