/*
 * Drives a static settings panel and help overlay on the main activity's views. creaSetting binds
 * the views through MainActivity.activity, attaches click listeners and restores saved
 * preferences: theme, text size, animations, sort order, currency and sync. Each change is written
 * to MainActivity.prefs through MainActivity.editor with commit. Every field is static and shared,
 * and creaSetting fills the view references that the other methods dereference, so it has to run
 * first. Several controls cycle through fixed values on each click and confirm the change with a
 * custom Toast built from the alert_animazioni layout.
 */
package com.cyravan.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyravan.commons.Utils;
import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.service.VideoVersion;

import java.util.ArrayList;

/**
 * Holds only static members and is never instantiated; every view reference stays null until
 * creaSetting has run.
 */
public class Impostazioni  {
	/**
	 * Current theme number, read from "STILE" with default 1. recuperaStile styles only values 1
	 * to 8; any other value skips both theme branches, leaves coloreTesto as it was and then runs
	 * stileTesto.
	 */
	static int stile;
	/**
	 * Copied from MainActivity.activity at the start of creaSetting; every findViewById and layout
	 * inflation in this class goes through it.
	 */
	static Activity activity;
	static View help;
	static ImageView imageHelp,imageTutorial;
	/**
	 * Settings labels, reassigned by stileTesto on each theme change so they pick up the current
	 * coloreTesto.
	 */
	static TextView textValuta, textDimensioni,textCancellaCategorie, texthelp ,textAnimazioni,
	 textStile, textSalvataggio, textSalvataggioTxt, textTutorial,  textCodicesincro,textAutosincro,textResetsincro, textRipristinaCategorie;
	/**
	 * Help overlay title and section headings; mostraHelp shows the three section titles only for
	 * the full help page.
	 */
	private static TextView titoloHelp, titoloHelpLista, titoloHelpPostit, titoloHelpRicerca, helpChiusuraTesto;
	private static ImageView helpChiusuraButton;
	/**
	 * One container per help page. mostraHelp makes pages visible and chiusuraHelp hides all of
	 * them.
	 */
	private static View  paginaHelpLista, paginaHelpPostit,paginaHelpRicerca, paginaHelpOther, paginaHelpUpdate, paginaHelpSfondo;
	/**
	 * Point either at the settings theme thumbnails or at their copies on the first-run background
	 * page, depending on the last setTemaLink call; recuperaStile attaches listeners to whichever
	 * set is current.
	 */
	static ImageView tema1,tema2,tema3,tema4,tema5,tema6,tema7,tema8;
	/**
	 * coloreTesto is black for themes 1, 4, 5 and 7 and white for 2, 3, 6 and 8. dimensioneTesto
	 * holds one of piccola, media or grande.
	 */
	public static int coloreTesto, dimensioneTesto;
	static ImageView imageAnimazioni,imageAutoSyncro,imageResetSyncro, imageDimensioni ,imageCambioOrdine,imageValuta,
	imageCancellaCategorie,imageRipristinaCategorie;
	/**
	 * categorieVuote is recomputed by cancellaCategorie; animazioni mirrors the "ANIMAZIONI"
	 * preference and is flipped together with it.
	 */
	public static boolean categorieVuote, animazioni;
	/**
	 * Sort key kept as a string from "1" to "5"; the settings button cycles it only through "3",
	 * "4" and "5".
	 */
	public static String ordine;
	static TextView textOrdine, textDescrizione;
	/**
	 * Text size steps, zero until creaSetting sets them by device class: phone 40/50/60, tablet
	 * 50/60/70, small tablet 60/70/80.
	 */
	private static int piccola=0, media=0, grande=0;
	/**
	 * Menu background for the selected theme, reassigned by recuperaStile on every theme change.
	 */
	public static Drawable sfondoMenu;
		
	/**
	 * The order of steps matters. setTextView must assign the help views before the close listener
	 * and helpSfondo use them. helpSfondo calls setTemaLink, which fills tema1..tema8 before
	 * recuperaStile dereferences them. recuperaStile runs stileTesto, which assigns
	 * textDescrizione, and recuperaOrdinamento writes to that view further down.
	 */
	public static void creaSetting() {
		activity = MainActivity.activity;
		// associo obj con oggetti del layout 
		setTextView();
		// aggiungo listener sulla chiusura help
		helpChiusuraButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A visible background page means this is the first-run chooser. The theme fields
				// still point at its help_tema copies, so they are rebound to the settings
				// thumbnails and recuperaStile rewires and highlights those before the overlay
				// closes.
				if (paginaHelpSfondo.getVisibility() == View.VISIBLE) {
					setTemaLink(true);
					recuperaStile();
		 		}
				chiusuraHelp();
			}

		});
		// Shows the background chooser only on the first run, and in both cases decides which set
		// of theme thumbnails the tema fields refer to.
		helpSfondo();
		dettagliHelp();
		
		// recupero tema attuale e setto sfondo, colore etichetta e h1
		stile = MainActivity.prefs.getInt("STILE", 1);
		recuperaStile();
		// The size steps have to exist before "DIMENSIONE" is read with media as its default. For
		// example, on a small tablet isTablet and isTabletSmall are both true, so 50/60/70 is
		// overwritten by 60/70/80.
		if(Utils.isTablet()){
			piccola=50;
			media=60;
			grande=70;
			if(Utils.isTabletSmall()){
				piccola=60;
				media=70;
				grande=80;
			}
		}else{
			piccola=40;
			media=50;
			grande=60;
		}
		// A saved value that equals none of the current three steps matches no branch in the size
		// listener. A click then only shows the toast with whatever text it already had.
		dimensioneTesto = MainActivity.prefs.getInt("DIMENSIONE", media);
		imageDimensioni = (ImageView) activity.findViewById(R.id.image_dimensioni);
		dimensioneTesto();
		// recupero impostazioni anime
		animazioni = MainActivity.prefs.getBoolean("ANIMAZIONI", true);
		imageAnimazioni = (ImageView) activity.findViewById(R.id.image_animazioni);
		abilitazioneAnimazioni();
		// imposto ordinamento
		ordine = MainActivity.prefs.getString("ORDINAMENTO", "3");
		imageCambioOrdine = (ImageView) activity.findViewById(R.id.image_ordine);
		// recuperaOrdinamento draws the saved order once here; cambioOrdinamento then attaches the
		// listener that cycles it.
		recuperaOrdinamento();
		cambioOrdinamento();
		// aggiungo listener cancella categorie
		imageCancellaCategorie = (ImageView) activity.findViewById(R.id.image_cancella_categorie);
		cancellaCategorie();
		// aggiungo listener ripristina categorie
		Impostazioni.imageRipristinaCategorie = (ImageView) activity.findViewById(R.id.image_ripristina_categorie);
		ripristinaCategorie();
		// aggiungo listener cambio valuta
		imageValuta = (ImageView) activity.findViewById(R.id.image_cambio_valuta);
		// MainActivity.valuta is loaded from the same "VALUTA" preference that cambioValuta reads
		// to choose the starting icon.
		MainActivity.valuta = MainActivity.prefs.getString("VALUTA", "€");
		cambioValuta();
		imageAutoSyncro = (ImageView) activity.findViewById(R.id.image_autosyncro);
		imageResetSyncro= (ImageView) activity.findViewById(R.id.image_resetsyncro);
		// Has no visible effect unless "SETSYNCRO" is true; the sync rows keep their layout
		// visibility otherwise.
		abilitazioneSincro();
	}

	/**
	 * Only acts when sync is enabled. It shows the list code, makes the reset and auto-sync rows
	 * visible, and picks the auto-sync icon and listener from the current preference.
	 * setSyncroEnable and setAutoSyncro call it again after every write, so the icon and listener
	 * always match the stored value.
	 */
	public static void abilitazioneSincro() {
		if (MainActivity.prefs.getBoolean("SETSYNCRO", false)){
			// With no saved "CODICE_LISTA" the label ends in an empty code after the colon.
			textCodicesincro.setText(MainActivity.res.getString(R.string.codicelista)+": "+MainActivity.prefs.getString("CODICE_LISTA", ""));
			textCodicesincro.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Shares the plain-text list code through the system chooser, so the user
					// picks the receiving app.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.prefs.getString("CODICE_LISTA", ""));
					MainActivity.activity.startActivity(Intent.createChooser(sendIntent, MainActivity.res.getString(R.string.invia_con)));    
				}
	
			});
			((RelativeLayout) activity.findViewById(R.id.resetsyncro)).setVisibility(View.VISIBLE);
			((RelativeLayout) activity.findViewById(R.id.autosyncro)).setVisibility(View.VISIBLE);
			
			// Each branch installs a listener that writes the opposite value. Example: with
			// auto-sync on, a click calls setAutoSyncro(false), which commits it and redraws with
			// the disabled icon and a listener that re-enables it.
			if (MainActivity.prefs.getBoolean("AUTOSYNCRO", false)){
				imageAutoSyncro.setImageResource(R.drawable.sincro);
				imageAutoSyncro.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						setAutoSyncro(false);
					}
		
				});	
			}
			else{
				imageAutoSyncro.setImageResource(R.drawable.sincrodisable);
				imageAutoSyncro.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						setAutoSyncro(true);
					}
		
				});	
			}
			// Reset handling belongs to ImpostazioniSincroClickListener.
			imageResetSyncro.setOnClickListener(new ImpostazioniSincroClickListener());	
		} 
	}


	/**
	 * Both getters read the preference on each call, with default false, rather than caching a
	 * field.
	 */
	public static boolean isSyncroEnable() {
		return MainActivity.prefs.getBoolean("SETSYNCRO", false);
	}

	public static boolean isAutoSyncro() {
		return MainActivity.prefs.getBoolean("AUTOSYNCRO", false);
	}

	/**
	 * Commits before redrawing, because abilitazioneSincro reads the flag back from prefs.
	 */
	public static void setSyncroEnable(boolean auto) {
		MainActivity.editor.putBoolean("SETSYNCRO", auto).commit();
		abilitazioneSincro();
	}

	
	public static void setAutoSyncro(boolean auto) {
		MainActivity.editor.putBoolean("AUTOSYNCRO", auto).commit();
		abilitazioneSincro();
	}

	/**
	 * Chooses which page mostraHelp reveals; HELP is the only value that shows several pages at
	 * once, together with their titles.
	 */
	public enum helpType {
		SFONDO, RICERCA, POSTIT, LISTA, HELP,OTHER ,UPDATE
	}

	/**
	 * Resets all eight thumbnails to their own images so that recuperaStile can then mark only the
	 * selected theme with R.drawable.tema.
	 */
	private static void setImageTema() {
		tema1.setImageResource(R.drawable.tema1);
		tema2.setImageResource(R.drawable.tema2);
		tema3.setImageResource(R.drawable.tema3);
		tema4.setImageResource(R.drawable.tema4);
		tema5.setImageResource(R.drawable.tema5);
		tema6.setImageResource(R.drawable.tema6);
		tema7.setImageResource(R.drawable.tema7);
		tema8.setImageResource(R.drawable.tema8);
	}
	
/**
 * ripristina le categore di default
 */
	public static void ripristinaCategorie(){
		// The confirmation and reset steps are handled by ImpostazioniRipristinoClickListener.
		imageRipristinaCategorie.setOnClickListener(new ImpostazioniRipristinoClickListener());
	}
	
	/**
	 * All categories are removed before the defaults are inserted. Then every cart item from
	 * listaCarrello is removed and the cart view is refreshed, and only after that does the
	 * confirmation toast appear.
	 */
	static void ripristino() {
		Azioni.removeAllCategorie();
		Azioni.ripristinaCategorie();
		Azioni.removeAll(Azioni.listaCarrello());
		MainActivity.aggiornaCarrello();

		// creo toast 
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflates the shared alert_animazioni layout as the custom view of a Toast, the same
		// pattern used by the other toggles in this class.
		View layout = inflater.inflate(R.layout.alert_animazioni,(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.resetdefault);
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setTypeface(Utils.textFaceTitolo);
		text.setText(activity.getResources().getString(R.string.categoria_ripristinate));
		Toast toast = new Toast(activity.getApplicationContext());
		// Centred on screen, shifted 50 pixels on each axis.
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 50,50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Does not hide pages that are already open; callers rely on chiusuraHelp having cleared them.
	 * The three section titles are hidden first so that only the HELP case shows them again. The
	 * scroll view is reset to the top so each page opens from its start.
	 */
	private static void mostraHelp(helpType tipo) {
		Utils.animationDissolvenza(help, true);
		help.setVisibility(View.VISIBLE);
		titoloHelpRicerca.setVisibility(View.GONE);
		titoloHelpPostit.setVisibility(View.GONE);
		titoloHelpLista.setVisibility(View.GONE);
		((ScrollView) activity.findViewById(R.id.scroll_help)).fullScroll(View.FOCUS_UP);
		// Each other case reveals a single page. For example, LISTA shows paginaHelpLista without
		// a section title, since titoloHelp carries the heading.
		switch (tipo) {
		case SFONDO:
			paginaHelpSfondo.setVisibility(View.VISIBLE);
			break;
		case RICERCA:
			paginaHelpRicerca.setVisibility(View.VISIBLE);
			break;
		case POSTIT:
			paginaHelpPostit.setVisibility(View.VISIBLE);
			break;
		case LISTA:
			paginaHelpLista.setVisibility(View.VISIBLE);
			break;
		case HELP:
			titoloHelpRicerca.setVisibility(View.VISIBLE);
			titoloHelpPostit.setVisibility(View.VISIBLE);
			titoloHelpLista.setVisibility(View.VISIBLE);
			paginaHelpRicerca.setVisibility(View.VISIBLE);
			paginaHelpPostit.setVisibility(View.VISIBLE);
			paginaHelpLista.setVisibility(View.VISIBLE);
			break;
		case OTHER:
			paginaHelpOther.setVisibility(View.VISIBLE);
			break;
		case UPDATE:
			paginaHelpUpdate.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Hides every page as well as the overlay, so the next mostraHelp starts from a blank state
	 * whatever was open before.
	 */
	public static void chiusuraHelp() {
		Utils.animationDissolvenza(help,false);
		help.setVisibility(View.GONE);
		paginaHelpSfondo.setVisibility(View.GONE);
		paginaHelpOther.setVisibility(View.GONE);
		paginaHelpRicerca.setVisibility(View.GONE);
		paginaHelpUpdate.setVisibility(View.GONE);
		paginaHelpPostit.setVisibility(View.GONE);
		paginaHelpLista.setVisibility(View.GONE);
	}

	
	/**
	 * One-shot hint: it shows only while "HELPLISTA" is true, which is the default on first run,
	 * then writes false so later calls do nothing. helpPostit and helpRicerca follow the same
	 * pattern with their own keys.
	 */
	public static void helpLista() {
		if (MainActivity.prefs.getBoolean("HELPLISTA", true)) {
			mostraHelp(helpType.LISTA);
			titoloHelp.setText(MainActivity.res.getString(R.string.help_lista));
			MainActivity.editor.putBoolean("HELPLISTA", false);
			MainActivity.editor.commit();
		}
	}

	public static void helpPostit() {
		if (MainActivity.prefs.getBoolean("HELPPOSTIT", true)) {
			mostraHelp(helpType.POSTIT);
			titoloHelp.setText(MainActivity.res.getString(R.string.help_postit));
			MainActivity.editor.putBoolean("HELPPOSTIT", false);
			MainActivity.editor.commit();
		}
	}

	public static void helpRicerca() {
		if (MainActivity.prefs.getBoolean("HELPRICERCA", true)) {
			mostraHelp(helpType.RICERCA);
			titoloHelp.setText(MainActivity.res.getString(R.string.help_ricerca));
			MainActivity.editor.putBoolean("HELPRICERCA", false);
			MainActivity.editor.commit();
		}
	}
	
	/**
	 * Not gated by a preference, so it shows on every call.
	 */
	public static void helpAggiornamenti() {
			mostraHelp(helpType.UPDATE);
			titoloHelp.setText(MainActivity.res.getString(R.string.help_update));
	}

	/**
	 * First run: shows the chooser, sets its description font, clears the flag and points the tema
	 * fields at the help copies (false). Later runs point them at the settings thumbnails (true).
	 */
	private static void helpSfondo() {
		if (MainActivity.prefs.getBoolean("HELPSFONDO", true)) {
			mostraHelp(helpType.SFONDO);
			titoloHelp.setText(MainActivity.res.getString(R.string.scegli_sfondo));
			TextView descrizioneSfondo = (TextView) activity.findViewById(R.id.descrizione_help_sfondo);
			descrizioneSfondo.setTypeface(Utils.textFace);
			MainActivity.editor.putBoolean("HELPSFONDO", false);
			MainActivity.editor.commit();
			setTemaLink(false);
		} else {
			setTemaLink(true);
		}
	}

	/**
	 * Uses an empty title, so the page's own texts carry the content.
	 */
	public static void helpOther() {
		mostraHelp(helpType.OTHER);
		titoloHelp.setText("");
		TextView dedica = (TextView) activity.findViewById(R.id.descrizione_help_other);
		dedica.setTypeface(Utils.textFace);
		TextView firma = (TextView) activity.findViewById(R.id.descrizione_help_other_f);
		firma.setTypeface(Utils.textFace);
	}

	/**
	 * Only rebinds the eight fields. Images and click listeners are attached later by
	 * recuperaStile, which must run after any switch so the newly bound views respond to clicks.
	 */
	private static void setTemaLink(boolean impostazioni) {
		// con booleano impostazioni si definiscono le imageView avendo per
		// valore true l'impostazione dei tema parte alla selezione sfondo
		// iniziale, altrimenti la selezione sfondo iniziale parte
		// all'avvio dell'applicazione.
		if (impostazioni) {
			tema1 = (ImageView) activity.findViewById(R.id.tema1);
			tema2 = (ImageView) activity.findViewById(R.id.tema2);
			tema3 = (ImageView) activity.findViewById(R.id.tema3);
			tema4 = (ImageView) activity.findViewById(R.id.tema4);
			tema5 = (ImageView) activity.findViewById(R.id.tema5);
			tema6 = (ImageView) activity.findViewById(R.id.tema6);
			tema7 = (ImageView) activity.findViewById(R.id.tema7);
			tema8 = (ImageView) activity.findViewById(R.id.tema8);
		} else {
			tema1 = (ImageView) activity.findViewById(R.id.help_tema1);
			tema2 = (ImageView) activity.findViewById(R.id.help_tema2);
			tema3 = (ImageView) activity.findViewById(R.id.help_tema3);
			tema4 = (ImageView) activity.findViewById(R.id.help_tema4);
			tema5 = (ImageView) activity.findViewById(R.id.help_tema5);
			tema6 = (ImageView) activity.findViewById(R.id.help_tema6);
			tema7 = (ImageView) activity.findViewById(R.id.help_tema7);
			tema8 = (ImageView) activity.findViewById(R.id.help_tema8);
		}

	}

	/**
	 * The help icon opens the combined page with all three sections and sets the close label. The
	 * tutorial icon starts a new VideoVersion task on each click, passing an empty string.
	 */
	public static void dettagliHelp() {
		imageHelp.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mostraHelp(helpType.HELP);
				titoloHelp.setText(MainActivity.res.getString(R.string.text_mostra_help));
				helpChiusuraTesto.setText(MainActivity.res.getString(R.string.chiudi));
			}

		});
		imageTutorial.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
					new VideoVersion().execute("");
			}

		});
	}

	/**
	 * Looks up and reassigns every label on each call and applies the current coloreTesto. It has
	 * to run after coloreTesto is set, which is why recuperaStile calls it last. It also assigns
	 * textDescrizione, which recuperaOrdinamento needs.
	 */
	public static void stileTesto() {
		textRipristinaCategorie = (TextView) activity.findViewById(R.id.text_ripristina_categorie);
		textRipristinaCategorie.setTypeface(Utils.textFace);
		textRipristinaCategorie.setTextColor(coloreTesto);
		texthelp = (TextView) activity.findViewById(R.id.text_mostra_help);
		texthelp.setTypeface(Utils.textFace);
		texthelp.setTextColor(coloreTesto);
		textTutorial = (TextView) activity.findViewById(R.id.text_mostra_tutorial);
		textTutorial.setTypeface(Utils.textFace);
		textTutorial.setTextColor(coloreTesto);
		textStile = (TextView) activity.findViewById(R.id.text_cambio_stile);
		textStile.setTypeface(Utils.textFace);
		textStile.setTextColor(coloreTesto);
		textValuta = (TextView) activity.findViewById(R.id.text_cambio_valuta);
		textValuta.setTypeface(Utils.textFace);
		textValuta.setTextColor(coloreTesto);
		textCancellaCategorie = (TextView) activity.findViewById(R.id.text_cancella_categorie);
		textCancellaCategorie.setTypeface(Utils.textFace);
		textCancellaCategorie.setTextColor(coloreTesto);
		textAnimazioni= (TextView) activity.findViewById(R.id.text_animazioni);
		textAnimazioni.setTypeface(Utils.textFace);
		textAnimazioni.setTextColor(coloreTesto);
		textDimensioni= (TextView) activity.findViewById(R.id.text_dimensioni);
		textDimensioni.setTypeface(Utils.textFace);
		textDimensioni.setTextColor(coloreTesto);
		textOrdine = (TextView) activity.findViewById(R.id.text_ordine);
		textOrdine.setTypeface(Utils.textFace);
		// The sync code label gets the font but not coloreTesto.
		textCodicesincro= (TextView) activity.findViewById(R.id.text_codice_sincro);
		textCodicesincro.setTypeface(Utils.textFace);
		textAutosincro= (TextView) activity.findViewById(R.id.text_autosyncro);
		textAutosincro.setTypeface(Utils.textFace);
		textAutosincro.setTextColor(coloreTesto);
		textResetsincro= (TextView) activity.findViewById(R.id.text_resetsyncro);
		textResetsincro.setTypeface(Utils.textFace);
		textResetsincro.setTextColor(coloreTesto);
		// textOrdine gets its colour here rather than next to its lookup; the effect is the same
		// because it happens in the same call.
		textOrdine.setTextColor(coloreTesto);
		textDescrizione = (TextView) activity.findViewById(R.id.text_ordine_descrizione);
		textDescrizione.setTypeface(Utils.textFace);
		textDescrizione.setTextColor(coloreTesto);
		textSalvataggio = (TextView) activity.findViewById(R.id.titolo_salvataggio);
		textSalvataggio.setTypeface(Utils.textFace);
		textSalvataggio.setTextColor(coloreTesto);
		
		textSalvataggioTxt = (TextView) activity.findViewById(R.id.salvataggio_txt);
		textSalvataggioTxt.setTypeface(Utils.textFace);
		textSalvataggioTxt.setTextColor(coloreTesto);
		
		((TextView) activity.findViewById(R.id.titolo_postit)).setTextColor(coloreTesto);
		
		((TextView) activity.findViewById(R.id.add_commento_text)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.commento)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.val_quantita)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.text_quantita)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.titolo_ticket)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.titolo_codice)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.titolo_importo)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.prezzo_moltiplicato)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_prezzo_totale)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_vota)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_postit)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_assistenza)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_promuovi)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_fonti)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.testo_traduzioni)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte1)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte2)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte3)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte4)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte5)).setTextColor(coloreTesto);
		((TextView) activity.findViewById(R.id.fonte6)).setTextColor(coloreTesto);
	}

	/**
	 * First, cambioStile attaches a listener to each thumbnail and setImageTema resets them all.
	 * The matching branch then marks one thumbnail and applies the post-it, page and background
	 * drawables. Example: stile 6 marks tema6, uses postit6, sfondo6 and sfondo_menu6, sets white
	 * text and the touch icon, then uses pagina_white on a phone or white labels on a tablet.
	 */
	public static void recuperaStile() {
		cambioStile(tema1, 1);
		cambioStile(tema2, 2);
		cambioStile(tema3, 3);
		cambioStile(tema4, 4);
		cambioStile(tema5, 5);
		cambioStile(tema6, 6);
		cambioStile(tema7, 7);
		cambioStile(tema8, 8);
		setImageTema();
		View sfondo = activity.findViewById(R.id.main_sfondo);
		View pagine;
		// Phones and tablets use different page containers, so only one of the two ids is looked
		// up.
		if(Utils.isPhone())
			pagine = activity.findViewById(R.id.pagina_phone);
		else 
			pagine = activity.findViewById(R.id.pagine_tablet);
		
		// Themes 1, 4, 5 and 7 share black text and the touchblack help icon. Themes 2, 3, 6 and 8
		// share white text and the touch icon.
		if (stile == 1 || stile == 4 || stile == 5 || stile ==7){
			if (stile == 1) {
				// Only tablets get a per-theme page drawable and a call to tornaPaginaCategorie;
				// on a phone the page background is set once after the branch instead.
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_1));
					MainActivity.tornaPaginaCategorie();
				}
				tema1.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit1),MainActivity.res.getDrawable(R.drawable.minipostit1),MainActivity.res.getDrawable(R.drawable.listapostit1));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo1));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu1);
			} else if (stile == 4) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_4));
					MainActivity.tornaPaginaCategorie();
				}
				tema4.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit4),MainActivity.res.getDrawable(R.drawable.minipostit4),MainActivity.res.getDrawable(R.drawable.listapostit4));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo4));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu4);
			} else if (stile == 5) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_5));
					MainActivity.tornaPaginaCategorie();
				}
				tema5.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit5),MainActivity.res.getDrawable(R.drawable.minipostit5),MainActivity.res.getDrawable(R.drawable.listapostit5));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo5));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu5);
			} else if (stile == 7) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_7));
					MainActivity.tornaPaginaCategorie();
				}
				tema7.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit7),MainActivity.res.getDrawable(R.drawable.minipostit7),MainActivity.res.getDrawable(R.drawable.listapostit7));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo7));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu7);
			}
		imageHelp.setImageResource(R.drawable.touchblack);
		coloreTesto= MainActivity.res.getColor(R.color.black);
		// A phone gets a plain page background matching the text colour, while a tablet gets black
		// label shapes from setEtichette(false).
		if(Utils.isPhone())
			pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagina_black));
		else 
			setEtichette(false);
		}
		else if (stile == 2 || stile == 3 || stile ==6  || stile ==8){
			if (stile == 2) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_2));
					MainActivity.tornaPaginaCategorie();
				}
				tema2.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit2),MainActivity.res.getDrawable(R.drawable.minipostit2),MainActivity.res.getDrawable(R.drawable.listapostit2));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo2));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu2);
			} else if (stile == 3) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_3));
					MainActivity.tornaPaginaCategorie();
				}
				tema3.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit3),MainActivity.res.getDrawable(R.drawable.minipostit3),MainActivity.res.getDrawable(R.drawable.listapostit3));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo3));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu3);
			} else if (stile == 6) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_6));
					MainActivity.tornaPaginaCategorie();
				}
				tema6.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit6),MainActivity.res.getDrawable(R.drawable.minipostit6),MainActivity.res.getDrawable(R.drawable.listapostit6));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo6));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu6);
			} else if (stile == 8) {
				if(Utils.isTablet()){
					pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagine_8));
					MainActivity.tornaPaginaCategorie();
				}
				tema8.setImageResource(R.drawable.tema);
				setPostit(MainActivity.res.getDrawable(R.drawable.postit8),MainActivity.res.getDrawable(R.drawable.minipostit8),MainActivity.res.getDrawable(R.drawable.listapostit8));
				sfondo.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.sfondo8));
				sfondoMenu = MainActivity.res.getDrawable(R.drawable.sfondo_menu8);
			}
		// Mirrors the dark-text group with white text and the white variants of the page and label
		// drawables.
		imageHelp.setImageResource(R.drawable.touch);
		coloreTesto= MainActivity.res.getColor(R.color.white);
		if(Utils.isPhone())
			pagine.setBackgroundDrawable(MainActivity.res.getDrawable(R.drawable.pagina_white));	
		else 
			setEtichette(true);
		}
		stileTesto();
	}
	/**
	 * The first drawable goes to the element post-it and the third to the list post-it. The small
	 * one is applied to four views: ticket, amount, save and code.
	 */
	private static void setPostit(Drawable postit, Drawable miniPostit,	Drawable listaPostit) {
		View postitElemento = activity.findViewById(R.id.postit_elemento);
		View postitLista = activity.findViewById(R.id.postit_img_lista);
		View postitTicket = activity.findViewById(R.id.postit_ticket);
		View postitImporto= activity.findViewById(R.id.layout_importo);
		View postitSalvataggio = activity.findViewById(R.id.postit_salvataggio);
		View postitCodice = activity.findViewById(R.id.postit_codice);
		
		postitElemento.setBackgroundDrawable(postit);
		postitTicket.setBackgroundDrawable(miniPostit);
		postitImporto.setBackgroundDrawable(miniPostit);
		postitLista.setBackgroundDrawable(listaPostit);
		postitSalvataggio.setBackgroundDrawable(miniPostit);
		postitCodice.setBackgroundDrawable(miniPostit);
	}

	/**
	 * bianco chooses the _w or _b drawables. The left shape is used for the lente and frecce
	 * labels and the right shape for the six others.
	 */
	private static void setEtichette(boolean bianco) {
		Drawable etichettaSx;
		Drawable etichettaDx;
		if(bianco){
			 etichettaSx = MainActivity.res.getDrawable(R.drawable.etichettasx_w);
			 etichettaDx = MainActivity.res.getDrawable(R.drawable.etichettadx_w); 
			
		}else{
			 etichettaSx = MainActivity.res.getDrawable(R.drawable.etichettasx_b);
			 etichettaDx = MainActivity.res.getDrawable(R.drawable.etichettadx_b); 
		}
		
		((ImageView) activity.findViewById(R.id.etichetta_lente)).setBackgroundDrawable(etichettaSx);
		((ImageView) activity.findViewById(R.id.etichetta_frecce)).setBackgroundDrawable(etichettaSx); 	
		((ImageView) activity.findViewById(R.id.etichetta_cestino)).setBackgroundDrawable(etichettaDx); 
		((ImageView) activity.findViewById(R.id.etichetta_salvataggio)).setBackgroundDrawable(etichettaDx); 
		((ImageView) activity.findViewById(R.id.etichetta_sincro)).setBackgroundDrawable(etichettaDx); 
		((ImageView) activity.findViewById(R.id.etichetta_phone)).setBackgroundDrawable(etichettaDx); 
		((ImageView) activity.findViewById(R.id.etichetta_setting)).setBackgroundDrawable(etichettaDx); 
		((ImageView) activity.findViewById(R.id.etichetta_carrelloLista)).setBackgroundDrawable(etichettaDx); 
	
	}

	/**
	 * A click applies the theme at once through recuperaStile and only then commits it. Because
	 * recuperaStile calls cambioStile again, each click replaces the listeners on all eight
	 * thumbnails with equivalent ones.
	 */
	public static void cambioStile(final ImageView tema, final int numeroStile) {
		tema.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
					stile = numeroStile;
					recuperaStile();
					MainActivity.editor.putInt("STILE", stile);
					MainActivity.editor.commit();
			} 

		});
	}

	/**
	 * Sets the starting icon from the saved symbol; a value other than the four known symbols
	 * leaves the icon unchanged. Each click advances € → $ → £ → ¥ → € and rewrites every cart
	 * amount, replacing the old symbol with the new one. Example: "3,50€" becomes "3,50$".
	 */
	public static void cambioValuta() {
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated once per cambioValuta call, so every click reuses this same view for its toast.
		final View layout = inflater.inflate(R.layout.alert_animazioni,(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));
		final ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
		final TextView textAlert = (TextView) layout.findViewById(R.id.text);
		textAlert.setTypeface(Utils.textFaceTitolo);
		if(MainActivity.prefs.getString("VALUTA", "€").equals("€"))
			imageValuta.setImageResource(R.drawable.euro);
		else if(MainActivity.prefs.getString("VALUTA", "€").equals("$"))
			imageValuta.setImageResource(R.drawable.dollari);
		else if(MainActivity.prefs.getString("VALUTA", "€").equals("£")) 
			imageValuta.setImageResource(R.drawable.lira);
		else if(MainActivity.prefs.getString("VALUTA", "€").equals("¥"))
			imageValuta.setImageResource(R.drawable.yen);
		imageValuta.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The cart is read once, before the preference changes, so every item is rewritten
				// from its stored amount.
				ArrayList<ItemCarrello> lc = Azioni.listaCarrello();
				if(MainActivity.prefs.getString("VALUTA", "€").equals("€")){
					imageValuta.setImageResource(R.drawable.dollari);
					MainActivity.editor.putString("VALUTA", "$");
					MainActivity.editor.commit();
					// Read back after commit, so MainActivity.valuta holds the symbol just saved,
					// here "$".
					MainActivity.valuta = MainActivity.prefs.getString("VALUTA", "€");
					for (ItemCarrello item: lc){				
						Azioni.aggiornaImporto(item.getOggetto(), item.getImporto().replace("€", MainActivity.valuta));
					}
					imageAlert.setImageResource(R.drawable.dollari);
				}
				else if(MainActivity.prefs.getString("VALUTA", "€").equals("$")){
					imageValuta.setImageResource(R.drawable.lira);
					MainActivity.editor.putString("VALUTA", "£");
					MainActivity.editor.commit();
					MainActivity.valuta = MainActivity.prefs.getString("VALUTA", "€");
					for (ItemCarrello item: lc){				
						Azioni.aggiornaImporto(item.getOggetto(), item.getImporto().replace("$", MainActivity.valuta));
					}
					imageAlert.setImageResource(R.drawable.lira);
				}
				else if(MainActivity.prefs.getString("VALUTA", "€").equals("£")) {
					imageValuta.setImageResource(R.drawable.yen);
					MainActivity.editor.putString("VALUTA", "¥");
					MainActivity.editor.commit();
					MainActivity.valuta = MainActivity.prefs.getString("VALUTA", "€");
					for (ItemCarrello item: lc){				
						Azioni.aggiornaImporto(item.getOggetto(), item.getImporto().replace("£", MainActivity.valuta));
					}
					imageAlert.setImageResource(R.drawable.yen);
				}
				else if(MainActivity.prefs.getString("VALUTA", "€").equals("¥")){
					imageValuta.setImageResource(R.drawable.euro);
					MainActivity.editor.putString("VALUTA", "€");
					MainActivity.editor.commit();
					MainActivity.valuta = MainActivity.prefs.getString("VALUTA", "€");
					for (ItemCarrello item: lc){				
						Azioni.aggiornaImporto(item.getOggetto(), item.getImporto().replace("¥", MainActivity.valuta));
					}
					imageAlert.setImageResource(R.drawable.euro);
				}
				textAlert.setText(MainActivity.activity.getResources().getString(R.string.text_valuta));
				Toast toast = new Toast(activity.getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 50,50);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				// Redraws the cart so the rewritten amounts and the new symbol appear.
				MainActivity.aggiornaCarrello(); // aggiorna prezzo
			}

		});
	}

	
	/**
	 * The button is disabled and greyed when the lookup with "" returns no elements. Otherwise it
	 * is enabled with ImpostazioniSvuotaClickListener. A listener attached by an earlier call
	 * stays on the view but does not fire while the view is disabled.
	 */
	public static void cancellaCategorie() {
		if (Azioni.cercaElemento("").size() == 0)
			categorieVuote = true;
		else
			categorieVuote = false;

		if (categorieVuote) {
			imageCancellaCategorie.setEnabled(false);
			imageCancellaCategorie.setImageResource(R.drawable.cancelladisable);
		} else {
			imageCancellaCategorie.setEnabled(true);
			imageCancellaCategorie.setImageResource(R.drawable.cancellaall);
			imageCancellaCategorie.setOnClickListener(new ImpostazioniSvuotaClickListener());
		}
	}
		
	/**
	 * The click reads the preference rather than the animazioni field and flips both of them. The
	 * toast view is inflated once and reused on each click.
	 */
	private static void abilitazioneAnimazioni() {
		LayoutInflater inflater = activity.getLayoutInflater();
		final View layout = inflater.inflate(R.layout.alert_animazioni,(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));
		final ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
		final TextView textAlert = (TextView) layout.findViewById(R.id.text);
		textAlert.setTypeface(Utils.textFaceTitolo);
		
		if(MainActivity.prefs.getBoolean("ANIMAZIONI", true))
			imageAnimazioni.setImageResource(R.drawable.animation);
		else
			imageAnimazioni.setImageResource(R.drawable.animationbn);
		
		imageAnimazioni.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Switching off uses the grey animationbn image for both the setting and the
				// toast; switching on uses animation.
				if(MainActivity.prefs.getBoolean("ANIMAZIONI", true)){
					textAlert.setText(activity.getResources().getString(R.string.animazioni_disabilitate));	
					animazioni=false;
					imageAnimazioni.setImageResource(R.drawable.animationbn);
					imageAlert.setImageResource(R.drawable.animationbn);
					MainActivity.editor.putBoolean("ANIMAZIONI", false);
					MainActivity.editor.commit();
				}
				else{
					textAlert.setText(activity.getResources().getString(R.string.animazioni_abilitate));
					animazioni=true;
					imageAnimazioni.setImageResource(R.drawable.animation);
					imageAlert.setImageResource(R.drawable.animation);
					MainActivity.editor.putBoolean("ANIMAZIONI", true);
					MainActivity.editor.commit();
				}
				Toast toast = new Toast(activity.getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 50,50);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
               
		});
	}
	// RIVEDERE METODO IN MODO DA PASSARE DIRETTAMENTE GLI INT
	private static void dimensioneTesto() {
		LayoutInflater inflater = activity.getLayoutInflater();
		final View layout = inflater.inflate(R.layout.alert_animazioni,(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));
		((ImageView) layout.findViewById(R.id.image)).setImageResource(R.drawable.chart);
		final TextView textAlert = (TextView) layout.findViewById(R.id.text);
		textAlert.setTypeface(Utils.textFaceTitolo);
		
		imageDimensioni.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Read with default media, so a missing preference counts as medium and the first
				// click moves to large.
				if(MainActivity.prefs.getInt("DIMENSIONE", media)==piccola) {
					textAlert.setText(activity.getResources().getString(R.string.t_medio));
					dimensioneTesto=media;
					MainActivity.editor.putInt("DIMENSIONE", media);
					MainActivity.editor.commit();
				}
				else if(MainActivity.prefs.getInt("DIMENSIONE", media)==media) {
					textAlert.setText(activity.getResources().getString(R.string.t_grande));
					dimensioneTesto=grande;
					MainActivity.editor.putInt("DIMENSIONE", grande);
					MainActivity.editor.commit();
				}
				else if(MainActivity.prefs.getInt("DIMENSIONE", media)==grande) {	
					textAlert.setText(activity.getResources().getString(R.string.t_piccolo));
					dimensioneTesto=piccola;
					MainActivity.editor.putInt("DIMENSIONE", piccola);
					MainActivity.editor.commit();
				}
				Toast toast = new Toast(activity.getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 50,50);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
			
        });	
	}
	
	/**
	 * Each click cycles "3" → "4" → "5" → "3" and commits the value. A saved "1" or "2" matches no
	 * branch and is kept, while the label is still redrawn and the cart refreshed. Unlike the
	 * other toggles, the toast layout is inflated again on every click.
	 */
	private static void cambioOrdinamento() {
		imageCambioOrdine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LayoutInflater inflater = MainActivity.activity.getLayoutInflater();
				final View layout = inflater.inflate(R.layout.alert_animazioni,(ViewGroup) MainActivity.activity.findViewById(R.id.toast_alert_animazioni));
				final ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
				final TextView textAlert = (TextView) layout.findViewById(R.id.text);
				textAlert.setTypeface(Utils.textFaceTitolo);
				
				if(ordine.equals("3")) {
					ordine = "4"; //4
					MainActivity.editor.putString("ORDINAMENTO", ordine);
					MainActivity.editor.commit();
					imageAlert.setImageResource(R.drawable.ordinestep1);
					textAlert.setText(MainActivity.activity.getResources().getString(R.string.ordine_quattro));
				}
				else if(ordine.equals("4")) {
					ordine = "5"; //5
					MainActivity.editor.putString("ORDINAMENTO", ordine);
					MainActivity.editor.commit();
					imageAlert.setImageResource(R.drawable.ordinestep1);
					textAlert.setText(MainActivity.activity.getResources().getString(R.string.ordine_cinque));
				}
				else if(ordine.equals("5")) {	
					ordine = "3"; //3
					MainActivity.editor.putString("ORDINAMENTO", ordine);
					MainActivity.editor.commit();
					imageAlert.setImageResource(R.drawable.ordinestep1);
					textAlert.setText(MainActivity.activity.getResources().getString(R.string.ordine_tre));
				}
				// Updates the description label, then aggiornaCarrello redraws the cart under the
				// new order.
				recuperaOrdinamento();
				MainActivity.aggiornaCarrello();
				Toast toast = new Toast(MainActivity.activity.getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 50,50);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
			
        });	
	}

	/**
	 * Maps "1" to "5" to the matching description string, wrapped in parentheses. Any other value
	 * leaves both the image and the label unchanged, and every known value uses the same
	 * ordinestep1 image.
	 */
	private static void recuperaOrdinamento() {
		if(ordine.equals("1")) {
			imageCambioOrdine.setImageDrawable(activity.getResources().getDrawable(R.drawable.ordinestep1));
			textDescrizione.setText("( "+MainActivity.activity.getResources().getString(R.string.ordine_uno)+" )");
		}
		else if(ordine.equals("2")) {
			imageCambioOrdine.setImageDrawable(activity.getResources().getDrawable(R.drawable.ordinestep1));
			textDescrizione.setText("( "+MainActivity.activity.getResources().getString(R.string.ordine_due)+" )");
		}
		else if(ordine.equals("3")) {
			imageCambioOrdine.setImageDrawable(activity.getResources().getDrawable(R.drawable.ordinestep1));
			textDescrizione.setText("( "+MainActivity.activity.getResources().getString(R.string.ordine_tre)+" )");
		}
		else if(ordine.equals("4")) {
			imageCambioOrdine.setImageDrawable(activity.getResources().getDrawable(R.drawable.ordinestep1));
			textDescrizione.setText("( "+MainActivity.activity.getResources().getString(R.string.ordine_quattro)+" )");
		}
		else if(ordine.equals("5")) {	
			imageCambioOrdine.setImageDrawable(activity.getResources().getDrawable(R.drawable.ordinestep1));
			textDescrizione.setText("( "+MainActivity.activity.getResources().getString(R.string.ordine_cinque)+" )");
		}
	}
	
	/**
	 * Must run before anything else in creaSetting. It assigns the help container, the close
	 * button and text, the title, the page containers and the section titles that mostraHelp and
	 * chiusuraHelp dereference, and it sets the fonts on the static help texts.
	 */
	private static void setTextView() {
		imageHelp = (ImageView) activity.findViewById(R.id.image_mostra_help);
		imageTutorial= (ImageView) activity.findViewById(R.id.image_mostra_tutorial);
		help = activity.findViewById(R.id.help);
		helpChiusuraTesto = (TextView) activity.findViewById(R.id.chiusura_help_text);
		helpChiusuraTesto.setTypeface(Utils.textFace);
		helpChiusuraButton = (ImageView) activity.findViewById(R.id.chiusura_help);
		titoloHelp = (TextView) activity.findViewById(R.id.titolo_help);
		titoloHelp.setTypeface(Utils.textFaceTitolo);
		paginaHelpSfondo = activity.findViewById(R.id.pagina_help_sfondo);
		paginaHelpRicerca = activity.findViewById(R.id.pagina_help_ricerca);
		paginaHelpUpdate= activity.findViewById(R.id.pagina_help_update);
		paginaHelpPostit = activity.findViewById(R.id.pagina_help_postit);
		paginaHelpLista = activity.findViewById(R.id.pagina_help_lista);
		paginaHelpOther = activity.findViewById(R.id.pagina_help_other);
		((TextView) activity.findViewById(R.id.help_ricerca1)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_ricerca2)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_ricerca3)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_ricerca4)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_ricerca5)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista1)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista2)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista3)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista4)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista4a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_lista5)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit1)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit2)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit3)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit4)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit5)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_postit6)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev11)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev11a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev12)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev12a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev12b)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev13)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev13a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev14)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev14a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev15)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev15a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev16)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev16a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev17)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev17a)).setTypeface(Utils.textFace);
		((TextView) activity.findViewById(R.id.help_updatev18)).setTypeface(Utils.textFaceTitolo);
		((TextView) activity.findViewById(R.id.help_updatev18a)).setTypeface(Utils.textFace);
		// titoli help
		titoloHelpRicerca = (TextView) activity.findViewById(R.id.r_help);
		// These section titles are hidden by mostraHelp for every type except HELP.
		titoloHelpPostit = (TextView) activity.findViewById(R.id.p_help);
		titoloHelpLista = (TextView) activity.findViewById(R.id.l_help);
		titoloHelpRicerca.setTypeface(Utils.textFaceTitolo);
		titoloHelpPostit.setTypeface(Utils.textFaceTitolo);
		titoloHelpLista.setTypeface(Utils.textFaceTitolo);
	}

}
