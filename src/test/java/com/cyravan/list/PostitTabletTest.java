package com.cyravan.list;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.annotation.Config;

// Tablet: an item added from its post-it shows in the list beside the categories, with the list labels
@Config(qualifiers = "sw800dp-land")
public class PostitTabletTest extends GestiUtente {

	@Test
	public void postitAggiungeAllaListaSulTablet() {
		avvia();
		// On the tablet the catalogue is on screen at start, so carote can be tapped without
		// navigating.
		tocca(a.findViewById(R.id.listaElementi), "carote");
		assertTrue(visto(R.id.view_postit));
		clic(R.id.invia_carrello);
		assertEquals("carote", lista().get(0).getOggetto());
		assertFalse(visto(R.id.view_postit));
		assertTrue(righe(a.findViewById(R.id.listaCarrello)).contains(" _carote__"));
		// After adding, the list page shows with its empty-list label while the categories stay
		// visible.
		assertTrue(visto(R.id.etichetta_svuota_lista) && visto(R.id.pagina_categorie_in));
	}
}
