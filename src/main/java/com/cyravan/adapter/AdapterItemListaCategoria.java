/*
 * Builds the rows of the cart list, where some entries are category names acting as section
 * headers and the rest are item names. The ORDINAMENTO preference picks one of three layouts: in
 * mode 1 a category row shows its image and header-styled text, in mode 2 only its image, and in
 * mode 3 only header-styled text. Non-category rows have the image hidden in all three modes.
 * After the mode is applied, a trailing asterisk is handled as in the plain list: it is stripped
 * and the red line is shown.
 */
package com.cyravan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
 * AdapterItemListaCategoria, si occupa di popolare la ListView dei carrelli.
 *
 */


public class AdapterItemListaCategoria extends ArrayAdapter<String> {
    /**
     * The same list reference is also given to the superclass; entries are matched against
     * Utils.elencoCategorie by exact string equality.
     */
    private final ArrayList<String> values;

    public AdapterItemListaCategoria(ArrayList<String> lista) {
        super(MainActivity.activity, R.layout.dettaglio_carrello_categoria, lista);
        values = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The settings file is read on each call, and a missing ORDINAMENTO key counts as "3".
        SharedPreferences sp = MainActivity.activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        sp.getAll();

        View rowView = inflater.inflate(R.layout.dettaglio_carrello_categoria, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.elenco_lista_carrello_categoria);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Impostazioni.dimensioneTesto);
        textView.setSelected(true);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.image_categoria_carrello);

        textView.setTypeface(Utils.textFace);
        textView.setTextColor(Impostazioni.coloreTesto);

        // Set when the entry equals a category name; in modes 1 and 2 it decides whether the image
        // is hidden.
        boolean categoriaTrovata = false;

        // Any value other than "1", "2" or "3" skips all three branches, leaving the image as the
        // layout declares it and the text without header styling.
        if (sp.getString("ORDINAMENTO", "3").equals("1")) {
            for (String ctg : Utils.elencoCategorie) {
                if (values.get(position).equals(ctg)) {
                    imageView.setImageDrawable((Drawable) (Utils.selectCategoria(ctg, Utils.parametroCategoria.IMMAGINE)));
                    //divide carrelli-categoria
                    textView.setTextColor(MainActivity.activity.getResources().getColor(R.color.categorie));
                    textView.setTypeface(Utils.textFaceTitolo);
                    // Header text is 22 dip, or 17 dip when Utils reports a phone that is not a
                    // small tablet.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    if (Utils.isPhone() && !Utils.isTabletSmall())
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    categoriaTrovata = true;
                }
            }
            if (!categoriaTrovata) {
                imageView.setVisibility(View.GONE);
            }

            textView.setText(values.get(position));
        } else if (sp.getString("ORDINAMENTO", "3").equals("2")) {
            for (String ctg : Utils.elencoCategorie) {
                if (values.get(position).equals(ctg)) {
                    imageView.setImageDrawable((Drawable) (Utils.selectCategoria(ctg, Utils.parametroCategoria.IMMAGINE)));
                    //divide carrelli-categoria
                    textView.setTextColor(MainActivity.activity.getResources().getColor(R.color.categorie));
                    textView.setTypeface(Utils.textFaceTitolo);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    if (Utils.isPhone() && !Utils.isTabletSmall())
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    categoriaTrovata = true;
                    // In mode 2 a category row shows only its image, because the text view is
                    // removed from the layout.
                    textView.setVisibility(View.GONE);
                }
            }
            if (!categoriaTrovata) {
                imageView.setVisibility(View.GONE);
                textView.setText(values.get(position));
            }
        } else if (sp.getString("ORDINAMENTO", "3").equals("3")) {
            for (String ctg : Utils.elencoCategorie) {
                if (values.get(position).equals(ctg)) {
                    textView.setTextColor(MainActivity.activity.getResources().getColor(R.color.categorie));
                    textView.setTypeface(Utils.textFaceTitolo);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    if (Utils.isPhone() && !Utils.isTabletSmall())
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                }
            }
            // Mode 3 hides the image on every row, categories included.
            imageView.setVisibility(View.GONE);
            textView.setText(values.get(position));
        }

        ImageView selezione = (ImageView) rowView.findViewById(R.id.linea_rossa);

        // un asterisco finale indica un elemento selezionato: si mostra la linea rossa
        if (values.get(position).substring(values.get(position).length() - 1, values.get(position).length()).equals("*")) {
            textView.setText(values.get(position).substring(0, values.get(position).length() - 1));
            selezione.getLayoutParams().width = values.get(position).length() * 30;
            selezione.setVisibility(View.VISIBLE);
        } else {
            textView.setText(values.get(position));
        }

        return rowView;
    }
}
