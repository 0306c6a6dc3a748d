/*
 * Lets the user pick one of twelve asset pictures, named 1.png to 12.png, for a home-screen
 * widget, and shows a description text for the chosen picture. When the user confirms, it saves
 * the choice under the widget id and starts the widget service. onCreate builds a process-wide BA
 * once and posts WaitForLayout, which waits until the layout has a size and then calls
 * afterFirstLayout. afterFirstLayout creates the activity BA, runs the globals, and raises the
 * activity_create and activity_resume events by name through processBA; these correspond to the
 * underscore-prefixed static handlers below. The handlers share state through static fields and
 * through mostCurrent, so they need a live, unpaused instance.
 */
package evvavio.brugapps;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges Android lifecycle callbacks, menus and keys to named events raised through processBA,
 * and holds the handler methods those events reach.
 */
public class widgetconfig extends Activity implements B4AActivity {
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume and cleared in
	 * onPause, so a handler that runs while the activity is paused finds null here.
	 */
	public static widgetconfig mostCurrent;
	/**
	 * Stops WaitForLayout from running setup twice for one instance; onCreate resets it for each
	 * new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA or finishes a leftover instance, and it is passed to the create
	 * handler as firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it without this field keeping it alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA on the application context so it
        // outlives single activities, records the handler methods of this class, and sets the
        // scale used to convert dip values.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "evvavio.brugapps", "evvavio.brugapps.widgetconfig");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// A weak referent may already be collected, so both null and this same instance are
			// skipped before finishing it.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetconfig).");
				p.finish();
			}
		}
        mostCurrent = this;
        // The old activity BA link is dropped until afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no measured size right after setContentView, so setup waits for a later
        // message rather than running here.
        WaitForLayout wl = new WaitForLayout();
	    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. Once the layout has a size it
	 * fixes the layout params to that size and runs afterFirstLayout. It stops without reposting
	 * if setup already ran or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the layout params keeps the root layout at that size
			// for the views added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs setup in a fixed order. It creates the activity BA and wrapper, initializes the process
	 * globals and then the instance globals, and raises create. If the instance is still current
	 * it then raises resume and rebuilds the menu. It returns early if another instance has
	 * replaced this one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "evvavio.brugapps", "evvavio.brugapps.widgetconfig");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "evvavio.brugapps.widgetconfig", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals, which allocates the view wrappers and string
        // map that _activity_create fills and reads.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetconfig) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create is raised, so the handler sees true exactly once per process.
		isFirst = false;
		// If onPause ran during activity_create and cleared mostCurrent, or another instance took
		// over, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetconfig) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu items added during activity_create get built
				// right away on API 11 and later.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction is reached by reflection and only for items marked for
				        // the bar, so they appear in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, so activities without one pay nothing beyond the
       // lookup.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return widgetconfig.class;
	}
    /**
     * Cached handler lookups; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // from API 18 on the back key event is raised asynchronously
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
 					android.os.Build.VERSION.SDK_INT >= 18) {
				// The posted runnable decides later. Returning true here consumes the key now, and
				// runDirectly finishes the activity later if the handler returns false.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the keypress handler consumes the key. A false result on the
		 * back key finishes the activity, and a false result on any other key falls through to the
		 * default handling. _activity_keypress returns true for back and false for other keys.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as key down: a null or true result consumes the key release; otherwise the
            // default handling runs.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls see the newest intent; _startintent keeps the one read in
		// activity_create.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run raises nothing, because the
        // wrappers do not exist yet.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is being finished, false when it is
        // only going to the background.
        BA.LogInfo("** Activity (widgetconfig) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued WaitForLayout and ResumeMessage runs stop without
        // acting.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume after onResume returns, and only if the instance it captured is still
     * the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (widgetconfig) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results from activities started through processBA are handed back to it for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
     * failure becomes a RuntimeException, which aborts setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Set by _process_globals to 0 and -1, the Android values for a cancelled and a successful result.
 */
public static int _activity_result_canceled = 0;
public static int _activity_result_ok = 0;
/**
 * The id of the widget being configured. It is taken from the configure intent, starts as 0, and
 * is set to -1 after a save.
 */
public static int _widgetid = 0;
public static String _apptitle = "";
public static String _exit_menu = "";
public static String _about_menu = "";
public static String _yestext = "";
public static String _notext = "";
public static String _askexittext = "";
public static String _ratetext = "";
public static String _rateittext = "";
/**
 * Index of the shown picture, kept in the range 1 to 12 by the arrow handlers; it also names the
 * asset file, as in 7 giving 7.png.
 */
public static int _pictureindex = 0;
public static String _keyprefix = "";
public static String _textkey = "";
public static String _usertext = "";
public static String _oktext = "";
public static String _wishtext = "";
public static String _jtext = "";
public static String _ltext = "";
/**
 * True once the wish text has been asked for, so the next button click saves it instead of asking
 * again.
 */
public static boolean _texteedited = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IntentWrapper _startintent = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _left = null;
public anywheresoftware.b4a.objects.ButtonWrapper _right = null;
public anywheresoftware.b4a.objects.LabelWrapper _texte = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _resources = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _share = null;
public main _main = null;
public advancedwidget _advancedwidget = null;
public util _util = null;
public statemanager _statemanager = null;
public advancedwidget3 _advancedwidget3 = null;
public widgetconfig2 _widgetconfig2 = null;
public widgetconfig4 _widgetconfig4 = null;
public statemanager2 _statemanager2 = null;
public advancedwidget2 _advancedwidget2 = null;
public statemanager3 _statemanager3 = null;
public animated _animated = null;
public widgetconfig3 _widgetconfig3 = null;
public static String  _about_click() throws Exception{
// Shows a fixed creator message with the app title as the dialog title.
anywheresoftware.b4a.keywords.Common.Msgbox("Creator: Sample Studio"+anywheresoftware.b4a.keywords.Common.CRLF+"contact@studio.example",mostCurrent._apptitle,mostCurrent.activityBA);
return "";
}
/**
 * Runs on each creation. It loads layout1, locks portrait, adds a banner on tall layouts, resolves
 * the display strings, adds two menu items, and reads the widget id from the starting intent. The
 * picture index is set to 1 only on the first creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _h = 0;
if (_firsttime) { 
_pictureindex = (int) (1);
 };
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
mostCurrent._phone.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
// The ad is added only when the layout height is over 450.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>450) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview.SIZE_SMART_BANNER);
 // banner height depends on screen size and orientation
if ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6)) { 
if ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width at the bottom. Its top is 100%y minus its height; for example,
// on an 800-pixel-tall layout at density 2, a 50 dip banner is 100 px, so its top is at 700.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
mostCurrent._adview.LoadAd();
 };
 // default texts, replaced by the application's string resources where present
mostCurrent._strings.Initialize();
mostCurrent._strings.Put((Object)("ask_exit"),(Object)("Exit program?"));
mostCurrent._strings.Put((Object)("yes_text"),(Object)("Yes"));
mostCurrent._strings.Put((Object)("no_text"),(Object)("No"));
mostCurrent._strings.Put((Object)("rateit_text"),(Object)("Like this App? rate it please"));
mostCurrent._strings.Put((Object)("rate_text"),(Object)("Rate It"));
mostCurrent._strings.Put((Object)("title_text"),(Object)("Maneki Neko"));
mostCurrent._strings.Put((Object)("exit_text"),(Object)("Exit"));
mostCurrent._strings.Put((Object)("about_text"),(Object)("About"));
mostCurrent._strings.Put((Object)("update_text"),(Object)("Update widget"));
mostCurrent._strings.Put((Object)("a_text"),(Object)("I invite friends and customers"));
mostCurrent._strings.Put((Object)("b_text"),(Object)("I attract money and property"));
mostCurrent._strings.Put((Object)("c_text"),(Object)("I attract fortune"));
mostCurrent._strings.Put((Object)("d_text"),(Object)("I cure the disease of children and incurable disease"));
mostCurrent._strings.Put((Object)("e_text"),(Object)("I will ensure the safety"));
mostCurrent._strings.Put((Object)("f_text"),(Object)("I will help you with love"));
mostCurrent._strings.Put((Object)("g_text"),(Object)("I will help you with marriage"));
mostCurrent._strings.Put((Object)("h_text"),(Object)("I will help you with studies"));
mostCurrent._strings.Put((Object)("i_text"),(Object)("I give you prosperity and longevity"));
mostCurrent._strings.Put((Object)("j_text"),(Object)("I help with the desire of my owner"));
mostCurrent._strings.Put((Object)("k_text"),(Object)("I prevent disease, good luck charm"));
mostCurrent._strings.Put((Object)("l_text"),(Object)("Daruma doll. Your wishes come True"));
mostCurrent._strings.Put((Object)("ok_text"),(Object)("Ok"));
mostCurrent._strings.Put((Object)("wish_text"),(Object)("What do you wish?"));
mostCurrent._strings.Put((Object)("share_text"),(Object)("Share?"));
mostCurrent._strings = mostCurrent._resources.GetApplicationStrings(mostCurrent._strings);
// The resolved texts are copied into static fields, so later handlers do not have to look them up
// in the map.
mostCurrent._activity.setTitle(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._title.setText(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
mostCurrent._share.setText(mostCurrent._strings.Get((Object)("share_text")));
_exit_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("exit_text")));
_about_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("about_text")));
_yestext = BA.ObjectToString(mostCurrent._strings.Get((Object)("yes_text")));
_notext = BA.ObjectToString(mostCurrent._strings.Get((Object)("no_text")));
_askexittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ask_exit")));
_ratetext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rate_text")));
_rateittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rateit_text")));
_apptitle = BA.ObjectToString(mostCurrent._strings.Get((Object)("title_text")));
_oktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ok_text")));
_wishtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("wish_text")));
_jtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("j_text")));
_ltext = BA.ObjectToString(mostCurrent._strings.Get((Object)("l_text")));
// The event names "exit" and "about" lead to _exit_click and _about_click through the menu click
// listener.
mostCurrent._activity.AddMenuItem(_exit_menu,"exit");
mostCurrent._activity.AddMenuItem(_about_menu,"about");
mostCurrent._startintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.Log("Action: "+mostCurrent._startintent.getAction());
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._startintent));
anywheresoftware.b4a.keywords.Common.Log("Data: "+mostCurrent._startintent.GetData());
anywheresoftware.b4a.keywords.Common.Log("Extra: "+mostCurrent._startintent.ExtrasToString());
// The widget id changes only for the configure action with an appWidgetId extra. Other starts keep
// the previous value: 0 from the process globals, or -1 after an earlier save.
if (mostCurrent._startintent.getAction().equals("android.appwidget.action.APPWIDGET_CONFIGURE") && mostCurrent._startintent.HasExtra("appWidgetId")) { 
_widgetid = (int) (BA.ObjectToNumber(mostCurrent._startintent.GetExtra("appWidgetId")));
 };
_texteedited = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The back key shows a three-button dialog and always returns true, so runDirectly never finishes
 * the activity on its own. Other keys return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
Object _answer = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._askexittext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// The answer maps to a case by position: CANCEL to 0, POSITIVE to 1, NEGATIVE to 2. Any other
// answer matches no case.
switch (BA.switchObjectToInt(_answer,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// Cancel just keeps the activity open.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
// Yes finishes the activity and ends the process.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 2: {
 // open the store page to rate the app
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The result is preset to cancelled, so leaving without pressing the button reports a cancelled
// configuration; _button1_click switches it to OK.
mostCurrent._activity.SetActivityResult(_activity_result_canceled,mostCurrent._startintent);
// The saved index for this widget is read from the imatge_ key, with "1" as the default. It is
// parsed as a double and truncated, so "7" gives 7.
_pictureindex = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),"1")));
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
 // pictures 10 and 12 show a wish text chosen by the user
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText(mostCurrent._wishtext);
mostCurrent._usertext = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),"");
// An empty saved wish falls back to the default text of picture 10 or 12.
if ((mostCurrent._usertext).equals("")) { 
if (_pictureindex==10) { 
mostCurrent._texte.setText(mostCurrent._jtext);};
if (_pictureindex==12) { 
mostCurrent._texte.setText(mostCurrent._ltext);};
 }else {
mostCurrent._texte.setText(mostCurrent._usertext);
 };
 };
return "";
}
/**
 * Copies the index to the widget module and sets the OK result. Pictures other than 10 and 12 are
 * saved at once and the app exits. For 10 and 12 the first click asks for the wish text and a
 * later click saves it.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _in = null;
mostCurrent._advancedwidget._pictureindex = _pictureindex;
mostCurrent._activity.SetActivityResult(_activity_result_ok,mostCurrent._startintent);
if (_pictureindex!=10 && _pictureindex!=12) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// When the starting intent carries startedManually, the widget service is also sent an
// update-options intent with this widget id.
if (mostCurrent._startintent.HasExtra("startedManually")==anywheresoftware.b4a.keywords.Common.True) { 
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
// The component string is the package name followed by "/.advancedwidget", which names the service
// class inside this package.
_intent1.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget");
_intent1.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 };
// The id is reset to -1 once its settings are stored.
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
 // the first click asks for the wish text, the next one saves it
if (_texteedited==anywheresoftware.b4a.keywords.Common.True) { 
// An empty entry does not overwrite a wish text that was saved before.
if ((mostCurrent._usertext).equals("") == false) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),mostCurrent._usertext);
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if (mostCurrent._startintent.HasExtra("startedManually")==anywheresoftware.b4a.keywords.Common.True) { 
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_intent1.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget");
_intent1.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 };
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
if (_texteedited==anywheresoftware.b4a.keywords.Common.False) { 
// Shows a text input with the current wish as the hint. The entered text goes to the label and the
// button shows the update text again. The flag is then set so the next click saves.
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_in.setInputType(_in.INPUT_TYPE_TEXT);
_in.setInput("");
_in.setHint(mostCurrent._usertext);
// The hint color is ARGB(196, 255, 140, 0), a partly transparent orange.
_in.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_in.Show("",mostCurrent._wishtext,mostCurrent._oktext,"","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._usertext = _in.getInput();
mostCurrent._texte.setText(mostCurrent._usertext);
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
_texteedited = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Maps the picture index to a key prefix, where 1 gives "a_" and 12 gives "l_". It then shows the
 * string stored under the prefix plus "text"; for example, 5 gives "e_text". An index outside 1 to
 * 12 keeps the previous prefix.
 */
public static String  _descripcio() throws Exception{
if (_pictureindex==1) { 
_keyprefix = "a_";};
if (_pictureindex==2) { 
_keyprefix = "b_";};
if (_pictureindex==3) { 
_keyprefix = "c_";};
if (_pictureindex==4) { 
_keyprefix = "d_";};
if (_pictureindex==5) { 
_keyprefix = "e_";};
if (_pictureindex==6) { 
_keyprefix = "f_";};
if (_pictureindex==7) { 
_keyprefix = "g_";};
if (_pictureindex==8) { 
_keyprefix = "h_";};
if (_pictureindex==9) { 
_keyprefix = "i_";};
if (_pictureindex==10) { 
_keyprefix = "j_";};
if (_pictureindex==11) { 
_keyprefix = "k_";};
if (_pictureindex==12) { 
_keyprefix = "l_";};
_textkey = _keyprefix+"text";
mostCurrent._texte.setText(mostCurrent._strings.Get((Object)(_textkey)));
return "";
}
/**
 * Shows the same exit dialog as the back key. Cancel returns the string form of True and leaves
 * the activity open.
 */
public static String  _exit_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _answer = null;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._askexittext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_answer,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 2: {
 // open the store page to rate the app
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
}
;
return "";
}
/**
 * Allocates fresh view wrappers, the string map and the resources helper for each new instance,
 * and resets the texts and flags. _activity_resume reloads the picture index from the settings.
 */
public static String  _globals() throws Exception{
mostCurrent._startintent = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gat = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._left = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._right = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._texte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._apptitle = "";
mostCurrent._strings = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._resources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_exit_menu = "";
_about_menu = "";
_exit_menu = "";
_about_menu = "";
mostCurrent._yestext = "";
mostCurrent._notext = "";
mostCurrent._askexittext = "";
mostCurrent._ratetext = "";
mostCurrent._rateittext = "";
mostCurrent._bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pictureindex = (int) (0);
mostCurrent._keyprefix = "";
mostCurrent._textkey = "";
mostCurrent._share = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._usertext = "";
mostCurrent._oktext = "";
mostCurrent._wishtext = "";
mostCurrent._jtext = "";
mostCurrent._ltext = "";
_texteedited = false;
return "";
}
public static String  _left_click() throws Exception{
// Stepping back from 1 wraps to 12: 1 becomes 0, which fails the test, so 12.png is loaded and the
// index is set to 12.
_pictureindex = (int) (_pictureindex-1);
if (_pictureindex>=1) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
 }else {
 // wrap around to the last picture
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"12.png").getObject()));
_pictureindex = (int) (12);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
// Pictures 10 and 12 offer the wish prompt on the button; the others offer the widget update.
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText(mostCurrent._wishtext);
 }else {
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 };
return "";
}
/**
 * Fills the result constants and the initial widget id.
 */
public static String  _process_globals() throws Exception{
_activity_result_canceled = (int) (0);
_activity_result_ok = (int) (-1);
_widgetid = (int) (0);
return "";
}
public static String  _right_click() throws Exception{
// Stepping forward from 12 wraps to 1: 12 becomes 13, which fails the test, so 1.png is loaded.
_pictureindex = (int) (_pictureindex+1);
if (_pictureindex<=12) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
 }else {
 // wrap around to the first picture
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png").getObject()));
_pictureindex = (int) (1);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText(mostCurrent._wishtext);
 }else {
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 };
return "";
}
/**
 * Draws the play.png frame with the current picture and the app title into a new bitmap. It writes
 * the bitmap as a PNG to the default external folder and passes that file to the share library
 * with the title and the label text.
 */
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _frame = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapresult = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _framerect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _picturerect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
MESShareLibrary _shared = null;
_frame = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_frame.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png");
_picture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picture.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png");
_bitmapresult = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_framerect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_picturerect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 // picture 12 is larger than the others
if (_pictureindex!=12) { 
// The canvas is 216 by 305. The picture fills the top 288 rows, which leaves a 17-pixel strip for
// the title drawn at baseline 299.
_framerect.Initialize((int) (0),(int) (0),(int) (216),(int) (305));
_picturerect.Initialize((int) (0),(int) (0),(int) (216),(int) (288));
_bitmapresult.InitializeMutable((int) (216),(int) (305));
 }else {
// For picture 12 the canvas is 236 by 332. The picture takes 315 rows, which leaves the same
// 17-pixel strip, with the title at baseline 327.
_framerect.Initialize((int) (0),(int) (0),(int) (236),(int) (332));
_picturerect.Initialize((int) (0),(int) (0),(int) (236),(int) (315));
_bitmapresult.InitializeMutable((int) (236),(int) (332));
 };
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bitmapresult.getObject()));
// A null source rectangle draws the whole bitmap scaled into the target rectangle.
_cvs.DrawBitmap((android.graphics.Bitmap)(_frame.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_framerect.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_picture.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_picturerect.getObject()));
if (_pictureindex!=12) { 
_cvs.DrawText(mostCurrent.activityBA,mostCurrent._apptitle,(float) (3),(float) (299),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_cvs.DrawText(mostCurrent.activityBA,mostCurrent._apptitle,(float) (3),(float) (327),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
// Any earlier export is deleted, and OpenOutput is called without append, so the file holds only
// this image.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png");
 };
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png",anywheresoftware.b4a.keywords.Common.False);
// The image is written as PNG at quality 100.
_cvs.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_shared = new MESShareLibrary();
_shared.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/EvvaVio.png","image/png","Maneki Neko",mostCurrent._apptitle+". "+mostCurrent._texte.getText());
return "";
}
}
