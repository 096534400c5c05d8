/*
 * Toggles the ticket mode kept in the TICKET preference. When it is on, a click turns it off at
 * once, hides the add and remove controls and redraws the cart. When it is off, the click only
 * opens the amount note, pre-filled with the saved amount or 0, and wires its confirm button; the
 * mode is switched on later by MainActivityTicketConfirmListener.
 */
package com.cyravan.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyravan.commons.Utils;

class MainActivityTicketClickListener implements View.OnClickListener{
	private final View postitTicket;
	private final EditText formTicket;	
	private final ImageView ticket;	
	private final ImageView removeTicket;
	private final ImageView addTicket;
	
	MainActivityTicketClickListener(ImageView ticket, ImageView removeTicket, ImageView addTicket, View postitTicket, EditText formTicket) {
		this.ticket = ticket;
		this.removeTicket = removeTicket;
		this.addTicket = addTicket;
		this.postitTicket = postitTicket;
		this.formTicket = formTicket;
	}
	
	@Override
	public void onClick(View v) {
		if (MainActivity.prefs.getBoolean("TICKET", false) == true){
			ticket.setImageDrawable(MainActivity.res.getDrawable(R.drawable.ticketoff));
			MainActivity.editor.putBoolean("TICKET", false);
			MainActivity.editor.commit();
			removeTicket.setVisibility(View.GONE);
			addTicket.setVisibility(View.GONE);
			MainActivity.aggiornaCarrello();
		} else {
			// The shopping list is disabled while the note is open.
			MainActivity.listaSpesa.setEnabled(false);
			MainActivity.importoTicket = MainActivity.prefs.getString("IMPORTOTICKET", "0");
			Utils.animationDissolvenza(postitTicket, true);
			postitTicket.setVisibility(View.VISIBLE);
			formTicket.setText(MainActivity.importoTicket);
			ImageView confirmTicket = (ImageView) MainActivity.activity.findViewById(R.id.confirm_ticket);
				// A new confirm listener is attached on every open, replacing the previous one, so
				// it always holds these same views.
				confirmTicket.setOnClickListener(new MainActivityTicketConfirmListener(formTicket, ticket, removeTicket, addTicket));
			
		}
	}
}
