// Stand-in for a share library: hands a file to the phone's share chooser.
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import anywheresoftware.b4a.BA;

public class MESShareLibrary {
	public void sharebinary(BA ba, String uri, String mimeType, String title, String text) {
		// A file:// uri may leave the app only when the VM policy allows it.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		send.putExtra(Intent.EXTRA_TEXT, text);
		ba.context.startActivity(Intent.createChooser(send, title));
	}
}
