package com.cyravan.commons;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

class QuantityOptionSelectedListener implements DialogInterface.OnClickListener {

      final UtilsClosure12 outer;

      private final ArrayList options;


      QuantityOptionSelectedListener(UtilsClosure12 outer, ArrayList options) {
        this.outer = outer;
        this.options = options;
      }


      public void onClick(DialogInterface dialog, int id) {
          Utils.quantity.setVisibility(View.VISIBLE);
          Utils.textQuantity.setText("");
          if(id>1){
              Utils.textQuantity.setText((CharSequence) options.get(id));
              Utils.quantity.setVisibility(View.GONE);
              Utils.textQuantity.setVisibility(View.VISIBLE);
          }

      }
}
