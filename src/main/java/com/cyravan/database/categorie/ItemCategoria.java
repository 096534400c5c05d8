/*
 * Mutable holder pairing an int id with two text fields and two int counters, each behind a plain
 * getter and setter with no checks.
 */
package com.cyravan.database.categorie;

public class ItemCategoria {

	private int id;
	private String oggetto;
	private String categoria;
	/**
	 * Both ints start at 0 and accept any value, negatives included; no range or ordering is
	 * enforced here.
	 */
	private int preferenza;
	private int frequenza;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOggetto() {
		return oggetto;
	}

	public void setOggetto(String oggetto) {
		this.oggetto = oggetto;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public int getPreferenza() {
		return preferenza;
	}

	public void setPreferenza(int preferenza) {
		this.preferenza = preferenza;
	}

	public int getFrequenza() {
		return frequenza;
	}

	public void setFrequenza(int frequenza) {
		this.frequenza = frequenza;
	}
}
