/*
 * Places one widget per kind and opens its configure screen as the launcher would. It then prints
 * the screen's titles, picture, text, button labels, menu and result code, asserting none of them.
 */
package evvavio.brugapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, under Robolectric: for each kind of widget it places one
 * and opens its configure screen with APPWIDGET_CONFIGURE and that appWidgetId, then prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			// Widgets 7, 8 and 9 for the three kinds.
			int id = Screens.place(kind, 7 + kind);
			Activity screen = Screens.open(Screens.ALL[kind], id);
			int picture = 1;
			// Counts up from 1 until an asset's colour matches the picture view. With no match,
			// asset throws once the next file is missing.
			while (Screens.asset(picture) != Screens.colour((ImageView) screen.findViewById(R.id.gat)))
				picture++;
			Menu menu = shadowOf(screen).getOptionsMenu();
			System.out.println(screen.getLocalClassName() + " for widget " + id + ":"
					+ "\n  window title: " + screen.getTitle()
					+ "\n  title: " + Screens.text(screen, R.id.title)
					+ "\n  picture: " + picture + ".png"
					+ "\n  text: " + Screens.text(screen, R.id.texte)
					+ "\n  buttons: " + Screens.text(screen, R.id.left) + " | " + Screens.text(screen, R.id.button1)
					+ " | " + Screens.text(screen, R.id.right) + " | " + Screens.text(screen, R.id.share)
					+ "\n  menu: " + menu.getItem(0).getTitle() + ", " + menu.getItem(1).getTitle()
					+ "\n  result: " + (shadowOf(screen).getResultCode() == Activity.RESULT_OK ? "OK" : "CANCELED"));
		}
	}
}
