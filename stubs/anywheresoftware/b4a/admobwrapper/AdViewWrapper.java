// Stand-in for an ad banner: a plain view with no ad network behind it.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";
	private TextView object;

	public TextView getObject() {
		return object;
	}

	/**
	 * The unit id and size are ignored, unlike the AdMob banner, which uses both.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		object = new TextView(ba.context);
		object.setGravity(Gravity.CENTER);
		object.setBackgroundColor(Color.LTGRAY);
		object.setTextColor(Color.BLACK);
	}

	/** No ad is fetched: the banner only says where an ad would show. */
	public void LoadAd() {
		object.setText("Ad");
	}
}
