/*
 * Lets the user set up a home-screen widget by choosing one of twelve asset pictures, each with a
 * description text, then saving the choice under the widget's id and starting the widget's
 * service. The lifecycle callbacks build a BA runtime and wait until the layout has a measured
 * width. They then raise the "activity_create" and "activity_resume" events by name through
 * processBA, which reach the underscore-prefixed static subs further down. The subs share state
 * through mostCurrent and static fields: the widget id taken from the configure intent, a picture
 * index that the arrow buttons keep within 1..12, and a map of localized strings. Pictures 10 and
 * 12 take two clicks of the main button, the first asking for a wish text and the second saving
 * it. Share draws the current picture onto a frame and writes it to a PNG before handing it to a
 * share intent.
 */
package evvavio.brugapps;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class widgetconfig3 extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, so static subs and posted runnables can check it before touching views.
	 */
	public static widgetconfig3 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout for the current instance, and
	 * each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It decides whether processBA gets
	 * built and is passed to activity_create as the firstrun flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
        /**
         * Cached result of the activity_keypress lookup, null until the first key press so the
         * lookup runs once per instance.
         */
        private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
        

/**
 * _process_globals sets these to 0 and -1, the platform's values for RESULT_CANCELED and
 * RESULT_OK.
 */
public static int _activity_result_canceled = 0;
public static int _activity_result_ok = 0;
/**
 * Id of the widget being configured, read from the appWidgetId extra. It is set to -1 once a
 * choice has been saved.
 */
public static int _widgetid = 0;
public static String _apptitle = "";
public static String _exit_menu = "";
public static String _about_menu = "";
public static String _yestext = "";
public static String _notext = "";
public static String _asktext = "";
public static String _ratetext = "";
public static String _rateittext = "";
/**
 * Ranges over 1..12 and picks both the asset "<n>.png" and the description key prefix.
 */
public static int _pictureindex = 0;
public static String _keyprefix = "";
public static String _textkey = "";
public static String _customtext = "";
public static String _oktext = "";
public static String _wishtext = "";
public static String _jtext = "";
public static String _ltext = "";
/**
 * False until the wish dialog has been shown for picture 10 or 12. After that the next main-button
 * click saves instead of asking again.
 */
public static boolean _customedited = false;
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
public evvavio.brugapps.main _main = null;
public evvavio.brugapps.widgetconfig _widgetconfig = null;
public evvavio.brugapps.advancedwidget _advancedwidget = null;
public evvavio.brugapps.util _util = null;
public evvavio.brugapps.statemanager _statemanager = null;
public evvavio.brugapps.advancedwidget3 _advancedwidget3 = null;
public evvavio.brugapps.widgetconfig2 _widgetconfig2 = null;
public evvavio.brugapps.widgetconfig4 _widgetconfig4 = null;
public evvavio.brugapps.statemanager2 _statemanager2 = null;
public evvavio.brugapps.advancedwidget2 _advancedwidget2 = null;
public evvavio.brugapps.statemanager3 _statemanager3 = null;
public evvavio.brugapps.animated _animated = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
       
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads the subs from this class
        // and records the display density. Later creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "evvavio.brugapps", "evvavio.brugapps.widgetconfig3");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetconfig3).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Detaches the old activity BA, so events have no activity target until afterFirstLayout
		// builds a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has not been measured yet, so it is polled every 5 ms rather than used at
        // once.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself until the layout reports a nonzero width. It then pins the layout params to
	 * the measured size and runs afterFirstLayout a single time.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A runnable that is still queued does nothing once the first layout has been handled.
			if (afterFirstLayout)
				return;
			// The activity was paused during the wait, so polling stops.
			if (mostCurrent == null)
				return;
            
			// Width 0 means no layout pass has happened yet, so it tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixel size keeps the size stable for the
			// percentage-based view placement in activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and then runs process globals, then activity globals (new view
	 * wrappers), then activity_create with isFirst, then activity_resume. The layout loaded in
	 * create needs the wrappers that globals creates.
	 */
	private void afterFirstLayout() {
        // Another instance became current while this one waited for layout, so this one skips
        // setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "evvavio.brugapps", "evvavio.brugapps.widgetconfig3");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids for this activity's views start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events pass both BAs and the wrapper to the shell, and
        // the activity wrapper is then reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "evvavio.brugapps.widgetconfig3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Any exception in the reflective process-globals call is rethrown as a RuntimeException,
        // so a failure there stops creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetconfig3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after create, so later creations pass false and skip rebuilding processBA.
		isFirst = false;
		// activity_create may have finished or replaced this instance, and then resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetconfig3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The version check keeps the reflective invalidateOptionsMenu call off API levels below
        // 11. The call rebuilds the menu so items added during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items that AddMenuItem registers during create. The list is created on first use,
	 * so it stays null when no item is added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        // With no items it returns false, and no options menu is shown.
	        if (menuItems == null)
				return false;
	        for (B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        // Items marked addToBar are shown in the action bar when there is room,
                        // set through reflection on API 11 and later.
                        if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The event name is lowercased with BA.cul, so the name "exit" raises "exit_click"
				// and reaches _exit_click.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			return true;
	}	 
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so a missing handler costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always reports the click
	 * as handled.
	 */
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
		return widgetconfig3.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    // Without an activity_keypress sub every key goes straight to the default handling.
	    if (onKeySubExist) {    
            // On API 18 and later the back key is handled later on the main handler and reported
            // as consumed right away.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
            		android.os.Build.VERSION.SDK_INT >= 18) {   
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.kc = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
            else {
            	// Other keys, and back on older APIs, run the sub at once. If it declines, the
            	// default handling runs.
            	boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            	if (res)    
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
		 * Returns true when the sub returns true or null. When the sub returns false for the back
		 * key, it finishes the activity itself. For example, _activity_keypress returns True for
		 * back after its dialog, so nothing is finished here.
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
        // activity_keyup is looked up once and then cached. A true or null result consumes the
        // key-up event.
        if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
        }
		return super.onKeyUp(keyCode, event);			
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout finished, and then no
        // pause event is raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (widgetconfig3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed flag of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and ResumeMessage from acting on this paused
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
        	// The resume event is posted rather than raised directly, and the message checks that
        	// this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// The message is dropped when the activity paused again, or when a different instance
			// became current after it was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (widgetconfig3) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	   @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results of started activities go to processBA, which passes them on to whatever is
		// waiting for them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	   private static void initializeGlobals() {
		 // Raises the "globals" event, which reaches _globals and gives this instance fresh view
		 // wrappers and cleared texts.
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
    try {
                // Calls initializeProcessGlobals on the package's main class by reflection, looked
                // up from the application's package name.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Shows a message box with the creator line and the localized app title as its caption.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("Creator: Sample Studio\n"+"contact@sample-studio.example",_apptitle,mostCurrent.activityBA);
return "";
}
public static String  _activity_create(boolean _firstrun) throws Exception{
int _adviewheight;
// The picture is set to 1 only on the process's first run. On later creations _activity_resume
// loads the saved index.
if (_firstrun) { 
_pictureindex = (int) (1);
 };
// Loading layout1 binds the view fields, such as _button1, _gat and _texte, that the rest of the
// code uses.
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
mostCurrent._phone.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
// the banner is only shown on screens taller than 450
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>450) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",mostCurrent._adview.SIZE_SMART_BANNER);
// Banner height: under 6 inches it is 32dip when width exceeds height and 50dip otherwise, and
// larger screens get 90dip. Since portrait is locked just above, small phones normally get 50dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adviewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adviewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adviewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width at the bottom, with its top at 100%y minus its height. For
// example, an 800 px tall screen with a 100 px banner puts the top at 700.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adviewheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adviewheight);
mostCurrent._adview.LoadAd();
 };
// These English texts are defaults keyed by name, and the description keys "a_text" to "l_text"
// line up with pictures 1 to 12.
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
// localized application strings override the defaults above
mostCurrent._strings = mostCurrent._resources.GetApplicationStrings(mostCurrent._strings);
mostCurrent._activity.setTitle((CharSequence)(mostCurrent._strings.Get((Object)("title_text"))));
mostCurrent._title.setText((Object)(mostCurrent._strings.Get((Object)("title_text"))));
mostCurrent._button1.setText((Object)(mostCurrent._strings.Get((Object)("update_text"))));
mostCurrent._share.setText((Object)(mostCurrent._strings.Get((Object)("share_text"))));
// Copies the strings into statics because the dialog and menu subs read them from there.
_exit_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("exit_text")));
_about_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("about_text")));
_yestext = BA.ObjectToString(mostCurrent._strings.Get((Object)("yes_text")));
_notext = BA.ObjectToString(mostCurrent._strings.Get((Object)("no_text")));
_asktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ask_exit")));
_ratetext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rate_text")));
_rateittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rateit_text")));
_apptitle = BA.ObjectToString(mostCurrent._strings.Get((Object)("title_text")));
_oktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ok_text")));
_wishtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("wish_text")));
_jtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("j_text")));
_ltext = BA.ObjectToString(mostCurrent._strings.Get((Object)("l_text")));
// The event names "exit" and "about" send menu clicks to _exit_click and _about_click.
mostCurrent._activity.AddMenuItem(_exit_menu,"exit");
mostCurrent._activity.AddMenuItem(_about_menu,"about");
mostCurrent._startintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.Log("Action: "+mostCurrent._startintent.getAction());
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._startintent));
anywheresoftware.b4a.keywords.Common.Log("Data: "+mostCurrent._startintent.GetData());
anywheresoftware.b4a.keywords.Common.Log("Extra: "+mostCurrent._startintent.ExtrasToString());
// Only the widget-configure action with an appWidgetId extra sets the id. Otherwise _widgetid
// keeps its earlier value, which is 0 after process globals or -1 after a save.
if (mostCurrent._startintent.getAction().equals("android.appwidget.action.APPWIDGET_CONFIGURE") && mostCurrent._startintent.HasExtra("appWidgetId")) { 
_widgetid = (int)(BA.ObjectToNumber(mostCurrent._startintent.GetExtra("appWidgetId")));
 };
// Reset so that the first main-button click on picture 10 or 12 shows the wish dialog.
_customedited = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _useranswer;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// positive: exit, cancel: stay, negative: open the store page
_useranswer = anywheresoftware.b4a.keywords.Common.Msgbox2(_asktext,_ratetext,_yestext,_notext,_rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// switchObjectToInt maps the answer to its position in the list: CANCEL is 0, POSITIVE is 1 and
// NEGATIVE is 2. Case 0 returns at once, and the other cases reach the shared return.
switch (BA.switchObjectToInt((Object)(_useranswer),anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE)) {
case 0: 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break;
case 1: 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break;
case 2: 
anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 break;
}
;
// Returning True for back stops HandleKeyDelayed from finishing the activity itself.
return anywheresoftware.b4a.keywords.Common.True;
 };
// Keys other than back return false and get the default handling.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The result is set to canceled first, so leaving without the main button reports a cancel to the
// widget host.
mostCurrent._activity.SetActivityResult(_activity_result_canceled,mostCurrent._startintent);
// restore the picture and wish text saved for this widget
_pictureindex = (int)(Double.parseDouble(mostCurrent._statemanager3._getsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),"1")));
// descripcio sets the label to the default description for the loaded index.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
// For pictures 10 and 12 the button asks for a wish. A saved non-empty wish under "desitg_<id>"
// replaces the default text.
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText((Object)(_wishtext));
mostCurrent._customtext = mostCurrent._statemanager3._getsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),"");
if ((mostCurrent._customtext).equals("")) { 
if (_pictureindex==10) { 
mostCurrent._texte.setText((Object)(_jtext));
 };
if (_pictureindex==12) { 
mostCurrent._texte.setText((Object)(_ltext));
 };
 }else {
mostCurrent._texte.setText((Object)(mostCurrent._customtext));
 };
 };
return "";
}
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i;
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialog;
// The chosen index is handed to the advancedwidget3 module, and the result is set to OK, before
// any saving.
mostCurrent._advancedwidget3._pictureindex = _pictureindex;
mostCurrent._activity.SetActivityResult(_activity_result_ok,mostCurrent._startintent);
// Ordinary pictures save at once: the picture goes to "imatge_<id>", settings are flushed, the
// widget service starts and the app exits.
if (_pictureindex!=10 && _pictureindex!=12) { 
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
mostCurrent._statemanager3._savesettings(mostCurrent.activityBA);
// When the intent carries "startedManually", an update-options intent naming
// "<package>/.advancedwidget3" and carrying the widget id also goes to the service.
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_i.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget3");
_i.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget3.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
// pictures 10 and 12 first ask for a wish, the second click saves it
if (_customedited==anywheresoftware.b4a.keywords.Common.True) { 
// An empty wish is not stored, so any wish saved earlier under "desitg_<id>" stays.
if ((mostCurrent._customtext).equals("") == false) { 
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),mostCurrent._customtext);
 };
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_pictureindex));
mostCurrent._statemanager3._savesettings(mostCurrent.activityBA);
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_i.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget3");
_i.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget3.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
// The first click opens the dialog. For example, on picture 10 the user types "Win", the label
// shows it and the button returns to the update text. The second click then saves
// "desitg_<id>"="Win" and "imatge_<id>"="10".
if (_customedited==anywheresoftware.b4a.keywords.Common.False) { 
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dialog.setInputType(_dialog.INPUT_TYPE_TEXT);
_dialog.setInput("");
// The input starts empty, and the current text is shown only as an orange hint with alpha 196.
_dialog.setHint(mostCurrent._customtext);
_dialog.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(196,(int) (255),(int) (140),(int) (0)));
_dialog.Show("",_wishtext,_oktext,"","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// The input is read right after Show returns, and if the user leaves it blank the label becomes
// empty.
mostCurrent._customtext = _dialog.getInput();
mostCurrent._texte.setText((Object)(mostCurrent._customtext));
mostCurrent._button1.setText((Object)(mostCurrent._strings.Get((Object)("update_text"))));
_customedited = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Maps indexes 1 to 12 to the prefixes "a_" to "l_" and shows the string under "<prefix>text". For
 * example, 5 gives "e_text". Any other index keeps the previous prefix.
 */
public static String  _descripcio() throws Exception{
if (_pictureindex==1) { 
mostCurrent._keyprefix = "a_";};
if (_pictureindex==2) { 
mostCurrent._keyprefix = "b_";};
if (_pictureindex==3) { 
mostCurrent._keyprefix = "c_";};
if (_pictureindex==4) { 
mostCurrent._keyprefix = "d_";};
if (_pictureindex==5) { 
mostCurrent._keyprefix = "e_";};
if (_pictureindex==6) { 
mostCurrent._keyprefix = "f_";};
if (_pictureindex==7) { 
mostCurrent._keyprefix = "g_";};
if (_pictureindex==8) { 
mostCurrent._keyprefix = "h_";};
if (_pictureindex==9) { 
mostCurrent._keyprefix = "i_";};
if (_pictureindex==10) { 
mostCurrent._keyprefix = "j_";};
if (_pictureindex==11) { 
mostCurrent._keyprefix = "k_";};
if (_pictureindex==12) { 
mostCurrent._keyprefix = "l_";};
mostCurrent._textkey = mostCurrent._keyprefix+"text";
mostCurrent._texte.setText((Object)(mostCurrent._strings.Get((Object)(mostCurrent._textkey))));
return "";
}
/**
 * Offers the same exit, stay or store-page choice as the back key, with case 0 meaning cancel, 1
 * meaning exit and 2 meaning the store page.
 */
public static String  _exit_click() throws Exception{
int _useranswer;
_useranswer = anywheresoftware.b4a.keywords.Common.Msgbox2(_asktext,_ratetext,_yestext,_notext,_rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt((Object)(_useranswer),anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE)) {
case 0: 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1: 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break;
case 2: 
anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id=evvavio.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 break;
}
;
return "";
}
/**
 * Runs on every activity creation before activity_create and creates the wrappers that LoadLayout
 * then binds. It also resets _pictureindex to 0 and clears _customedited.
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
mostCurrent._exit_menu = "";
mostCurrent._about_menu = "";
mostCurrent._strings = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._resources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._exit_menu = "";
mostCurrent._about_menu = "";
mostCurrent._yestext = "";
mostCurrent._notext = "";
mostCurrent._asktext = "";
mostCurrent._ratetext = "";
mostCurrent._rateittext = "";
mostCurrent._bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pictureindex = (int) (0);
mostCurrent._keyprefix = "";
mostCurrent._textkey = "";
mostCurrent._customtext = "";
mostCurrent._oktext = "";
mostCurrent._wishtext = "";
mostCurrent._jtext = "";
mostCurrent._ltext = "";
mostCurrent._share = new anywheresoftware.b4a.objects.ButtonWrapper();
_customedited = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Moves one picture back and wraps from 1 to 12, then refreshes the description and the button
 * label.
 */
public static String  _left_click() throws Exception{
_pictureindex = (int) (_pictureindex-1);
// An index below 1 wraps to 12, and 12.png is loaded directly.
if (_pictureindex<1) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"12.png").getObject()));
_pictureindex = (int) (12);
 }else {
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
// Pictures 10 and 12 change the button to the wish prompt, and all others show the update text.
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText((Object)(_wishtext));
 }else {
mostCurrent._button1.setText((Object)(mostCurrent._strings.Get((Object)("update_text"))));
 };
return "";
}
/**
 * Sets the result codes used in SetActivityResult and starts the widget id at 0.
 */
public static String  _process_globals() throws Exception{
_activity_result_canceled = (int) (0);
_activity_result_ok = (int) (-1);
_widgetid = (int) (0);
return "";
}
/**
 * Moves one picture forward and wraps from 12 to 1, mirroring _left_click.
 */
public static String  _right_click() throws Exception{
_pictureindex = (int) (_pictureindex+1);
if (_pictureindex>12) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png").getObject()));
_pictureindex = (int) (1);
 }else {
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png").getObject()));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
if (_pictureindex==10 || _pictureindex==12) { 
mostCurrent._button1.setText((Object)(_wishtext));
 }else {
mostCurrent._button1.setText((Object)(mostCurrent._strings.Get((Object)("update_text"))));
 };
return "";
}
/**
 * Builds the share image. The play.png frame fills the whole bitmap, the picture is drawn over its
 * top part, and the app title is written in the strip left below it.
 */
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _frame = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_frame.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png");
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picture.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_pictureindex)+".png");
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapresult = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _framerect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _picturerect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// picture 12 is drawn on a larger frame
if (_pictureindex!=12) { 
// For pictures other than 12, the bitmap is 216x305, the picture covers the top 288 rows, and the
// title baseline sits at y=299 within the 17-row strip.
_framerect.Initialize((int) (0),(int) (0),(int) (216),(int) (305));
_picturerect.Initialize((int) (0),(int) (0),(int) (216),(int) (288));
_bitmapresult.InitializeMutable((int) (216),(int) (305));
 }else {
// Picture 12 uses a 236x332 bitmap, with the picture over the top 315 rows and the title at y=327.
_framerect.Initialize((int) (0),(int) (0),(int) (236),(int) (332));
_picturerect.Initialize((int) (0),(int) (0),(int) (236),(int) (315));
_bitmapresult.InitializeMutable((int) (236),(int) (332));
 };
anywheresoftware.b4a.objects.drawable.CanvasWrapper _workingcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_workingcanvas.Initialize2((android.graphics.Bitmap)(_bitmapresult.getObject()));
_workingcanvas.DrawBitmap((android.graphics.Bitmap)(_frame.getObject()), (android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null), (android.graphics.Rect)(_framerect.getObject()));
_workingcanvas.DrawBitmap((android.graphics.Bitmap)(_picture.getObject()), (android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null), (android.graphics.Rect)(_picturerect.getObject()));
if (_pictureindex!=12) { 
_workingcanvas.DrawText(mostCurrent.activityBA,_apptitle,(float) (3),(float) (299),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_workingcanvas.DrawText(mostCurrent.activityBA,_apptitle,(float) (3),(float) (327),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
// Any earlier file is deleted before the new one is written to the external directory.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png");
 };
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"EvvaVio.png",anywheresoftware.b4a.keywords.Common.False);
// PNG is lossless, so the quality value of 100 has no effect on the output.
_workingcanvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
com.madelephantstudios.MESShareLibrary.MESShareLibrary _shared = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_shared.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/EvvaVio.png","image/png","Maneki Neko",_apptitle+". "+mostCurrent._texte.getText());
return "";
}
}
