/*
 * Base of the list tests: it starts MainActivity under Robolectric and turns what a user does on
 * it into short helpers. avvia must run before any helper that reads field a, while inLista writes
 * straight to the shopping-list database for use before the start. The dialog helpers read the
 * latest AlertDialog at each call, and attendi lets queued AsyncTasks finish before the test
 * asserts.
 */
package com.cyravan.list;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyravan.database.carrello.DBCarrelloHandler;
import com.cyravan.database.carrello.ItemCarrello;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

// Base of the tests: one MainActivity started per class, and what a user does on it (taps, searches, rows, dialog items, toasts)
@RunWith(RobolectricTestRunner.class)
public abstract class GestiUtente {
	/**
	 * Holds the activity from the last avvia; it is null until avvia runs.
	 */
	MainActivity a;

	@Before
	public void gestoreEccezioni() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	MainActivity avvia() {
		return a = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// an item already in the shopping list before the start
	static void inLista(String oggetto, String categoria, String importo, int selezione) {
		// Quantity is fixed at 1, unit and comment are empty, and importo and selezione are stored
		// as given.
		ItemCarrello item = new ItemCarrello();
		item.setOggetto(oggetto);
		item.setCategoria(categoria);
		item.setQuantita("1");
		item.setUnita("");
		item.setCommento("");
		item.setImporto(importo);
		item.setSelezione(selezione);
		new DBCarrelloHandler(RuntimeEnvironment.getApplication()).addElementoCarrello(item);
	}

	List<ItemCarrello> lista() {
		return new DBCarrelloHandler(a).getAllElementi();
	}

	void clic(int id) {
		a.findViewById(id).performClick();
	}

	String testo(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	boolean visto(int id) {
		return a.findViewById(id).isShown();
	}

	int vista(int id) {
		return a.findViewById(id).getVisibility();
	}

	/**
	 * Clicks the row with a null view, so the item listener receives riga as both position and id.
	 */
	void toccaRiga(int id, int riga) {
		((ListView) a.findViewById(id)).performItemClick(null, riga, riga);
	}

	void cerca(String parole) {
		((EditText) a.findViewById(R.id.form_ricerca)).setText(parole);
		clic(R.id.lente_ricerca);
	}

	/**
	 * Each row is the adapter's getItem(i).toString(), in adapter order, so header rows appear as
	 * well.
	 */
	static List<String> righe(ListView lista) {
		List<String> righe = new ArrayList<>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			righe.add(lista.getAdapter().getItem(i).toString());
		return righe;
	}

	/**
	 * Returns the index of the first row that contains parte. If none does, fail throws, so the -1
	 * is never returned.
	 */
	static int riga(ListView lista, String parte) {
		List<String> righe = righe(lista);
		for (int i = 0; i < righe.size(); i++)
			if (righe.get(i).contains(parte))
				return i;
		fail(parte + " not in " + righe);
		return -1;
	}

	static View tocca(ListView lista, String parte) {
		int i = riga(lista, parte);
		// Builds the row view from the adapter, so listeners that read the clicked view get a real
		// one.
		View vista = lista.getAdapter().getView(i, null, lista);
		lista.performItemClick(vista, i, i);
		return vista;
	}

	static List<String> voci() {
		return righe(ShadowAlertDialog.getLatestAlertDialog().getListView());
	}

	// picks an item of the latest dialog; returns the dialog's first line
	static String scegli(int posizione) {
		// Reads the first item before the click, since the click can close or replace the dialog.
		ListView elenco = ShadowAlertDialog.getLatestAlertDialog().getListView();
		String titolo = elenco.getAdapter().getItem(0).toString();
		elenco.performItemClick(null, posizione, posizione);
		return titolo;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	// waits for the AsyncTasks started so far (they share the serial executor), then runs their onPostExecute
	static void attendi() throws Exception {
		// Queues an empty task behind every task already on the serial executor; once it
		// completes, all of those tasks have run, with a limit of 30 seconds.
		FutureTask<Void> fine = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(fine);
		fine.get(30, TimeUnit.SECONDS);
		// Their onPostExecute calls are posted to the main looper, and idle runs them.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
