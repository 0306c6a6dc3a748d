/*
 * Adds _getsetting2, which only passes to statemanager's _getsetting, so it sees the same pending
 * values and storage.
 */
package evvavio.brugapps;

import anywheresoftware.b4a.BA;

/** The settings of widgetconfig2, kept with those of the other kinds by statemanager. */
public class statemanager2 extends statemanager {
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) {
return _getsetting(_ba,_key,_defaultvalue);
}
}
