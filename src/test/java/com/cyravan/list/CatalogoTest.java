/*
 * Empties the catalogue from the settings page, then restores it. After the clear the database
 * holds no items, a toast reports it, the clear button is disabled and the category page shows its
 * no-items row. The restore brings back the count read right after start, empties the shopping
 * list and enables the button again.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import com.cyravan.commons.Utils;
import com.cyravan.database.categorie.DBCategorieHandler;

import org.junit.Test;

// Clear the whole catalogue; restore the default catalogue (list emptied)
public class CatalogoTest extends GestiUtente {

	@Test
	public void cancellaERipristinaCatalogo() {
		avvia();
		// Read before any change; this is the size the restore must bring back.
		int predefiniti = new DBCategorieHandler(a).getAllElementi().size();
		clic(R.id.setting);
		clic(R.id.image_cancella_categorie);
		assertEquals(a.getString(R.string.svuota_categoria), voci().get(0));
		scegli(1);
		assertEquals(0, new DBCategorieHandler(a).getAllElementi().size());
		assertEquals(a.getString(R.string.categorie_vuote), toast());
		assertFalse(a.findViewById(R.id.image_cancella_categorie).isEnabled());
		assertTrue(visto(R.id.pagina_categorie_in));
		assertTrue(righe(a.findViewById(R.id.listaElementi)).contains(a.getString(R.string.nessun_elemento_categoria)));

		Azioni.addItemLista("mele", "Frutta", "1", "", "", ""); // a list item the restore must drop
		clic(R.id.setting);
		clic(R.id.image_ripristina_categorie);
		scegli(1);
		assertEquals(predefiniti, new DBCategorieHandler(a).getAllElementi().size());
		assertEquals(0, lista().size());
		assertEquals(a.getString(R.string.categoria_ripristinate), toast());
		assertTrue(a.findViewById(R.id.image_cancella_categorie).isEnabled());
		assertEquals(Utils.elencoCategorie[0], testo(R.id.titolo_categoria_shift));
	}
}
