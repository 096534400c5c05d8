/*
 * Mutable holder with an int id, six text fields and an int selezione, each exposed through a
 * plain getter and setter that store and return the value unchanged. No field is validated, so
 * reference fields stay null and ints stay 0 until set.
 */
package com.cyravan.database.carrello;

public class ItemCarrello {

    /**
     * Nothing here keeps ids unique or positive; 0 remains until setId is called.
     */
    private int id;
    private String oggetto;
    private String categoria;
    /**
     * Kept as text, so any parsing or arithmetic on the quantity is left to callers.
     */
    private String quantita;
    private String unita;
    private String commento;
    /**
     * Like quantita, stored as a String with no format check; "3,50" is kept exactly as given.
     */
    private String importo;
    private int selezione;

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

    public String getQuantita() {
        return quantita;
    }

    public void setQuantita(String quantita) {
        this.quantita = quantita;
    }

    public String getUnita() {
        return unita;
    }

    public void setUnita(String unita) {
        this.unita = unita;
    }

    public String getCommento() {
        return commento;
    }

    public void setCommento(String commento) {
        this.commento = commento;
    }

    public String getImporto() {
        return importo;
    }

    public void setImporto(String importo) {
        this.importo = importo;
    }

    public int getSelezione() {
        return selezione;
    }

    public void setSelezione(int selezione) {
        this.selezione = selezione;
    }
}
