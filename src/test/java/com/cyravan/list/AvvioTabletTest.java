/*
 * Starts the app as a 1280 by 800 dp landscape tablet and checks the layout. The catalogue
 * database must not be empty, the category page must be the current view beside the list, and the
 * help background must show. Native graphics mode lets Schermata render a real PNG of the screen
 * into target/.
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The start as a tablet: catalogue filled, category page beside the list; picture in target/, with the stand-ins running
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class AvvioTabletTest extends GestiUtente {

	/**
	 * Starts the HTTP and FTP sync servers for the test; fermaStandIn stops both afterwards.
	 */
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
	public void ilTabletApreLeCategorie() throws Exception {
		avvia();

		assertTrue(new DBCategorieHandler(a).getAllElementi().size() > 0);
		assertEquals(MainActivity.viewSelect.CATEGORIA, MainActivity.vistaPagina);
		assertEquals(View.VISIBLE, vista(R.id.pagina_categorie_in));
		assertEquals(View.VISIBLE, vista(R.id.pagina_help_sfondo));
		Schermata.salva(a, "avvio-tablet.png");
		assertTrue(new java.io.File("target/avvio-tablet.png").length() > 0);
	}
}
