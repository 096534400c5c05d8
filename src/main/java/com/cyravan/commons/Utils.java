/*
 * Static helpers for the main screen, all working on the views of MainActivity.activity. That
 * activity must be set before this class is first used, because the static fields load animations,
 * fonts and elencoCategorie from it when the class loads. The central path starts with selectItem,
 * which wires list taps to creaPostit. creaPostit fills the postit panel for one item (quantity,
 * unit, commento, star state) and wires its buttons, then impostaQuantity and comportamentoSeekBar
 * tie the seek bar to valQuantity; chiudiPostit undoes that state. State is shared through the
 * static fields here and through MainActivity statics such as postit and enableInvioCarrello.
 */
package com.cyravan.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.list.Azioni;
import com.cyravan.list.Impostazioni;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.util.ArrayList;

public class Utils {
	/**
	 * One Animation instance of each kind, reused for every view passed to animationDissolvenza.
	 */
	public static Animation fadeIn= AnimationUtils.loadAnimation(MainActivity.activity, android.R.anim.fade_in);
	public static Animation fadeOut= AnimationUtils.loadAnimation(MainActivity.activity, android.R.anim.fade_out);
	/**
	 * Read from the app assets once, at class load; textFaceTitolo goes on valQuantity,
	 * editQuantity and toast text, textFace on titles, commento fields and unit text.
	 */
	public static Typeface textFaceTitolo= Typeface.createFromAsset(MainActivity.activity.getAssets(),"fonts/acmesai.ttf"); 
	public static Typeface textFace= Typeface.createFromAsset(MainActivity.activity.getAssets(),"fonts/gisele.ttf");
	/**
	 * Set by creaPostit and read by the seek bar listener and the invioCarrello handler, so those
	 * listeners always write to the label of the latest postit.
	 */
	static TextView valQuantity;
	/**
	 * true shows seek bar progress in tenths (25 shows 2.5), false in whole units (25 shows 2).
	 */
	private static boolean misuraDecimale;
	/**
	 * Assigned in impostaQuantity; creaPostit uses locals of the same names that hide these
	 * fields.
	 */
	private static SeekBar sb;
	static ImageView quantity;
	static TextView textQuantity;
	/**
	 * Order matters: selectCategoria maps indices 0 to 34 of this array each to one item array.
	 */
	public static String elencoCategorie[]=MainActivity.activity.getResources().getStringArray(R.array.array_elenco);
	
	
	/**
	 * Side used by animationComparsa to choose the slide direction.
	 */
	public enum lato{
		DESTRO, SINISTRO, VERTICALE
	}
	
	/**
	 * smallestScreenWidthDp does not change with rotation, so neither does the result; 800 dp and
	 * up counts as tablet.
	 */
	public static boolean isTablet(){
		if(MainActivity.activity.getResources().getConfiguration().smallestScreenWidthDp>=800)
			return true;
		else 
			return false;
    }
	
	/**
	 * Lower 600 dp threshold, so a 700 dp device passes here while isTablet returns false for it.
	 */
	public static boolean isTabletSmall(){
		if(MainActivity.activity.getResources().getConfiguration().smallestScreenWidthDp>=600)
			return true;
		else 
			return false;
    }
	
	/**
	 * Built on the 800 dp isTablet threshold, so devices from 600 to 800 dp also count as phones.
	 */
	public static boolean isPhone(){
		if(isTablet())
			return false;
		else 
			return true;
    }
	
	/**
	 * Does nothing when Impostazioni.animazioni is off; visibility is left to the caller.
	 */
	public static void animationDissolvenza(View immagine, boolean comparsa) {
		if(Impostazioni.animazioni)
			if(comparsa)
				immagine.startAnimation(fadeIn);
			else
				immagine.startAnimation(fadeOut);
	}

	
	/**
	 * Slides the view 100 pixels over one second: DESTRO starts 100 px to the left on appear and
	 * leaves leftward, SINISTRO does the same from the right, VERTICALE from above. Nothing
	 * happens when animations are off.
	 */
	public static void animationComparsa(View immagine, boolean comparsa, lato posizione) {
		if(Impostazioni.animazioni)
			switch(posizione){
				case DESTRO:{
					if(comparsa)
						immagine.setAnimation(animation(-100, 0, 0, 0));
					else 
						immagine.setAnimation(animation(0, -100, 0, 0));
				}break;
				case SINISTRO:{
					if(comparsa)
						immagine.setAnimation(animation(100, 0, 0, 0));
					else 
						immagine.setAnimation(animation(0, 100, 0, 0));
				}break;
				case VERTICALE:{
					if(comparsa)
						immagine.setAnimation(animation(0,0, -100, 0));
					else 
						immagine.setAnimation(animation(0, 0, 0, -100));
				}break;
			}
	}
	
	
	/**
	 * Visibility is always changed here; only the 100 px vertical slide (up from below on entry,
	 * down on exit) depends on the animation setting.
	 */
	public static void animationCategoria(ImageView categoria, boolean entrata) {
		if(entrata){
			categoria.setVisibility(View.VISIBLE);
			if(Impostazioni.animazioni)
				categoria.setAnimation(animation(0,0, 100, 0));
		}
		else {
			categoria.setVisibility(View.INVISIBLE);
			if(Impostazioni.animazioni)
				categoria.setAnimation(animation(0, 0, 0, 100));
		}
	}
	
	/**
	 * The int constructor of TranslateAnimation takes absolute pixel offsets from the view's own
	 * position, so the distances do not scale with density; duration is fixed at 1000 ms.
	 */
	public static Animation animation(int fx, int tx, int fy, int ty){
		Animation animationButton = new TranslateAnimation(fx, tx, fy, ty);
		animationButton.setDuration(1000);
		return animationButton;
	}
	
	/**
	 * Callers rely on the order: index 0 is the message, 1 the confirm label, 2 the cancel label.
	 */
	public static ArrayList<String> arrayAlert(String messaggio) {
		ArrayList<String> options = new ArrayList<String>();
		options.add(messaggio);
		options.add(MainActivity.res.getString(R.string.conferma));
		options.add(MainActivity.res.getString(R.string.annulla));
		return options;
	}
	
	/**
	 * Case-sensitive substring test: true when primo occurs anywhere in secondo. Example: primo
	 * "ar", secondo "carta" gives max 3; at i 0 'c' fails, at i 1 both chars match and true is
	 * returned. An empty primo always matches; a primo longer than secondo makes max negative, so
	 * the loop is skipped and false is returned.
	 */
	public  static boolean comparaElementi(String primo, String secondo){
		boolean cerca=false;
		int max=secondo.length()-primo.length();
		for(int i=0;i<=max;i++){
			int n=primo.length();
			int j=i;
			int k=0;
			// n is decremented on every test, including the one that ends the loop, so it reaches
			// -1 only when all characters matched; a mismatch leaves n at 0 or more.
			while(n--!=0){
				if(secondo.charAt(j++)!=primo.charAt(k++)){
					break;
				}
			}
			// the whole of primo matched starting at i
			if(n<0){
				return true;
			}
		}
		// Reached only when no start position matched.
		return cerca;
	}
	
	/**
	 * Not cancelable, so back or an outside tap cannot close it; only the single positive button
	 * dismisses it.
	 */
	public static void alertConferma(Activity activity, String titolo, String messaggio, String pulsante) {
		AlertDialog ad = new AlertDialog.Builder(activity).create();
		ad.setCancelable(false); 
		ad.setTitle(titolo);
		ad.setMessage(messaggio);
		ad.setButton(AlertDialog.BUTTON_POSITIVE, pulsante,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		ad.show();
	}
	
	/**
	 * listaCarrello is re-enabled only when this panel was actually showing.
	 */
	public static void chiudiPostitImporto(){
		View postitImporto=MainActivity.activity.findViewById(R.id.layout_importo);
		if(postitImporto.getVisibility()==View.VISIBLE){
			postitImporto.setVisibility(View.GONE);
			((ListView)MainActivity.activity.findViewById(R.id.listaCarrello)).setEnabled(true);
		}	
	}
	
	/**
	 * Fades out before hiding; listaSpesa is re-enabled even when the ticket panel was already
	 * closed.
	 */
	public static void chiudiPostitTicket(){
		View postitTicket=MainActivity.activity.findViewById(R.id.postit_ticket);
		if(postitTicket.getVisibility()==View.VISIBLE){
			animationDissolvenza(postitTicket, false);
			postitTicket.setVisibility(View.GONE);
			((ListView)MainActivity.activity.findViewById(R.id.listaCarrello)).setEnabled(true);
		}
		MainActivity.listaSpesa.setEnabled(true);
	}
	
	/**
	 * Both MainActivity buttons are re-enabled before the visibility check, whether or not the
	 * panel was open.
	 */
	public static void chiudiPostitSalvataggio(){
		MainActivity.cestinoEtichetta.setEnabled(true);
		MainActivity.inviaPhone.setEnabled(true);
		View postitSalvataggio=MainActivity.activity.findViewById(R.id.postit_salvataggio);
		if(postitSalvataggio.getVisibility()==View.VISIBLE){	
			postitSalvataggio.setVisibility(View.GONE);
			((ListView)MainActivity.activity.findViewById(R.id.listaCarrello)).setEnabled(true);
		}	
	}
	
	/**
	 * eseguiSyncro is re-enabled whether or not the panel was open.
	 */
	public static void chiudiPostitCodice(){
		MainActivity.eseguiSyncro.setEnabled(true);
		View postitCodice=MainActivity.activity.findViewById(R.id.postit_codice);
		if(postitCodice.getVisibility()==View.VISIBLE){	
			postitCodice.setVisibility(View.GONE);
			((ListView)MainActivity.activity.findViewById(R.id.listaCarrello)).setEnabled(true);
		}
	}
	
	/**
	 * Reverses what creaPostit sets up: makes deleteRicerca clickable, clears the postit flag,
	 * re-enables both item lists, resets the commento and quantity editors, and restores the
	 * addcarrello icon and enableInvioCarrello. The fade and hide run only when the flag says a
	 * postit was open; everything else runs on every call.
	 */
	public static void chiudiPostit(){
		MainActivity.deleteRicerca.setClickable(true);
		View viewPostit = MainActivity.activity.findViewById(R.id.view_postit);
		if(MainActivity.postit){
			animationDissolvenza(viewPostit, false);
			viewPostit.setVisibility(View.GONE);
		}
		MainActivity.postit=false;
		abilitaLista(true);
		// On phones listaSpesa stays as it was while listaCarrello is empty.
		if(isPhone()&&Azioni.listaCarrello().size()>0)
			MainActivity.listaSpesa.setEnabled(true);
		//resetta form commento
		((EditText) MainActivity.activity.findViewById(R.id.form_commento)).setVisibility(View.GONE);
		((ImageView) MainActivity.activity.findViewById(R.id.reset_form_commento)).setVisibility(View.GONE);
		((ImageView) MainActivity.activity.findViewById(R.id.accept_edit_commento)).setVisibility(View.GONE);
		((TextView) MainActivity.activity.findViewById(R.id.add_commento_text)).setVisibility(View.VISIBLE);
		((ImageView) MainActivity.activity.findViewById(R.id.add_commento)).setVisibility(View.VISIBLE);
		((EditText) MainActivity.activity.findViewById(R.id.edit_quantita)).setVisibility(View.GONE);
		((ImageView) MainActivity.activity.findViewById(R.id.accept_edit)).setVisibility(View.GONE);
		((TextView) MainActivity.activity.findViewById(R.id.val_quantita)).setVisibility(View.VISIBLE);
		((ImageView) MainActivity.activity.findViewById(R.id.invia_carrello)).setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.addcarrello));
		// Lets invioCarrello save again after a commento edit had blocked it.
		MainActivity.enableInvioCarrello=true;
		// Phones always redraw; larger screens redraw only when the LISTA page is showing.
		if(MainActivity.vistaPagina==MainActivity.viewSelect.LISTA||isPhone())
			MainActivity.aggiornaCarrello();
	}

	/**
	 * lista must hold the same entries in the same order as the adapter, since both listeners
	 * index it with the row position. Rows rejected by verificaLista react to neither tap.
	 */
	public static void selectItem(ListView listView, final ArrayList<String> lista) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,final int position,  long id) {
				// Called before the check, so it runs on every tap, placeholder rows included.
				Impostazioni.helpPostit();
				if(verificaLista(lista.get(position))){
					creaPostit(lista.get(position));
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if(verificaLista(lista.get(position))){
					// Tablets return to the search page only when etichetta_ricerca is visible;
					// phones switch to RICERCA unless already there. Either way the row text
					// becomes the query and the search runs.
					if(isTablet()){
						if(((RelativeLayout)MainActivity.activity.findViewById(R.id.etichetta_ricerca)).getVisibility()==View.VISIBLE)
							MainActivity.tornaPaginaRicerca();
					}else{
						if(MainActivity.vistaPagina!= MainActivity.viewSelect.RICERCA)	
							MainActivity.setVisualePhone(MainActivity.viewAbilitata.RICERCA);
					}
					((EditText)MainActivity.activity.findViewById(R.id.form_ricerca)).setText(lista.get(position));
					MainActivity.eseguiRicerca();
				}
				// Returning true consumes the long press, so no normal click, and no postit,
				// follows it.
				return true;
			}
		});
	}
	
	
	/**
	 * The empty string and several fixed resource messages return false; any other text returns
	 * true. Matching is exact, so a real item equal to one of those messages is rejected too.
	 */
	public static boolean verificaLista(String elementoLista){	
		boolean result=true;
		if(elementoLista.equals(MainActivity.activity.getResources().getString(R.string.nessun_elemento_categoria)))
			result=false;
		else if(elementoLista.equals("")||elementoLista.equals(MainActivity.activity.getResources().getString(R.string.nessun_risultato))||elementoLista.equals(MainActivity.activity.getResources().getString(R.string.aggiungi_elemento1))||elementoLista.equals(MainActivity.activity.getResources().getString(R.string.aggiungi_elemento2))||elementoLista.equals(MainActivity.activity.getResources().getString(R.string.aggiungi_elemento3)))
			result=false;
		else if(elementoLista.equals(MainActivity.activity.getResources().getString(R.string.nessun_elemento))||elementoLista.equals(MainActivity.activity.getResources().getString(R.string.no_preferiti)))
			result=false;
		return result;
	}
	
	
	/**
	 * Opens the postit panel for one item and wires every control on it. When the item is already
	 * in the list, its quantity, unit and commento are loaded and invia_remove_carrello is shown;
	 * otherwise the panel starts at quantity 1 with no unit or commento. Must be paired with
	 * chiudiPostit, which clears the flag and re-enables what is disabled here.
	 */
	public static void creaPostit(final String elemento){
		MainActivity.postit=true;
		MainActivity.deleteRicerca.setClickable(false);
		if(isPhone())
			MainActivity.nascondiTotale();
		// null means the item is not in the list yet; the invioCarrello handler uses this to
		// choose between replacing the entry and calling aggiornaFrequenza.
		final ItemCarrello oggettoTrovato=Azioni.cercaElementoLista(elemento);
		final View viewPostit= MainActivity.activity.findViewById(R.id.view_postit);
		final TextView titoloPostit=(TextView)MainActivity.activity.findViewById(R.id.titolo_postit);
		titoloPostit.setSelected(true);
		titoloPostit.setTypeface(textFace);
		titoloPostit.setText(elemento);
		animationDissolvenza(viewPostit, true);
		viewPostit.setVisibility(View.VISIBLE);
		abilitaLista(false);
		final TextView textQuantity = ((TextView)MainActivity.activity.findViewById(R.id.text_quantita));
		textQuantity.setText("");
		textQuantity.setVisibility(View.GONE);
		final ImageView quantity=(ImageView)MainActivity.activity.findViewById(R.id.switch_quantita);
		quantity.setVisibility(View.VISIBLE);
		final SeekBar sb=(SeekBar)MainActivity.activity.findViewById(R.id.seekBar_quantita);
		valQuantity=(TextView)MainActivity.activity.findViewById(R.id.val_quantita);
		valQuantity.setSelected(true);
		// Default: whole-unit mode with progress 10, which the seek bar listener renders as 10/10
		// = 1, matching the label text set next.
		misuraDecimale=false;
		sb.setProgress(10);
		valQuantity.setText("1");
		final EditText formCommento= (EditText) MainActivity.activity.findViewById(R.id.form_commento);
		formCommento.setTypeface(textFace);
		formCommento.setText("");
		final View viewCommento = MainActivity.activity.findViewById(R.id.layout_commento);
		viewCommento.setVisibility(View.GONE);
		final TextView commento = ((TextView)MainActivity.activity.findViewById(R.id.commento));
		commento.setSelected(true);
		commento.setTypeface(textFace);
		commento.setText("");
		final ImageView accepteditcommento = ((ImageView)MainActivity.activity.findViewById(R.id.accept_edit_commento));
		final ImageView resetFormCommento = ((ImageView) MainActivity.activity.findViewById(R.id.reset_form_commento));
		resetFormCommento.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				formCommento.setText("");
			}
		});
		final TextView textAddCommento = ((TextView) MainActivity.activity.findViewById(R.id.add_commento_text));
		textAddCommento.setTypeface(textFace);
		textAddCommento.setVisibility(View.VISIBLE);
		final ImageView invioCarrello = ((ImageView) MainActivity.activity.findViewById(R.id.invia_carrello));
		invioCarrello.setVisibility(View.VISIBLE);
		final ImageView addCommento=((ImageView) MainActivity.activity.findViewById(R.id.add_commento));
		addCommento.setVisibility(View.VISIBLE);
		final CommentAddClickListener aggiungiCommento = new CommentAddClickListener(invioCarrello, addCommento, textAddCommento, formCommento, resetFormCommento, accepteditcommento, viewCommento,commento);
		addCommento.setOnClickListener(aggiungiCommento);
		// Tapping a shown commento enters edit mode: invioCarrello is greyed and blocked through
		// enableInvioCarrello until the edit is accepted. The form gets the shown text minus its
		// first and last character, so the shown commento must carry one wrapping character on
		// each side and be at least two characters long.
		commento.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invioCarrello.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.addcarrellobn));
				MainActivity.enableInvioCarrello=false;
				animationDissolvenza(viewCommento, false);
				animationDissolvenza(formCommento, true);
				animationDissolvenza(resetFormCommento, true);
				animationDissolvenza(accepteditcommento, true);
				formCommento.setText(commento.getText().toString().substring(1, commento.getText().toString().length()-1));
				viewCommento.setVisibility(View.GONE);
				formCommento.setVisibility(View.VISIBLE);
				resetFormCommento.setVisibility(View.VISIBLE);
				accepteditcommento.setVisibility(View.VISIBLE);
				// Each tap attaches a new accept listener, replacing the previous one.
				accepteditcommento.setOnClickListener(new CommentAcceptClickListener(invioCarrello, formCommento, viewCommento, resetFormCommento, accepteditcommento, commento, textAddCommento, addCommento));
			}
		});	
		final ImageView preferito=(ImageView)MainActivity.activity.findViewById(R.id.preferito);
		// Reset to staroff first, so the previous item's star state does not carry over.
		preferito.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.staroff));
		if(Azioni.preferito(elemento)){
			preferito.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.staron));
		}
		
		// Reads the stored state on every tap, so the icon and the stored preference flip
		// together.
		preferito.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Azioni.preferito(elemento)){
					preferito.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.staroff));
					Azioni.aggiornaPreferenza(elemento, false);
				}else{
					preferito.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.staron));
					Azioni.aggiornaPreferenza(elemento, true);
				}	
			}	
		});
		
		
		invioCarrello.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0 (whole-unit mode with progress below 10) is saved as 1.
				if(valQuantity.getText().toString().equals("0")){
					valQuantity.setText("1");
				}
				// false while a commento is being edited; then only a toast is shown and nothing
				// is saved.
				if(MainActivity.enableInvioCarrello){
					invioCarrello.setVisibility(View.INVISIBLE);
					// An existing entry is removed and re-added with the new values; a new item
					// only gets aggiornaFrequenza before being added.
					if(oggettoTrovato!=null){
						Azioni.removeItemLista(elemento);
					}else{
						Azioni.aggiornaFrequenza(elemento);
					}
					if(Azioni.listaCarrello().size()==0)
						MainActivity.mostraEtichetteDx();
					String importo="";
					// importo is rescaled only for an existing entry with a non-empty importo
					// whose quantity changed. The unit price is the old importo minus its last
					// character, with commas turned to dots, divided by the old quantity; it is
					// then multiplied by the new quantity. Example: quantity 2, importo 3,00 plus
					// a one-character suffix, new quantity 4: 3.00/2*4 = 6.0, formatted with df
					// plus valuta. New items keep an empty importo.
					if(oggettoTrovato!=null){
						if(Double.parseDouble(valQuantity.getText().toString())!=Double.parseDouble(oggettoTrovato.getQuantita())&&!oggettoTrovato.getImporto().equals("")){
							Double nuovoImporto=Double.parseDouble(valQuantity.getText().toString())*(Double.parseDouble(oggettoTrovato.getImporto().substring(0, oggettoTrovato.getImporto().length()-1).replace(",", "."))/Double.parseDouble(oggettoTrovato.getQuantita().replace(",", ".")));
							importo= MainActivity.df.format(nuovoImporto)+MainActivity.valuta;
						}else if(!oggettoTrovato.getImporto().equals(""))
							importo=oggettoTrovato.getImporto();
					}
					// Unit and commento come straight from the text views; the enableInvioCarrello
					// check above keeps this from running while the commento editor is open.
					MainActivity.addToCarrello(elemento, Azioni.cercaCategoria(elemento), valQuantity.getText().toString(), textQuantity.getText().toString(), commento.getText().toString(), importo);//inserisce elemento nel carrello
					if(Utils.isPhone())
						MainActivity.setVisualePhone(MainActivity.viewAbilitata.LISTA);
					Impostazioni.helpLista();
				}else{
					// Toast with a custom inflated layout, shifted 50 px from the centre on each
					// axis.
					LayoutInflater inflater = MainActivity.activity.getLayoutInflater();
					View layout = inflater.inflate(R.layout.alert_animazioni, (ViewGroup) MainActivity.activity.findViewById(R.id.toast_alert_animazioni));
					ImageView imageAlert = (ImageView) layout.findViewById(R.id.image);
					TextView textAlert = (TextView) layout.findViewById(R.id.text);
					textAlert.setTypeface(textFaceTitolo);
					imageAlert.setImageResource(R.drawable.convalidapostit);
					textAlert.setText(MainActivity.activity.getResources().getString(R.string.postit_incompleto));
					Toast toast = new Toast(MainActivity.activity.getApplicationContext());
					toast.setGravity(Gravity.CENTER, 50, 50);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				}
			}
		});

		// Hidden by default, so a new item shows only invioCarrello.
		final ImageView invioRemoveCarrello = ((ImageView) MainActivity.activity.findViewById(R.id.invia_remove_carrello));
		invioRemoveCarrello.setVisibility(View.GONE);
		if(oggettoTrovato!=null){
			// Any parse or format failure is swallowed; the seek bar keeps whatever progress it
			// reached, and the label below still shows the stored quantity.
			try{
				// round(q*10) as a double string, with its last two characters cut: 2.5 gives
				// "25.0" and then "25", so tenths mode is used. 3 gives 30, which is divisible by
				// 10, so whole-unit mode is used. Progress is capped at 200.
				String quant =String.valueOf((double)Math.round(Double.parseDouble(oggettoTrovato.getQuantita())*10));
				quant=quant.substring(0, quant.length()-2);
				misuraDecimale=true;
				sb.setProgress(1);
				if(Integer.parseInt(quant)%10==0){
					misuraDecimale=false;
					sb.setProgress(10);
				}
				if(Integer.parseInt(quant)>200)
					sb.setProgress(200);
				else
					sb.setProgress(Integer.parseInt(quant));
			}catch(Exception e){
			
			}
			// Overwrites anything the seek bar listener wrote, so the label shows the stored text
			// exactly.
			valQuantity.setText(oggettoTrovato.getQuantita());
			// A stored unit replaces the switch_quantita icon with the unit text.
			if(!oggettoTrovato.getUnita().equals("")){
				quantity.setVisibility(View.GONE);
				textQuantity.setText(oggettoTrovato.getUnita());
				textQuantity.setVisibility(View.VISIBLE);
			}else{
				quantity.setVisibility(View.VISIBLE);
			}
			if(!oggettoTrovato.getCommento().equals("")){
				commento.setText(oggettoTrovato.getCommento());
				textAddCommento.setVisibility(View.GONE);
				addCommento.setVisibility(View.GONE);
				viewCommento.setVisibility(View.VISIBLE);
			}
			invioRemoveCarrello.setVisibility(View.VISIBLE);
			// Removes the entry, calls nascondiEtichetteDx once listaCarrello is empty, redraws it
			// and closes the postit.
			invioRemoveCarrello.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					invioRemoveCarrello.setVisibility(View.INVISIBLE);
					Azioni.removeItemLista(elemento);
					if(Azioni.listaCarrello().size()==0)
						MainActivity.nascondiEtichetteDx();
					MainActivity.aggiornaCarrello();
					chiudiPostit();
				}
			});
		}
		// Runs last because it reads valQuantity, assigned above, and attaches the seek bar
		// listener after the initial progress values are set.
		impostaQuantity();
	}
	
	/**
	 * Runs each time a postit opens: rebinds the static view fields, hides the quantity editor,
	 * and attaches fresh listeners to valQuantity, the seek bar, switch_quantita and
	 * text_quantita.
	 */
	private static void impostaQuantity(){
			quantity=(ImageView) MainActivity.activity.findViewById(R.id.switch_quantita);
			final ImageView invioCarrello =((ImageView) MainActivity.activity.findViewById(R.id.invia_carrello));
			textQuantity =(TextView) MainActivity.activity.findViewById(R.id.text_quantita);
			textQuantity.setTypeface(textFace);
			textQuantity.setTypeface(textFace);
			valQuantity.setTypeface(textFaceTitolo); 
			sb=(SeekBar) MainActivity.activity.findViewById(R.id.seekBar_quantita);
			final EditText editQuantity = (EditText)MainActivity.activity.findViewById(R.id.edit_quantita);
			editQuantity.setTypeface(textFaceTitolo); 
			final ImageView acceptEdit = (ImageView) MainActivity.activity.findViewById(R.id.accept_edit);
			editQuantity.setVisibility(View.GONE);
			acceptEdit.setVisibility(View.GONE);
			valQuantity.setOnClickListener(new QuantityEditClickListener(invioCarrello, editQuantity, acceptEdit));
			comportamentoSeekBar();
			alertQuantita(quantity);
			alertQuantita(textQuantity);
		}
		
	/**
	 * Renders progress into valQuantity according to misuraDecimale, which is read on every
	 * change, so a mode switch takes effect on the next move.
	 */
	private static void comportamentoSeekBar(){
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar timerBar) {}

			public void onStartTrackingTouch(SeekBar timerBar) {}

			public void onProgressChanged(SeekBar timerBar, int progress, boolean arg2) {
				String valoreProgress;
				if(misuraDecimale){
					// Tenths mode: 25 gives "2.5", 7 gives "0.7".
					valoreProgress=String.valueOf((float)progress/10.0);
					if(String.valueOf(progress).length()>2){
						if(String.valueOf(progress).substring(2).equals("0")){//esempio, es. 120
							valoreProgress=String.valueOf(progress).substring(0, 2);
						}
					}else if(String.valueOf(progress).length()>1){
						// Two-digit values ending in 0 keep only the first digit: 30 gives "3".
						if(String.valueOf(progress).substring(1).equals("0")){
							valoreProgress=String.valueOf(progress).substring(0, 1);
						}	
					}
				}else{
					// Integer division drops the remainder: 25 gives "2", 5 gives "0".
					valoreProgress=String.valueOf(progress/10);
				}
				// Progress 0 shows 1, so tenths mode never shows 0; in whole-unit mode 1 to 9
				// still show "0".
				if(progress==0){
					valQuantity.setText("1");
				}else{
					valQuantity.setText(valoreProgress);
				}	
			}
		});
	}
	
	/**
	 * Attached to both switch_quantita and text_quantita, so either one triggers
	 * QuantityUnitClickListener.
	 */
	private static void alertQuantita(View view){
		view.setOnClickListener(new QuantityUnitClickListener());
	}
	
	/**
	 * creaPostit disables both item lists and chiudiPostit re-enables them.
	 */
	public static void abilitaLista(boolean abilitazione){	
		ListView listaCategorie= (ListView) MainActivity.activity.findViewById(R.id.listaElementi);
		ListView listaRicerca=	(ListView) MainActivity.activity.findViewById(R.id.listaElementi_ricerca); 
		if(abilitazione){
			listaCategorie.setEnabled(true);
			listaRicerca.setEnabled(true);
		}else{
			listaCategorie.setEnabled(false);
			listaRicerca.setEnabled(false);
		}
	}
	
	/**
	 * Finds the item array for a category by exact match against elencoCategorie, checking indices
	 * 0 to 34 in order. NOME returns the name unchanged; ELENCO returns the matched array, or null
	 * when no name matches. elencoCategorie must hold as many entries as the checks reach, or
	 * indexing throws.
	 */
	public static Object selectCategoria(String categoria, parametroCategoria parametro){
		Drawable immagine=null;
		ImageView posizione = null;
		String arrayList[] = null;
		if(categoria.equals(elencoCategorie[0])){
			arrayList=MainActivity.res.getStringArray(R.array.verdure);
		}else if (categoria.equals(elencoCategorie[1])){
			arrayList=MainActivity.res.getStringArray(R.array.frutta);
		}else if(categoria.equals(elencoCategorie[2])){
			arrayList=MainActivity.res.getStringArray(R.array.bancofrigo);	
		}else if (categoria.equals(elencoCategorie[3])){
			arrayList=MainActivity.res.getStringArray(R.array.carne);
		}else if (categoria.equals(elencoCategorie[4])){
			arrayList=MainActivity.res.getStringArray(R.array.pesce);
		}else if (categoria.equals(elencoCategorie[5])){
			arrayList=MainActivity.res.getStringArray(R.array.salumi);	
		}else if (categoria.equals(elencoCategorie[6])){
			arrayList=MainActivity.res.getStringArray(R.array.formaggi);	
		}else if(categoria.equals(elencoCategorie[7])){
			arrayList=MainActivity.res.getStringArray(R.array.pane);	
		}else if(categoria.equals(elencoCategorie[8])){
			arrayList=MainActivity.res.getStringArray(R.array.pasta);	
		}else if(categoria.equals(elencoCategorie[9])){
			arrayList=MainActivity.res.getStringArray(R.array.legumi);	
		}else if(categoria.equals(elencoCategorie[10])){
			arrayList=MainActivity.res.getStringArray(R.array.condimenti);	
		}else if(categoria.equals(elencoCategorie[11])){
			arrayList=MainActivity.res.getStringArray(R.array.spezie);	
		}else if(categoria.equals(elencoCategorie[12])){
			arrayList=MainActivity.res.getStringArray(R.array.dolci_colazione);	
		}else if(categoria.equals(elencoCategorie[13])){
			arrayList=MainActivity.res.getStringArray(R.array.bevande);	
		}else if(categoria.equals(elencoCategorie[14])){
			arrayList=MainActivity.res.getStringArray(R.array.alcolici);	
		}else if(categoria.equals(elencoCategorie[15])){
			arrayList=MainActivity.res.getStringArray(R.array.surgelati);	
		}else if(categoria.equals(elencoCategorie[16])){
			arrayList=MainActivity.res.getStringArray(R.array.cucina);	
		}else if(categoria.equals(elencoCategorie[17])){
			arrayList=MainActivity.res.getStringArray(R.array.detersivi);	
		}else if(categoria.equals(elencoCategorie[18])){
			arrayList=MainActivity.res.getStringArray(R.array.igienepersonale);	
		}else if(categoria.equals(elencoCategorie[19])){
			arrayList=MainActivity.res.getStringArray(R.array.infanzia);
		}else if(categoria.equals(elencoCategorie[20])){
			arrayList=MainActivity.res.getStringArray(R.array.parafarmacia);	
		}else if(categoria.equals(elencoCategorie[21])){
			arrayList=MainActivity.res.getStringArray(R.array.cancelleria);	
		}else if(categoria.equals(elencoCategorie[22])){
			arrayList=MainActivity.res.getStringArray(R.array.animali);	
		}else if(categoria.equals(elencoCategorie[23])){
			arrayList=MainActivity.res.getStringArray(R.array.abbigliamento);	
		}else if(categoria.equals(elencoCategorie[24])){
			arrayList=MainActivity.res.getStringArray(R.array.giornali);	
		}else if(categoria.equals(elencoCategorie[25])){
			arrayList=MainActivity.res.getStringArray(R.array.elettronica);	
		}else if(categoria.equals(elencoCategorie[26])){
			arrayList=MainActivity.res.getStringArray(R.array.utensili);	
		}else if(categoria.equals(elencoCategorie[27])){
			arrayList=MainActivity.res.getStringArray(R.array.accessori_auto);	
		}else if(categoria.equals(elencoCategorie[28])){
			arrayList=MainActivity.res.getStringArray(R.array.piante);	
		}else if(categoria.equals(elencoCategorie[29])){
			arrayList=MainActivity.res.getStringArray(R.array.sport);	
		}else if(categoria.equals(elencoCategorie[30])){
			arrayList=MainActivity.res.getStringArray(R.array.elettrico);	
		}else if(categoria.equals(elencoCategorie[31])){
			arrayList=MainActivity.res.getStringArray(R.array.edile);	
		}else if(categoria.equals(elencoCategorie[32])){
			arrayList=MainActivity.res.getStringArray(R.array.arredamento);	
		}else if(categoria.equals(elencoCategorie[33])){
			arrayList=MainActivity.res.getStringArray(R.array.varie);	
		}else if(categoria.equals(elencoCategorie[34])){
			arrayList=MainActivity.res.getStringArray(R.array.pizza);	
		}
		Object risposta=null;
		switch(parametro){
			case NOME:
				risposta=categoria;
				break;
			case IMMAGINE:
				risposta=immagine;
				break;
			case POSIZIONE:
				risposta=posizione;
				break;
			case ELENCO:
				risposta=arrayList;
				break;
		}
		return risposta;	
	}
	
	/**
	 * The view only supplies the window token; the keyboard is hidden for the window it is
	 * attached to.
	 */
	public static void chiudiTastiera(View view){
		InputMethodManager imm = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Closes all five panels in turn; each closer checks the visibility of its own panel.
	 */
	public static void chiudiAllPostit(){
		Utils.chiudiPostit();
		Utils.chiudiPostitImporto();
		Utils.chiudiPostitTicket();
		Utils.chiudiPostitSalvataggio();
		Utils.chiudiPostitCodice();
	}

	/**
	 * Selects which value selectCategoria returns.
	 */
	public enum parametroCategoria {
		NOME, IMMAGINE, POSIZIONE, ELENCO
	}
}
