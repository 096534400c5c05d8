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
import org.robolectric.annotation.GraphicsMode;

// The start as a phone: catalogue filled from the arrays, list page, first-start help; picture in target/, with the stand-ins running
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvvioTelefonoTest {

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
	public void ilTelefonoApreLaLista() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		int elementi = 0;
		for (String categoria : activity.getResources().getStringArray(R.array.array_elenco))
			elementi += ((String[]) com.cyravan.commons.Utils.selectCategoria(categoria,
					com.cyravan.commons.Utils.parametroCategoria.ELENCO)).length;
		assertEquals(elementi, new DBCategorieHandler(activity).getAllElementi().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pagina_lista_in).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.pagina_categorie_in).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pagina_help_sfondo).getVisibility());
		Schermata.salva(activity, "avvio-telefono.png");
		assertTrue(new java.io.File("target/avvio-telefono.png").length() > 0);
	}
}
