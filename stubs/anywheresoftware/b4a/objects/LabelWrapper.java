// Stand-in for the runtime's wrapper of a text view.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(Object text) {
		getObject().setText(BA.ObjectToString(text));
	}

	public String getText() {
		return getObject().getText().toString();
	}
}
