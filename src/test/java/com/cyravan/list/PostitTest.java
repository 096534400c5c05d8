/*
 * Two independent tests drive the item post-it on a phone. The first starts from a listed item
 * that the catalogue lacks and follows the redirect into search. It then fills a catalogue item's
 * post-it, sends it to the list, reopens it from the list and removes it. The second edits the
 * comment of an item inserted directly through Azioni.
 */
package com.cyravan.list;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.database.categorie.DBCategorieHandler;
import com.cyravan.database.categorie.ItemCategoria;

import org.junit.Test;

// The post-it of an item (phone); error path: a listed item no longer in the catalogue
public class PostitTest extends GestiUtente {

	@Test
	public void postitQuantitaUnitaCommentoAggiuntaRiaperturaRimozione() {
		inLista("zenzero", "Spezie", "", 0);
		avvia();
		clic(R.id.penna); // pen off: a tap on the list opens the post-it
		ListView carrello = a.findViewById(R.id.listaCarrello);
		tocca(carrello, "zenzero");
		// zenzero is seeded only in the list, so the tap opens a dialog whose first entry reports
		// the missing element. Choosing entry 1 opens the search page prefilled with that name.
		assertEquals(a.getString(R.string.elemento_mancante), voci().get(0));
		scegli(1);
		assertTrue(visto(R.id.pagina_ricerca_in));
		assertEquals("zenzero", testo(R.id.form_ricerca));

		clic(R.id.icona_categoria);
		tocca(a.findViewById(R.id.listaElementi), "carote");
		assertTrue(visto(R.id.view_postit));
		assertEquals("carote", testo(R.id.titolo_postit));
		((SeekBar) a.findViewById(R.id.seekBar_quantita)).setProgress(30);
		// Here a bar progress of 30 is shown as the value 3.
		assertEquals("3", testo(R.id.val_quantita));
		// Tapping the shown value opens a text field, and the accepted 4 replaces the bar's 3, as
		// the stored quantity below confirms.
		clic(R.id.val_quantita);
		((EditText) a.findViewById(R.id.edit_quantita)).setText("4");
		clic(R.id.accept_edit);
		clic(R.id.switch_quantita);
		// Entry 2 of the unit dialog is kg, as the label read back shows.
		scegli(2);
		assertEquals("kg", testo(R.id.text_quantita));
		clic(R.id.add_commento);
		assertTrue(visto(R.id.form_commento));
		((EditText) a.findViewById(R.id.form_commento)).setText("bio");
		clic(R.id.accept_edit_commento);
		clic(R.id.commento);
		assertEquals("bio", testo(R.id.form_commento));
		clic(R.id.reset_form_commento);
		((EditText) a.findViewById(R.id.form_commento)).setText("fresco");
		clic(R.id.accept_edit_commento);
		assertTrue(visto(R.id.commento));
		clic(R.id.invia_carrello);

		ItemCarrello carote = Azioni.cercaElementoLista("carote");
		// The stored comment carries brackets, so the typed fresco becomes (fresco), and only the
		// last comment typed survives, not bio.
		assertEquals("4 kg (fresco) Verdure", carote.getQuantita() + " " + carote.getUnita() + " "
				+ carote.getCommento() + " " + carote.getCategoria());
		// Adding from the post-it counts one use in the catalogue. The assertion runs only for the
		// carote entry.
		for (ItemCategoria item : new DBCategorieHandler(a).getAllElementi())
			if (item.getOggetto().equals("carote"))
				assertEquals(1, item.getFrequenza());
		assertTrue(visto(R.id.pagina_lista_in));
		assertFalse(visto(R.id.view_postit));

		tocca(carrello, "carote");
		assertEquals("4", testo(R.id.val_quantita));
		assertEquals("kg", testo(R.id.text_quantita));
		assertEquals("(fresco)", testo(R.id.commento));
		// The remove button deletes the item, so the lookup returns null, and it also hides the
		// post-it.
		clic(R.id.invia_remove_carrello);
		assertNull(Azioni.cercaElementoLista("carote"));
		assertFalse(visto(R.id.view_postit));
	}

	@Test
	public void ilCommentoDiUnElementoInListaSiModifica() {
		avvia();
		Azioni.addItemLista("carote", "Verdure", "2", "", "(fresco)", "");
		// The list view is refreshed after the direct insert because the tap below finds the row
		// by its text.
		MainActivity.aggiornaCarrello();
		clic(R.id.penna);
		tocca(a.findViewById(R.id.listaCarrello), "carote");
		clic(R.id.commento);
		((EditText) a.findViewById(R.id.form_commento)).setText("bio");
		clic(R.id.accept_edit_commento);
		// Accepting the comment hides its field, and on send the typed bio is stored as (bio).
		assertFalse(visto(R.id.form_commento));
		clic(R.id.invia_carrello);
		assertEquals("(bio)", Azioni.cercaElementoLista("carote").getCommento());
	}
}
