/*
 * Runs several searches on the same search page. A partial name typed with different case returns
 * the matching catalogue entries. An unknown name gives the no-result rows with add enabled and
 * remove disabled. A blank search gives the no-element row with add disabled. Finally, a long
 * press on the first catalogue row opens search filled with that item.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

// Search by part of a name; "no result" rows with the add button; a blank search; long-press jumps to search
public class RicercaTest extends GestiUtente {

	@Test
	public void siCercaUnElementoNelCatalogo() {
		avvia();
		clic(R.id.icona_ricerca);
		cerca("Prosciutto");
		// The capitalised Prosciutto still finds the lower-case entries, so matching ignores case.
		assertEquals(Arrays.asList("prosciutto crudo", "prosciutto cotto"), righe(a.findViewById(R.id.listaElementi_ricerca)));

		cerca("ananas");
		// The empty string is a spacer row between the no-result line and the three add lines.
		assertEquals(Arrays.asList(a.getString(R.string.nessun_risultato), "",
				a.getString(R.string.aggiungi_elemento1), a.getString(R.string.aggiungi_elemento2),
				a.getString(R.string.aggiungi_elemento3)), righe(a.findViewById(R.id.listaElementi_ricerca)));
		assertTrue(a.findViewById(R.id.add_ricerca).isEnabled());
		assertFalse(a.findViewById(R.id.remove_ricerca).isEnabled());

		cerca("   ");
		assertEquals(Arrays.asList(a.getString(R.string.nessun_elemento)), righe(a.findViewById(R.id.listaElementi_ricerca)));
		assertFalse(a.findViewById(R.id.add_ricerca).isEnabled());

		clic(R.id.icona_categoria);
		ListView categoria = a.findViewById(R.id.listaElementi);
		// The listener is called directly with position 0, the carote row, instead of through a
		// touch event.
		categoria.getOnItemLongClickListener().onItemLongClick(categoria, null, 0, 0);
		assertEquals(View.VISIBLE, vista(R.id.pagina_ricerca_in));
		assertEquals("carote", testo(R.id.form_ricerca));
		assertEquals(Arrays.asList("carote"), righe(a.findViewById(R.id.listaElementi_ricerca)));
	}
}
