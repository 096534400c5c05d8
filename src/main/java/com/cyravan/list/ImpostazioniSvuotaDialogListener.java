/*
 * Row 1 deletes every catalogue item and every shopping-list item, redraws the cart and the first
 * category, disables the clear button and shows a custom toast; row 2 dismisses.
 */
package com.cyravan.list;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyravan.commons.Utils;

class ImpostazioniSvuotaDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (position == 1){
			Azioni.removeAllCategorie();
			// The cart list is read before removeAll walks it, and the cart is redrawn only after
			// both deletions.
			Azioni.removeAll(Azioni.listaCarrello());
			MainActivity.aggiornaCarrello();
			MainActivity.tornaPaginaCategorie();
			SelectCategoria.eseguiVisualizzaCategoria(Utils.elencoCategorie[0]);
			// Nothing is left to clear, so the button is greyed and disabled.
			Impostazioni.imageCancellaCategorie.setImageResource(R.drawable.cancelladisable);
			Impostazioni.imageCancellaCategorie.setEnabled(false);
			LayoutInflater inflater = Impostazioni.activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.alert_animazioni, (ViewGroup) Impostazioni.activity.findViewById(R.id.toast_alert_animazioni));
			ImageView image = (ImageView) layout.findViewById(R.id.image);
			image.setImageResource(R.drawable.cancellaall);
			TextView textAlert = (TextView) layout.findViewById(R.id.text);
			textAlert.setTypeface(Utils.textFaceTitolo);
			textAlert.setText(Impostazioni.activity.getResources().getString(R.string.categorie_vuote));

			// The toast shows the inflated layout as its view, centred and shifted 50 pixels on
			// each axis.
			Toast toast = new Toast(Impostazioni.activity.getApplicationContext());
			toast.setGravity(Gravity.CENTER, 50, 50);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();

		} else if (position == 2){
			dialog.dismiss();
		}	
	}

}
