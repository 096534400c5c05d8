/*
 * On a large landscape tablet, the side labels switch the left page. The lente label shows search
 * and hides categories, swapping which label is visible, and the next label goes back to
 * categories. Info and settings replace the list on the right, and the carrello label brings the
 * list back, hiding the open page and restoring the settings label.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

// Tablet navigation by the side labels; the carrello label leads back to the list
@Config(qualifiers = "sw800dp-land")
public class NavigazioneTabletTest extends GestiUtente {

	@Test
	public void ilTabletSiNavigaConLeEtichette() {
		avvia();
		clic(R.id.lente);
		assertEquals(View.VISIBLE, vista(R.id.pagina_ricerca_in));
		assertEquals(View.GONE, vista(R.id.pagina_categorie_in));
		assertEquals(View.VISIBLE, vista(R.id.etichetta_categoria));
		assertEquals(View.GONE, vista(R.id.etichetta_ricerca));
		// Only the label of the hidden page shows, so each side page is reached through the other
		// page's label.
		clic(R.id.next_etichetta_categoria);
		assertEquals(View.VISIBLE, vista(R.id.pagina_categorie_in));
		assertEquals(View.GONE, vista(R.id.pagina_ricerca_in));
		assertEquals(View.VISIBLE, vista(R.id.etichetta_ricerca));

		clic(R.id.icona_info);
		assertEquals(View.VISIBLE, vista(R.id.pagina_info_in));
		assertEquals(View.GONE, vista(R.id.pagina_lista_in));
		clic(R.id.carrello_label);
		assertEquals(View.GONE, vista(R.id.pagina_info_in));
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));

		clic(R.id.setting);
		assertEquals(View.VISIBLE, vista(R.id.pagina_setting_in));
		assertEquals(View.GONE, vista(R.id.pagina_lista_in));
		assertEquals(View.GONE, vista(R.id.etichetta_impostazioni));
		clic(R.id.carrello_label);
		assertEquals(View.GONE, vista(R.id.pagina_setting_in));
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));
		assertEquals(View.VISIBLE, vista(R.id.etichetta_impostazioni));
		assertEquals(View.GONE, vista(R.id.etichetta_carrello));
	}
}
