/*
 * Keeps string settings in a process-wide map of pending values in front of the private
 * SharedPreferences file "settings". Reads look in the map first, writes only fill the map, and
 * _savesettings copies every pending value into storage and then empties the map.
 */
package evvavio.brugapps;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings that all three widget kinds share. A value set is read back at once; it is kept in
 * storage, and so survives the process, once _savesettings runs.
 */
public class statemanager {
static final HashMap<String, String> _unsaved = new HashMap<String, String>();
private static SharedPreferences _storage(BA _ba) {
return _ba.context.getSharedPreferences("settings", android.content.Context.MODE_PRIVATE);
}
public static String  _getsetting(BA _ba,String _key,String _defaultvalue) {
// A pending value wins over the stored one, even before it is saved.
if (_unsaved.containsKey(_key)) {
return _unsaved.get(_key);
}
return _storage(_ba).getString(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) {
_unsaved.put(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) {
SharedPreferences.Editor _editor = _storage(_ba).edit();
for (Map.Entry<String, String> _e : _unsaved.entrySet()) {
_editor.putString(_e.getKey(),_e.getValue());
}
_editor.commit();
_unsaved.clear();
return "";
}
}
