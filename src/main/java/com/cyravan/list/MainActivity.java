/*
 * Runs the shopping-list screen and keeps its state in static fields, so static helpers and other
 * classes can switch pages, refresh the cart or open dialogs without an instance. onCreate applies
 * launch-time preferences, binds the views and then wires the listeners. It branches between a
 * tablet layout with sliding side labels and a phone layout with bottom icons, swipe gestures and
 * key handling. Cart data comes from Azioni, and aggiornaCarrello renders it into listaOggetti,
 * which taps, sharing and totals read back by position. Lists are exported and imported as
 * ';'-terminated records of six comma fields.
 */
package com.cyravan.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyravan.adapter.AdapterItemLista;
import com.cyravan.adapter.AdapterItemListaCategoria;
import com.cyravan.adapter.AdapterMenu;
import com.cyravan.adapter.AdapterOggetti;
import com.cyravan.commons.Utils;
import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.service.SynchroReadTask;
import com.cyravan.service.SynchroWriteTask;
import com.cyravan.service.UpdateVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * Rows currently shown in listaSpesa, in adapter order, so item click, long click and text
	 * sharing can map a list position back to a row. Category headers appear here as bare category
	 * names.
	 */
	private static ArrayList<String> listaOggetti;
	private static ImageView salvaLista;
	private ImageView btnSpeak;
	protected static final int RESULT_SPEECH = 1;
	public static boolean abilitaPenna;
	private float mLastTouchX;
	public static Activity activity;
	public static boolean enableInvioCarrello = true;
	public static ImageView deleteRicerca;
	private static ImageView addRicerca;
	public static boolean postit = false;
	/**
	 * Count of meal tickets set against the total. It starts at 1, the ticket buttons keep it at 0
	 * or above, and being static it keeps its value for as long as the process lives.
	 */
	private static int sommaTicket = 1;
	public static DecimalFormat df;
	public static Resources res;
	private static ImageView info;
	private static ImageView lenteEtichetta;
	private static ImageView frecceEtichetta;
	private static TextView testoTotale;
	/**
	 * Sum of all cart prices from the last calcolaTotale run, also read when the list is shared as
	 * text.
	 */
	private static Double totale;
	public static ProgressDialog progressSyncro;
	public static ListView listaSpesa;
	public static ImageView cestinoEtichetta;
	private static View layoutTicket;
	private static View layoutTotale;
	/**
	 * Page shown in the main area (CATEGORIA, RICERCA or LISTA). setVisualePhone, the swipe
	 * handler and the back key read it to decide which page to hide or where to go.
	 */
	public static viewSelect vistaPagina;
	/**
	 * Records whether the settings or info overlay is open. LISTA here means neither is open,
	 * which the back and menu keys rely on.
	 */
	private static viewSelect vistaSetting;
	private static View paginaSetting;
	private static View paginaInfo;
	private static View paginaLista;
	private static View paginaCategoria;
	private static View paginaRicerca;
	private static EditText formRicerca;
	private static ImageView iconaLista;
	private static ImageView iconaCategoria;
	private static ImageView iconaRicerca;
	public static ArrayList<String> listaRicerca;
	private static ImageView setting;
	/**
	 * Catalog name that the delete button removes. eseguiRicerca sets it according to how the
	 * current search matched.
	 */
	private static String elementoDaEliminare;
	public static SharedPreferences prefs;
	public static Editor editor;
	private ImageView carrelloLabel;
	private static ImageView penna;
	public static ImageView inviaPhone;
	public static ImageView eseguiSyncro;
	private static RelativeLayout etichettaCategoria;
	private static RelativeLayout etichettaRicerca;
	private static RelativeLayout etichettaCestino;
	private static RelativeLayout etichettaListaPhone;
	private static RelativeLayout etichettaSetting;
	private static RelativeLayout etichettaSalva;
	private static RelativeLayout etichettaListaSincronizza;
	private static RelativeLayout etichettaCarrello;
	private static boolean articoliSpuntati;
	private static ImageView settingCarrello;

	public static String valuta;
	public static boolean cambioLingua;

	private static ImageView valutaImporto;

	public enum viewAbilitata {
		CATEGORIA, RICERCA, LISTA
	}

	public enum viewSelect {
		CATEGORIA, RICERCA, LISTA, SETTING, INFO
	}

	/**
	 * First visible row, saved before a new adapter is set so the list keeps its scroll position
	 * across refreshes.
	 */
	private static int posistionSelect;
	public static boolean listaVuota;
	private static ImageView valutaTicket;
	public static String confermaSyncro;
	public static boolean closeApp = false;
	public static String path = "synchro/pay/";
	static String importoTicket;
	/**
	 * Saved list names from the last import dialog. Its indices match that dialog's rows, which is
	 * how a tap picks the file to load.
	 */
	private String[] arraySalvataggi = null;
	/**
	 * Text built for sharing or saving, kept in a field so the nested dialog listeners can read
	 * it.
	 */
	private String testoMessaggio = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// activity and res are the static handles used by the static methods below and by other
		// classes, so they must be set before anything else here runs.
		activity = this;
		res = activity.getResources();
		// The '#.##' pattern keeps at most two decimals and drops trailing zeros, e.g. 7.50
		// formats as 7.5. The decimal separator follows the default locale, which is why callers
		// replace ',' with '.'.
		df = new DecimalFormat("#.##");
		prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
		editor = prefs.edit();
		prefs.getAll();

		// One shared progress dialog that the user cannot cancel, shown before each sync task
		// starts.
		progressSyncro = new ProgressDialog(this);
		progressSyncro.setMessage(res.getString(R.string.caricamento));
		progressSyncro.setCancelable(false);

		// Rating countdown: VOTO starts at 15 and drops by one on each launch, and at 0 the prompt
		// appears. A value of -1, set after a visit to the store page, stops the prompt. For
		// example, the first launch stores 14, so the prompt shows on the sixteenth launch.
		if (prefs.getInt("VOTO", 15) > 0) {
			editor.putInt("VOTO", prefs.getInt("VOTO", 15) - 1).commit();
		} else if (prefs.getInt("VOTO", 15) != -1)
			richiediVoto();

		
		// The device code is generated only while none is stored. configSincro later copies it
		// into CODICE_LISTA when this device takes the server role.
		if (prefs.getString("INDICATORE_DEVICE", "").equals("")){
			editor.putString("INDICATORE_DEVICE", generaCodiceDispositivo()).commit();
		}
		
		
		// ************** LINGUA ******************//
		cambioLingua = false;
		// On first run the current display language is only staged in the shared editor. It is
		// written by a later commit on that editor, and onCreate always reaches one in
		// mostraAggiornamenti.
		if (prefs.getString("LINGUA", "default").equals("default")) {
			editor.putString("LINGUA", Locale.getDefault().getDisplayLanguage());
		} else {
			// A different system language sets cambioLingua, which skips category loading below
			// and in tornaPaginaCategorie. recuperaLinguaggio's dialog ends the activity whichever
			// row is chosen.
			if (!Locale.getDefault().getDisplayLanguage().equals(prefs.getString("LINGUA", "default"))) {
				cambioLingua = true;
				recuperaLinguaggio();

			}
		}

		// ************** SE LO STRUMENTO E' UN TABLET O UN TELEFONO
		// ******************//
		if (Utils.isTablet())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (Utils.isPhone())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		paginaLista = findViewById(R.id.pagina_lista_in);
		paginaCategoria = findViewById(R.id.pagina_categorie_in);
		paginaRicerca = findViewById(R.id.pagina_ricerca_in);
		paginaSetting = findViewById(R.id.pagina_setting_in);
		paginaInfo = findViewById(R.id.pagina_info_in);
		addRicerca = (ImageView) findViewById(R.id.add_ricerca);
		deleteRicerca = (ImageView) findViewById(R.id.remove_ricerca);
		cestinoEtichetta = (ImageView) activity.findViewById(R.id.cestino);
		penna = (ImageView) findViewById(R.id.penna);
		setting = (ImageView) findViewById(R.id.setting);
		info = (ImageView) findViewById(R.id.icona_info);
		listaSpesa = (ListView) activity.findViewById(R.id.listaCarrello);
		inviaPhone = (ImageView) activity.findViewById(R.id.phone);
		eseguiSyncro = (ImageView) activity.findViewById(R.id.sincro);
		salvaLista = (ImageView) activity.findViewById(R.id.salva);

		TextView titoloCategoria = (TextView) findViewById(R.id.titolo_pagina_categoria);
		titoloCategoria.setTypeface(Utils.textFaceTitolo);

		TextView titoloRicerca = (TextView) findViewById(R.id.titolo_pagina_ricerca);
		titoloRicerca.setTypeface(Utils.textFaceTitolo);

		TextView titoloLista = (TextView) findViewById(R.id.titolo_pagina_lista);
		titoloLista.setTypeface(Utils.textFaceTitolo);

		TextView titoloSetting = (TextView) findViewById(R.id.titolo_pagina_setting);
		titoloSetting.setTypeface(Utils.textFaceTitolo);

		TextView titoloInfo = (TextView) findViewById(R.id.titolo_pagina_info);
		titoloInfo.setTypeface(Utils.textFaceTitolo);

		TextView titoloImporto = (TextView) findViewById(R.id.titolo_importo);
		titoloImporto.setTypeface(Utils.textFace);

		TextView prezzoMoltiplicato = (TextView) findViewById(R.id.prezzo_moltiplicato);
		prezzoMoltiplicato.setTypeface(Utils.textFace);

		TextView prezzoTotale = (TextView) findViewById(R.id.testo_prezzo_totale);
		prezzoTotale.setTypeface(Utils.textFace);

		valutaImporto = (ImageView) findViewById(R.id.importo_valuta);

		EditText formImporto = (EditText) findViewById(R.id.form_importo);
		formImporto.setTypeface(Utils.textFace);

		TextView titoloTicket = (TextView) findViewById(R.id.titolo_ticket);
		titoloTicket.setTypeface(Utils.textFace);

		TextView titoloCodice = (TextView) findViewById(R.id.titolo_codice);
		titoloCodice.setTypeface(Utils.textFace);

		valutaTicket = (ImageView) findViewById(R.id.ticket_valuta);

		EditText formTicket = (EditText) findViewById(R.id.form_ticket);
		formTicket.setTypeface(Utils.textFace);

		EditText formCodice = (EditText) findViewById(R.id.form_codice);
		formCodice.setTypeface(Utils.textFace);

		formRicerca = (EditText) findViewById(R.id.form_ricerca);

		layoutTotale = activity.findViewById(R.id.layout_totale);
		layoutTicket = activity.findViewById(R.id.layout_ticket);

		testoTotale = (TextView) activity.findViewById(R.id.totale);
		testoTotale.setTypeface(Utils.textFace);

		TextView testoPostit = (TextView) findViewById(R.id.testo_postit);
		testoPostit.setTypeface(Utils.textFace);

		// ************* CREAZIONE MAPPA CATEGORIE ******************//
		if (prefs.getBoolean("PRIMO_AVVIO", true)) {
			// The default catalog is built only when PRIMO_AVVIO is unset. The flag is committed
			// straight away so later launches do not rebuild it.
			Azioni.creaListaOggetti();
			editor.putBoolean("PRIMO_AVVIO", false);
			editor.commit();
		}

		abilitazionePenna();
		if (!cambioLingua)
			SelectCategoria.selezione();
		// Currency symbol appended to every stored price and shown in totals. Four symbols have
		// their own icons; any other value keeps the default icon.
		valuta = prefs.getString("VALUTA", "€");

		// ************* OPERAZIONI TABLET E SMARTPHOONE ******************//
		if (Utils.isTablet())
			operazioniTablet();
		else if (Utils.isPhone())
			operazioniPhone();

		// etichettaSetting exists only in the tablet layout and settingCarrello only in the phone
		// one. This binding must come before abilitaSetting and the tablet aggiornaCarrello call
		// below, which read whichever one applies.
		if (Utils.isTablet())
			etichettaSetting = (RelativeLayout) activity.findViewById(R.id.etichetta_impostazioni);
		else
			settingCarrello = (ImageView) findViewById(R.id.setting_carrello);

		// ************* SETTING E IMPOSTAZIONI ******************//
		Impostazioni.creaSetting();

		// ************* ATTIVAZIONE FUNZIONI ******************//
		abilitaSetting();
		// Each of these binds listeners or fills views once, and all of them assume every static
		// view above is already bound.
		ricercaElemento();
		ricercaPreferiti();
		aggiungiElemento();
		eliminaElemento();
		chiusuraPostit();
		aggiornaCarrello();
		azioniLista();
		importaLista();
		abilitaInfo();
		impostaInfo();
		chiusuraApplicazione();
		calcolaTotale();
		mostraAggiornamenti();

		UpdateVersion update = new UpdateVersion();
		update.execute("");
		recognizerIntent();
	}

	/**
	 * Builds a 15-character code from the 36 digits and capital letters using SecureRandom, giving
	 * 36^15 possible values. onCreate stores it once as INDICATORE_DEVICE.
	 */
	private static String generaCodiceDispositivo() {
		final String caratteri = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		SecureRandom random = new SecureRandom();
		StringBuilder codice = new StringBuilder();
		for (int i = 0; i < 15; i++)
			codice.append(caratteri.charAt(random.nextInt(caratteri.length())));
		return codice.toString();
	}

	/**
	 * Asks what to do after the system language changed. Row 1 deletes every category, empties the
	 * cart and clears all preferences, so PRIMO_AVVIO is unset again and the next start rebuilds
	 * the catalog as on a first run. Row 0 is the title and row 2 cancels; both only close the
	 * activity. The dialog cannot be dismissed without choosing a row.
	 */
	public static void recuperaLinguaggio() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		ArrayList<String> options = new ArrayList<String>();
		options.add(res.getString(R.string.linguaggio));
		options.add(res.getString(R.string.linguaggio1));
		options.add(res.getString(R.string.annulla));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int position) {
				if (position == 1) {
					Azioni.removeAllCategorie();

					if (Azioni.listaCarrello().size() > 0)
						Azioni.removeAll(Azioni.listaCarrello());

					editor.clear();
					editor.commit();

					activity.finish();

				} else
					activity.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Tablet setup starts on the categories page and binds the sliding labels on both sides. The
	 * save and sync labels slide in at once; azioniEtichetteDx shows the bin and send labels only
	 * when the cart holds items.
	 */
	private void operazioniTablet() {
		vistaPagina = viewSelect.CATEGORIA;
		etichettaRicerca = (RelativeLayout) findViewById(R.id.etichetta_ricerca);
		etichettaCategoria = (RelativeLayout) findViewById(R.id.etichetta_categoria);
		lenteEtichetta = (ImageView) findViewById(R.id.lente);
		frecceEtichetta = (ImageView) findViewById(R.id.next_etichetta_categoria);
		etichettaCestino = (RelativeLayout) activity.findViewById(R.id.etichetta_svuota_lista);
		etichettaSalva = (RelativeLayout) activity.findViewById(R.id.etichetta_salva_lista);
		Utils.animationComparsa(etichettaSalva, true, Utils.lato.DESTRO);
		etichettaSalva.setVisibility(View.VISIBLE);

		etichettaListaPhone = (RelativeLayout) activity.findViewById(R.id.etichetta_invialista);
		etichettaListaSincronizza = (RelativeLayout) activity.findViewById(R.id.etichetta_sincronizza);
		Utils.animationComparsa(etichettaListaSincronizza, true, Utils.lato.DESTRO);
		etichettaCarrello = (RelativeLayout) activity.findViewById(R.id.etichetta_carrello);
		carrelloLabel = (ImageView) findViewById(R.id.carrello_label);

		azioniEtichetteSx();
		azioniEtichetteDx();
	}

	/**
	 * Phone setup renders the cart, fills the search list, then shows the list page. Each bottom
	 * icon and its matching postit icon jump to the same page through eseguiOperazionePhone.
	 */
	private void operazioniPhone() {

		iconaRicerca = (ImageView) findViewById(R.id.icona_ricerca);
		iconaCategoria = (ImageView) findViewById(R.id.icona_categoria);
		ImageView iconaRicercaPostit = (ImageView) findViewById(R.id.postit_img_lente);
		ImageView iconaCategoriaPostit = (ImageView) findViewById(R.id.postit_img_categorie);
		iconaLista = (ImageView) findViewById(R.id.icona_lista);
		aggiornaCarrello();
		eseguiRicerca();
		vistaPagina = viewSelect.LISTA;
		setVisualePhone(viewAbilitata.LISTA);
		iconaRicerca.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				eseguiOperazionePhone(viewAbilitata.RICERCA);
			}
		});

		iconaRicercaPostit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				eseguiOperazionePhone(viewAbilitata.RICERCA);
			}
		});

		iconaCategoria.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				eseguiOperazionePhone(viewAbilitata.CATEGORIA);
			}
		});

		iconaCategoriaPostit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				eseguiOperazionePhone(viewAbilitata.CATEGORIA);
			}
		});

		iconaLista.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				eseguiOperazionePhone(viewAbilitata.LISTA);
			}
		});
	}

	/**
	 * Central phone page switch used by the icons, swipes and keys. It closes the settings and
	 * info overlays first and clears the search when going to categories or the list. It hides the
	 * total for any page but the list, and re-renders the cart when the list is the target.
	 */
	private void eseguiOperazionePhone(viewAbilitata vista) {
		nascondiVistaSetting();
		nascondiVistaInfo();

		if (vista == viewAbilitata.CATEGORIA || vista == viewAbilitata.LISTA) {
			formRicerca.setText("");
			eseguiRicerca();
		}
		if (vista != viewAbilitata.LISTA)
			nascondiTotale();
		else
			aggiornaCarrello();
		setVisualePhone(vista);
	}

	/**
	 * Closes the phone settings overlay and swaps the back-to-list icon for the settings icon. It
	 * is reached only from phone paths, where settingCarrello is bound.
	 */
	private static void nascondiVistaSetting() {
		if (vistaSetting == viewSelect.SETTING) {
			Utils.animationDissolvenza(paginaSetting, false);
			paginaSetting.setVisibility(View.GONE);
			Utils.animationDissolvenza(setting, true);
			setting.setVisibility(View.VISIBLE);
			Utils.animationDissolvenza(settingCarrello, false);
			settingCarrello.setVisibility(View.GONE);
			vistaSetting = viewSelect.LISTA;
		}
	}

	/**
	 * The info page counts as open while it is visible. Closing it resets vistaSetting to LISTA
	 * and makes the info icon tappable again.
	 */
	private static void nascondiVistaInfo() {
		if (paginaInfo.getVisibility() == View.VISIBLE) {
			Utils.animationDissolvenza(paginaInfo, false);
			paginaInfo.setVisibility(View.GONE);
			Utils.animationDissolvenza(info, true);
			info.setClickable(true);
			info.setVisibility(View.VISIBLE);
			vistaSetting = viewSelect.LISTA;
		}
	}

	/**
	 * Shows one of the three phone pages. It hides whichever page vistaPagina names and greys its
	 * icon (the 'bn' drawables). It then shows the requested page with its coloured icon and
	 * disables that icon so the current page cannot be reselected. Open postits are closed at the
	 * end.
	 */
	public static void setVisualePhone(viewAbilitata vista) {

		switch (vista) {

		case CATEGORIA:
			if (vistaPagina == viewSelect.LISTA) {
				Utils.animationDissolvenza(paginaLista, false);
				paginaLista.setVisibility(View.GONE);
				iconaLista.setImageDrawable(res.getDrawable(R.drawable.carrellobn));
			} else if (vistaPagina == viewSelect.RICERCA) {
				Utils.animationDissolvenza(paginaRicerca, false);
				paginaRicerca.setVisibility(View.GONE);
				iconaRicerca.setImageDrawable(res.getDrawable(R.drawable.lentebn));
			}
			// The category grid is reloaded before it becomes visible.
			SelectCategoria.recuperaCategoria();
			vistaPagina = viewSelect.CATEGORIA;
			Utils.animationDissolvenza(paginaCategoria, true);
			paginaCategoria.setVisibility(View.VISIBLE);
			iconaCategoria.setImageDrawable(res.getDrawable(R.drawable.backnext));
			iconaCategoria.setEnabled(false);
			iconaLista.setEnabled(true);
			iconaRicerca.setEnabled(true);
			break;

		case RICERCA:
			// Impostazioni gets a chance to show its search help each time the search page opens.
			Impostazioni.helpRicerca();
			if (vistaPagina == viewSelect.LISTA) {
				Utils.animationDissolvenza(paginaLista, false);
				paginaLista.setVisibility(View.GONE);
				iconaLista.setImageDrawable(res.getDrawable(R.drawable.carrellobn));
			} else if (vistaPagina == viewSelect.CATEGORIA) {
				Utils.animationDissolvenza(paginaCategoria, false);
				paginaCategoria.setVisibility(View.GONE);
				iconaCategoria.setImageDrawable(res.getDrawable(R.drawable.backnextbn));
			}
			vistaPagina = viewSelect.RICERCA;
			Utils.animationDissolvenza(paginaRicerca, true);
			paginaRicerca.setVisibility(View.VISIBLE);
			iconaRicerca.setImageDrawable(res.getDrawable(R.drawable.lente));
			iconaCategoria.setEnabled(true);
			iconaLista.setEnabled(true);
			iconaRicerca.setEnabled(false);
			break;

		case LISTA:
			if (vistaPagina == viewSelect.CATEGORIA) {
				Utils.animationDissolvenza(paginaCategoria, false);
				paginaCategoria.setVisibility(View.GONE);
				iconaCategoria.setImageDrawable(res.getDrawable(R.drawable.backnextbn));
			} else if (vistaPagina == viewSelect.RICERCA) {
				Utils.animationDissolvenza(paginaRicerca, false);
				paginaRicerca.setVisibility(View.GONE);
				iconaRicerca.setImageDrawable(res.getDrawable(R.drawable.lentebn));
			}
			vistaPagina = viewSelect.LISTA;
			Utils.animationDissolvenza(paginaLista, true);
			paginaLista.setVisibility(View.VISIBLE);
			iconaLista.setImageDrawable(res.getDrawable(R.drawable.carrello));
			iconaCategoria.setEnabled(true);
			iconaLista.setEnabled(false);
			iconaRicerca.setEnabled(true);
			break;

		}
		Utils.chiudiAllPostit();

	}

	private void chiusuraApplicazione() {
		ImageView chiusuraApp = (ImageView) findViewById(R.id.chiudi_app);
		chiusuraApp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * On tablets info replaces the list or settings page and brings back that page's side label.
	 * On phones apriInfo hides whichever page is current.
	 */
	private void abilitaInfo() {
		info = (ImageView) findViewById(R.id.icona_info);

		if (Utils.isTablet())
			info.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					apriInfoTablet();
				}
			});
		else
			info.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					apriInfo();
				}
			});

	}

	/**
	 * Applies fonts to the info page and binds its links. These are rating, the support mail,
	 * sharing the store address, and one browser link for each credited source.
	 */
	private void impostaInfo() {

		// ------------- RECUPERO E ASSEGNAZIONE OGGETTI ----------------//

		TextView versione = (TextView) activity.findViewById(R.id.versione);

		TextView testo = (TextView) activity.findViewById(R.id.testo_vota);
		TextView testoMail = (TextView) activity.findViewById(R.id.testo_assistenza);
		TextView testoPromuovi = (TextView) activity.findViewById(R.id.testo_promuovi);
		TextView testoFonti = (TextView) activity.findViewById(R.id.testo_fonti);
		TextView testoTraduzioni = (TextView) activity.findViewById(R.id.testo_traduzioni);
		TextView fonte1 = (TextView) activity.findViewById(R.id.fonte1);
		TextView fonte2 = (TextView) activity.findViewById(R.id.fonte2);
		TextView fonte3 = (TextView) activity.findViewById(R.id.fonte3);
		TextView fonte4 = (TextView) activity.findViewById(R.id.fonte4);
		TextView fonte5 = (TextView) activity.findViewById(R.id.fonte5);
		TextView fonte6 = (TextView) activity.findViewById(R.id.fonte6);

		// ------------- CARATTERE FONT ----------------//

		testoFonti.setTypeface(Utils.textFace);
		testoTraduzioni.setTypeface(Utils.textFace);
		fonte1.setTypeface(Utils.textFace);
		fonte2.setTypeface(Utils.textFace);
		fonte3.setTypeface(Utils.textFace);
		fonte4.setTypeface(Utils.textFace);
		fonte5.setTypeface(Utils.textFace);
		fonte6.setTypeface(Utils.textFace);
		versione.setTypeface(Utils.textFace);
		testo.setTypeface(Utils.textFace);
		testoPromuovi.setTypeface(Utils.textFace);
		testoMail.setTypeface(Utils.textFace);

		// ------------- CREAZIONE BOTTONI ----------------//

		ImageView vota = (ImageView) activity.findViewById(R.id.vota);
		ImageView mail = (ImageView) activity.findViewById(R.id.mail_assistenza);
		ImageView promuovi = (ImageView) activity.findViewById(R.id.image_megafono);

		// ------------- AZIONE PULSANTE GOOGLEPLAY ----------------//

		googlePlay(vota);
		googlePlay(testo);

		// ------------- AZIONE PULSANTE ASSISTENZA ----------------//

		mailAssistenza(testoMail);
		mailAssistenza(mail);

		// ------------- AZIONE PULSANTE PROMOZIONE ----------------//

		promuovi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Shares a plain-text promotion message, followed by the store page address built
				// from this package name, through the system chooser.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);

				intent.setType("text/plain");

				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						res.getString(R.string.text_promozione) + "\n" + "http://market.android.com/details?id="
								+ getPackageName());

				startActivity(Intent.createChooser(intent, res.getString(R.string.invia_con)));

			}
		});

		// ------------- AZIONE PULSANTE FONTI ----------------//

		fonte1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://dryicons.com"));
				startActivity(marketIntent);
			}
		});

		fonte2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.designcontest.com"));
				startActivity(marketIntent);
			}
		});

		fonte3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.artdesigner.lv"));
				startActivity(marketIntent);
			}
		});

		fonte4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.font-designer.example/"));
				startActivity(marketIntent);
			}
		});

		fonte5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.myfonts.com/person/font-author/"));
				startActivity(marketIntent);
			}
		});

		fonte6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://medialoot.com/"));
				startActivity(marketIntent);
			}
		});

	}

	/**
	 * Info can replace either the list page or the settings page. The visible one is hidden and
	 * its side label (cart or settings) slides back in, so the user has a way to return to it.
	 */
	private void apriInfoTablet() {
		Utils.chiudiAllPostit();
		nascondiTotale();
		if (paginaLista.getVisibility() == View.VISIBLE) {

			paginaLista.setVisibility(View.GONE);
			Utils.animationDissolvenza(paginaLista, false);
			Utils.animationComparsa(etichettaCarrello, true, Utils.lato.DESTRO);
			etichettaCarrello.setVisibility(View.VISIBLE);
			carrelloLabel.setClickable(true);
		} else {
			Utils.animationDissolvenza(paginaSetting, false);
			paginaSetting.setVisibility(View.GONE);
			setting.setClickable(true);
			Utils.animationComparsa(etichettaSetting, true, Utils.lato.DESTRO);
			etichettaSetting.setVisibility(View.VISIBLE);
		}

		Utils.animationDissolvenza(paginaInfo, true);
		paginaInfo.setVisibility(View.VISIBLE);
		Utils.animationDissolvenza(info, false);
		info.setClickable(false);
		info.setVisibility(View.GONE);

	}

	/**
	 * Opens the store page for this package. Each visit sets VOTO to -1, which stops the
	 * launch-time rating prompt.
	 */
	private void googlePlay(View link) {

		link.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://market.android.com/details?id=" + getPackageName()));

				startActivity(marketIntent);

				editor.putInt("VOTO", -1).commit();
			}
		});

	}

	/**
	 * Prepares a plain-text email to the support address. Its subject is the localized prefix, a
	 * comma and Build.MODEL; the body is a single space and the chooser title is empty.
	 */
	private void mailAssistenza(View link) {

		link.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");

				intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@help-desk.example" });
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.info_mail) + "," + Build.MODEL);
				intent.putExtra(android.content.Intent.EXTRA_TEXT, " ");

				startActivity(Intent.createChooser(intent, ""));

			}
		});

	}

	public void finish() {
		super.finish();
	}

	/**
	 * With auto sync on, each stop uploads the cart through SynchroWriteTask. onStop also fires
	 * when another app covers this one, so the upload happens on those switches too.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (Impostazioni.isAutoSyncro()) {
			closeApp = true;
			new SynchroWriteTask().execute("");
		}
	}

	/**
	 * Tablet only: the bin and send labels stay hidden while the cart is empty, since both act on
	 * the cart's contents.
	 */
	private static void azioniEtichetteDx() {
		if (Azioni.listaCarrello().size() == 0) {
			etichettaCestino.setVisibility(View.GONE);
			etichettaListaPhone.setVisibility(View.GONE);

		} else
			mostraEtichetteDx();

	}

	/**
	 * Called after items appear, from adding or importing. On tablets the right labels slide in
	 * only while the bin label is hidden, so the animation is not replayed. The save and sync
	 * labels come back too if the settings page had removed them.
	 */
	public static void mostraEtichetteDx() {
		Utils.animationDissolvenza(listaSpesa, true);
		Utils.animationDissolvenza(penna, true);
		penna.setVisibility(View.VISIBLE);

		if (Utils.isTablet() && etichettaCestino.getVisibility() == View.GONE) {
			Utils.animationComparsa(etichettaCestino, true, Utils.lato.DESTRO);
			etichettaCestino.setVisibility(View.VISIBLE);
			Utils.animationComparsa(etichettaListaPhone, true, Utils.lato.DESTRO);
			etichettaListaPhone.setVisibility(View.VISIBLE);
			if (etichettaSalva.getVisibility() == View.GONE) {
				Utils.animationComparsa(etichettaSalva, true, Utils.lato.DESTRO);
				etichettaSalva.setVisibility(View.VISIBLE);
				Utils.animationComparsa(etichettaListaSincronizza, true, Utils.lato.DESTRO);
				etichettaListaSincronizza.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Used after the cart is emptied. On tablets it fades the list and slides the bin and send
	 * labels out, then re-renders, which brings up the empty-list postit.
	 */
	public static void nascondiEtichetteDx() {

		if (Utils.isTablet()) {
			Utils.animationDissolvenza(listaSpesa, false);
			Utils.animationComparsa(etichettaCestino, false, Utils.lato.DESTRO);
			Utils.animationComparsa(etichettaListaPhone, false, Utils.lato.DESTRO);

			etichettaCestino.setVisibility(View.GONE);
			etichettaListaPhone.setVisibility(View.GONE);
		}

		aggiornaCarrello();

	}

	/**
	 * Rebuilds the cart list from Azioni and rebinds its listeners. ORDINAMENTO picks the layout:
	 * '4' keeps the order Azioni returns, '5' sorts by item name, and anything else groups rows
	 * under category headers. A row reads '<qty> <unit>_<name>_<comment>_<price>', plus '*' when
	 * ticked, so split('_')[1] gives the name. Quantity 1 without a unit shows blank, e.g. '
	 * _bread__'.
	 */
	public static void aggiornaCarrello() {

		Impostazioni.ordine = prefs.getString("ORDINAMENTO", "3");

		
		// Orders '1' and '2' are rewritten to '3' and saved, so they fall into the grouped layout.
		if (Impostazioni.ordine.equals("1") || Impostazioni.ordine.equals("2")){
			editor.putString("ORDINAMENTO", "3").commit(); 
			Impostazioni.ordine = prefs.getString("ORDINAMENTO", "3");
		}
		
		View postitLista = activity.findViewById(R.id.postit_lista);

		ArrayList<ItemCarrello> lc = Azioni.listaCarrello();

		String quantita;
		String select;
		ArrayList<String> lista = new ArrayList<String>();

		// Empty cart: hides the pen and the list and shows the empty-list postit. On phones the
		// bin and send icons go too, since they have nothing to act on.
		if (Azioni.listaCarrello().size() == 0) {
			listaVuota = true;
			Utils.animationDissolvenza(penna, false);
			penna.setVisibility(View.GONE);
			Utils.animationDissolvenza(postitLista, true);
			postitLista.setVisibility(View.VISIBLE);
			listaSpesa.setVisibility(View.GONE);
			if (Utils.isPhone()) {
				cestinoEtichetta.setVisibility(View.GONE);
				inviaPhone.setVisibility(View.GONE);
			}
		} else {
			penna.setVisibility(View.VISIBLE);
			listaSpesa.setVisibility(View.VISIBLE);
			if (Utils.isPhone()) {
				cestinoEtichetta.setVisibility(View.VISIBLE);
				inviaPhone.setVisibility(View.VISIBLE);
			}
			if (!listaVuota)
				Utils.animationDissolvenza(postitLista, false);
			postitLista.setVisibility(View.GONE);

			if (Impostazioni.ordine.equals("4")) {

				for (ItemCarrello item : lc) {

					quantita = item.getQuantita();
					if (quantita.equals("1") && item.getUnita().equals(""))
						quantita = "";
					select = "";
					if (item.getSelezione() == 1)
						select = "*";
					lista.add(""+quantita+" "+item.getUnita()+"_"+item.getOggetto()+"_"+item.getCommento()+"_"+item.getImporto()+select);

				}
				// The scroll position is captured before setAdapter resets it, and setSelection
				// restores it after the branches.
				posistionSelect = listaSpesa.getFirstVisiblePosition();
				AdapterItemLista adapter = new AdapterItemLista(lista);
				listaSpesa.setAdapter(adapter);
				listaOggetti = lista; // SERVE PER SINCRONIZZARE L'ARRAY CON IL
										// LIST VIEW LISTASPESA ALTRIMENTI AL
										// CLICK PRENDE UNA POSIZIONE
										// SPOSTATA RISPETTO ALL'ARRAY
			} else if (Impostazioni.ordine.equals("5")) {

				for (ItemCarrello item : lc) {

					quantita = item.getQuantita();
					if (quantita.equals("1") && item.getUnita().equals(""))
						quantita = "";
					select = "";
					if (item.getSelezione() == 1)
						select = "*";
					lista.add(""+quantita+" "+item.getUnita()+"_"+item.getOggetto()+"_"+item.getCommento()+"_"+item.getImporto()+select);

				}
				posistionSelect = listaSpesa.getFirstVisiblePosition();
				Collections.sort(lista, new Comparator<String>() {
					public int compare(String a, String b) {
						// Compares only the name field, e.g. '2 kg_apples_..' sorts as 'apples',
						// so quantity prefixes do not affect the order.
						return a.split("_")[1].compareTo(b.split("_")[1]);
					}
				});
				AdapterItemLista adapter = new AdapterItemLista(lista);
				listaSpesa.setAdapter(adapter);
				listaOggetti = lista; // SERVE PER SINCRONIZZARE L'ARRAY CON IL
									  // LIST VIEW LISTASPESA ALTRIMENTI AL
									  // CLICK PRENDE UNA POSIZIONE
									  // SPOSTATA RISPETTO ALL'ARRAY
			} else {
				for (ItemCarrello item : lc) {

					quantita = item.getQuantita();
					if (quantita.equals("1") && item.getUnita().equals(""))
						quantita = "";
					select = "";
					if (item.getSelezione() == 1)
						select = "*";
					// Rows get a '<category>,' prefix for grouping. The price's decimal comma
					// becomes a dot so that split(',') below cuts at the prefix. Example: 2 kg of
					// apples in category Fruit at 3,5€ becomes 'Fruit,2 kg_apples__3.5€'.
					lista.add(""+item.getCategoria()+","+quantita+" "+item.getUnita()+"_"+item.getOggetto()+"_"+item.getCommento()+"_"+item.getImporto().replace(",", ".")+select);

				}
				// Sorting the prefixed strings clusters the rows by category, and within a
				// category by their quantity text.
				Collections.sort(lista);
				
			
			
				// Builds a flat list with each category name inserted once before its items.
				// Example: ['Fruit,2 kg_apples..', 'Fruit, _pears..', 'Milk, _yogurt..'] becomes
				// ['Fruit', '2 kg_apples..', ' _pears..', 'Milk', ' _yogurt..']. lista has at
				// least one row here because the empty case was handled above.
				ArrayList<String> newList=new ArrayList<String>();
				String cat=lista.get(0).split(",")[0];
				newList.add(cat);
				for (String lst: lista){
					if (!cat.equals(lst.split(",")[0])){
						cat= lst.split(",")[0];
						newList.add(cat);
						newList.add(lst.split(",")[1]);
					}
					else
						newList.add(lst.split(",")[1]);
				
				}
				posistionSelect = listaSpesa.getFirstVisiblePosition();
				AdapterItemListaCategoria adapter = new AdapterItemListaCategoria(newList);
				listaSpesa.setAdapter(adapter);
				// listaOggetti must be the exact list given to the adapter, headers included, or
				// click positions would point at the wrong rows.
				listaOggetti = newList;
		}
			listaSpesa.setSelection(posistionSelect);
		}

		// A tap on a header row (a string equal to a category name) goes to that category. A tap
		// on an item row toggles its tick when the pen is on, or opens the item's postit when it
		// is off.
		listaSpesa.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				boolean catFind = false;
				for (String cat : Utils.elencoCategorie) {
					if (listaOggetti.get(position).equals(cat)) {
						// A tablet on the search page, or a phone with the pen off, switches to
						// the categories page. A phone with the pen on instead ticks or unticks
						// the whole group. In every header case the category's own view is opened
						// afterwards.
						if ((Utils.isTablet() && vistaPagina == viewSelect.RICERCA)
								|| (Utils.isPhone() && !MainActivity.abilitaPenna)) {

							tornaPaginaCategorie();
						} else if (Utils.isPhone() && MainActivity.abilitaPenna) {

							selezionaInsieme(listaOggetti.get(position));
							aggiornaCarrello();
						}
						SelectCategoria.eseguiVisualizzaCategoria((String)Utils.selectCategoria(cat,Utils.parametroCategoria.NOME));
						catFind = true;
					}
				}

				if (!catFind) {
					if (abilitaPenna) {
						selezionaElementoLista(position);
					} else
						apriPostitDaLista(position);

				}
			}

		});

		// A long press on an item row opens the price postit, and returning true consumes it so no
		// tap follows. Header rows are ignored.
		listaSpesa.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				boolean catFind = false;
				for (String cat : Utils.elencoCategorie) {
					if (listaOggetti.get(position).equals(cat)) {
						catFind = true;
					}
				}

				if (!catFind)
					mostraPostitImporto(position);

				return true;

			}

		});

		// The total is recalculated only while the phone settings icon or the tablet settings
		// label is visible, which means the settings page is not open.
		if (Utils.isPhone()) {
			if (setting.getVisibility() == View.VISIBLE)
				calcolaTotale();
		} else {
			if (etichettaSetting.getVisibility() == View.VISIBLE)
				calcolaTotale();
		}
		
		
		
	}

	/**
	 * Ticks every item of a category unless all are already ticked, in which case it unticks them
	 * all. Example: with 2 of 3 ticked, conta is 2, not 3, so all three become ticked; with 3 of 3
	 * ticked, all are cleared.
	 */
	private static void selezionaInsieme(String categoria) {
		int conta = 0;
		ArrayList<ItemCarrello> miniLista = new ArrayList<ItemCarrello>();
		for (ItemCarrello item : Azioni.listaCarrello()) {
			if (item.getCategoria().equals(categoria)) {
				miniLista.add(item);
				if (Azioni.cercaElementoLista(item.getOggetto()).getSelezione() == 1)
					conta++;
			}
		}

		for (ItemCarrello item : miniLista) {
			Azioni.aggiornaSelezione(item.getOggetto(), miniLista.size() == conta ? false : true);
		}

	}

	/**
	 * Opens the item postit only if the name still exists in the catalog (cercaCategoria is
	 * non-null). Otherwise an error dialog offers to add it back through search. On phones the
	 * list is disabled while the postit covers it.
	 */
	private static void apriPostitDaLista(int position) {
		String oggetto = listaOggetti.get(position).split("_")[1];
		if (Azioni.cercaCategoria(oggetto) != null) {
			Utils.creaPostit(oggetto);
			 if (Utils.isPhone()) 
			listaSpesa.setEnabled(false);
		} else
			mostraErrore(res.getString(R.string.elemento_mancante), oggetto);
	}

	/**
	 * Flips the tick of the row's item and re-renders the list so the '*' marker updates.
	 */
	private static void selezionaElementoLista(int position) {

		String oggetto = listaOggetti.get(position).split("_")[1];
		Azioni.aggiornaSelezione(oggetto, Azioni.cercaElementoLista(oggetto).getSelezione() == 0 ? true : false);
		aggiornaCarrello();
	}

	/**
	 * Price editor for one row. A stored price ends with a one-character currency symbol, which
	 * substring(0, length-1) strips. A ticked box means the price is for the whole quantity;
	 * unticked, the field holds a unit price that is multiplied by the quantity. Example: stored
	 * '6€' with quantity 3 shows 2, and entering 2.5 stores 7.5 plus the symbol.
	 */
	private static void mostraPostitImporto(final int position) {
		listaSpesa.setEnabled(false);

		// Only four symbols have icons; any other value leaves the icon as it was.
		if (valuta.equals("€")) {
			valutaImporto.setImageResource(R.drawable.euro);
		} else if (valuta.equals("$")) {
			valutaImporto.setImageResource(R.drawable.dollari);
		} else if (valuta.equals("£")) {
			valutaImporto.setImageResource(R.drawable.lira);
		} else if (valuta.equals("¥")) {
			valutaImporto.setImageResource(R.drawable.yen);
		}

		final CheckBox box = (CheckBox) activity.findViewById(R.id.check_unit);

		final View aggiornaImporto = activity.findViewById(R.id.layout_importo);
		Utils.animationDissolvenza(aggiornaImporto, true);
		aggiornaImporto.setVisibility(View.VISIBLE);
		final EditText formImporto = (EditText) activity.findViewById(R.id.form_importo);
		final ItemCarrello oggetto = Azioni.cercaElementoLista(listaOggetti.get(position).split("_")[1]);
		final String importo = oggetto.getImporto();
		// The box starts ticked only for quantity 1, so items bought in several pieces open in
		// unit-price mode.
		box.setChecked(oggetto.getQuantita().equals("1") ? true : false);
		// The unit-price display divides the stored total by the quantity. The formatter may
		// output a decimal comma, which is turned into a dot so Double.parseDouble accepts the
		// value on confirm.
		if (!importo.equals("") && !box.isChecked()) {
			String valore = df.format(Double.parseDouble(oggetto.getImporto()
					.substring(0, importo.length() - 1).replace(",", ".")) / Double.parseDouble(oggetto.getQuantita())).replace(",", ".");

			formImporto.setText(valore);
		} else
			formImporto.setText(importo.equals("") ? "0" : importo.substring(0, importo.length() - 1).replace(",", "."));

		ImageView add = (ImageView) activity.findViewById(R.id.add_importo);

		final TextView testoMoltiplicato = (TextView) activity.findViewById(R.id.prezzo_moltiplicato);
		testoMoltiplicato.setText(oggetto.getQuantita() + " x");
		testoMoltiplicato.setVisibility(box.isChecked() ? View.INVISIBLE : View.VISIBLE);

		if (testoMoltiplicato.getVisibility() == View.VISIBLE)
			testoMoltiplicato.setVisibility(Double.parseDouble(oggetto.getQuantita()) > 1 ? View.VISIBLE
					: View.INVISIBLE);
		// The checkbox and the 'N x' label appear only when the quantity is above 1, since for a
		// single piece the unit and total prices are the same.
		box.setVisibility(Double.parseDouble(oggetto.getQuantita()) > 1 ? View.VISIBLE : View.GONE);
		box.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				testoMoltiplicato.setVisibility(box.isChecked() ? View.INVISIBLE : View.VISIBLE);

			}
		});

		add.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				String valore;

				Double dValore = 0.0;
				// Ticked, the entered value is the total; unticked, it is multiplied by the
				// quantity.
				Double moltiplica = box.isChecked() ? 1 : Double.parseDouble(oggetto.getQuantita());

				if (!formImporto.getText().toString().equals(""))
					dValore = Double.parseDouble(formImporto.getText().toString()) * moltiplica;

				// A zero or empty entry stores an empty price, which calcolaTotale then skips.
				// Non-zero values get the currency symbol appended.
				if (dValore == 0.0)
					valore = "";
				else
					valore = df.format(dValore);
				String s = listaOggetti.get(position).split("_")[1];
				if (!valore.equals(""))
					valore += (valuta);
				Azioni.aggiornaImporto(s, valore);
				Utils.animationDissolvenza(aggiornaImporto, false);
				Utils.chiudiTastiera(arg0);
				Utils.chiudiPostitImporto();
				aggiornaCarrello();

			}
		});

	}

	/**
	 * Adds an item and returns to the cart. On tablets an open info or settings page is closed
	 * first, and the list page is shown if the cart label had taken its place. vistaSetting is
	 * reset so the back and menu keys see the list state.
	 */
	public static void addToCarrello(String elemento, String categoria, String quantita, String unita, String commento,
			String importo) {
		Azioni.addItemLista(elemento, categoria, quantita, unita, commento, importo);
		
		Utils.chiudiPostit();
		if (Utils.isTablet()) {
			// The info icon is hidden while the tablet info page is open, as apriInfoTablet leaves
			// it.
			if (info.getVisibility() == View.GONE) {
				nascondiVistaInfo();
			} else if (vistaSetting == viewSelect.SETTING) {
				Utils.animationDissolvenza(paginaSetting, false);
				paginaSetting.setVisibility(View.GONE);
				Utils.animationComparsa(etichettaSetting, true, Utils.lato.DESTRO);
				etichettaSetting.setVisibility(View.VISIBLE);
				setting.setClickable(true);
			}
			if (etichettaCarrello.getVisibility() == View.VISIBLE) {
				Utils.animationComparsa(etichettaCarrello, false, Utils.lato.DESTRO);
				etichettaCarrello.setVisibility(View.GONE);
				Utils.animationDissolvenza(paginaLista, true);
				paginaLista.setVisibility(View.VISIBLE);
			}
			vistaSetting = viewSelect.LISTA;
			azioniEtichetteDx();

		}

		aggiornaCarrello();
	}

	/**
	 * Add button: the user picks a category for the typed text. '_' and ',' are removed because
	 * they are the field separators of cart rows and saved files. The text is lowercased, as
	 * searches are.
	 */
	private void aggiungiElemento() {
		formRicerca.setTypeface(Utils.textFace);
		addRicerca.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);
				ArrayList<String> categorie = new ArrayList<String>();
				for (int i = 0; i < Utils.elencoCategorie.length; i++) {
					categorie.add(Utils.elencoCategorie[i]);
				}
				AdapterMenu adapter = new AdapterMenu(categorie);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {
						String stringFormat = formRicerca.getText().toString().toLowerCase().replace("_", "").replace(",", "");
						Azioni.addElemento(stringFormat, Utils.elencoCategorie[position]);
						formRicerca.setText(stringFormat);
						eseguiRicerca();
						// After adding, the search is rerun on the new name and that name's postit
						// is opened.
						Utils.creaPostit(stringFormat);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		ImageView resetForm = (ImageView) findViewById(R.id.reset_form);
		resetForm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				formRicerca.setText("");
				eseguiRicerca();
			}

		});

	}

	/**
	 * The delete button asks for confirmation through Utils.arrayAlert. Position 1 removes
	 * elementoDaEliminare from the catalog and, if present, from the cart, then clears the search;
	 * position 2 dismisses.
	 */
	private void eliminaElemento() {
		deleteRicerca.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);

				AdapterMenu adapter = new AdapterMenu(Utils.arrayAlert("'" + elementoDaEliminare + "' "
						+ res.getString(R.string.eliminazione)));
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {
						if (position == 1) {

							Azioni.removeElemento(elementoDaEliminare);

							// The cart entry is looked up and removed separately, because
							// removeElemento is not relied on to touch the cart.
							if (Azioni.cercaElementoLista(elementoDaEliminare) != null) {
								Azioni.removeItemLista(elementoDaEliminare);
								aggiornaCarrello();
							}
							Utils.chiudiPostit();
							formRicerca.setText("");
							eseguiRicerca();

						} else if (position == 2) {
							dialog.dismiss();
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});
	}

	private void ricercaElemento() {
		ImageView lenteRicerca = (ImageView) findViewById(R.id.lente_ricerca);
		lenteRicerca.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Utils.chiudiPostit();
				eseguiRicerca();
				Utils.chiudiTastiera(v);
			}
		});

	}

	private void ricercaPreferiti() {
		ImageView stellaPreferiti = (ImageView) findViewById(R.id.ricerca_preferiti);
		stellaPreferiti.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Utils.chiudiPostit();

				eseguiRicercaPreferiti();
			}
		});

	}

	/**
	 * Sets the coloured or greyed icon and the enabled state together. Only addRicerca and
	 * deleteRicerca are handled; any other button would get a null image.
	 */
	private static void buttonRicerca(ImageView button, boolean abilitazione) {

		Drawable image = null;

		if (button == addRicerca) {
			if (abilitazione)
				image = res.getDrawable(R.drawable.add);
			else
				image = res.getDrawable(R.drawable.addbn);
		} else if (button == deleteRicerca) {
			if (abilitazione)
				image = res.getDrawable(R.drawable.delete);
			else
				image = res.getDrawable(R.drawable.deletebn);
		}

		button.setImageDrawable(image);
		button.setEnabled(abilitazione);

	}

	/**
	 * Searches the catalog with the lowercased field text, then sets the add and delete buttons.
	 * Both start disabled, and the result list can gain placeholder rows when nothing matches.
	 */
	public static void eseguiRicerca() {

		// Two fixed phrases open an extra help screen instead of running a search.
		if (formRicerca.getText().toString().toLowerCase().equals("mario stai con me")
				|| formRicerca.getText().toString().equals("Mario"))
			Impostazioni.helpOther();
		else {

			listaRicerca = Azioni.cercaElemento(formRicerca.getText().toString().toLowerCase());
			ListView listRicerca = (ListView) activity.findViewById(R.id.listaElementi_ricerca);
			AdapterOggetti adapter = new AdapterOggetti(listaRicerca);

			buttonRicerca(addRicerca, false);
			buttonRicerca(deleteRicerca, false);

			// No match with text typed enables add and fills the list with a 'no result' message
			// and hints. An empty field shows a single 'no element' row instead.
			if (listaRicerca.size() == 0) {
				if (!formRicerca.getText().toString().trim().equals("")) {
					buttonRicerca(addRicerca, true);
					buttonRicerca(deleteRicerca, false);
					listaRicerca.add(res.getString(R.string.nessun_risultato));
					listaRicerca.add("");
					listaRicerca.add(res.getString(R.string.aggiungi_elemento1));
					listaRicerca.add(res.getString(R.string.aggiungi_elemento2));
					listaRicerca.add(res.getString(R.string.aggiungi_elemento3));
				} else {
					buttonRicerca(deleteRicerca, false);
					buttonRicerca(addRicerca, false);
					listaRicerca.add(res.getString(R.string.nessun_elemento));
				}
			} else {

				// One hit, or two leading hits that Utils.comparaElementi treats as equal while
				// text is typed, counts as a match. Delete then targets the first result, and add
				// stays enabled only if the typed text is not already an element.
				if (listaRicerca.size() == 1
						|| (Utils.comparaElementi(listaRicerca.get(0), listaRicerca.get(1)) && !formRicerca.getText()
								.toString().equals(""))) {
					buttonRicerca(deleteRicerca, true);
					buttonRicerca(addRicerca, !Azioni.cercaElementoInit(formRicerca.getText().toString().toLowerCase()));
					elementoDaEliminare = listaRicerca.get(0);
				} else {
					// Several different hits: delete is enabled only when the exact text exists
					// (cercaElementoInit), and add only when it does not, so here the two are
					// opposite.
					if (listaRicerca.size() > 1) {
						buttonRicerca(deleteRicerca,
								Azioni.cercaElementoInit(formRicerca.getText().toString().toLowerCase()));
						buttonRicerca(addRicerca,
								Azioni.cercaElementoInit(formRicerca.getText().toString().toLowerCase()) ? false
										: true);
						elementoDaEliminare = formRicerca.getText().toString().toLowerCase();

					}
				}
			}
			// An empty field disables adding, whatever the branches above set.
			if (formRicerca.getText().toString().toLowerCase().equals(""))
				buttonRicerca(addRicerca, false);

			listRicerca.setAdapter(adapter);
			Utils.selectItem(listRicerca, listaRicerca);
		}
	}

	/**
	 * Shows favourites sorted alphabetically; an empty result gets one placeholder message row.
	 */
	private void eseguiRicercaPreferiti() {

		ArrayList<String> lista = Azioni.cercaPreferiti();
		ListView listView = (ListView) findViewById(R.id.listaElementi_ricerca);
		Collections.sort(lista);
		AdapterOggetti adapter = new AdapterOggetti(lista);
		if (lista.size() == 0)
			lista.add(res.getString(R.string.no_preferiti));
		listView.setAdapter(adapter);

		Utils.selectItem(listView, lista);

	}

	/**
	 * Tablet left labels: the lens opens search and the arrows open categories. The postit icons
	 * act only from the other page, so tapping the one for the current page does nothing.
	 */
	private void azioniEtichetteSx() {

		Utils.animationComparsa(etichettaRicerca, true, Utils.lato.SINISTRO);

		ImageView iconaRicercaPostit = (ImageView) findViewById(R.id.postit_img_lente);
		ImageView iconaCategoriaPostit = (ImageView) findViewById(R.id.postit_img_categorie);

		lenteEtichetta.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				apriPaginaRicerca();
			}
		});
		frecceEtichetta.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				apriPaginaCategorie();
			}
		});

		
		iconaRicercaPostit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (vistaPagina ==viewSelect.CATEGORIA)
					apriPaginaRicerca();
			}
		});
		
		iconaCategoriaPostit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (vistaPagina==viewSelect.RICERCA)
					apriPaginaCategorie();
			}
		});
		
		
		
	}

	/**
	 * Search always opens with a cleared field and fresh results.
	 */
	private void apriPaginaRicerca() {
		Utils.chiudiAllPostit();
		tornaPaginaRicerca();
		formRicerca.setText("");
		eseguiRicerca();

	}

	/**
	 * The clickable flags follow the visible label: on the categories page only the lens responds.
	 */
	private void apriPaginaCategorie() {
		lenteEtichetta.setClickable(true);
		frecceEtichetta.setClickable(false);
		tornaPaginaCategorie();
		vistaPagina = viewSelect.CATEGORIA;
	}

	/**
	 * Swaps the categories page for the search page, and the search label for the categories
	 * label, then animates both views.
	 */
	public static void tornaPaginaRicerca() {
		lenteEtichetta.setClickable(false);
		frecceEtichetta.setClickable(true);

		vistaPagina = viewSelect.RICERCA;
		paginaCategoria.setVisibility(View.GONE);

		paginaRicerca.setVisibility(View.VISIBLE);

		etichettaRicerca.setVisibility(View.GONE);

		etichettaCategoria.setVisibility(View.VISIBLE);

		Utils.animationComparsa(etichettaRicerca, false, Utils.lato.SINISTRO);
		Utils.animationComparsa(etichettaCategoria, true, Utils.lato.SINISTRO);

		Utils.animationDissolvenza(paginaCategoria, false);

		Utils.animationDissolvenza(paginaRicerca, true);
	}

	/**
	 * Returns to the categories page after clearing the search and postits, and is skipped
	 * entirely during a language change. Tablets swap the left labels only while the categories
	 * label is showing; phones close the overlays and use setVisualePhone.
	 */
	public static void tornaPaginaCategorie() {

		if (!cambioLingua) {

			Utils.chiudiAllPostit();

			formRicerca.setText("");
			eseguiRicerca();
			SelectCategoria.recuperaCategoria();
			paginaRicerca.setVisibility(View.GONE);
			 
			paginaCategoria.setVisibility(View.VISIBLE);
			 

			if (Utils.isTablet() && etichettaCategoria.getVisibility() == View.VISIBLE) {
				lenteEtichetta.setClickable(true);
				etichettaCategoria.setVisibility(View.GONE);
				 
				etichettaRicerca.setVisibility(View.VISIBLE);
				 
 
				Utils.animationComparsa(etichettaCategoria, false, Utils.lato.SINISTRO);
				Utils.animationComparsa(etichettaRicerca, true, Utils.lato.SINISTRO);
				 
				 
				Utils.animationDissolvenza(paginaRicerca, false);
				 
 
				Utils.animationDissolvenza(paginaCategoria, true);
				 
			} else if (Utils.isPhone()) {
				nascondiVistaSetting();
				nascondiVistaInfo();
				setVisualePhone(viewAbilitata.CATEGORIA);
			}
		}

	}

	/**
	 * Each postit type has its own close button, wired to the matching Utils closer.
	 */
	private void chiusuraPostit() {
		ImageView chiusuraPostit = (ImageView) findViewById(R.id.chiusura_postit);
		chiusuraPostit.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Utils.chiudiPostit();

			}

		});

		ImageView chiusuraPostitImporto = (ImageView) findViewById(R.id.chiusura_postit_importo);
		chiusuraPostitImporto.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Utils.chiudiPostitImporto();
			}
		});

		ImageView chiusuraPostitTicket = (ImageView) findViewById(R.id.chiusura_postit_ticket);
		chiusuraPostitTicket.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Utils.chiudiPostitTicket();
			}
		});
		
		ImageView chiusuraPostitSalvataggio = (ImageView) findViewById(R.id.chiusura_postit_salvataggio);
		chiusuraPostitSalvataggio.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Utils.chiudiPostitSalvataggio();
			}
		});
		
		ImageView chiusuraPostitCodice = (ImageView) findViewById(R.id.chiusura_postit_codice);
		chiusuraPostitCodice.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Utils.chiudiPostitCodice();
			}
		});

	}

	/**
	 * On tablets the settings label replaces the list page with settings, hides the right labels
	 * that act on the cart and shows the cart label for going back. On phones the settings icon
	 * opens settings and the cart icon returns to the list.
	 */
	private void abilitaSetting() {

		if (Utils.isTablet()) {
			Utils.animationComparsa(etichettaSetting, true, Utils.lato.DESTRO);
			setting.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					Utils.chiudiAllPostit();
					nascondiVistaInfo();
					nascondiTotale();
					setting.setClickable(false);
					carrelloLabel.setClickable(true);
					vistaSetting = viewSelect.SETTING;
					Utils.animationDissolvenza(paginaLista, false);
					paginaLista.setVisibility(View.GONE);
					Utils.animationDissolvenza(paginaSetting, true);
					paginaSetting.setVisibility(View.VISIBLE);

					Utils.animationComparsa(etichettaSetting, false, Utils.lato.DESTRO);
					etichettaSetting.setVisibility(View.GONE);

					if (etichettaCestino.getVisibility() == View.VISIBLE) {
						Utils.animationComparsa(etichettaCestino, false, Utils.lato.DESTRO);
						etichettaCestino.setVisibility(View.GONE);
						Utils.animationComparsa(etichettaListaPhone, false, Utils.lato.DESTRO);
						etichettaListaPhone.setVisibility(View.GONE);
					}

					if (etichettaCarrello.getVisibility() == View.GONE) {
						Utils.animationComparsa(etichettaCarrello, true, Utils.lato.DESTRO);

						etichettaCarrello.setVisibility(View.VISIBLE);
					}

					if (etichettaSalva.getVisibility() == View.VISIBLE) {
						Utils.animationComparsa(etichettaSalva, false, Utils.lato.DESTRO);
						etichettaSalva.setVisibility(View.GONE);
						Utils.animationComparsa(etichettaListaSincronizza, false, Utils.lato.DESTRO);
						etichettaListaSincronizza.setVisibility(View.GONE);
					}
				}

			});

					// The cart label returns to the list from settings or info. A visible info
					// icon means info is closed, so in that case the settings page is what gets
					// hidden; otherwise info is closed.
					carrelloLabel.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {

							carrelloLabel.setClickable(false);
							vistaSetting = viewSelect.LISTA;
							if (info.getVisibility() == View.VISIBLE) {
								Utils.animationDissolvenza(paginaSetting, false);
								paginaSetting.setVisibility(View.GONE);
								if (etichettaSetting.getVisibility() == View.GONE) {
									Utils.animationComparsa(etichettaSetting, true, Utils.lato.DESTRO);
									etichettaSetting.setVisibility(View.VISIBLE);
								}
								setting.setClickable(true);
								 
										
							} else {
								nascondiVistaInfo();
							}

							Utils.animationDissolvenza(paginaLista, true);
							paginaLista.setVisibility(View.VISIBLE);

							if (etichettaSalva.getVisibility() == View.GONE) {
								Utils.animationComparsa(etichettaSalva, true, Utils.lato.DESTRO);
								etichettaSalva.setVisibility(View.VISIBLE);
								Utils.animationComparsa(etichettaListaSincronizza, true, Utils.lato.DESTRO);
								etichettaListaSincronizza.setVisibility(View.VISIBLE);
							}

							Utils.animationComparsa(etichettaCarrello, false, Utils.lato.DESTRO);
							etichettaCarrello.setVisibility(View.GONE);
							aggiornaCarrello();
							azioniEtichetteDx();
						}

					});
		} else

		if (Utils.isPhone()) {
			setting.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					apriSetting();
				}
			});

			settingCarrello.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					eseguiOperazionePhone(viewAbilitata.LISTA);

				}
			});
		}

	}

	/**
	 * Phone settings: hides the current page (the default branch covers RICERCA), shows settings
	 * and swaps the settings icon for the back-to-list icon. vistaPagina is left as it was, so
	 * vistaSetting alone records that settings are open.
	 */
	private void apriSetting() {
		Utils.chiudiAllPostit();
		nascondiVistaInfo();
		
		switch (vistaPagina)
		{
		
		case CATEGORIA:
			Utils.animationDissolvenza(paginaCategoria, false);
			paginaCategoria.setVisibility(View.GONE);
			break;
		case LISTA:
			Utils.animationDissolvenza(paginaLista, false);
			paginaLista.setVisibility(View.GONE);
			break;
		default:
			Utils.animationDissolvenza(paginaRicerca, false);
			paginaRicerca.setVisibility(View.GONE);

		}
		
		Utils.animationDissolvenza(paginaSetting, true);
		paginaSetting.setVisibility(View.VISIBLE);

		Utils.animationDissolvenza(setting, false);
		setting.setVisibility(View.GONE);

		Utils.animationDissolvenza(settingCarrello, true);
		settingCarrello.setVisibility(View.VISIBLE);

		vistaSetting = viewSelect.SETTING;
		nascondiTotale();

	}

	/**
	 * Phone counterpart for info. vistaSetting becomes INFO so the back key knows to return to the
	 * list.
	 */
	private void apriInfo() {
		Utils.chiudiAllPostit();
		nascondiVistaSetting();
		switch (vistaPagina)
		{
		
		case CATEGORIA:
			Utils.animationDissolvenza(paginaCategoria, false);
			paginaCategoria.setVisibility(View.GONE);
			break;
		case LISTA:
			Utils.animationDissolvenza(paginaLista, false);
			paginaLista.setVisibility(View.GONE);
			break;
		default:
			Utils.animationDissolvenza(paginaRicerca, false);
			paginaRicerca.setVisibility(View.GONE);

		}
		
		Utils.animationDissolvenza(paginaInfo, true);
		paginaInfo.setVisibility(View.VISIBLE);

		Utils.animationDissolvenza(info, false);
		info.setClickable(false);
		info.setVisibility(View.GONE);

		vistaSetting = viewSelect.INFO;
		nascondiTotale();

	}

	// ------------------------------ PENNA MOBILE
	// -----------------------------------

	private void abilitazionePenna() {

		// PENNA defaults to on for phones and off for tablets. abilitaPenna decides whether
		// tapping a cart row ticks it or opens its postit, and on phones whether a header tap
		// ticks the whole category.
		abilitaPenna = prefs.getBoolean("PENNA", Utils.isPhone());
		penna.setImageDrawable(abilitaPenna ? res.getDrawable(R.drawable.penna) : res.getDrawable(R.drawable.pennabn));

		// The toast layout is inflated once and reused; each tap only changes its text and image
		// before showing it.
		LayoutInflater inflater = getLayoutInflater();
		final View layout = inflater.inflate(R.layout.alert_animazioni,
				(ViewGroup) this.findViewById(R.id.toast_alert_animazioni));

		final ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
		final TextView textAlert = (TextView) layout.findViewById(R.id.text);
		textAlert.setTypeface(Utils.textFaceTitolo);

		penna.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (abilitaPenna) {
					penna.setImageDrawable(res.getDrawable(R.drawable.pennabn));
					textAlert.setText(res.getString(R.string.penna_disabilitata));
					abilitaPenna = false;
					imageAlert.setImageResource(R.drawable.pennabn);
					editor.putBoolean("PENNA", false);
					editor.commit();
				} else {
					penna.setImageDrawable(res.getDrawable(R.drawable.penna));
					textAlert.setText(res.getString(R.string.penna_abilitata));
					abilitaPenna = true;
					imageAlert.setImageResource(R.drawable.penna);
					editor.putBoolean("PENNA", true);
					editor.commit();
				}

				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();

			}
		});
	}

	/**
	 * Bin dialog: row 0 is a title, 1 empties the cart, and 2 removes ticked items only when any
	 * exist; otherwise row 2 is cancel. The position checks follow that changing layout.
	 */
	private void azioniLista() {
		cestinoEtichetta.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Utils.chiudiAllPostit();
				final ArrayList<ItemCarrello> lista = Azioni.listaCarrello();
				articoliSpuntati = false;
				for (ItemCarrello item : lista) {
					if (item.getSelezione() == 1) {
						articoliSpuntati = true;
						break;
					}

				}

				final ArrayList<String> options = new ArrayList<String>();
				options.add(res.getString(R.string.svuota_lista));
				options.add(res.getString(R.string.svuota_lista_uno));
				if (articoliSpuntati)
					options.add(res.getString(R.string.svuota_lista_due));
				options.add(res.getString(R.string.annulla));

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);

				AdapterMenu adapter = new AdapterMenu(options);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {
						if (position == 1) {

							Azioni.removeAll(lista);
							nascondiEtichetteDx();

						} else if (position == 2) {
							// Without ticked items, position 2 is the cancel row, so it only
							// dismisses.
							if (articoliSpuntati) {
								ArrayList<ItemCarrello> listaSelect = new ArrayList<ItemCarrello>();
								for (ItemCarrello item : lista) {
									if (item.getSelezione() == 1) {
										listaSelect.add(item);
									}
								}
								Azioni.removeAll(listaSelect);
								aggiornaCarrello();
								// If the ticked items made up the whole cart, the right labels are
								// hidden as for a full clear.
								if (Azioni.listaCarrello().size() == 0)
									nascondiEtichetteDx();

							} else
								dialog.dismiss();
						} else if (position == 3) {

							dialog.dismiss();

						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// Send dialog: row 0 is a title, row 1 shares the list as readable text and row 2 as a
		// file attachment.
		inviaPhone.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Utils.chiudiAllPostit();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);
				ArrayList<String> mod = new ArrayList<String>();
				mod.add(res.getString(R.string.condivisione));
				mod.add(res.getString(R.string.modalita_messaggio));
				mod.add(res.getString(R.string.modalita_file));

				AdapterMenu adapter = new AdapterMenu(mod);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {
						if (position > 0) {
							Intent intent = new Intent(android.content.Intent.ACTION_SEND);
							intent.setType("text/plain");
							testoMessaggio = null;

							// Text mode walks listaOggetti, so the message follows the current
							// display order. Category headers become upper-case lines ending in '
							// : ', and item rows become ' - ' lines with '_' shown as spaces. The
							// total from the last calcolaTotale is appended when positive.
							if (position == 1) {
								testoMessaggio = "____CyraVan____\n\n";
								boolean catFind = false;
								for (String oggetto : listaOggetti) {

									for (String cat : Utils.elencoCategorie) {
										if (oggetto.equals(cat)) {
											testoMessaggio += oggetto.toUpperCase() + " : " + "\n";
											catFind = true;
										}

									}
									if (!catFind)
										testoMessaggio += " - " + oggetto.replace("_", " ")
												+ "\n";

									catFind = false;
								}

								if (totale > 0) {
									testoMessaggio = testoMessaggio + "\n" + res.getString(R.string.spesa_totale)
											+ " " + totale.toString() + valuta;
								}

								intent.putExtra(android.content.Intent.EXTRA_TEXT, testoMessaggio);

							} else if (position == 2) {

								// File mode writes one record per item:
								// name,category,quantity,unit,comment,price; with '##' for empty
								// fields, e.g. 'apples,Fruit,2,kg,##,3.5€;'. salvataggioFile
								// writes the same format and caricaFile reads it back.
								testoMessaggio = "";
								ArrayList<ItemCarrello> lc = Azioni.listaCarrello();
								for (ItemCarrello item : lc) {
									testoMessaggio += item.getOggetto()
											+ ","
											+ item.getCategoria()
											+ ","
											+ item.getQuantita()
											+ ","
											+ (item.getUnita() != null && !item.getUnita().equals("") ? item.getUnita()
													: "##")
											+ ","
											+ (item.getCommento() != null && !item.getCommento().equals("") ? item
													.getCommento() : "##")
											+ ","
											+ (item.getImporto() != null && !item.getImporto().equals("") ? item
													.getImporto() : "##") + ";";
								}

								// If the file cannot be written, nothing is shared.
								if (!writeToFile(testoMessaggio, "cyraVan.txt"))
									return;
								String fileName = "/sdcard/CyraVan/cyraVan.txt";

								intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileName));

							}

							startActivity(Intent.createChooser(intent, res.getString(R.string.invia_con)));

						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		// The sync button runs a manual sync once sync is set up; otherwise it starts the role
		// setup in configSincro.
		eseguiSyncro.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Utils.chiudiAllPostit();
				if (Impostazioni.isSyncroEnable())
					eseguiSincro();
				else
					configSincro();

			}
		});

		// Save button: row 0 saves the cart under a name. Row 1 lists the names stored in
		// LISTASALVATAGGI (as 'name1;name2;') and loads the chosen file from /sdcard/CyraVan.
		salvaLista.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Utils.chiudiAllPostit();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);
				ArrayList<String> options = new ArrayList<String>();
				options.add(res.getString(R.string.select_salva));
				options.add(res.getString(R.string.select_importa));
				AdapterMenu adapter = new AdapterMenu(options);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int position) {
						if (position == 0) {
							salvataggioFile();
						} else {
							String listaSalvataggi = prefs.getString("LISTASALVATAGGI", "");

							final ArrayList<String> options = new ArrayList<String>();
							if (!(listaSalvataggi.trim().equals(""))) {
								arraySalvataggi = listaSalvataggi.split(";");
								for (int i = 0; i < arraySalvataggi.length; i++) {
									options.add((arraySalvataggi[i]));
								}
							} else
								options.add(res.getString(R.string.lista_salvataggi_vuota));

							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setCancelable(true);
							AdapterMenu adapter = new AdapterMenu(options);
							builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int position) {
									// With no saved lists the only row is the placeholder,
									// recognised by comparing its text.
									if (options.get(0).equals(res.getString(R.string.lista_salvataggi_vuota))) {
										dialog.dismiss();
									} else {

										Uri myUri = Uri.parse("file:///sdcard/CyraVan/" + arraySalvataggi[position] +".txt");

										// The name is passed with its ';' so caricaFile can drop
										// it from the index if the file is gone.
										String file=arraySalvataggi[position]+";";

										caricaFile(null,myUri,file);

									}
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// A long press confirms clearing LISTASALVATAGGI. Only the index is emptied here; the
		// files are left in place.
		salvaLista.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				Utils.chiudiAllPostit();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);

				AdapterMenu adapter = new AdapterMenu(Utils.arrayAlert(res.getString(R.string.svuota_lista_file)));
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {

						if (position == 1) {
							editor.putString("LISTASALVATAGGI", "").commit();

						}

					}

				});
				AlertDialog alert = builder.create();
				alert.show();

				return true;
			}
		});
	}

	// ---------------------------FUNZIONI SYNCRO----------------------------//

	private void eseguiSincro() {
		// Manual sync: row 0 uploads with SynchroWriteTask and row 1 downloads with
		// SynchroReadTask. The shared progress dialog is shown before either one starts.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		ArrayList<String> options = new ArrayList<String>();
		options.add(res.getString(R.string.syncroscrivi));
		options.add(res.getString(R.string.syncroleggi));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {
				progressSyncro.show();
				if (position == 0) {
					new SynchroWriteTask().execute("");
					dialog.dismiss();
				} else if (position == 1) {
					new SynchroReadTask().execute("");
					dialog.dismiss();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Opens the save postit with a default name of 'cyraVan-' followed by the current
	 * day-month-year. Bin and send are disabled while the postit is open.
	 */
	private void salvataggioFile() {
		cestinoEtichetta.setEnabled(false);
		inviaPhone.setEnabled(false);
		View postitSalvataggio = activity.findViewById(R.id.postit_salvataggio);
		final EditText formSalvataggio = (EditText) activity.findViewById(R.id.form_salvataggio);
		formSalvataggio.setTypeface(Utils.textFace);
		Utils.animationDissolvenza(postitSalvataggio, true);
		postitSalvataggio.setVisibility(View.VISIBLE);

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String file = "cyraVan-" + sdf.format(new Date());
		formSalvataggio.setText(file);

		ImageView conferma = (ImageView) activity.findViewById(R.id.confirm_salvataggio);

		conferma.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);
				ArrayList<String> mod = new ArrayList<String>();
				// Row 0 only shows the target path, with spaces removed as in the saved name.
				mod.add("../CyraVan/" + formSalvataggio.getText().toString().replace(" ", "") + ".txt");
				mod.add(res.getString(R.string.salvataggio));
				mod.add(res.getString(R.string.annulla));

				AdapterMenu adapter = new AdapterMenu(mod);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int position) {

						// The file text is built before the choice is known, in the same record
						// format as the share-as-file path.
						testoMessaggio = "";
						ArrayList<ItemCarrello> lc = Azioni.listaCarrello();
						for (ItemCarrello item : lc) {
							testoMessaggio += item.getOggetto()
									+ ","
									+ item.getCategoria()
									+ ","
									+ item.getQuantita()
									+ ","
									+ (item.getUnita() != null && !item.getUnita().equals("") ? item.getUnita() : "##")
									+ ","
									+ (item.getCommento() != null && !item.getCommento().equals("") ? item
											.getCommento() : "##")
									+ ","
									+ (item.getImporto() != null && !item.getImporto().equals("") ? item.getImporto()
											: "##") + ";";
						}

						if (position == 1) {
							Utils.chiudiPostitSalvataggio();

							String salvataggi = prefs.getString("LISTASALVATAGGI", "");
							// Index entry: spaces and ';' are removed, because ';' separates names
							// in LISTASALVATAGGI, and then ';' is appended as the terminator.
							String nuovoFile = formSalvataggio.getText().toString().replace(" ", "").replace(";", "") + ";";
							boolean trovato = false;

							// Exact-entry search: a candidate starts at 0 or right after a ';',
							// and the comparison includes the trailing ';'. So 'list;' matches in
							// 'a;list;' but not in 'a;list2;' or 'blist;'. If the index is shorter
							// than the entry, max is negative and nothing matches.
							int max = salvataggi.length() - nuovoFile.length();

							// cerca il nome del file nell'elenco dei salvataggi
							for (int i = 0; i <= max; i++) {
								if (i > 0 && salvataggi.charAt(i - 1) != ';')
									continue;
								int posSalvataggi = i;
								int posNuovo = 0;
								int restanti = nuovoFile.length();

								while (restanti != 0) {

									if (salvataggi.charAt(posSalvataggi++) != nuovoFile.charAt(posNuovo++)) {

										break;
									}
									restanti--;

								}
								if (restanti == 0) {
									trovato = true;
									break;
								}
							}

							// An existing name asks before overwriting. The index already holds
							// that name, so only the file is rewritten.
							if (trovato) {

								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setCancelable(true);

								AdapterMenu adapter = new AdapterMenu(
										Utils.arrayAlert(res.getString(R.string.sovrascrivi_file)));
								builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int position) {
										if (position == 1) {

											if (!writeToFile(testoMessaggio, (formSalvataggio.getText().toString().replace(" ", "").replace(";", "")) + ".txt"))
												return;

											LayoutInflater inflater = activity.getLayoutInflater();
											View layout = inflater.inflate(R.layout.alert_animazioni,
													(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));

											ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
											imageAlert.setImageResource(R.drawable.esporta);
											TextView textAlert = (TextView) layout.findViewById(R.id.text);
											textAlert.setTypeface(Utils.textFaceTitolo);
											textAlert.setText(activity.getResources().getString(R.string.lista_salvata));

											Toast toast = new Toast(activity.getApplicationContext());
											toast.setGravity(Gravity.CENTER, 50, 50);
											toast.setDuration(Toast.LENGTH_SHORT);
											toast.setView(layout);
											toast.show();

										} else {
											dialog.dismiss();
										}

									}
								});
								AlertDialog alert = builder.create();
								alert.show();
							} else {

								// A new name is put at the front of the index, and only after the
								// file was written successfully.
								String concatena = nuovoFile + prefs.getString("LISTASALVATAGGI", "");

								if (!writeToFile(testoMessaggio, formSalvataggio.getText().toString().replace(" ", "").replace(";", "") + ".txt"))
									return;

								LayoutInflater inflater = activity.getLayoutInflater();
								View layout = inflater.inflate(R.layout.alert_animazioni,
										(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));

								ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
								imageAlert.setImageResource(R.drawable.esporta);
								TextView textAlert = (TextView) layout.findViewById(R.id.text);
								textAlert.setTypeface(Utils.textFaceTitolo);
								textAlert.setText(activity.getResources().getString(R.string.lista_salvata));

								Toast toast = new Toast(activity.getApplicationContext());
								toast.setGravity(Gravity.CENTER, 50, 50);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(layout);
								toast.show();

								editor.putString("LISTASALVATAGGI", concatena);
								editor.commit();
							}
						}

						else
							dialog.dismiss();

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

	}

	// ---------------------------FUNZIONI IMPORT----------------------------//

	private void importaLista() {

		// When the activity is launched with ACTION_VIEW (a list file opened from another app),
		// the file is offered for import. Otherwise, with auto sync on, the cart is downloaded at
		// start-up.
		Intent receivedIntent = getIntent();
		String receivedAction = receivedIntent.getAction();

		if (receivedAction != null) {

			if (receivedAction.equals(Intent.ACTION_VIEW)) {
				caricaFile(receivedIntent,null,null);
			} else if (Impostazioni.isAutoSyncro()){
				progressSyncro.show();
				new SynchroReadTask().execute("");
			}
				
		}
		
		else if (Impostazioni.isAutoSyncro()){
			progressSyncro.show();
			new SynchroReadTask().execute("");
		}

	}

/**
 * Confirms replacing the cart, then reads either the launching intent's data or the given
 * saved-file URI. Callers pass exactly one of receivedIntent and uri; nomeFile comes with uri for
 * cleanup.
 */
private void caricaFile(final Intent receivedIntent,final Uri uri , final String nomeFile) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);

		AdapterMenu adapter = new AdapterMenu(Utils.arrayAlert(res.getString(R.string.sovrascrivi_lista)));
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int position) {

				if (position == 1) {
					
					String testoMessaggioLetto;
					
					if (receivedIntent!=null)
					testoMessaggioLetto = readFromFile(receivedIntent.getData());
					
					
					else 
						testoMessaggioLetto = readFromFile(uri	);

					// The current cart is replaced entirely, and only after the text passed
					// verification.
					if (verificaMessaggio(testoMessaggioLetto)) {
						Azioni.removeAll(Azioni.listaCarrello());
						// A record splits into 6 fields, or 7 when the price held a decimal comma:
						// '3,5€' splits into '3' and '5€' and is rejoined as '3,5€'. '##' marks an
						// empty field and becomes ''.
						String[] rigaElemento = testoMessaggioLetto.split(";");
						for (int i = 0; i < rigaElemento.length; i++) {
							String[] colonnaElemento = rigaElemento[i].split(",");
							if (colonnaElemento.length == 6) {
								Azioni.addItemLista(colonnaElemento[0], colonnaElemento[1], colonnaElemento[2],
										colonnaElemento[3].equals("##") ? "" : colonnaElemento[3],
										colonnaElemento[4].equals("##") ? "" : colonnaElemento[4],
										colonnaElemento[5].equals("##") ? "" : colonnaElemento[5]);
							} else {

								Azioni.addItemLista(
										colonnaElemento[0],
										colonnaElemento[1],
										colonnaElemento[2],
										colonnaElemento[3].equals("##") ? "" : colonnaElemento[3],
										colonnaElemento[4].equals("##") ? "" : colonnaElemento[4],
												colonnaElemento[5].equals("##") ? ""
														: colonnaElemento[5]
														+ ","
														+ colonnaElemento[6]);
							}

						}

						LayoutInflater inflater = activity.getLayoutInflater();
						View layout = inflater.inflate(R.layout.alert_animazioni,
								(ViewGroup) activity.findViewById(R.id.toast_alert_animazioni));

						ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
						imageAlert.setImageResource(R.drawable.importa);
						TextView textAlert = (TextView) layout.findViewById(R.id.text);
						textAlert.setTypeface(Utils.textFaceTitolo);
						textAlert.setText(activity.getResources().getString(R.string.lista_importata));

						Toast toast = new Toast(activity.getApplicationContext());
						toast.setGravity(Gravity.CENTER, 50, 50);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(layout);
						toast.show();
						aggiornaCarrello();
						mostraEtichetteDx();

					} else {
						dialog.dismiss();
						// Shared text that fails verification is reported as incompatible. A saved
						// file that fails is reported missing and its name removed from the index;
						// readFromFile returns '' when it cannot open the file, and '' fails
						// verification.
						if (receivedIntent!=null)
						mostraErrore(res.getString(R.string.testo_incompatibile), null);
						else
						{
							mostraErrore(res.getString(R.string.file_mancante), null);
							// The ';' prefix lets the first entry match ';name;' too. Example:
							// index 'a;b;c;' with nomeFile 'b;' becomes ';a;b;c;', then ';a;c;',
							// then 'a;c;' after substring(1).
							editor.putString("LISTASALVATAGGI", (";" + prefs.getString("LISTASALVATAGGI", "")).replace(";" + nomeFile, ";").substring(1)).commit();
						}
					}

				} else if (position == 2) {

					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Error dialog the user cannot dismiss without choosing. With an element name it adds a row
	 * that jumps to search with that name typed; without one, position 1 is the cancel row.
	 */
	private static void mostraErrore(String messaggio, final String elemento) {

		final ArrayList<String> options = new ArrayList<String>();
		options.add(messaggio);
		if (elemento != null)
			options.add(res.getString(R.string.elemento_aggiungi));
		options.add(res.getString(R.string.annulla));

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				if (position == 1 && elemento != null) {

					if (Utils.isTablet()) {
						RelativeLayout etichetta = (RelativeLayout) activity.findViewById(R.id.etichetta_ricerca);
						if (etichetta.getVisibility() == View.VISIBLE) {
							tornaPaginaRicerca();
						}
					} else
						setVisualePhone(MainActivity.viewAbilitata.RICERCA);

					EditText formRicerca = (EditText) activity.findViewById(R.id.form_ricerca);
					formRicerca.setText(elemento);
					eseguiRicerca();
				} else {
					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Accepts text only if every ';'-separated record has 6 or 7 comma fields; once a record
	 * fails, the rest are not checked. split drops trailing empty strings, so a final ';' is
	 * accepted, while '' yields one empty record of one field and is rejected.
	 */
	public static boolean verificaMessaggio(String testo) {

		String[] elementi = testo.split(";");
		boolean verificato = true;
		if (elementi.length > 0) {
			for (int i = 0; i < elementi.length; i++) {
				if (verificato) {
					String[] elemento = elementi[i].split(",");
					if (elemento.length < 6 || elemento.length > 7)
						verificato = false;

				}

			}

			return verificato;
		}

		else
			return verificato;
	}

	/**
	 * Creates /sdcard/CyraVan if needed and overwrites the named file with the text, using the
	 * platform default charset. Try-with-resources closes the stream. Returns false on an I/O
	 * error so callers can stop.
	 */
	private boolean writeToFile(String data, String name) {
		try {

			File myDirectory = new File("/sdcard/CyraVan/");
			myDirectory.mkdirs();
			File outputFile = new File(myDirectory, name);
			try (FileOutputStream fos = new FileOutputStream(outputFile)) {
				fos.write(data.getBytes());
			}

			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

	private String readFromFile(Uri fileName) {

		String ret = "";

		try (InputStream inputStream = getContentResolver().openInputStream(fileName)) {

			if (inputStream != null) {

				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				ret = stringBuilder.toString();

			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		return ret;
	}

	/**
	 * Handles only the first event of a key press (repeat count 0). Back closes, in this order:
	 * the help overlay, any open postit, a phone page other than the list or an open settings or
	 * info overlay, and finally the activity. Menu toggles settings on phones and is left to the
	 * system on tablets.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View vistaHelp = activity.findViewById(R.id.help);
		boolean evento = false;
		if (event.getRepeatCount() == 0) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				if (vistaHelp.getVisibility() == View.VISIBLE
						&& activity.findViewById(R.id.pagina_help_sfondo).getVisibility() == View.GONE)
					Impostazioni.chiusuraHelp();
				else if ((activity.findViewById(R.id.view_postit).getVisibility() == View.VISIBLE)
						|| (activity.findViewById(R.id.layout_importo).getVisibility() == View.VISIBLE)
						|| (activity.findViewById(R.id.postit_salvataggio).getVisibility() == View.VISIBLE)
						|| (activity.findViewById(R.id.postit_codice).getVisibility() == View.VISIBLE))
						Utils.chiudiAllPostit();
				else if (Utils.isPhone() && (vistaPagina != viewSelect.LISTA || vistaSetting == viewSelect.SETTING|| vistaSetting == viewSelect.INFO))
					eseguiOperazionePhone(viewAbilitata.LISTA);
				else
					finish();
				// Returning true marks the key as consumed, so the default back action does not
				// also run.
				evento = true;
				break;

			case KeyEvent.KEYCODE_MENU:
				if (Utils.isPhone()) {

					if (vistaSetting == viewSelect.SETTING)
						eseguiOperazionePhone(viewAbilitata.LISTA);
					else
						apriSetting();
					evento = true;
				} else
					evento = false;

				break;

			default:
				evento = false;
				break;
			}
		}

		return evento;
	}

	// ---------------------------CALCOLO TOTALE E IMPORTO----------------------------//

	private static void calcolaTotale() {
		// Sums stored prices by dropping the trailing currency symbol and turning a decimal comma
		// into a dot; '' and '0' are skipped. Example: '3,5€' and '2€' give 5.5.
		totale = 0.0;
		View totaleTicket = activity.findViewById(R.id.totale_ticket);
		TextView preTicket = (TextView) activity.findViewById(R.id.pre_ticket);
		TextView postTicket = (TextView) activity.findViewById(R.id.post_ticket);
		preTicket.setTypeface(Utils.textFace);
		postTicket.setTypeface(Utils.textFace);

		ArrayList<ItemCarrello> lista = Azioni.listaCarrello();
		for (ItemCarrello item : lista) {
			if (!item.getImporto().equals("") && !item.getImporto().equals("0"))
				totale += Double.parseDouble(item.getImporto().substring(0, item.getImporto().length() - 1)
						.replace(",", "."));

		}

		// Phones show the total only on the list page; tablets show it whenever it is non-zero.
		if (Utils.isPhone()) {
			if (totale != 0.0 && MainActivity.vistaPagina == MainActivity.viewSelect.LISTA)
				mostraTotale();
			else
				nascondiTotale();
		} else {
			if (totale != 0.0)
				mostraTotale();
			else
				nascondiTotale();
		}
		// Ticket mode compares the total with sommaTicket times IMPORTOTICKET. Example: a total of
		// 12 with 2 tickets of 5 shows ' (2' and '+2€)'; a total of 8 shows '-2€)', the minus
		// coming from the formatter.
		if (prefs.getBoolean("TICKET", false)) {
			totaleTicket.setVisibility(View.VISIBLE);
			preTicket.setText(" (" + String.valueOf(sommaTicket));
			Double valoreTicket = sommaTicket * Double.parseDouble(prefs.getString("IMPORTOTICKET", "0"));
			postTicket.setText(((totale - valoreTicket) > 0 ? "+"
					+ df.format((totale - valoreTicket)).replace(",", ".")
					: df.format((totale - valoreTicket)).replace(",", ".")) + valuta + ")");

		} else {
			totaleTicket.setVisibility(View.GONE);
			testoTotale.setText(res.getString(R.string.spesa_totale) + " " + df.format(totale) + valuta);
		}

	}

	/**
	 * Fades only when the panel was visible, so repeated calls do not replay the animation.
	 */
	public static void nascondiTotale() {
		if (layoutTicket.getVisibility() == View.VISIBLE) {
			Utils.animationDissolvenza(layoutTicket, false);
			Utils.animationDissolvenza(layoutTotale, false);
		}

		layoutTicket.setVisibility(View.GONE);
		layoutTotale.setVisibility(View.GONE);

	}

	private static void mostraTotale() {

		ticket();

		if (layoutTicket.getVisibility() == View.GONE) {
			Utils.animationDissolvenza(layoutTicket, true);
			Utils.animationDissolvenza(layoutTotale, true);
		}
		layoutTicket.setVisibility(View.VISIBLE);
		layoutTotale.setVisibility(View.VISIBLE);
		// Shows just the amount; in non-ticket mode calcolaTotale overwrites it right after with
		// the labelled text.
		testoTotale.setText(df.format(totale) + valuta);

	}

	/**
	 * Rebinds the ticket buttons each time the total is shown. Add and remove change sommaTicket,
	 * which never goes below 0, and the minus icon greys out on reaching 0. Each press re-renders
	 * the cart, which recomputes the ticket line.
	 */
	private static void ticket() {
		final ImageView ticket = (ImageView) activity.findViewById(R.id.ticket);
		final ImageView removeTicket = (ImageView) activity.findViewById(R.id.remove_ticket);
		final ImageView addTicket = (ImageView) activity.findViewById(R.id.add_ticket);
		final View postitTicket = activity.findViewById(R.id.postit_ticket);
		final EditText formTicket = (EditText) activity.findViewById(R.id.form_ticket);

		addTicket.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (sommaTicket == 0)
					removeTicket.setImageDrawable(res.getDrawable(R.drawable.sott));
				sommaTicket++;
				aggiornaCarrello();
			}
		});

		removeTicket.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (sommaTicket != 0) {
					if (sommaTicket == 1)
						removeTicket.setImageDrawable(res.getDrawable(R.drawable.sottdisable));
					sommaTicket--;
				}
				aggiornaCarrello();
			}
		});

		if (valuta.equals("€")) {
			valutaTicket.setImageResource(R.drawable.euro);
		} else if (valuta.equals("$")) {
			valutaTicket.setImageResource(R.drawable.dollari);
		} else if (valuta.equals("£")) {
			valutaTicket.setImageResource(R.drawable.lira);
		} else if (valuta.equals("¥")) {
			valutaTicket.setImageResource(R.drawable.yen);
		}

		// The ticket icon and the plus and minus buttons follow the TICKET preference at each
		// call.
		if (prefs.getBoolean("TICKET", false)) {
			ticket.setImageDrawable(res.getDrawable(R.drawable.ticket));
			removeTicket.setVisibility(View.VISIBLE);
			addTicket.setVisibility(View.VISIBLE);
		} else {
			ticket.setImageDrawable(res.getDrawable(R.drawable.ticketoff));
			removeTicket.setVisibility(View.GONE);
			addTicket.setVisibility(View.GONE);
		}

		ticket.setOnClickListener(new MainActivityTicketClickListener(ticket, removeTicket, addTicket, postitTicket, formTicket));

	}

	// ---------------------------GESTIONE DEI GESTI----------------------------//

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Phone swipes compare the x position at touch-down with touch-up. More than 100 px to the
		// right moves list to categories or search to list; more than 100 px to the left moves
		// list to search or categories to list. The first test changes vistaPagina to a page the
		// second test does not match, so one swipe moves one page.
		final int action = ev.getAction();
		if (Utils.isPhone()) {
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				final float x = ev.getX();
				mLastTouchX = x;
				break;
			}

			case MotionEvent.ACTION_UP: {

				final float x = ev.getX();
				final float dx = x - mLastTouchX;

				if (dx > 100) {
					if (vistaPagina == viewSelect.LISTA) {
						eseguiOperazionePhone(viewAbilitata.CATEGORIA);
					}
					if (vistaPagina == viewSelect.RICERCA) {
						eseguiOperazionePhone(viewAbilitata.LISTA);
					}

					break;
				} else if (dx < -100) {
					if (vistaPagina == viewSelect.LISTA) {
						eseguiOperazionePhone(viewAbilitata.RICERCA);
					}
					if (vistaPagina == viewSelect.CATEGORIA) {
						eseguiOperazionePhone(viewAbilitata.LISTA);
					}

					break;
				}
				break;
			}
			}

		}

		return true;
	}

	// ---------------------------RICHIESTA DI VOTO----------------------------//

	private void richiediVoto() {

		// Rating prompt that cannot be dismissed without choosing. Row 0 opens the store page and
		// sets VOTO to -1. Row 1 sets VOTO to 10, so onCreate asks again on the eleventh launch
		// after this one.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		ArrayList<String> options = new ArrayList<String>();
		options.add(res.getString(R.string.vota));
		options.add(res.getString(R.string.annulla));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {
				if (position == 0) {

					dialog.dismiss();

					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://market.android.com/details?id=" + getPackageName()));

					startActivity(marketIntent);
					editor.putInt("VOTO", -1).commit();
				} else if (position == 1) {
					dialog.dismiss();
					editor.putInt("VOTO", 10).commit();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	// ---------------------------RICOGNIZER INTENT----------------------------//

	private void recognizerIntent() {
		btnSpeak = (ImageView) activity.findViewById(R.id.btnSpeak);
		btnSpeak.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Starts free-form speech recognition, whose result returns to onActivityResult
				// under RESULT_SPEECH. The search field is cleared once the recognizer starts; if
				// no recognizer is installed, a toast says so.
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

				try {

					startActivityForResult(intent, RESULT_SPEECH);
					formRicerca.setText("");

				} catch (ActivityNotFoundException a) {
					Toast t = Toast.makeText(getApplicationContext(), res.getString(R.string.nosupport),
							Toast.LENGTH_SHORT);
					t.show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case RESULT_SPEECH: {
			if (resultCode == RESULT_OK && null != data) {

				// Only the first hypothesis is used. It becomes the search text, and its first hit
				// opens a postit unless the search produced the 'no result' placeholder.
				ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				formRicerca.setText(text.get(0));
				eseguiRicerca();
				if (!listaRicerca.get(0).equals(res.getString(R.string.nessun_risultato)))
					Utils.creaPostit(listaRicerca.get(0));

			}
			break;
		}

		}
	}

	// ---------------------------CONTROLLO AGGIORNAMENTI VERSIONE-----------------------//

	private void mostraAggiornamenti() {
		// Shows the update help after an upgrade, only when the stored name differs and the stored
		// code is lower. Missing preferences default to the current values, so a fresh install
		// shows nothing. The current values are then stored, and this commit also writes anything
		// staged earlier in onCreate.
		PackageInfo pInfo = null;
		try {
			pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		String versionName = pInfo.versionName;
		Integer versione = pInfo.versionCode;
		if (versionName != null && versione != null)
			if (!prefs.getString("VERSION_NAME", versionName).equals(versionName) &&
					prefs.getInt("VERSIONE",versione)<versione)

			Impostazioni.helpAggiornamenti();
		editor.putString("VERSION_NAME", versionName);
		editor.putInt("VERSIONE", versione);
		editor.commit();

	}

	// ---------------------------------AUTOSYNCRO-----------------------------------//

	private void configSincro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		ArrayList<String> options = new ArrayList<String>();
		options.add(res.getString(R.string.syncroconfigserver));
		options.add(res.getString(R.string.syncroconfigclient));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {
				// Server role stores this device's own code as CODICE_LISTA; client role asks for
				// a code to enter instead.
				if (position == 0) {

					configServer();
					editor.putString("CODICE_LISTA", prefs.getString("INDICATORE_DEVICE", "")).commit();
					dialog.dismiss();
				} else if (position == 1) {
					configClient();
					dialog.dismiss();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	private void configClient() {
		eseguiSyncro.setEnabled(false);
		View postitCodice = activity.findViewById(R.id.postit_codice);
		postitCodice.setVisibility(View.VISIBLE);
		ImageView confirmCodice = (ImageView) findViewById(R.id.confirm_codice);
		confirmCodice.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String codiceInserito = ((EditText) findViewById(R.id.form_codice)).getText().toString();
				// An empty code is stored as 'a' rather than '', and the download then starts with
				// it.
				editor.putString("CODICE_LISTA", codiceInserito.equals("") ? "a" : codiceInserito).commit();

				Utils.chiudiPostitCodice();
				progressSyncro.show();
				new SynchroReadTask().execute("");

			}
		});
	}

	private void configServer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		ArrayList<String> options = new ArrayList<String>();
		// Row 0 displays this device's code, the value a client types in configClient. Row 1
		// uploads the cart and row 2 closes.
		options.add(res.getString(R.string.codicelista) + " :" + prefs.getString("INDICATORE_DEVICE", ""));
		options.add(res.getString(R.string.continua));
		options.add(res.getString(R.string.annulla));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				if (position == 1) {
					dialog.dismiss();

					progressSyncro.show();
					new SynchroWriteTask().execute("");

				}

				if (position == 2) {
					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public static void configAutoSyncro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		ArrayList<String> options = new ArrayList<String>();
		// Row 0 is the question; row 1 turns auto sync on and row 2 turns it off, through
		// Impostazioni.
		options.add(res.getString(R.string.configautosyncro));
		options.add(res.getString(R.string.yes));
		options.add(res.getString(R.string.no));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				if (position == 1) {
					Impostazioni.setAutoSyncro(true);
					dialog.dismiss();

				} else if (position == 2) {
					Impostazioni.setAutoSyncro(false);
					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public static void erroreSyncro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Sync error notice that cannot be dismissed by tapping outside; only the continue row
		// closes it.
		builder.setCancelable(false);
		ArrayList<String> options = new ArrayList<String>();
		options.add(res.getString(R.string.syncroko1));
		options.add(res.getString(R.string.continua));
		AdapterMenu adapter = new AdapterMenu(options);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				if (position == 1) {
					dialog.dismiss();

				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

}
