package com.cyravan.list;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Error path: text that isn't a list is reported and the list stays (own class: one MainActivity per JVM)
public class ApriFileListaIncompatibileTest extends GestiUtente {

	@Test
	public void unTestoQualsiasiEIncompatibile() throws Exception {
		// apri returns the first line of the dialog shown after confirming. "Pane", added before
		// the confirm, is still first.
		String errore = ApriFileListaTest.apri("ciao, a domani");
		assertEquals(MainActivity.res.getString(R.string.testo_incompatibile), errore);
		assertEquals("Pane", Azioni.listaCarrello().get(0).getOggetto());
	}
}
