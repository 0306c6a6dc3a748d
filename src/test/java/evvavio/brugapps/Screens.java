/*
 * Helpers shared by the tests. open records the screen's lifecycle in opened and runs the main
 * looper for 20 ms. answer posts a button click that fills answered and shownInput when it runs.
 * place binds a widget id to a kind's provider, so the widget services find it and widgetColour
 * can read what they drew.
 */
package evvavio.brugapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Opens the configure screens as the launcher does, answers their dialogs and reads what shows. */
class Screens {
	/**
	 * Index-aligned: the screen ALL[i] configures the widget kind WIDGETS[i].
	 */
	static final Class<?>[] ALL = {widgetconfig.class, widgetconfig2.class, widgetconfig3.class};
	static final Class<?>[] WIDGETS = {advancedwidget.class, advancedwidget2.class, advancedwidget3.class};
	/** The last dialog that a posted answer closed. */
	static AlertDialog answered;
	/** What the input of that dialog held before the answer typed into it. */
	static String shownInput;
	/** The lifecycle of the screen opened last. */
	static ActivityController<Activity> opened;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts a screen with APPWIDGET_CONFIGURE for the widget, plus any boolean extras given. */
	static Activity open(Class<?> screen, int widgetId, String... extras) {
		Intent intent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE")
				.setClass(app(), screen).putExtra("appWidgetId", widgetId);
		// Each named extra is set to true, as "startedManually" is in WidgetUpdateTest.
		for (String extra : extras)
			intent.putExtra(extra, true);
		@SuppressWarnings("unchecked")
		ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
		opened = controller;
		idle();
		return controller.get();
	}

	static void idle() {
		// Advances the paused main looper's clock by 20 ms and runs whatever is posted and due by
		// then; later delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id, int times) {
		for (int i = 0; i < times; i++)
			screen.findViewById(id).performClick();
	}

	/** The colour in the middle of what an image view shows: each asset has its own. */
	static int colour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// asset reads the file's top-left pixel while this reads the centre, so a match needs the
		// picture to have the same colour at both points.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static int asset(int picture) throws Exception {
		return BitmapFactory.decodeStream(app().getAssets().open(picture + ".png")).getPixel(0, 0);
	}

	/** Queues the choice of a button of the next dialog, typing the input first when it has one. */
	static void answer(int button, String input) {
		new Handler(Looper.getMainLooper()).post(() -> {
			// Taken when the post runs, so it is the dialog shown after answer was called.
			answered = ShadowAlertDialog.getLatestAlertDialog();
			if (input != null) {
				EditText field = (EditText) shadowOf(answered).getView();
				// Kept so a test can check what the dialog offered before the answer replaced it.
				shownInput = field.getText().toString();
				field.setText(input);
			}
			answered.getButton(button).performClick();
		});
	}

	/** Stores a setting as a configure screen stores it. */
	static void store(String key, String value) {
		anywheresoftware.b4a.BA ba = new anywheresoftware.b4a.BA(app(), null, null, "evvavio.brugapps", "test");
		// Setting alone leaves the value pending in this process; saving writes it to
		// SharedPreferences.
		statemanager._setsetting(ba, key, value);
		statemanager._savesettings(ba);
	}

	/** A setting as a new process reads it back from storage. */
	static String stored(String key) {
		// Dropping pending values makes the read come from SharedPreferences, as in a fresh
		// process. Any unsaved value is lost, and a missing key gives "".
		statemanager._unsaved.clear();
		return statemanager._getsetting(new anywheresoftware.b4a.BA(app(), null, null, "evvavio.brugapps", "test"), key, "");
	}

	static int place(int kind, int widgetId) {
		// The only nested class of each widget kind is its provider, so kind 1 binds to
		// advancedwidget2$advancedwidget2_BR.
		widgets().bindAppWidgetId(widgetId, new ComponentName(app(), WIDGETS[kind].getDeclaredClasses()[0]));
		return widgetId;
	}

	static ShadowAppWidgetManager widgets() {
		return shadowOf(AppWidgetManager.getInstance(app()));
	}

	/** The colour of the picture that a placed widget shows. */
	static int widgetColour(int widgetId) {
		return colour((ImageView) widgets().getViewFor(widgetId).findViewById(R.id.picture));
	}
}
