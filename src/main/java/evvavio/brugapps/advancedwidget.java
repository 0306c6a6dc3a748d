/*
 * Draws home-screen widgets from the shared settings. The launcher's update broadcast, through the
 * nested provider, and every start of the service both reach _update. It reads each widget's
 * picture and wish under keys built from its id and hands a new RemoteViews to AppWidgetManager.
 * The service draws inside onStartCommand and then stops itself.
 */
package evvavio.brugapps;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The home-screen widget of widgetconfig. Started plainly, the service redraws every placed widget
 * of its kind; started with an appWidgetId, that one. Each widget shows its stored picture and, on
 * pictures 10 and 12, its stored wish.
 */
public class advancedwidget extends Service {
public static int _pictureindex = 0;
public static Class<?> getObject() {
return advancedwidget.class;
}
/** The widget provider of the kind: the launcher's APPWIDGET_UPDATE reaches the same drawing. */
public static class advancedwidget_BR extends AppWidgetProvider {
@Override
public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
// getClass() is the runtime provider, so a subclass such as advancedwidget2_BR resolves to
// advancedwidget2 and draws that kind's widgets.
_update(context, getClass().getEnclosingClass(), ids);
}
}
@Override
public IBinder onBind(Intent intent) {
return null;
}
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
// A missing intent or missing extra gives 0, which makes _update redraw every placed widget of the
// kind.
int _id = intent == null ? 0 : intent.getIntExtra("appWidgetId", 0);
_update(this, getClass(), _id == 0 ? null : new int[] {_id});
stopSelf(startId);
return START_NOT_STICKY;
}
/** Draws the given widgets of the kind, or all of them when ids is null. */
static void _update(Context context, Class<?> kind, int[] ids) {
AppWidgetManager _manager = AppWidgetManager.getInstance(context);
if (ids == null) {
// Finds the provider by its binary name: advancedwidget2 gives
// evvavio.brugapps.advancedwidget2$advancedwidget2_BR, so each kind's provider must keep that
// name.
ids = _manager.getAppWidgetIds(new ComponentName(context, kind.getName() + "$" + kind.getSimpleName() + "_BR"));
}
BA _ba = new BA(context, null, null, "evvavio.brugapps", kind.getName());
try {
for (int _id : ids) {
// Widget 7 reads "imatge_7" and falls back to picture 1. A value that is not a number throws, and
// the catch below ends the whole loop.
int _picture = (int)(Double.parseDouble(statemanager._getsetting(_ba,"imatge_"+BA.NumberToString(_id),"1")));
RemoteViews _views = new RemoteViews(context.getPackageName(), R.layout.widget);
_views.setImageViewBitmap(R.id.picture, Common.LoadBitmap(File.getDirAssets(),BA.NumberToString(_picture)+".png").getObject());
// Other pictures get an empty text, so a wish left over from picture 10 or 12 does not stay on the
// widget.
_views.setTextViewText(R.id.wish, _picture==10 || _picture==12 ? statemanager._getsetting(_ba,"desitg_"+BA.NumberToString(_id),"") : "");
_manager.updateAppWidget(_id, _views);
}
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
