/*
 * Steps through the pictures with the left and right buttons of each configure screen, starting
 * from picture 1. After each run of clicks it checks the picture, the text and the button label.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	private static void assertShows(Activity screen, int picture, String text, String button) throws Exception {
		assertEquals(Screens.asset(picture), Screens.colour((ImageView) screen.findViewById(R.id.gat)));
		assertEquals(text, Screens.text(screen, R.id.texte));
		assertEquals(button, Screens.text(screen, R.id.button1));
	}

	@Test
	public void rightStepsToTheNextPictures() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			// Three steps right from picture 1 give picture 4, and one step left then gives 3.
			Screens.click(screen, R.id.right, 3);
			assertShows(screen, 4, "I cure the disease of children and incurable disease", "Update widget");
			Screens.click(screen, R.id.left, 1);
			assertShows(screen, 3, "I attract fortune", "Update widget");
		}
	}

	@Test
	public void stepsWrapAroundAndPicturesTenAndTwelveAskForAWish() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			// Left from 1 wraps to 12, right from 12 goes back to 1, and three steps left from 1
			// pass 12 and 11 to reach 10.
			Screens.click(screen, R.id.left, 1);
			// On pictures 10 and 12 the main button asks for a wish instead of updating.
			assertShows(screen, 12, "Daruma doll. Your wishes come True", "What do you wish?");
			Screens.click(screen, R.id.right, 1);
			assertShows(screen, 1, "I invite friends and customers", "Update widget");
			Screens.click(screen, R.id.left, 3);
			assertShows(screen, 10, "I help with the desire of my owner", "What do you wish?");
		}
	}
}
