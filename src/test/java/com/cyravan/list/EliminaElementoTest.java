package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

// An item in the list is deleted from the search page, confirmed; gone from catalogue and list
public class EliminaElementoTest extends GestiUtente {

	@Test
	public void unElementoEliminatoSparisceDaCatalogoELista() {
		avvia();
		clic(R.id.icona_ricerca);
		cerca("salmone");
		// Tapping the first search row opens the post-it, and invia_carrello puts the item in the
		// list.
		toccaRiga(R.id.listaElementi_ricerca, 0);
		clic(R.id.invia_carrello);
		assertEquals("salmone", Azioni.listaCarrello().get(0).getOggetto());

		clic(R.id.icona_ricerca);
		cerca("salmone");
		clic(R.id.remove_ricerca);
		// Position 1 confirms the delete, which reaches the catalogue, the list and the search
		// rows.
		scegli(1);

		assertNull(Azioni.cercaCategoria("salmone"));
		assertEquals(0, Azioni.listaCarrello().size());
		assertFalse(righe(a.findViewById(R.id.listaElementi_ricerca)).contains("salmone"));
	}
}
