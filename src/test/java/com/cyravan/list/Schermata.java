/*
 * Lays out the window's decor view at the full display size, draws it onto an ARGB_8888 bitmap and
 * writes the bitmap as a PNG file called nome inside target, creating that folder when absent.
 */
package com.cyravan.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

// Saves what the activity shows as a PNG under target/ (Robolectric's native graphics)
final class Schermata {

	static void salva(Activity activity, String nome) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int larghezza = activity.getResources().getDisplayMetrics().widthPixels;
		int altezza = activity.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY specs force the decor view to the display size, and measure and layout must come
		// before draw or the view has no size to paint.
		decor.measure(View.MeasureSpec.makeMeasureSpec(larghezza, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(altezza, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, larghezza, altezza);
		Bitmap bitmap = Bitmap.createBitmap(larghezza, altezza, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File("target", nome))) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
