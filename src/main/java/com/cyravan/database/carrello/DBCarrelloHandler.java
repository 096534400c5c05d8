/*
 * Keeps the cart list in a single SQLite table through SQLiteOpenHelper. Each row holds an item's
 * name, category, quantity, unit, comment and amount as text, plus an integer selection flag. Rows
 * are inserted, read back whole, deleted and updated by the item name (oggetto) rather than by id,
 * so every row with the same name changes together. Raising the version drops the table and
 * creates it again, which loses every stored row.
 */
package com.cyravan.database.carrello;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBCarrelloHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * the table.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "ListaCarrello";

    private static final String TABLE_LISTA = "Lista";

        /**
         * These columns are read back by position, 0 to 7, in getAllElementi, so their order in
         * onCreate must stay in step with those indexes.
         */
        private static final String KEY_ID_CARRELLO = "id";
        private static final String KEY_OGGETTO_CARRELLO = "oggetto";
        private static final String KEY_CATEGORIA_CARRELLO = "categoria";
        private static final String KEY_QUANTITA = "quantita";
        private static final String KEY_UNITA = "unita";
        private static final String KEY_COMMENTO = "commento";
        private static final String KEY_IMPORTO = "importo";
        private static final String KEY_SELEZIONE = "selezione";

     public DBCarrelloHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is INTEGER PRIMARY KEY, SQLite assigns it when an insert leaves it out.
        // Quantity and amount are stored as TEXT, not numbers.
        String CREATE_CARRELLO_TABLE = "CREATE TABLE " + TABLE_LISTA+"("
                + KEY_ID_CARRELLO + " INTEGER PRIMARY KEY,"
                + KEY_OGGETTO_CARRELLO + " TEXT,"
                + KEY_CATEGORIA_CARRELLO + " TEXT,"
                + KEY_QUANTITA + " TEXT,"
                + KEY_UNITA + " TEXT,"
                + KEY_COMMENTO + " TEXT,"
                + KEY_IMPORTO + " TEXT,"
                + KEY_SELEZIONE + " INTEGER"
                + ")";
        db.execSQL(CREATE_CARRELLO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No data is migrated: the drop deletes every row before onCreate rebuilds the empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LISTA);
        onCreate(db);
    }

    /**
     * CRUD operations
     * */

    // Adding new elemento carrello
    public void addElementoCarrello(ItemCarrello itemCarrello) {
        // The id is not put, so SQLite assigns the next key. The database is closed once the
        // insert is done.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_OGGETTO_CARRELLO, itemCarrello.getOggetto());
        values.put(KEY_CATEGORIA_CARRELLO, itemCarrello.getCategoria());
        values.put(KEY_QUANTITA, itemCarrello.getQuantita());
        values.put(KEY_UNITA, itemCarrello.getUnita());
        values.put(KEY_COMMENTO, itemCarrello.getCommento());
        values.put(KEY_IMPORTO, itemCarrello.getImporto());
        values.put(KEY_SELEZIONE, itemCarrello.getSelezione());
        db.insert(TABLE_LISTA, null, values);

        db.close();
    }

    public List<ItemCarrello> getAllElementi() {
        List<ItemCarrello> carrelloList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_LISTA;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so an empty list comes back.
        if (cursor.moveToFirst()) {
            do {
                ItemCarrello elemento = new ItemCarrello();
                // Values are read by column position and the two integers are parsed from strings;
                // a NULL in either column would give parseInt a null and throw
                // NumberFormatException.
                elemento.setId(Integer.parseInt(cursor.getString(0)));
                elemento.setOggetto(cursor.getString(1));
                elemento.setCategoria(cursor.getString(2));
                elemento.setQuantita(cursor.getString(3));
                elemento.setUnita(cursor.getString(4));
                elemento.setCommento(cursor.getString(5));
                elemento.setImporto(cursor.getString(6));
                elemento.setSelezione(Integer.parseInt(cursor.getString(7)));
               carrelloList.add(elemento);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return carrelloList;
    }

    /**
     * Deletes every row whose name exactly equals the argument, bound as a parameter; duplicate
     * names go together and no match deletes nothing.
     */
    public void deleteElemento(String elemento) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] elem = {elemento};
        db.delete(TABLE_LISTA, KEY_OGGETTO_CARRELLO + " = ?",
                elem);
        db.close();
    }

    /**
     * Stores true as 1 and false as 0 on every row with that name, and returns how many rows
     * changed, 0 if none matched.
     */
    public int updateSelezione(String elemento, boolean selezione) {
         SQLiteDatabase db = this.getWritableDatabase();
         String[] elem = {elemento};
         int selez = 0;
         if(selezione) selez = 1;
         ContentValues values = new ContentValues();
         values.put(KEY_SELEZIONE, selez);
         return db.update(TABLE_LISTA, values, KEY_OGGETTO_CARRELLO + " = ?",
                                 elem);
    }

    /**
     * Replaces the amount text on every row with that name and returns the number of rows changed.
     */
    public int updateImporto(String elemento, String importo) {
         SQLiteDatabase db = this.getWritableDatabase();
         String[] elem = {elemento};
         ContentValues values = new ContentValues();
         values.put(KEY_IMPORTO, importo);
         return db.update(TABLE_LISTA, values, KEY_OGGETTO_CARRELLO + " = ?",
                            elem);
    }


}
