// Stand-in for the runtime's phone library: the screen orientation.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Sets the orientation of the screen that the process BA shows; 1 is portrait. */
	public static void SetScreenOrientation(BA ba, int orientation) {
		ba.sharedProcessBA.activityBA.get().activity.setRequestedOrientation(orientation);
	}
}
