/*
 * Presses Share on each configure screen and checks the chooser intent it starts. Also checks the
 * PNG written to EvvaVio.png in the app's external files folder, whose size depends on the
 * picture.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static File shared() {
		return new File(Screens.app().getExternalFilesDir(null), "EvvaVio.png");
	}

	/** Shares from a screen and checks the chooser's intent and the size of the image shared. */
	private static void share(Activity screen, String text, int width, int height) {
		Screens.click(screen, R.id.share, 1);
		Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Maneki Neko", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the ACTION_SEND intent that carries the image.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The image goes out as a file URI of that same path.
		assertEquals(Uri.parse("file://" + shared().getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		Bitmap image = BitmapFactory.decodeFile(shared().getPath());
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
	}

	@Test
	public void shareWritesTheComposedImageAndOpensTheChooser() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			// Three bytes that are no image go there first, so decoding below succeeds only if
			// sharing replaced the file.
			Files.write(shared().toPath(), new byte[] {1, 2, 3});
			Activity screen = Screens.open(kind, 7);
			// Two steps right reach picture 3, whose text follows the title in the shared text.
			Screens.click(screen, R.id.right, 2);
			share(screen, "Maneki Neko. I attract fortune", 216, 305);
		}
	}

	@Test
	public void pictureTwelveIsSharedOnTheLargerFrame() throws Exception {
		for (Class<?> kind : Screens.ALL) {
			Activity screen = Screens.open(kind, 7);
			// One step left wraps to picture 12, which is shared at 236 by 332.
			Screens.click(screen, R.id.left, 1);
			share(screen, "Maneki Neko. Daruma doll. Your wishes come True", 236, 332);
		}
	}
}
