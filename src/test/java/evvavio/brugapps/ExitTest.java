/*
 * Checks, for each configure screen, the exit dialog behind the back key and the Exit menu item,
 * the About box, and a pause while a dialog is open. Answers go through Screens.answer, which
 * posts a button click to the main looper. The dialog must therefore already be showing when the
 * looper runs that post.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	private static void back(Activity screen, int answer) {
		assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Queued after the key event and run by idle, once the dialog is up.
		Screens.answer(answer, null);
		Screens.idle();
	}

	private static void select(Activity screen, int item) {
		// Item 0 is Exit and item 1 is About, as OpenScreenTest checks.
		MenuBuilder menu = (MenuBuilder) shadowOf(screen).getOptionsMenu();
		menu.performItemAction(menu.getItem(item), 0);
	}

	private static void choose(Activity screen, int item, int answer) {
		// Queued before the item is chosen, so it is already waiting on the looper when the item's
		// dialog shows.
		Screens.answer(answer, null);
		select(screen, item);
	}

	@Test
	public void backKeyAsksToExitAndNoKeepsTheScreen() {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			back(screen, AlertDialog.BUTTON_NEUTRAL);
			AlertDialog asked = Screens.answered;
			assertEquals("Rate It", shadowOf(asked).getTitle());
			assertEquals("Exit program?", shadowOf(asked).getMessage());
			assertEquals("Yes", asked.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			assertEquals("No", asked.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
			assertEquals("Like this App? rate it please", asked.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void backKeyThenYesEndsTheProcess() {
		for (Class<?> kind : Screens.ALL) {
			// ShadowProcess keeps its killed list across the loop, so without clearing, the first
			// kind's kill would make later checks pass.
			ShadowProcess.clearKilledProcesses();
			Activity screen = Screens.open(kind, 7);
			back(screen, AlertDialog.BUTTON_POSITIVE);
			assertTrue(screen.isFinishing());
			// Yes ends the process through Process.killProcess, which Robolectric records instead
			// of doing.
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void menuExitThenRateOpensTheStorePage() {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			// The rate button of the Exit dialog.
			choose(screen, 0, AlertDialog.BUTTON_NEGATIVE);
			Intent store = shadowOf(Screens.app()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=evvavio.brugapps", store.getDataString());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void aboutShowsTheCreator() {
		Activity screen = Screens.open(widgetconfig.class, 7);
		choose(screen, 1, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Maneki Neko", shadowOf(Screens.answered).getTitle());
		assertTrue(shadowOf(Screens.answered).getMessage().toString().startsWith("Creator: Sample Studio"));
	}

	@Test
	public void pausingClosesAnOpenBox() {
		Activity screen = Screens.open(widgetconfig2.class, 7);
		// Posted before the menu item is chosen, so it runs while the Exit dialog is open: it
		// records that dialog and then pauses the screen.
		new Handler(Looper.getMainLooper()).post(() -> {
			Screens.answered = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			Screens.opened.pause();
		});
		select(screen, 0);
		assertFalse(Screens.answered.isShowing());
		assertFalse(screen.isFinishing());
	}
}
