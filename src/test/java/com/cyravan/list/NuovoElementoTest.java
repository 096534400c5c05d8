package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

// A new item from the search form, saved under the chosen category, its post-it opens (tablet)
@Config(qualifiers = "sw800dp-land")
public class NuovoElementoTest extends GestiUtente {

	@Test
	public void unElementoNuovoEntraNelCatalogo() {
		avvia();
		clic(R.id.lente);
		cerca("Pan_di, Stelle");
		clic(R.id.add_ricerca);
		// Choice 12 of the category dialog is the category asserted below.
		scegli(12);

		// The name is lowercased with "_" and "," dropped: "Pan_di, Stelle" becomes "pandi
		// stelle".
		assertEquals("Dolci e colazione", Azioni.cercaCategoria("pandi stelle"));
		assertEquals(Arrays.asList("pandi stelle"), righe(a.findViewById(R.id.listaElementi_ricerca)));
		assertEquals(View.VISIBLE, vista(R.id.view_postit));
		assertEquals("pandi stelle", testo(R.id.titolo_postit));
	}
}
