/*
 * Puts list a on the fake server and adds a local item. It then picks the client option and
 * confirms the code, which stores a as the list code. The local Pane is replaced by the single
 * Mele read from the server.
 */
package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import com.cyravan.stubs.FtpListSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Configure as client with an empty code: list "a" is read and replaces the list
public class SincroClientTest extends GestiUtente {

	@Before
	public void prepara() throws Exception {
		FtpListSync.start();
	}

	@After
	public void ferma() {
		FtpListSync.stop();
	}

	@Test
	public void laListaVieneDalServer() throws Exception {
		avvia();
		Azioni.addItemLista("Pane", "Panetteria", "1", "", "", "");
		FtpListSync.putList("a", "Mele,Frutta,2,kg,##,##;");

		clic(R.id.sincro);
		scegli(1);
		clic(R.id.confirm_codice);
		attendi();

		assertEquals("a", MainActivity.prefs.getString("CODICE_LISTA", ""));
		// A size of 1 shows that the server list replaced Pane rather than being merged with it.
		assertEquals(1, Azioni.listaCarrello().size());
		assertEquals("Mele", Azioni.listaCarrello().get(0).getOggetto());
	}
}
