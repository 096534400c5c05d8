/*
 * Shows a cancelable three-row menu on the main activity: the reset-sync text at index 0, confirm
 * at 1 and cancel at 2. These indexes are what ImpostazioniSincroDialogListener tests, so their
 * order must not change.
 */
package com.cyravan.list;

import android.app.AlertDialog;
import android.view.View;

import com.cyravan.adapter.AdapterMenu;

import java.util.ArrayList;

class ImpostazioniSincroClickListener implements View.OnClickListener{	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
		builder.setCancelable(true);
		ArrayList<String> scegli = new ArrayList<String>();
		scegli.add(MainActivity.res.getString(R.string.text_resetsyncroniz));
		scegli.add(MainActivity.res.getString(R.string.conferma));
		scegli.add(MainActivity.res.getString(R.string.annulla));
		AdapterMenu adapter  = new AdapterMenu(scegli);
		builder.setAdapter(adapter, new ImpostazioniSincroDialogListener());
		AlertDialog alert = builder.create();
		alert.show();
	}
}
