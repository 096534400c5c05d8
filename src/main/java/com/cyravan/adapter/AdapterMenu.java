/*
 * Fills context menu rows from a list of labels, each row taking its menu background and text
 * colour from Impostazioni. The icon beside a label is chosen by comparing the label with
 * localized string resources in a fixed order, so the first matching group decides the drawable.
 * Labels that match none of them fall through to two helper checks: one against the quantity
 * options in the quantita array and one against the category names in Utils.elencoCategorie. A
 * label that matches nothing leaves the icon as the layout sets it.
 */
package com.cyravan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * AdapterMenu, si occupa di popolare i menu' contestuali
 *
 */
public class AdapterMenu extends ArrayAdapter<String> {
    /**
     * The same list reference is also passed to the superclass; each label is matched by exact,
     * case-sensitive equality.
     */
    private final ArrayList<String> values;


    public AdapterMenu(ArrayList<String> lista) {
        super(MainActivity.activity, R.layout.context_menu, lista);
        values = lista;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated per call, so icon visibility and styling start from the layout
        // defaults every time.
        View rowView = inflater.inflate(R.layout.context_menu, parent, false);

        TextView textView = (TextView) rowView.findViewById(R.id.text_menu);
        rowView.setBackgroundDrawable(Impostazioni.sfondoMenu);
        textView.setTextColor(Impostazioni.coloreTesto);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.image_menu);
        textView.setTypeface(Utils.textFace);

        textView.setText(values.get(position));
        textView.setSelected(true);

        // Labels are compared with the strings of the current resources, so menu entries must be
        // built from these same resources for an icon to appear.
        if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.modalita_messaggio))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.message));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.modalita_file))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.carrello));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.continua))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.yes))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.conferma))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.salvataggio))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.svuota_lista_uno))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.svuota_lista_due))
                ){
            // All six labels tested in this group share the accept drawable.
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.accept));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.no))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.annulla))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.delete));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.syncroconfigserver))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.elemento_aggiungi))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.add));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.syncroconfigclient))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.backpostit));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.linguaggio1))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.resetdefault));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.select_salva))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.syncroscrivi))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.esporta));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.select_importa))
                || values.get(position).equals(MainActivity.activity.getResources().getString(R.string.syncroleggi))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.importa));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.compra))){
            // The carrello drawable is used both for this label and for modalita_file.
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.carrello));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.vota))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.googleplay));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (values.get(position).equals(MainActivity.activity.getResources().getString(R.string.updateversion))){
            // This label uses the same googleplay drawable as vota.
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.googleplay));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (quantita(values.get(position))){
            imageView.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.quantita));
            imageView.setVisibility(View.VISIBLE);
        }
        else if (categoria(values.get(position))!=null){
            imageView.setImageDrawable(categoria(values.get(position)));
            imageView.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Returns the indicacategoria drawable when value equals any category name, otherwise null;
     * the loop does not stop at a match, so a duplicate name just loads the drawable again.
     */
    private static Drawable categoria(String value){
        Drawable dr=null;
        for(String ctg : Utils.elencoCategorie){
            if (value.equals(ctg)) dr= MainActivity.activity.getResources().getDrawable(R.drawable.indicacategoria);
        }
        return dr;
    }

    private static boolean quantita(String value){
        boolean qnt = false;
        // The options are read from MainActivity.res on every call; an empty array makes the
        // method return false.
        final String[] optionsArray = MainActivity.res.getStringArray(R.array.quantita);
        // A linear scan in which qnt becomes true on any exact match and is never reset.
        for (int i=0; i<optionsArray.length; i++){
            if (value.equals(optionsArray[i]))
                qnt = true;
        }
        return qnt;
    }

}
