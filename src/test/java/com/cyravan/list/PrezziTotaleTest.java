package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 14: two priced items (2 x 1.25 per unit, 4 for the whole 3) give the total 6.5
@RunWith(RobolectricTestRunner.class)
public class PrezziTotaleTest {

	@Before
	public void gestoreEccezioni() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	@Test
	public void ilTotaleSommaPrezziUnitariEInteri() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.icona_categoria).performClick();
		ListView catalogo = activity.findViewById(R.id.listaElementi);
		String primo = (String) catalogo.getItemAtPosition(0);
		catalogo.performItemClick(null, 0, 0);
		((SeekBar) activity.findViewById(R.id.seekBar_quantita)).setProgress(20);
		activity.findViewById(R.id.invia_carrello).performClick();
		Azioni.addItemLista("secondo", Azioni.cercaCategoria(primo), "3", "", "", "");
		MainActivity.aggiornaCarrello();

		prezzo(activity, primo, "1.25", false);
		prezzo(activity, "secondo", "4", true);

		assertEquals("2.5€", Azioni.cercaElementoLista(primo).getImporto());
		assertEquals(activity.getString(R.string.spesa_totale) + " 6.5€",
				((TextView) activity.findViewById(R.id.totale)).getText().toString());
	}

	private static void prezzo(MainActivity activity, String oggetto, String valore, boolean intero) {
		ListView lista = activity.findViewById(R.id.listaCarrello);
		int posizione = 0;
		while (!((String) lista.getItemAtPosition(posizione)).contains("_" + oggetto + "_"))
			posizione++;
		lista.getOnItemLongClickListener().onItemLongClick(lista, null, posizione, posizione);
		if (intero)
			((CheckBox) activity.findViewById(R.id.check_unit)).performClick();
		((EditText) activity.findViewById(R.id.form_importo)).setText(valore);
		activity.findViewById(R.id.add_importo).performClick();
	}
}
