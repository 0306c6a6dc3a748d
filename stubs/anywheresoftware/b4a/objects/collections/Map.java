// Stand-in for the runtime's map of keys to values.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	private java.util.Map<Object, Object> object;

	public java.util.Map<Object, Object> getObject() {
		return object;
	}

	public void Initialize() {
		object = new LinkedHashMap<Object, Object>();
	}

	public void Put(Object key, Object value) {
		object.put(key, value);
	}

	public Object Get(Object key) {
		return object.get(key);
	}
}
