/*
 * Runs a widget configuration screen where the user browses twelve numbered images from the assets
 * with left and right buttons and stores the choice for one home-screen widget. The Activity
 * lifecycle methods at the top bridge Android callbacks to the B4A runtime: onCreate waits for the
 * first layout, then afterFirstLayout raises globals, activity_create and activity_resume, which
 * the underscore-prefixed static subs below handle. The subs share static state such as
 * _pictureindex, _widgetid and the localized texts, plus view wrappers reached through
 * mostCurrent. _button1_click saves the image, and for images 10 and 12 also a typed wish, under
 * keys suffixed with the widget id, then starts the advancedwidget2 service and exits.
 */
package evvavio.brugapps;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

/**
 * Only one live instance is tracked: mostCurrent is the resumed activity, or null between onPause
 * and the next onResume or onCreate. previousOne keeps a paused, unfinished instance so the next
 * onCreate can finish it.
 */
public class widgetconfig2 extends Activity implements B4AActivity{
	public static widgetconfig2 mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It selects process-level setup in
	 * onCreate and becomes the firstTime argument of activity_create.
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
    public static WeakReference<Activity> previousOne;

    /**
     * The process BA is built only on the first create. Later creates reuse it and finish the
     * instance left in previousOne. The activity BA cannot exist yet because it needs the measured
     * layout, so the shared reference is cleared and WaitForLayout is posted.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "evvavio.brugapps", "evvavio.brugapps.widgetconfig2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetconfig2).");
				p.finish();
			}
		}
        mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It stops if the activity has since
	 * been paused (mostCurrent null) or the layout step already ran.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Pins the layout params to the measured size so later layout loading sees fixed
				// pixel dimensions.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Skips everything if another instance became current while the layout was pending. Order
	 * matters: process globals, then globals, which reset the view wrappers and texts, then
	 * activity_create, which loads the layout into those wrappers, then the first resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "evvavio.brugapps", "evvavio.brugapps.widgetconfig2");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by this activity are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity and the activity wrapper is
        // re-initialized against it before any user sub runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "evvavio.brugapps.widgetconfig2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetconfig2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, which would leave this one no longer
		// current. In that case the resume event is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetconfig2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt on API 11 and above because menu items are added during
        // activity_create, after the system may already have built the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items added from activity_create (exit and about). onCreateOptionsMenu turns them
	 * into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no items were added tells Android not to show a menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem option : menuItems) {
			android.view.MenuItem mi = menu.add(option.title);
			if (option.drawable != null)
				mi.setIcon(option.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (option.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each entry raises "<eventname>_click" in lower case, so "exit" reaches _exit_click
            // and "about" reaches _about_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(option.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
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
		return widgetconfig2.class;
	}	
    /**
     * Cached results of the subExists lookups. null means not yet checked, and the first key event
     * fills them in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With an activity_keypress sub, Back on API 18 and above is consumed at once and handled
		// in a posted runnable. Other keys, and Back on older versions, call the sub synchronously
		// and fall through to the default handling only if it returns false.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result from the event (for example when it could not be raised) is treated
			// like true, so the key is consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * Returns whether the key was consumed. If the sub returns false for Back, the activity
		 * finishes itself instead of deferring to super, so a posted Back still closes it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later GetStartingIntent calls see the newest launch
		// intent.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation is still waiting for the first layout, and then no
        // pause event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (widgetconfig2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runnables from acting
        // on this instance.
        mostCurrent = null;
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
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * current when the message runs. A pause in between makes it a no-op.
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
            BA.LogInfo("** Activity (widgetconfig2) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands results of activities started for result to the runtime, which routes them to the
	 * waiting callback.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Process globals are owned by the main module and are reached by reflection on
     * "<package>.main". Any failure is rethrown unchecked, which aborts the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IntentWrapper _startintent = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public evvavio.brugapps.main _main = null;
public evvavio.brugapps.widgetconfig _widgetconfig = null;
public evvavio.brugapps.advancedwidget _advancedwidget = null;
public evvavio.brugapps.util _util = null;
public evvavio.brugapps.statemanager _statemanager = null;
public evvavio.brugapps.advancedwidget3 _advancedwidget3 = null;
public evvavio.brugapps.widgetconfig4 _widgetconfig4 = null;
public evvavio.brugapps.statemanager2 _statemanager2 = null;
public evvavio.brugapps.advancedwidget2 _advancedwidget2 = null;
public evvavio.brugapps.statemanager3 _statemanager3 = null;
public evvavio.brugapps.animated _animated = null;
public evvavio.brugapps.widgetconfig3 _widgetconfig3 = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _left = null;
public anywheresoftware.b4a.objects.ButtonWrapper _right = null;
public anywheresoftware.b4a.objects.LabelWrapper _texte = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public anywheresoftware.b4a.objects.collections.Map _strings = null;
/**
 * 0 and -1 match Android's RESULT_CANCELED and RESULT_OK. Both are set in _process_globals.
 */
public static int _activity_result_canceled = 0;
public static int _activity_result_ok = 0;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _androidresources = null;
/**
 * Id of the widget being configured. It is taken from the APPWIDGET_CONFIGURE intent and used as
 * the suffix of the settings keys, so widget 7 uses "imatge_7" and "desitg_7". It is set to -1
 * after saving.
 */
public static int _widgetid = 0;
public static String _appname = "";
public static String _exit_menu = "";
public static String _about_menu = "";
public static String _yes_text = "";
public static String _no_text = "";
public static String _ask_exit_text = "";
public static String _rate_text = "";
public static String _rateit_text = "";
/**
 * Current image number, kept in the range 1 to 12 by the left and right handlers. It picks the
 * asset "<n>.png" and the text key in _descripcio.
 */
public static int _pictureindex = 0;
public static String _keyprefix = "";
public static String _textkey = "";
public static String _jtext = "";
public static String _ltext = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
public static String _oktext = "";
public static String _putawish = "";
public static String _descr = "";
public anywheresoftware.b4a.objects.ButtonWrapper _share = null;
/**
 * Marks that the wish dialog for images 10 or 12 has been answered, so the next click on _button1
 * saves instead of asking again.
 */
public static boolean _texteedited = false;

public static String  _about_click() throws Exception{
Common.Msgbox("Creator: Example Studio\ncontact@studio.example",_appname,mostCurrent.activityBA);
return "";
}
/**
 * The ad banner is added only when the device layout height exceeds 450. Its height is 32 dip for
 * a landscape screen under 6 inches, 50 dip for a portrait one, and 90 dip for larger screens.
 * With a 50 dip banner on a 100%y of 800 px at density 1, the banner top is 750.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
if (_firstTime) {
_pictureindex = 1;
}
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
Phone.SetScreenOrientation(processBA,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>450) {
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
int _banner_height;
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) {
if (Common.PerXToCurrent(100f,mostCurrent.activityBA)>Common.PerYToCurrent(100f,mostCurrent.activityBA)) {
_banner_height = Common.DipToCurrent(32);
} else {
_banner_height = Common.DipToCurrent(50);
}
} else {
_banner_height = Common.DipToCurrent(90);
}
// banner at the bottom of the screen
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent(100f,mostCurrent.activityBA)-_banner_height,Common.PerXToCurrent(100f,mostCurrent.activityBA),_banner_height);
mostCurrent._adview.LoadAd();
}
// default texts, overridden by the application string resources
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
// The merged map replaces the defaults, so every lookup below reads the resource value when one
// exists.
mostCurrent._strings = AndroidResources.GetApplicationStrings(mostCurrent._strings);
mostCurrent._activity.setTitle(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._title.setText(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
mostCurrent._share.setText(mostCurrent._strings.Get((Object)("share_text")));
_exit_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("exit_text")));
_about_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("about_text")));
_yes_text = BA.ObjectToString(mostCurrent._strings.Get((Object)("yes_text")));
_no_text = BA.ObjectToString(mostCurrent._strings.Get((Object)("no_text")));
_ask_exit_text = BA.ObjectToString(mostCurrent._strings.Get((Object)("ask_exit")));
_rate_text = BA.ObjectToString(mostCurrent._strings.Get((Object)("rate_text")));
_rateit_text = BA.ObjectToString(mostCurrent._strings.Get((Object)("rateit_text")));
_appname = BA.ObjectToString(mostCurrent._strings.Get((Object)("title_text")));
_oktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ok_text")));
_putawish = BA.ObjectToString(mostCurrent._strings.Get((Object)("wish_text")));
_jtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("j_text")));
_ltext = BA.ObjectToString(mostCurrent._strings.Get((Object)("l_text")));
// The event names "exit" and "about" become the _exit_click and _about_click subs through the menu
// listener.
mostCurrent._activity.AddMenuItem(_exit_menu,"exit");
mostCurrent._activity.AddMenuItem(_about_menu,"about");
mostCurrent._startintent = mostCurrent._activity.GetStartingIntent();
Common.Log("Action: "+mostCurrent._startintent.getAction());
Common.Log(BA.ObjectToString(mostCurrent._startintent));
Common.Log("Data: "+mostCurrent._startintent.GetData());
Common.Log("Extra: "+mostCurrent._startintent.ExtrasToString());
// The widget id is only updated for a configure launch that carries appWidgetId. Any other launch
// keeps the previous value: 0 from process globals, or -1 after an earlier save.
if (mostCurrent._startintent.getAction().equals("android.appwidget.action.APPWIDGET_CONFIGURE") && mostCurrent._startintent.HasExtra("appWidgetId")) {
_widgetid = (int)(BA.ObjectToNumber(mostCurrent._startintent.GetExtra("appWidgetId")));
}
// Resets the two-step wish flow for this new activity instance.
_texteedited = false;
return "";
}
/**
 * Msgbox2 is modal, with the yes text on the positive button, the no text on cancel and the rate
 * text on the negative button. switchObjectToInt maps CANCEL to 0, POSITIVE to 1 and NEGATIVE to
 * 2, and gives -1 for anything else.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) {
Object _msgbox2result = Common.Msgbox2(_ask_exit_text,_rate_text,_yes_text,_no_text,_rateit_text,(Bitmap)(Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_msgbox2result,DialogResponse.CANCEL,DialogResponse.POSITIVE,DialogResponse.NEGATIVE)) {
// No keeps the screen open. Yes finishes and exits. Rate opens the store page while this activity
// stays.
case 0: {
return true;
}
case 1: {
mostCurrent._activity.Finish();
Common.ExitApplication();
break; }
case 2: {
// open the store page to rate the app
IntentWrapper _marketintent = new IntentWrapper();
_marketintent.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
Common.StartActivity(mostCurrent.activityBA,_marketintent.getObject());
break; }
default:
break;
}
// Back is consumed in every branch, so the HandleKeyDelayed fallback that finishes the activity is
// not reached for Back.
return true;
} else {
return false;
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Sets a canceled result first, so leaving without pressing the update button reports cancellation
 * to the widget host.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.SetActivityResult(_activity_result_canceled,mostCurrent._startintent);
// The stored image number is saved as a number string and parsed back through a double. It
// defaults to 1 when nothing has been saved for this widget.
_pictureindex = (int)(Double.parseDouble(statemanager2._getsetting2(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),"1")));
// Shows the description for the loaded image. The block below overrides it for images 10 and 12
// when a wish was stored.
Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
mostCurrent._gat.setBitmap(Common.LoadBitmap(File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject());
if (_pictureindex==10 || _pictureindex==12) {
mostCurrent._button1.setText(_putawish);
_descr = statemanager2._getsetting2(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),"");
// With no stored wish, image 10 shows the j text and image 12 the l text, which _descripcio has
// already set.
if (_descr.equals("")) {
if (_pictureindex==10) {
mostCurrent._texte.setText(_jtext);
}
if (_pictureindex==12) {
mostCurrent._texte.setText(_ltext);
}
} else {
mostCurrent._texte.setText(_descr);
}
}
return "";
}
/**
 * Copies the chosen image into advancedwidget2 and sets the OK result before any path finishes the
 * activity.
 */
public static String  _button1_click() throws Exception{
advancedwidget2._pictureindex = _pictureindex;
mostCurrent._activity.SetActivityResult(_activity_result_ok,mostCurrent._startintent);
// images 10 and 12 carry a wish typed in by the user
if (_pictureindex==10 || _pictureindex==12) {
// Images 10 and 12 need two clicks. The first click asks for the wish and puts the update label
// back on the button. The second click saves. _texteedited is reset in activity_create and in
// globals, so every new create starts at the first step.
if (!_texteedited) {
InputDialog _userin = new InputDialog();
_userin.setInputType(InputDialog.INPUT_TYPE_TEXT);
_userin.setInput("");
// The previous wish, if any, is shown only as the hint, and the input starts empty.
_userin.setHint(_descr);
_userin.setHintColor(Colors.ARGB(196,255,140,0));
_userin.Show("",_putawish,_oktext,"","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// InputDialog.Show blocks until the dialog closes, so the typed text can be read right after it.
_descr = _userin.getInput();
mostCurrent._texte.setText(_descr);
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
_texteedited = true;
} else {
// An empty wish is not written, so the value stored earlier under desitg_<id> stays.
if (!_descr.equals("")) {
statemanager2._setsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),_descr);
}
statemanager2._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
statemanager2._savesettings(mostCurrent.activityBA);
// The startedManually extra marks a launch that is not from the widget host's configure flow. The
// advancedwidget2 component is then sent an update-options intent for this widget id.
if (mostCurrent._startintent.HasExtra("startedManually")) {
IntentWrapper _updateintent = new IntentWrapper();
_updateintent.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_updateintent.SetComponent(util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget2");
_updateintent.PutExtra("appWidgetId",_widgetid);
Common.StartService(mostCurrent.activityBA,_updateintent.getObject());
}
_widgetid = -1;
Common.StartService(mostCurrent.activityBA,advancedwidget2.getObject());
mostCurrent._activity.Finish();
Common.ExitApplication();
}
} else {
// Same save-and-exit steps as the second click above, without the wish.
statemanager2._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
statemanager2._savesettings(mostCurrent.activityBA);
if (mostCurrent._startintent.HasExtra("startedManually")) {
IntentWrapper _updateintent = new IntentWrapper();
_updateintent.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_updateintent.SetComponent(util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget2");
_updateintent.PutExtra("appWidgetId",_widgetid);
Common.StartService(mostCurrent.activityBA,_updateintent.getObject());
}
_widgetid = -1;
Common.StartService(mostCurrent.activityBA,advancedwidget2.getObject());
mostCurrent._activity.Finish();
Common.ExitApplication();
}
return "";
}
/**
 * Maps image 1 to prefix "a_" up to image 12 to "l_", then shows strings "<prefix>text". For
 * example, image 4 shows "d_text". An index outside 1 to 12 keeps the previous prefix.
 */
public static String  _descripcio() throws Exception{
if (_pictureindex==1) {
_keyprefix = "a_";
}
if (_pictureindex==2) {
_keyprefix = "b_";
}
if (_pictureindex==3) {
_keyprefix = "c_";
}
if (_pictureindex==4) {
_keyprefix = "d_";
}
if (_pictureindex==5) {
_keyprefix = "e_";
}
if (_pictureindex==6) {
_keyprefix = "f_";
}
if (_pictureindex==7) {
_keyprefix = "g_";
}
if (_pictureindex==8) {
_keyprefix = "h_";
}
if (_pictureindex==9) {
_keyprefix = "i_";
}
if (_pictureindex==10) {
_keyprefix = "j_";
}
if (_pictureindex==11) {
_keyprefix = "k_";
}
if (_pictureindex==12) {
_keyprefix = "l_";
}
_textkey = _keyprefix+"text";
mostCurrent._texte.setText(mostCurrent._strings.Get((Object)(_textkey)));
return "";
}
/**
 * Same three-way dialog as the Back key handler, opened from the exit menu item.
 */
public static String  _exit_click() throws Exception{
Object _msgbox2result = Common.Msgbox2(_ask_exit_text,_rate_text,_yes_text,_no_text,_rateit_text,(Bitmap)(Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_msgbox2result,DialogResponse.CANCEL,DialogResponse.POSITIVE,DialogResponse.NEGATIVE)) {
case 0: {
return BA.ObjectToString(true);
}
case 1: {
mostCurrent._activity.Finish();
Common.ExitApplication();
break; }
case 2: {
IntentWrapper _marketintent = new IntentWrapper();
_marketintent.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
Common.StartActivity(mostCurrent.activityBA,_marketintent.getObject());
break; }
default:
break;
}
return "";
}
/**
 * Runs before every activity_create and creates new wrappers for this activity instance.
 * _pictureindex becomes 0 here, and activity_create (first time only) and activity_resume set it
 * to a real image.
 */
public static String  _globals() throws Exception{
mostCurrent._startintent = new IntentWrapper();
mostCurrent._adview = new AdViewWrapper();
mostCurrent._phone = new Phone();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._gat = new ImageViewWrapper();
mostCurrent._left = new ButtonWrapper();
mostCurrent._right = new ButtonWrapper();
mostCurrent._texte = new LabelWrapper();
mostCurrent._title = new LabelWrapper();
_appname = "";
_exit_menu = "";
_about_menu = "";
mostCurrent._strings = new Map();
mostCurrent._androidresources = new AndroidResources();
_exit_menu = "";
_about_menu = "";
_yes_text = "";
_no_text = "";
_ask_exit_text = "";
_rate_text = "";
_rateit_text = "";
mostCurrent._bitmap = new CanvasWrapper.BitmapWrapper();
_pictureindex = 0;
_keyprefix = "";
_textkey = "";
_descr = "";
_oktext = "";
_putawish = "";
_jtext = "";
_ltext = "";
mostCurrent._share = new ButtonWrapper();
_texteedited = false;
return "";
}
/**
 * Steps back through the images. From image 1 it goes to 0, and the else branch wraps it to 12.
 */
public static String  _left_click() throws Exception{
_pictureindex--;
if (_pictureindex>=1) {
mostCurrent._gat.setBitmap(Common.LoadBitmap(File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject());
} else {
// wrap around to the last image
mostCurrent._gat.setBitmap(Common.LoadBitmap(File.getDirAssets(),"12.png").getObject());
_pictureindex = 12;
}
Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
// Only images 10 and 12 turn the main button into the wish prompt.
if (_pictureindex!=10 && _pictureindex!=12) {
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
} else {
mostCurrent._button1.setText(_putawish);
}
return "";
}
public static String  _process_globals() throws Exception{
_activity_result_canceled = 0;
// -1 is Android's RESULT_OK value.
_activity_result_ok = -1;
_widgetid = 0;
return "";
}
/**
 * Steps forward through the images. From 12 it goes to 13, and the else branch wraps it to 1.
 */
public static String  _right_click() throws Exception{
_pictureindex++;
if (_pictureindex<=12) {
mostCurrent._gat.setBitmap(Common.LoadBitmap(File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject());
} else {
// wrap around to the first image
mostCurrent._gat.setBitmap(Common.LoadBitmap(File.getDirAssets(),"1.png").getObject());
_pictureindex = 1;
}
Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
if (_pictureindex!=10 && _pictureindex!=12) {
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
} else {
mostCurrent._button1.setText(_putawish);
}
return "";
}
/**
 * Builds a share image from the frame asset with the selected picture drawn over its top part,
 * then writes it as PNG to the default external folder and shares it with the app name and the
 * current label text.
 */
public static String  _share_click() throws Exception{
CanvasWrapper.BitmapWrapper _frame = new CanvasWrapper.BitmapWrapper();
_frame.Initialize(File.getDirAssets(),"play.png");
CanvasWrapper.BitmapWrapper _picture = new CanvasWrapper.BitmapWrapper();
_picture.Initialize(File.getDirAssets(),BA.NumberToString(_pictureindex)+".png");
CanvasWrapper.BitmapWrapper _bitmapresult = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.RectWrapper _framerect = new CanvasWrapper.RectWrapper();
CanvasWrapper.RectWrapper _picturerect = new CanvasWrapper.RectWrapper();
// Image 12 uses a 236x332 canvas with a 315-pixel-high picture. Other images use 216x305 with 288
// pixels, leaving a 17-pixel strip at the bottom for the caption.
if (_pictureindex==12) {
_framerect.Initialize(0,0,236,332);
_picturerect.Initialize(0,0,236,315);
_bitmapresult.InitializeMutable(236,332);
} else {
_framerect.Initialize(0,0,216,305);
_picturerect.Initialize(0,0,216,288);
_bitmapresult.InitializeMutable(216,305);
}
// compose the background and the selected image into one bitmap
CanvasWrapper _cvs = new CanvasWrapper();
_cvs.Initialize2(_bitmapresult.getObject());
_cvs.DrawBitmap(_frame.getObject(),(Rect)(Common.Null),_framerect.getObject());
_cvs.DrawBitmap(_picture.getObject(),(Rect)(Common.Null),_picturerect.getObject());
// The caption baseline sits near the bottom of that strip: y 299 on the 305-high canvas, or 327 on
// the 332-high one.
if (_pictureindex!=12) {
_cvs.DrawText(mostCurrent.activityBA,_appname,3f,299f,TypefaceWrapper.DEFAULT_BOLD,11f,Colors.Black,BA.getEnumFromString(Paint.Align.class,"LEFT"));
} else {
_cvs.DrawText(mostCurrent.activityBA,_appname,3f,327f,TypefaceWrapper.DEFAULT_BOLD,11f,Colors.Black,BA.getEnumFromString(Paint.Align.class,"LEFT"));
}
// The old file is deleted before a new one is opened with append false.
if (File.Exists(File.getDirDefaultExternal(),"EvvaVio.png")) {
File.Delete(File.getDirDefaultExternal(),"EvvaVio.png");
}
File.OutputStreamWrapper _out = File.OpenOutput(File.getDirDefaultExternal(),"EvvaVio.png",false);
// Writes the composed canvas bitmap, which is _bitmapresult, at quality 100. PNG compression is
// lossless.
_cvs.getBitmap().WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
MESShareLibrary _shared = new MESShareLibrary();
_shared.sharebinary(mostCurrent.activityBA,"file://"+File.getDirDefaultExternal()+"/EvvaVio.png","image/png","Maneki Neko",_appname+". "+mostCurrent._texte.getText());
return "";
}
}
