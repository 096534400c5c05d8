/*
 * Builds and shows a cancelable list dialog of units. The list holds the indica_unita prompt
 * followed by the quantita string array, and AdapterMenu renders it. The tapped position goes to
 * QuantityOptionSelectedListener.
 */
package com.cyravan.commons;

import android.app.AlertDialog;
import android.view.View;

import com.cyravan.adapter.AdapterMenu;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.util.ArrayList;

class QuantityUnitClickListener implements View.OnClickListener {


     @Override
      public void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        String[] optionsArray = MainActivity.res.getStringArray(R.array.quantita);
        // Putting the prompt first shifts each array item by one, e.g. array item 0 sits at dialog
        // position 1.
        options.add(MainActivity.res.getString(R.string.indica_unita));
        for(int i=0;i<optionsArray.length;i++){
            options.add(optionsArray[i]);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        builder.setCancelable(true);
        AdapterMenu adapter =  new AdapterMenu(options);
        // The adapter and the listener get the same list, so the position the dialog reports
        // matches options.get(id).
        builder.setAdapter(adapter, new QuantityOptionSelectedListener(options));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
