/*
 * Closes the quantity editor: cart sending is re-enabled and the edited text is copied into the
 * shared static Utils.valQuantity label, which is shown again in place of the field.
 * QuantityEditClickListener installs this listener when editing starts.
 */
package com.cyravan.commons;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

class QuantityAcceptClickListener implements View.OnClickListener {

    private final ImageView invioCarrello;
    private final EditText editQuantity;
    private final ImageView acceptEdit;

    QuantityAcceptClickListener(ImageView invioCarrello, EditText editQuantity, ImageView acceptEdit) {
      this.invioCarrello = invioCarrello;
      this.editQuantity = editQuantity;
      this.acceptEdit = acceptEdit;
    }

    @Override
    public void onClick(View v) {
        invioCarrello.setImageDrawable(MainActivity.res.getDrawable(R.drawable.addcarrello));
        MainActivity.enableInvioCarrello = true;
        Utils.animationDissolvenza(Utils.valQuantity, true);
        Utils.animationDissolvenza(editQuantity, false);
        Utils.animationDissolvenza(acceptEdit, false);
        // The text is copied as typed, with no numeric check, so an empty field leaves the label
        // empty.
        Utils.valQuantity.setText(editQuantity.getText().toString());
        editQuantity.setVisibility(View.GONE);
        Utils.valQuantity.setVisibility(View.VISIBLE);
        acceptEdit.setVisibility(View.GONE);
        // Hides the keyboard that the EditText opened.
        Utils.chiudiTastiera(v);
    }
}
