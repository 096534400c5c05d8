/*
 * Opens a cancelable menu on the settings activity, built by AdapterMenu from the empty-categories
 * prompt, whose chosen row goes to ImpostazioniSvuotaDialogListener.
 */
package com.cyravan.list;

import android.app.AlertDialog;
import android.view.View;

import com.cyravan.adapter.AdapterMenu;
import com.cyravan.commons.Utils;

class ImpostazioniSvuotaClickListener implements View.OnClickListener{	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Impostazioni.activity);
		builder.setCancelable(true);
		
		AdapterMenu adapter  = new AdapterMenu(Utils.arrayAlert(MainActivity.res.getString(R.string.svuota_categoria)));
		builder.setAdapter(adapter, new ImpostazioniSvuotaDialogListener());
		AlertDialog alert = builder.create();
		alert.show();
		
	}
}
