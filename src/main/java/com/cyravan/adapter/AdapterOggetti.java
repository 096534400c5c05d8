/*
 * Renders each object name as a single row of the dettaglio_oggetto layout, applying the text
 * size, typeface and colour taken from Impostazioni and Utils; entries are shown exactly as
 * stored.
 */
package com.cyravan.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyravan.commons.Utils;
import com.cyravan.list.Impostazioni;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.util.ArrayList;

/**
 * Estende ArrayAdapter.
 * Si occupa di popolare la ListView degli oggetti.
 *
 */

public class AdapterOggetti extends ArrayAdapter<String> {
    /**
     * The same list reference is also given to the superclass and is read by position in getView.
     */
    private final ArrayList<String> values;

    public AdapterOggetti(ArrayList<String> lista) {
        super(MainActivity.activity, R.layout.dettaglio_oggetto, lista);
        values = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call instead of recycling convertView, so each row starts
        // from the layout defaults.
        View rowView = inflater.inflate(R.layout.dettaglio_oggetto, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.elenco_oggetti);
        // The size is in dip, so Impostazioni.dimensioneTesto scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Impostazioni.dimensioneTesto);
        textView.setSelected(true);
        textView.setTypeface(Utils.textFace);
        textView.setText(values.get(position));
        textView.setTextColor(Impostazioni.coloreTesto);

        return rowView;
    }
}
