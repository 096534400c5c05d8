/*
 * Row 1 greys the sync icon, hides the reset and auto-sync settings rows, copies the
 * INDICATORE_DEVICE preference (empty if absent) into CODICE_LISTA and turns sync and auto-sync
 * off; row 2 dismisses; row 0, the text row, does nothing.
 */
package com.cyravan.list;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImpostazioniSincroDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (position == 1){
			ImageView sincro = (ImageView) MainActivity.activity.findViewById(R.id.sincro);
			sincro.setImageDrawable(MainActivity.res.getDrawable(R.drawable.sincrodisable));
			RelativeLayout resetSyncro = (RelativeLayout) Impostazioni.activity.findViewById(R.id.resetsyncro);
			resetSyncro.setVisibility(View.GONE);
			RelativeLayout autoSyncro = (RelativeLayout) Impostazioni.activity.findViewById(R.id.autosyncro);
			autoSyncro.setVisibility(View.GONE);
			MainActivity.editor.putString("CODICE_LISTA", MainActivity.prefs.getString("INDICATORE_DEVICE", "")).commit();
			Impostazioni.setSyncroEnable(false);
			Impostazioni.setAutoSyncro(false);
		} else if (position == 2){
			dialog.dismiss();
		}	
	}
}
