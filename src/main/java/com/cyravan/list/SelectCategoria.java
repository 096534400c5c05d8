/*
 * Shows the items of one category in the main list and lets the user switch category through a
 * dialog opened from the arrow button. selezione must run first: it copies MainActivity's activity
 * into the static field that every other method reads, wires the button, then reopens the last
 * category saved in preferences. eseguiVisualizzaCategoria swaps the title with an animation,
 * fills and sorts the list, and stores the chosen name under "CATEGORIA" so the next
 * recuperaCategoria call restores it.
 */
package com.cyravan.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyravan.adapter.AdapterMenu;
import com.cyravan.adapter.AdapterOggetti;
import com.cyravan.commons.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class SelectCategoria {
	
	/**
	 * Shared by all methods; it stays null until selezione assigns it, so calling the others
	 * earlier fails on findViewById.
	 */
	static Activity activity;
	
	/**
	 * Holds the previously shown category, so its title can be animated out while the new one is
	 * animated in.
	 */
	private static String ultimoTitoloCategoria;

	public static void selezione() {
		
		activity=MainActivity.activity;
		clickCategoria();

		recuperaCategoria();
				
	}

	/* title della categoria */
	
	public static void clickCategoria() {
		
		ImageView tasto = (ImageView) activity.findViewById(R.id.freccia_backnext);
		tasto.setOnClickListener( new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        		        	
	        	final ArrayList<String> elements = new ArrayList<String>();
	    		for(String item:Utils.elencoCategorie){
	    			for(String element:Azioni.listaCategoria(item)){
	    				elements.add(element);
	    			 }
	    		}

	    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    		builder.setCancelable(true);
	    		ArrayList<String> categorie=new ArrayList<String>();
	    		for(int i=0;i<Utils.elencoCategorie.length;i++)
	    			categorie.add(Utils.elencoCategorie[i]);
	    		
	    		// Dialog rows follow the order of Utils.elencoCategorie, so the clicked position
	    		// indexes that array directly; tapping row 2 shows elencoCategorie[2].
	    		AdapterMenu adapter=new AdapterMenu(categorie);
	    		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int position) {
	    		    	   eseguiVisualizzaCategoria(Utils.elencoCategorie[position]);
	    	       }
	    		});		
	    		AlertDialog alert = builder.create();
	    		alert.show();
	        }
		});
	}
	
	
	public static void categoriaMemorizzata(String categoria){
		
		SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES",Context.MODE_PRIVATE);
		prefs.getAll();
		
		eseguiVisualizzaCategoria(categoria);
	}
	
	
	
	
	public static void eseguiVisualizzaCategoria(String categoria) {
		
		Utils.chiudiPostit();
		
		TextView titoloCategoria = (TextView) activity.findViewById(R.id.titolo_categoria);
		TextView titoloCategoriaShift = (TextView) activity.findViewById(R.id.titolo_categoria_shift);
		
		titoloCategoria.setSelected(true);
		titoloCategoriaShift.setSelected(true);
		
		// The plain view receives the outgoing title and the shift view the new one; on the first
		// call the outgoing title is null.
		titoloCategoria.setText(ultimoTitoloCategoria);
		titoloCategoria.setVisibility(View.INVISIBLE);
		titoloCategoria.setTypeface(Utils.textFaceTitolo);
		titoloCategoriaShift.setTypeface(Utils.textFaceTitolo);

		titoloCategoriaShift.setText(categoria);
		titoloCategoriaShift.setVisibility(View.VISIBLE);
		
		// Phones cross-fade the two titles, while other devices use a vertical appearance
		// animation.
		if(Utils.isPhone()){
			Utils.animationDissolvenza(titoloCategoria,false);
			Utils.animationDissolvenza(titoloCategoriaShift,true);
		}
		else{
			Utils.animationComparsa(titoloCategoria,false,Utils.lato.VERTICALE);
			Utils.animationComparsa(titoloCategoriaShift,true,Utils.lato.VERTICALE);
		}
		
		ArrayList<String> lista=Azioni.listaCategoria(categoria);
		// An empty category gets three blank rows and then a message. Empty strings sort before
		// any text, so after the sort the message still ends up last, below the blanks.
		if(lista.isEmpty()){
			for(int i=0;i<3;i++)
				lista.add("");
			lista.add(activity.getResources().getString(R.string.nessun_elemento_categoria));
		}		
		
		Collections.sort(lista);
		ListView listView = (ListView) activity.findViewById(R.id.listaElementi);
		AdapterOggetti adapter=new AdapterOggetti(lista);
		listView.setAdapter(adapter);

		Utils.animationDissolvenza(listView,true);
		Utils.selectItem(listView,lista);
		// Updated only after the list is built, so the next call treats this category as the
		// outgoing title.
		ultimoTitoloCategoria=categoria;
		
		SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		prefs.getAll();

		editor.putString("CATEGORIA", categoria);
		editor.commit();
 	}
	
	
	public static void recuperaCategoria(){

		SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES",Context.MODE_PRIVATE);
		prefs.getAll();

		String categoria = prefs.getString("CATEGORIA","");
		
		// The default "" means nothing has been saved yet, so the first category is shown.
		// Otherwise the stored name is passed through Utils.selectCategoria with NOME before being
		// displayed.
		if(categoria.equals(""))
			categoriaMemorizzata(Utils.elencoCategorie[0]);
		else
			categoriaMemorizzata((String)Utils.selectCategoria(categoria, Utils.parametroCategoria.NOME));
	}
	
}
