// Stand-in for the runtime's wrapper of a view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ViewWrapper<T extends View> {
	/** The last id given to a view that code creates; each screen starts again from 0. */
	public static int lastId;
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
