/*
 * Checks what each configure screen shows when the launcher opens it for widget 7 with no picture
 * stored. Also checks that it opens on a stored picture.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest {
	@Test
	public void launcherOpensEachConfigureScreenOnPictureOne() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			assertEquals("Maneki Neko", screen.getTitle().toString());
			assertEquals("Maneki Neko", Screens.text(screen, R.id.title));
			// Matching colours stands for showing that asset, since each picture file has a colour
			// of its own.
			assertEquals(Screens.asset(1), Screens.colour((ImageView) screen.findViewById(R.id.gat)));
			assertEquals("I invite friends and customers", Screens.text(screen, R.id.texte));
			assertEquals("Update widget", Screens.text(screen, R.id.button1));
			assertEquals("Share?", Screens.text(screen, R.id.share));
			ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			// The root's second child is the banner: 50 pixels tall and flush with the bottom.
			View banner = root.getChildAt(1);
			assertEquals(50, banner.getHeight());
			assertEquals(root.getHeight(), banner.getBottom());
			Menu menu = shadowOf(screen).getOptionsMenu();
			assertEquals("Exit", menu.getItem(0).getTitle());
			assertEquals("About", menu.getItem(1).getTitle());
			// Nothing was updated yet, so a launcher that gets this result drops the new widget.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		}
	}

	@Test
	public void screenOpensOnTheStoredPicture() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			// The same key serves every kind, since all of them share statemanager's settings.
			Screens.store("imatge_7", "5");
			Activity screen = Screens.open(kind, 7);
			assertEquals(Screens.asset(5), Screens.colour((ImageView) screen.findViewById(R.id.gat)));
			assertEquals("I will ensure the safety", Screens.text(screen, R.id.texte));
		}
	}
}
