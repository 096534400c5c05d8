/*
 * Starts the app in the default phone configuration and checks the first run. The catalogue
 * database must hold exactly as many items as all the category arrays together, the list page must
 * show, the category page must be hidden and the first-start help must be up. A PNG of the screen
 * is rendered into target/.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyravan.database.categorie.DBCategorieHandler;
import com.cyravan.stubs.FtpListSync;
import com.cyravan.stubs.HttpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// The start as a phone: catalogue filled from the arrays, list page, first-start help; picture in target/, with the stand-ins running
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvvioTelefonoTest extends GestiUtente {

	@Before
	public void avviaStandIn() throws Exception {
		HttpListSync.start();
		FtpListSync.start();
	}

	@After
	public void fermaStandIn() {
		HttpListSync.stop();
		FtpListSync.stop();
	}

	@Test
	public void ilTelefonoApreLaLista() throws Exception {
		avvia();

		// Sums, over every category name in array_elenco, the length of the item array that
		// Utils.selectCategoria returns for ELENCO; for example, categories of 6 and 9 items give
		// 15.
		int elementi = 0;
		for (String categoria : a.getResources().getStringArray(R.array.array_elenco))
			elementi += ((String[]) com.cyravan.commons.Utils.selectCategoria(categoria,
					com.cyravan.commons.Utils.parametroCategoria.ELENCO)).length;
		assertEquals(elementi, new DBCategorieHandler(a).getAllElementi().size());
		assertEquals(View.VISIBLE, vista(R.id.pagina_lista_in));
		assertEquals(View.GONE, vista(R.id.pagina_categorie_in));
		assertEquals(View.VISIBLE, vista(R.id.pagina_help_sfondo));
		Schermata.salva(a, "avvio-telefono.png");
		assertTrue(new java.io.File("target/avvio-telefono.png").length() > 0);
	}
}
