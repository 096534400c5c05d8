/*
 * Row 1 restores the catalogue, returns to the categories page showing the first category and runs
 * cancellaCategorie; row 2 dismisses; other rows do nothing.
 */
package com.cyravan.list;

import android.content.DialogInterface;

import com.cyravan.commons.Utils;

class ImpostazioniRipristinoDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (position == 1){
			Impostazioni.ripristino();
			MainActivity.tornaPaginaCategorie();
			SelectCategoria.eseguiVisualizzaCategoria(Utils.elencoCategorie[0]);
			Impostazioni.cancellaCategorie();
		} else if (position == 2){
			dialog.dismiss();
		}	
	}

}
