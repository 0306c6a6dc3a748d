// Stand-in for the runtime's file access: folders are paths, and getDirAssets() names the app's
// assets.
package anywheresoftware.b4a.objects.streams;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

/**
 * Folders are plain filesystem paths.
 */
public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}

	/** The app's own folder on external storage. */
	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).toString();
	}

	/**
	 * An asset gives false here, unlike the runtime, which also checks the app's assets.
	 */
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public static class OutputStreamWrapper {
		private OutputStream object;

		public OutputStream getObject() {
			return object;
		}

		public void setObject(OutputStream object) {
			this.object = object;
		}

		public void Close() throws IOException {
			object.close();
		}
	}
}
