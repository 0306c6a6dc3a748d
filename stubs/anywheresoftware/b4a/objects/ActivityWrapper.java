// Stand-in for the runtime's wrapper of a screen: it loads layouts into the screen's root view,
// binds their views to the screen's fields and raises their clicks as events.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
	}

	/**
	 * Fills the screen with the layout res/layout/[name]. Each view with an id is set into the
	 * screen's field _[id name], and its click raises the sub [id name]_click.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		// B4A proper loads a designer .bal file from the assets, while this one inflates an
		// Android XML layout resource instead.
		Resources res = ba.context.getResources();
		View root = LayoutInflater.from(ba.context).inflate(res.getIdentifier(name, "layout", ba.context.getPackageName()), null);
		ba.layout.addView(root, new BALayout.LayoutParams(0, 0, ba.layout.getWidth(), ba.layout.getHeight()));
		bind(root, ba);
	}

	@SuppressWarnings("unchecked")
	private void bind(View view, BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String id = ba.context.getResources().getResourceEntryName(view.getId());
			Object field = ba.activity.getClass().getField("_" + id).get(ba.activity);
			((ViewWrapper<View>) field).setObject(view);
			view.setOnClickListener(v -> ba.raiseEvent(v, id + "_click"));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.layout.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddMenuItem(String title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper intent = new IntentWrapper();
		intent.setObject(ba.activity.getIntent());
		return intent;
	}

	public void SetActivityResult(int resultCode, IntentWrapper intent) {
		ba.activity.setResult(resultCode, intent.getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(Object title) {
		ba.activity.setTitle(BA.ObjectToString(title));
	}
}
