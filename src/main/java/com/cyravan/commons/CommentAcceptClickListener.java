/*
 * Handles the tap on the comment accept icon by closing the comment editor and re-enabling the
 * cart send button through its icon and the static MainActivity.enableInvioCarrello flag. A
 * non-empty field becomes the shown comment; an empty one brings back the add-comment prompt and
 * clears any earlier comment. CommentAddClickListener installs this listener each time it opens
 * the editor, and the two share the same views, so this undoes what the opening tap did.
 */
package com.cyravan.commons;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

class CommentAcceptClickListener implements View.OnClickListener {

    private final ImageView invioCarrello;
    private final EditText formCommento;
    private final View viewCommento;
    private final ImageView resetFormCommento;
    private final ImageView accepteditcommento;
    private final TextView commento;
    private final TextView textAddCommento;
    private final ImageView addCommento;

    CommentAcceptClickListener(ImageView invioCarrello, EditText formCommento, View viewCommento, ImageView resetFormCommento, ImageView accepteditcommento, TextView commento, TextView textAddCommento, ImageView addCommento) {
         this.invioCarrello = invioCarrello;
         this.formCommento = formCommento;
         this.viewCommento = viewCommento;
         this.resetFormCommento = resetFormCommento;
         this.accepteditcommento = accepteditcommento;
         this.commento = commento;
         this.textAddCommento = textAddCommento;
         this.addCommento = addCommento;
    }

    @Override
    public void onClick(View v) {
        // Restores the addcarrello drawable and sets the flag true, reversing what
        // CommentAddClickListener set when the editor opened.
        invioCarrello.setImageDrawable(MainActivity.activity.getResources().getDrawable(R.drawable.addcarrello));
        MainActivity.enableInvioCarrello = true;
        // The raw field text, not a trimmed copy, picks the branch, so a field holding only spaces
        // counts as a comment.
        if (!formCommento.getText().toString().equals("")) {
            Utils.animationDissolvenza(viewCommento, true);
            Utils.animationDissolvenza(formCommento, false);
            Utils.animationDissolvenza(resetFormCommento, false);
            Utils.animationDissolvenza(accepteditcommento, false);
            // Commas and semicolons become spaces and the result is wrapped in parentheses, e.g.
            // "red, big;x" is shown as "(red  big x)".
            commento.setText("(" + formCommento.getText().toString().replace(",", " ").replace(";", " ") + ")");
            viewCommento.setVisibility(View.VISIBLE);
            formCommento.setVisibility(View.GONE);
            resetFormCommento.setVisibility(View.GONE);
            accepteditcommento.setVisibility(View.GONE);

        } else {
            Utils.animationDissolvenza(textAddCommento, true);
            Utils.animationDissolvenza(addCommento, true);
            Utils.animationDissolvenza(formCommento, false);
            Utils.animationDissolvenza(resetFormCommento, false);
            Utils.animationDissolvenza(accepteditcommento, false);
            textAddCommento.setVisibility(View.VISIBLE);
            addCommento.setVisibility(View.VISIBLE);
            formCommento.setVisibility(View.GONE);
            resetFormCommento.setVisibility(View.GONE);
            accepteditcommento.setVisibility(View.GONE);
            // Clearing the label here means an emptied field also removes a comment accepted
            // before.
            commento.setText("");
        }
        // The keyboard is closed in both branches, using the tapped view.
        Utils.chiudiTastiera(v);
    }
}
