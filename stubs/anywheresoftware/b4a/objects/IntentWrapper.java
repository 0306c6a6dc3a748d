// Stand-in for the runtime's wrapper of an intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * Holds one platform intent; PutExtra casts each value to Serializable, so a value of any other
 * type throws a class cast exception.
 */
public class IntentWrapper {
	private Intent object;

	public Intent getObject() {
		return object;
	}

	public void setObject(Intent object) {
		this.object = object;
	}

	/** An empty uri gives an intent without data. */
	public void Initialize(String action, String uri) {
		object = new Intent(action);
		if (uri.length() > 0)
			object.setData(Uri.parse(uri));
	}

	/** The component as "package/.Class" or "package/full.Class". */
	public void SetComponent(String component) {
		object.setComponent(ComponentName.unflattenFromString(component));
	}

	public void PutExtra(String name, Object value) {
		object.putExtra(name, (Serializable) value);
	}

	public boolean HasExtra(String name) {
		return object.hasExtra(name);
	}

	public Object GetExtra(String name) {
		return object.getExtras().get(name);
	}

	public String getAction() {
		return object.getAction();
	}

	public String GetData() {
		return object.getDataString();
	}

	public String ExtrasToString() {
		return String.valueOf(object.getExtras());
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
