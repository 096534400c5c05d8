/*
 * Starts quantity editing: cart sending is disabled, the static Utils.valQuantity label is hidden
 * and the EditText is filled with its current text. The accept icon then gets a
 * QuantityAcceptClickListener that writes the edited text back.
 */
package com.cyravan.commons;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

class QuantityEditClickListener implements View.OnClickListener {

    private final ImageView invioCarrello;
    private final EditText editQuantity;
    private final ImageView acceptEdit;

    QuantityEditClickListener(ImageView invioCarrello, EditText editQuantity, ImageView acceptEdit) {
      this.invioCarrello = invioCarrello;
      this.editQuantity = editQuantity;
      this.acceptEdit = acceptEdit;
    }

    @Override
    public void onClick(View v) {
        invioCarrello.setImageDrawable(MainActivity.res.getDrawable(R.drawable.addcarrellobn));
        MainActivity.enableInvioCarrello = false;
        Utils.animationDissolvenza(Utils.valQuantity, false);
        Utils.animationDissolvenza(editQuantity, true);
        Utils.animationDissolvenza(acceptEdit, true);
        Utils.valQuantity.setVisibility(View.GONE);
        // Filling the field from the label means that accepting without changes keeps the old
        // value.
        editQuantity.setText(Utils.valQuantity.getText().toString());
        editQuantity.setVisibility(View.VISIBLE);
        acceptEdit.setVisibility(View.VISIBLE);
        // A fresh accept listener is attached on every open, replacing any earlier one on the
        // icon.
        acceptEdit.setOnClickListener(new QuantityAcceptClickListener(invioCarrello, editQuantity, acceptEdit));
    }
}
