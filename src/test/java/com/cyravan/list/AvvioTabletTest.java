package com.cyravan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyravan.database.categorie.DBCategorieHandler;
import com.cyravan.stubs.FtpListSync;
import com.cyravan.stubs.HttpListSync;
import com.cyravan.stubs.MemoriaTelefono;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The start as a tablet: catalogue filled, category page beside the list; picture in target/, with the stand-ins running
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class AvvioTabletTest {

	@Before
	public void avviaStandIn() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		MemoriaTelefono.collegaSdcard();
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
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(new DBCategorieHandler(activity).getAllElementi().size() > 0);
		assertEquals(MainActivity.viewSelect.CATEGORIA, MainActivity.vistaPagina);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pagina_categorie_in).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pagina_help_sfondo).getVisibility());
		Schermata.salva(activity, "avvio-tablet.png");
		assertTrue(new java.io.File("target/avvio-tablet.png").length() > 0);
	}
}
