/*
 * Saves the amount typed in the ticket note and sets ticket mode from it, then redraws the cart
 * and closes the keyboard and the note.
 */
package com.cyravan.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyravan.commons.Utils;

class MainActivityTicketConfirmListener implements View.OnClickListener {
	private final EditText formTicket;
	private final ImageView ticket;
	private final ImageView removeTicket;
	private final ImageView addTicket;
	
	MainActivityTicketConfirmListener(EditText formTicket, ImageView ticket, ImageView removeTicket, ImageView addTicket) {
		this.formTicket = formTicket;
		this.ticket = ticket;
		this.removeTicket = removeTicket;
		this.addTicket = addTicket;		
	}
	
	@Override
	public void onClick(View v) {
		// Only the exact strings 0, 0.0 and empty count as no ticket: the mode goes off, the
		// controls hide and the stored amount resets to 0. Any other text, even 0.00, turns the
		// mode on and is saved verbatim as the amount.
		if (formTicket.getText().toString().equals("0") || formTicket.getText().toString().equals("0.0") || formTicket.getText().toString().equals("")){
			ticket.setImageDrawable(MainActivity.res.getDrawable(R.drawable.ticketoff));
			MainActivity.editor.putBoolean("TICKET", false);
			MainActivity.editor.commit();
			removeTicket.setVisibility(View.GONE);
			addTicket.setVisibility(View.GONE);
			MainActivity.editor.putString("IMPORTOTICKET", "0");
			MainActivity.editor.commit();
		} else {
			MainActivity.editor.putBoolean("TICKET", true);
			MainActivity.editor.commit();
			ticket.setImageDrawable(MainActivity.res.getDrawable(R.drawable.ticket));
			removeTicket.setVisibility(View.VISIBLE);
			addTicket.setVisibility(View.VISIBLE);
			MainActivity.editor.putString("IMPORTOTICKET", formTicket.getText().toString());
			MainActivity.editor.commit();
		}
		// Runs in both branches, after the preferences are committed.
		MainActivity.aggiornaCarrello();
		Utils.chiudiTastiera(v);
		Utils.chiudiPostitTicket();

	}

}
