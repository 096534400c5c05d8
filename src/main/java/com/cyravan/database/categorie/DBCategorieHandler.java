/*
 * Stores catalogue items in one SQLite table, one row per item with its name, category, a
 * favourite flag and a use counter. The constructor binds the helper to a fixed database name and
 * version, onCreate builds the table, and each data method opens the database itself. Delete and
 * the two updates match rows by name, not by id, so every row sharing a name is touched.
 * getAllElementi returns rows ordered by counter, highest first.
 */
package com.cyravan.database.categorie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBCategorieHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "ListaElementi";
	// Elementi table name
	private static final String TABLE_ELEMENTI = "Elementi";
	// Elementi Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_OGGETTO = "name";
	private static final String KEY_CATEGORIA = "categoria";
	private static final String KEY_PREFERENZA = "preferenza";
	private static final String KEY_FREQUENZA = "frequenza";
	
	public DBCategorieHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the indexes 0 to 4 that getAllElementi reads from SELECT *, so a
		// new column must go at the end or those reads must shift.
		String CREATE_ELEMENTI_TABLE = "CREATE TABLE " + TABLE_ELEMENTI + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_OGGETTO + " TEXT,"
				+ KEY_CATEGORIA + " TEXT," + KEY_PREFERENZA + " INTEGER,"
				+ KEY_FREQUENZA + " INTEGER" + ")";
		db.execSQL(CREATE_ELEMENTI_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ELEMENTI);

		// Create tables again
		onCreate(db);
	}

	// Adding new elemento
	public void addElemento(ItemCategoria elemento) {
		SQLiteDatabase db = this.getWritableDatabase();

		// The id column is left out, so SQLite fills it in as the INTEGER PRIMARY KEY alias for
		// the row id.
		ContentValues values = new ContentValues();
		values.put(KEY_OGGETTO, elemento.getOggetto());
		values.put(KEY_CATEGORIA, elemento.getCategoria());
		values.put(KEY_PREFERENZA, elemento.getPreferenza());
		values.put(KEY_FREQUENZA, elemento.getFrequenza());

		// Inserting Row
		db.insert(TABLE_ELEMENTI, null, values);
		db.close(); // Closing database connection
	}

	// Getting All Elementi, most frequent first
	public List<ItemCategoria> getAllElementi() {
		List<ItemCategoria> elemList = new ArrayList<ItemCategoria>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_ELEMENTI + " ORDER BY " + KEY_FREQUENZA + " DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ItemCategoria elemento = new ItemCategoria();
				// Each column is read as text and parsed, so a null or non-numeric value in id,
				// preferenza or frequenza makes Integer.parseInt throw and aborts the whole read.
				elemento.setId(Integer.parseInt(cursor.getString(0)));
				elemento.setOggetto(cursor.getString(1));
				elemento.setCategoria(cursor.getString(2));
				elemento.setPreferenza(Integer.parseInt(cursor.getString(3)));
				elemento.setFrequenza(Integer.parseInt(cursor.getString(4)));
				// Adding elemento to list
				elemList.add(elemento);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return elemento list
		return elemList;
	}

	// Deleting single elemento
	public void deleteElemento(String elemento) {
		String[] elem = {elemento};
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row whose name equals the argument, so duplicates go together; the bound ?
		// keeps the name out of the SQL text.
		db.delete(TABLE_ELEMENTI, KEY_OGGETTO + " = ?",
				elem);
		db.close();
	}

	// Updating single PREFERENZA
	public int updatePreferenza(String elemento, boolean preferenza) {
		String[] elem = {elemento};
		
		// true is stored as 1 and false as 0, the value that Azioni.cercaPreferiti and preferito
		// test against 1.
		int pref=0;
		if (preferenza){
			pref=1;	
		}
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_PREFERENZA, pref);
	
		// updating row
		return db.update(TABLE_ELEMENTI, values, KEY_OGGETTO + " = ?",
				elem);
	}
	
	// Updating single FREQUENZA
	public int updateFrequenza(String elemento, int frequenza) {
		String[] elem = {elemento};

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Writes the given value as is; the caller computes the new count, for example reading 3
		// and passing 4.
		values.put(KEY_FREQUENZA, frequenza);

		// updating row
		return db.update(TABLE_ELEMENTI, values, KEY_OGGETTO + " = ?",
				elem);
	}
}
