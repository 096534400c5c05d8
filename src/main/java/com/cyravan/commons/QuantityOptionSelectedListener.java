/*
 * Applies the row chosen in the unit dialog to the static Utils.quantity and Utils.textQuantity
 * views.
 */
package com.cyravan.commons;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

class QuantityOptionSelectedListener implements DialogInterface.OnClickListener {

      private final ArrayList<String> options;


      QuantityOptionSelectedListener(ArrayList<String> options) {
        this.options = options;
      }


      public void onClick(DialogInterface dialog, int id) {
          Utils.quantity.setVisibility(View.VISIBLE);
          Utils.textQuantity.setText("");
          // Index 0 is the prompt row and index 1 is the first array item; both leave the label
          // cleared and quantity visible. Index 2, for example, shows options.get(2), the second
          // array item, and hides quantity.
          if(id>1){
              Utils.textQuantity.setText(options.get(id));
              Utils.quantity.setVisibility(View.GONE);
              Utils.textQuantity.setVisibility(View.VISIBLE);
          }

      }
}
