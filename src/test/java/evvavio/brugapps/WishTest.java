/*
 * Checks the wish flow on pictures 10 and 12. The main button first asks for a wish in a dialog,
 * shows the answer in the text and turns back to Update widget. A second press saves picture and
 * wish and starts the widget service, which writes the wish on the widget. Also checks that an
 * empty answer keeps the stored wish and that a pause ends the asking.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishTest {
	@Test
	public void wishIsAskedShownStoredAndDrawnOnTheWidget() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			// Kinds 0 and 1 use picture 10 and kind 2 uses picture 12, on widgets 7, 8 and 9.
			int id = Screens.place(kind, 7 + kind), picture = kind == 2 ? 12 : 10;
			Screens.store("imatge_" + id, String.valueOf(picture));
			Activity screen = Screens.open(Screens.ALL[kind], id);
			assertEquals(picture == 10 ? "I help with the desire of my owner" : "Daruma doll. Your wishes come True", Screens.text(screen, R.id.texte));
			assertEquals("What do you wish?", Screens.text(screen, R.id.button1));
			// Queued before the click, so it is waiting when the wish dialog shows.
			Screens.answer(AlertDialog.BUTTON_POSITIVE, "A new bicycle");
			Screens.click(screen, R.id.button1, 1);
			AlertDialog dialog = Screens.answered;
			assertEquals("What do you wish?", shadowOf(dialog).getTitle());
			assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			// Only the Ok button is visible.
			assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
			assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
			EditText field = (EditText) shadowOf(dialog).getView();
			assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
			// No wish was stored for this widget, so the field opened empty.
			assertEquals("", Screens.shownInput);
			assertEquals(Color.argb(196, 255, 140, 0), field.getCurrentHintTextColor());
			assertEquals("A new bicycle", Screens.text(screen, R.id.texte));
			assertEquals("Update widget", Screens.text(screen, R.id.button1));
			Screens.click(screen, R.id.button1, 1);
			assertEquals("A new bicycle", Screens.stored("desitg_" + id));
			assertEquals(String.valueOf(picture), Screens.stored("imatge_" + id));
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertTrue(screen.isFinishing());
			// Runs the service that the second press started.
			WidgetUpdateTest.run(WidgetUpdateTest.nextStartedService());
			assertEquals(Screens.asset(picture), Screens.widgetColour(id));
			// The wish is drawn because the picture is 10 or 12.
			assertEquals("A new bicycle", ((TextView) Screens.widgets().getViewFor(id).findViewById(R.id.wish)).getText().toString());
			Activity reopened = Screens.open(Screens.ALL[kind], id);
			assertEquals("A new bicycle", Screens.text(reopened, R.id.texte));
			assertEquals("What do you wish?", Screens.text(reopened, R.id.button1));
		}
	}

	@Test
	public void emptyWishKeepsTheStoredOne() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			Screens.store("imatge_8", "12");
			// The same id 8 serves all kinds, since the settings are shared.
			Screens.store("desitg_8", "Good health");
			Activity screen = Screens.open(Screens.ALL[kind], 8);
			assertEquals("Good health", Screens.text(screen, R.id.texte));
			Screens.answer(AlertDialog.BUTTON_POSITIVE, "");
			// The queued empty answer closes the dialog that the first click opens.
			Screens.click(screen, R.id.button1, 2);
			// The dialog offered the stored wish as its hint.
			assertEquals("Good health", ((EditText) shadowOf(Screens.answered).getView()).getHint().toString());
			assertEquals("Good health", Screens.stored("desitg_8"));
			assertEquals("12", Screens.stored("imatge_8"));
		}
	}

	@Test
	public void pausingDuringTheWishEndsTheAskAndTheNextClickAsksAgain() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			Screens.store("imatge_7", "10");
			Activity screen = Screens.open(kind, 7);
			// Runs during the click and pauses the screen while the wish dialog is open.
			new Handler(Looper.getMainLooper()).post(() -> Screens.opened.pause());
			Screens.click(screen, R.id.button1, 1);
			Screens.opened.resume();
			Screens.idle();
			// The pause gave no wish, so the button still asks.
			assertEquals("What do you wish?", Screens.text(screen, R.id.button1));
			Screens.answer(AlertDialog.BUTTON_POSITIVE, "Luck");
			Screens.click(screen, R.id.button1, 1);
			assertEquals("Luck", Screens.text(screen, R.id.texte));
		}
	}
}
