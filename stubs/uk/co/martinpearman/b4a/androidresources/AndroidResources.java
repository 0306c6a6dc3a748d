// Stand-in for an Android resources library: reads the app's string resources.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	/** Replaces each value whose key names a string resource of the app with that string. */
	public static Map GetApplicationStrings(Map strings) {
		Context context = BA.applicationContext;
		for (java.util.Map.Entry<Object, Object> entry : strings.getObject().entrySet()) {
			int id = context.getResources().getIdentifier(String.valueOf(entry.getKey()), "string", context.getPackageName());
			if (id != 0)
				entry.setValue(context.getString(id));
		}
		return strings;
	}
}
