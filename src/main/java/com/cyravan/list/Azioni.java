/*
 * Static helpers through which screens read and change two item stores: the catalogue handled by
 * DBCategorieHandler and the shopping list handled by DBCarrelloHandler. Each call builds a fresh
 * handler on the shared activity context, and most lookups load every catalogue row, already
 * sorted by use count, then filter them in Java. Lookups that keep the last match, such as
 * cercaCategoria or preferito, therefore pick the lowest-count row when a name appears more than
 * once. Writes go back through the handlers by item name.
 */
package com.cyravan.list;

import android.app.Activity;

import com.cyravan.commons.Utils;
import com.cyravan.database.carrello.DBCarrelloHandler;
import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.database.categorie.DBCategorieHandler;
import com.cyravan.database.categorie.ItemCategoria;

import java.util.ArrayList;
import java.util.List;

public class Azioni {
	/**
	 * Read once, when the class is first initialized, so MainActivity.activity must already be set
	 * by then; later changes to that field are not seen here.
	 */
	private static Activity activity = MainActivity.activity;
	
	//CREO LA LISTA DI OGGETTI
	public static void creaListaOggetti(){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		for (String elemento : Utils.elencoCategorie){
			// selectCategoria is asked for the item list and the label of each category, which are
			// cast to String[] and String.
			creaCategoria(db, (String[]) Utils.selectCategoria(elemento, Utils.parametroCategoria.ELENCO), (String) Utils.selectCategoria(elemento, Utils.parametroCategoria.NOME));
		}
	}
	
	private static void creaCategoria(DBCategorieHandler db, String[] elenco, String categoria){
		// A single ItemCategoria is reused; this works because addElemento copies its fields into
		// ContentValues and inserts before the next iteration changes them.
		ItemCategoria oggetto = new ItemCategoria();
		for (String element : elenco) {
			oggetto.setOggetto(element);
			oggetto.setCategoria(categoria);
			oggetto.setPreferenza(0);
			oggetto.setFrequenza(0);
			db.addElemento(oggetto);
		}			
	}
	
	//AGGIUNGO ELEMENTO QUALSIASI
	
	public static void addElemento(String elemento, String categoria){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		ItemCategoria oggetto = new ItemCategoria();
		oggetto.setOggetto(elemento);
		oggetto.setCategoria(categoria);
		oggetto.setPreferenza(0);
		db.addElemento(oggetto);
	}
	
	public static void addItemLista(String elemento, String categoria, String quantita, String unita, String commento, String importo){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		ItemCarrello oggetto = new ItemCarrello();
		oggetto.setOggetto(elemento);
		oggetto.setCategoria(categoria);
		oggetto.setQuantita(quantita);
		oggetto.setUnita(unita);
		oggetto.setCommento(commento);
		oggetto.setImporto(importo);
		oggetto.setSelezione(0);
		db.addElementoCarrello(oggetto);
	}
	
	public static void removeElemento(String elemento){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		db.deleteElemento(elemento);			
	}
	
	public static void removeItemLista(String elemento){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		db.deleteElemento(elemento);			
	}
	
	public static void removeAll(ArrayList<ItemCarrello> lista){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		for (ItemCarrello item : lista) {
			db.deleteElemento(item.getOggetto());
		}
	}
	
	public static ArrayList<String> listaCategoria(String categoria){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		ArrayList<String> lista = new ArrayList<String>();
		// The result keeps the count-descending order of getAllElementi.
		List<ItemCategoria> elementi = db.getAllElementi();
		for (ItemCategoria elemento: elementi){
				if (elemento.getCategoria().equals(categoria)){
					lista.add(elemento.getOggetto());
				}
		}
		return lista;
	}
	
	public static ArrayList<ItemCarrello> listaCarrello(){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		ArrayList<ItemCarrello> lista = new ArrayList<ItemCarrello>();
		lista =   (ArrayList<ItemCarrello>) db.getAllElementi();
		return lista;
	}

	//Cerca oggetto in inizializzazione lista
	
	public static boolean cercaElementoInit(String oggetto){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		boolean cerca = false;
		List<ItemCategoria> elementi = db.getAllElementi();
		for (ItemCategoria elemento: elementi){
				// True as soon as any catalogue row has exactly this name; the flag only stops
				// later rows from mattering.
				if (!cerca && elemento.getOggetto().equals(oggetto)){
					cerca=true;
				}
		}
		return cerca;
	}
	
	//Cerca oggetto matching
	
	public static ArrayList<String> cercaElemento(String oggetto){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		ArrayList<String> lista = new ArrayList<String>();
		List<ItemCategoria> elementi = db.getAllElementi();
		for (ItemCategoria element: elementi){
				//ricerca per trovare tutti quelli compresi
				int M = element.getOggetto().length();
				int N = oggetto.length();
				boolean cerca = false;
				// Brute-force substring test: each start i from 0 to M-N is tried and N characters
				// are compared. Example: item pane, search an, M=4, N=2; i=0 fails on p, i=1
				// matches a and n, so pane is added. With N>M the loop never runs and the item is
				// skipped; with an empty search the first start matches at once, so every item is
				// returned, which removeAllCategorie relies on.
				for (int i = 0; i <= M-N; i++){
					int j = i;
					int k=0;
					cerca = true;
					for (int n = N; n-->0;){
						if ( element.getOggetto().charAt(j++) != oggetto.charAt(k++)){
							cerca = false;
							break;
						}
					}
					if (cerca)
						break;
				}
				if (cerca){
					lista.add(element.getOggetto());
				}
		}
		return lista;
	}
	
	//Cerca oggetto matching in lista spesa
	
	public static ItemCarrello cercaElementoLista(String oggetto){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		ItemCarrello findItem = null;
		List<ItemCarrello> elementi = db.getAllElementi();
		// Returns the last list item with this exact name, or null when none matches.
		for (ItemCarrello elemento: elementi){
				if (elemento.getOggetto().equals(oggetto)){
					findItem = elemento;
				}
		}
		return findItem;
	}
	
	//Cerca oggetti preferiti
	
	public static ArrayList<String> cercaPreferiti(){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		ArrayList<String> lista = new ArrayList<String>();
		List<ItemCategoria> elementi = db.getAllElementi();
		for (ItemCategoria elemento: elementi){
				if (elemento.getPreferenza()==1){
					lista.add(elemento.getOggetto());
				}
		}
		return lista;
	}
	
	public static String cercaCategoria (String oggetto){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		String categoria = null;
		List<ItemCategoria> elementi = db.getAllElementi();
		// Stays null if no row has this name.
		for (ItemCategoria elemento: elementi){
				if (elemento.getOggetto().equals(oggetto)){
					categoria = elemento.getCategoria();
				}
		}
		return categoria;	
	}
	
	public static boolean preferito(String oggetto){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		int preferenza = 0;
		List<ItemCategoria> elementi = db.getAllElementi();
		for (ItemCategoria elemento: elementi){
				if (elemento.getOggetto().equals(oggetto)){
					preferenza = elemento.getPreferenza();
				}
		}
		// A missing item counts as not favourite, since preferenza stays 0.
		if (preferenza==1){
			return true;
		} else {
			return false;
		}		
	}
	public static void aggiornaPreferenza(String oggetto, boolean preferenza){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		db.updatePreferenza(oggetto, preferenza);
	}
	public static void aggiornaFrequenza(String oggetto){
		DBCategorieHandler db = new DBCategorieHandler(activity);
		int frequenza = 0;
		List<ItemCategoria> elementi = db.getAllElementi();
		// The count comes from the last matching row, and the update then writes count+1 to every
		// row with the name; an unknown name yields 0+1 but updates no row.
		for (ItemCategoria elemento: elementi){
				if (elemento.getOggetto().equals(oggetto)){
					frequenza = elemento.getFrequenza();
				}
		}
		db.updateFrequenza(oggetto, frequenza+1);
	}
	
	public static void aggiornaSelezione(String oggetto, boolean selezione){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		db.updateSelezione(oggetto, selezione);
	}
	public static void aggiornaImporto(String oggetto, String importo){
		DBCarrelloHandler db = new DBCarrelloHandler(activity);
		db.updateImporto(oggetto, importo);
	}
	
	public static void removeAllCategorie(){
		// An empty search string matches every catalogue item, so this deletes them one name at a
		// time.
		ArrayList<String> elementi = Azioni.cercaElemento("");
		for (String item : elementi) {
			Azioni.removeElemento(item);
		}		
	}
	
	public static void ripristinaCategorie(){
		// Only re-inserts the default items; nothing here removes or checks rows already present.
		Azioni.creaListaOggetti();	
	}
}
