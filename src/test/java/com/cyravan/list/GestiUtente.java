package com.cyravan.list;

import static org.junit.Assert.fail;

import android.view.View;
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

// Base of the job tests: one MainActivity started per class, and what a user does on it (taps, dialog items, toasts)
@RunWith(RobolectricTestRunner.class)
public abstract class GestiUtente {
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

	static List<String> righe(ListView lista) {
		List<String> righe = new ArrayList<>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			righe.add(lista.getAdapter().getItem(i).toString());
		return righe;
	}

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
		View vista = lista.getAdapter().getView(i, null, lista);
		lista.performItemClick(vista, i, i);
		return vista;
	}

	static List<String> voci() {
		return righe(ShadowAlertDialog.getLatestAlertDialog().getListView());
	}

	static void scegli(int posizione) {
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, posizione, posizione);
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}
}
