/*
 * Opens the comment editor for an item: the cart send button is turned off, the add prompt fades
 * out and the text field with its reset and accept icons fades in. It then gives the accept icon a
 * new CommentAcceptClickListener built from the same views, which later closes the editor and
 * turns sending back on.
 */
package com.cyravan.commons;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

class CommentAddClickListener implements View.OnClickListener {

      private final ImageView invioCarrello;
      private final ImageView addCommento;
      private final TextView textAddCommento;
      private final EditText formCommento;
      private final ImageView resetFormCommento;
      private final ImageView accepteditcommento;
      private final View viewCommento;
      private final TextView commento;

      CommentAddClickListener(ImageView invioCarrello, ImageView addCommento, TextView textAddCommento, EditText formCommento, ImageView resetFormCommento, ImageView accepteditcommento, View viewCommento, TextView commento) {
        this.invioCarrello = invioCarrello;
        this.addCommento = addCommento;
        this.textAddCommento = textAddCommento;
        this.formCommento = formCommento;
        this.resetFormCommento = resetFormCommento;
        this.accepteditcommento = accepteditcommento;
        this.viewCommento = viewCommento;
        this.commento = commento;
      }

      @Override
      public void onClick(View v) {
            // Swaps in the addcarrellobn drawable and clears the static flag, so sending stays off
            // while the editor is open; CommentAcceptClickListener restores both.
            invioCarrello.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.addcarrellobn));
            MainActivity.enableInvioCarrello = false;
            // Each fade is paired with a setVisibility below; the second argument is true for the
            // views being shown and false for those being hidden.
            Utils.animationDissolvenza(addCommento, false);
            Utils.animationDissolvenza(textAddCommento, false);
            Utils.animationDissolvenza(formCommento, true);
            Utils.animationDissolvenza(resetFormCommento, true);
            Utils.animationDissolvenza(accepteditcommento, true);
            addCommento.setVisibility(View.GONE);
            textAddCommento.setVisibility(View.GONE);
            formCommento.setVisibility(View.VISIBLE);
            resetFormCommento.setVisibility(View.VISIBLE);
            accepteditcommento.setVisibility(View.VISIBLE);

            // A new accept listener replaces the previous one on every open; its constructor takes
            // the same views in a different order than this one's.
            accepteditcommento.setOnClickListener(new CommentAcceptClickListener(invioCarrello, formCommento, viewCommento, resetFormCommento, accepteditcommento, commento, textAddCommento, addCommento));
      }


}
