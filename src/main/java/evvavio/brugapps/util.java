/*
 * Returns the app's package name, read from the context that the given BA holds.
 */
package evvavio.brugapps;

import anywheresoftware.b4a.BA;

public class util {
public static String  _getpackagename(BA _ba) throws Exception{
return _ba.context.getPackageName();
}
}
