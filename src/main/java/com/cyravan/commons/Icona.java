/*
 * Draws the view's content description as a caption centred over its image, with a white outline
 * stroked under black fill text. The text starts at 10 scaled pixels and shrinks in proportion
 * when it is wider than the view minus twice the stroke width.
 */
package com.cyravan.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// A button that shows by its image alone: its word (the content description) written across the image
public class Icona extends ImageView {

	private final Paint parola = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Icona(Context context, AttributeSet attrs) {
		super(context, attrs);
		parola.setTextAlign(Paint.Align.CENTER);
		parola.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String testo = getContentDescription().toString();
		parola.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		float spazio = getWidth() - parola.getStrokeWidth() * 2;
		float larghezza = parola.measureText(testo);
		if (larghezza > spazio)
			parola.setTextSize(parola.getTextSize() * spazio / larghezza);
		// Centres the span from ascent to descent vertically; ascent is negative, so subtracting
		// it raises the baseline.
		float y = (getHeight() - parola.ascent() - parola.descent()) / 2;
		parola.setStyle(Paint.Style.STROKE);
		parola.setColor(Color.WHITE);
		canvas.drawText(testo, getWidth() / 2f, y, parola);
		parola.setStyle(Paint.Style.FILL);
		parola.setColor(Color.BLACK);
		canvas.drawText(testo, getWidth() / 2f, y, parola);
	}
}
