/*
 * Turns each shopping-list string into a row of the dettaglio_carrello layout, styled with the
 * text size, typeface and colour held in Impostazioni and Utils. An entry ending in an asterisk is
 * shown without it, and the red line image is made visible and sized to the entry's length.
 */
package com.cyravan.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyravan.commons.Utils;
import com.cyravan.list.Impostazioni;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.util.ArrayList;

/**
 * AdapterItemLista, si occupa di popolare la ListView della lista della spesa.
 *
 */
public class AdapterItemLista extends ArrayAdapter<String> {
    /**
     * The same list reference is also passed to the superclass, and getView reads entries from it
     * by position.
     */
    private final ArrayList<String> values;

    public AdapterItemLista(ArrayList<String> lista) {
        super(MainActivity.activity, R.layout.dettaglio_carrello, lista);
        values = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         LayoutInflater inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // A fresh row is inflated on every call and convertView is not reused, so each row starts
         // from the layout defaults.
         View rowView = inflater.inflate(R.layout.dettaglio_carrello, parent, false);
         TextView textView = (TextView) rowView.findViewById(R.id.elenco_lista_carrello);
         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Impostazioni.dimensioneTesto);
         textView.setSelected(true);
         textView.setTypeface(Utils.textFace);
         textView.setTextColor(Impostazioni.coloreTesto);

         ImageView selezione = (ImageView) rowView.findViewById(R.id.linea_rossa);

         // un asterisco finale indica un elemento selezionato: si mostra la linea rossa
         if (values.get(position).substring(values.get(position).length()-1, values.get(position).length()).equals("*")) {
             // Only the final asterisk is dropped, e.g. "Pane*" is shown as "Pane"; the entry must
             // be non-empty, because its last character is read.
             textView.setText(values.get(position).substring(0,values.get(position).length()-1));
             // The width in pixels uses the length including the asterisk: "Pane*" has 5
             // characters, so the line is 150 wide.
             selezione.getLayoutParams().width = values.get(position).length()*30;
             selezione.setVisibility(View.VISIBLE);
         }
         else {
             textView.setText(values.get(position));
         }
         return rowView;
    }
}
