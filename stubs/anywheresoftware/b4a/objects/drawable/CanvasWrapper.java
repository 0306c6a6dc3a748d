// Stand-in for the runtime's canvas, which draws on a mutable bitmap, with its bitmap and
// rectangle wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Draws through one platform canvas that Initialize2 binds to a bitmap, and getBitmap hands that
 * bitmap back in a new wrapper; each DrawText call builds a fresh anti-aliased paint and ignores
 * its BA argument.
 */
public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	/** A null source draws the whole bitmap, scaled into the destination. */
	public void DrawBitmap(Bitmap bitmap, Rect source, Rect destination) {
		canvas.drawBitmap(bitmap, source, destination, null);
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper wrapper = new BitmapWrapper();
		wrapper.bitmap = bitmap;
		return wrapper;
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public Bitmap getObject() {
			return bitmap;
		}

		/** Reads an image file; File.getDirAssets() names the app's assets. */
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName))) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		}

		public void InitializeMutable(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			bitmap.compress(format, quality, out);
		}
	}

	public static class RectWrapper {
		private Rect rect;

		public Rect getObject() {
			return rect;
		}

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}
	}
}
