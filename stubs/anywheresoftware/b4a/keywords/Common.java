// Stand-in for the runtime's keywords: the constants, dialogs and helpers that generated code
// calls by name.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** Set by BALayout.setDeviceScale. */
	public static float Density = 1;
	public static final Colors Colors = null;
	public static final TypefaceWrapper Typeface = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final File File = null;

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		/** The diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.sqrt(Width * Width + Height * Height) / 160 / Scale;
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = metrics.widthPixels;
		values.Height = metrics.heightPixels;
		values.Scale = metrics.density;
		return values;
	}

	/** A percent of the width of the screen that the BA belongs to. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.layout.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.layout.getHeight());
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	/** Shows a message box and returns once it is closed. */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows a question and returns the DialogResponse of the button chosen. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon is ignored here, whereas B4A draws it beside the title.
		return Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive, cancel, negative);
	}

	/** Calls a sub; the component "" is the calling module. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return ba.raiseEvent(component, sub);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, fileName);
		return bitmap;
	}

	/** The service is given as its class or as an intent. */
	public static void StartService(BA ba, Object service) {
		ba.context.startService(service instanceof Intent ? (Intent) service : new Intent(ba.context, (Class<?>) service));
	}

	/** The activity is given as its class or as an intent. */
	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
	}

	/** Ends the process. */
	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}
}
