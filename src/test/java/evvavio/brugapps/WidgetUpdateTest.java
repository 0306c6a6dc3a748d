/*
 * Follows the widget side. A configure screen's Update widget saves the choice, returns RESULT_OK,
 * ends the process and starts the kind's widget service, which run then executes to draw the
 * placed widget. Also covers the launcher's update broadcast, plain service starts, and pending
 * versus saved settings.
 */
package evvavio.brugapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateTest {
	/** Runs a service with the intent that started it. */
	@SuppressWarnings("unchecked")
	static void run(Intent started) throws Exception {
		Class<Service> service = (Class<Service>) Class.forName(started.getComponent().getClassName());
		// startCommand calls onStartCommand with flags 0 and start id 1 before returning, so the
		// widget is drawn when run ends.
		Robolectric.buildService(service, started).create().startCommand(0, 1);
	}

	static Intent nextStartedService() {
		// Takes the oldest started-service intent not yet read; the next call gives the one after
		// it.
		return shadowOf(Screens.app()).getNextStartedService();
	}

	@Test
	public void updateWidgetStoresTheChoiceAndTheWidgetDrawsIt() throws Exception {
		int[] ids = {7, 8, 9}, pictures = {3, 2, 6};
		for (int kind = 0; kind < 3; kind++) {
			// Killed processes stay recorded across the loop, so each kind starts from a cleared
			// list.
			ShadowProcess.clearKilledProcesses();
			// Bound first, so the service finds the widget to draw.
			Screens.place(kind, ids[kind]);
			Activity screen = Screens.open(Screens.ALL[kind], ids[kind]);
			// From picture 1, pictures[kind] - 1 steps right reach the wanted picture: two steps
			// give 3.
			Screens.click(screen, R.id.right, pictures[kind] - 1);
			Screens.click(screen, R.id.button1, 1);
			// getField finds the field the kind itself declares, since each subclass hides the
			// parent's _pictureindex.
			assertEquals(pictures[kind], Screens.WIDGETS[kind].getField("_pictureindex").getInt(null));
			// Read with pending values cleared, so it shows the choice was saved and not only set.
			assertEquals(String.valueOf(pictures[kind]), Screens.stored("imatge_" + ids[kind]));
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertEquals(ids[kind], shadowOf(screen).getResultIntent().getIntExtra("appWidgetId", 0));
			assertTrue(screen.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			// The screen class's static _widgetid is back at -1 after the update.
			assertEquals(-1, Screens.ALL[kind].getField("_widgetid").getInt(null));
			Intent started = nextStartedService();
			assertEquals(Screens.WIDGETS[kind].getName(), started.getComponent().getClassName());
			run(started);
			assertEquals(Screens.asset(pictures[kind]), Screens.widgetColour(ids[kind]));
		}
		Activity reopened = Screens.open(widgetconfig.class, 7);
		assertEquals(Screens.asset(3), Screens.colour((ImageView) reopened.findViewById(R.id.gat)));
	}

	@Test
	public void manualStartAlsoAsksTheWidgetToUpdateThatId() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			Screens.place(kind, 8);
			// With startedManually set, the screen starts two services, read in order below.
			Screens.click(Screens.open(Screens.ALL[kind], 8, "startedManually"), R.id.button1, 1);
			Intent options = nextStartedService();
			assertEquals("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS", options.getAction());
			assertEquals(new ComponentName("evvavio.brugapps", Screens.WIDGETS[kind].getName()), options.getComponent());
			assertEquals(8, options.getIntExtra("appWidgetId", 0));
			// The second start carries no action.
			assertNull(nextStartedService().getAction());
			run(options);
			assertEquals(Screens.asset(1), Screens.widgetColour(8));
		}
	}

	@Test
	public void settingsAreReadAtOnceAndSurviveANewProcessOnceSaved() {
		BA ba = new BA(Screens.app(), null, null, "evvavio.brugapps", "test");
		statemanager._setsetting(ba, "imatge_1", "4");
		assertEquals("4", statemanager2._getsetting2(ba, "imatge_1", "1"));
		// Dropping the pending value before any save leaves only the default "1".
		statemanager._unsaved.clear();
		assertEquals("1", statemanager._getsetting(ba, "imatge_1", "1"));
		statemanager._setsetting(ba, "imatge_1", "4");
		statemanager._savesettings(ba);
		// statemanager3 inherits the same static methods, so its values go to the same map and
		// storage.
		statemanager3._setsetting(ba, "imatge_2", "9");
		statemanager3._savesettings(ba);
		assertTrue(statemanager._unsaved.isEmpty());
		assertEquals("4", statemanager3._getsetting(ba, "imatge_1", "1"));
		assertEquals("9", statemanager2._getsetting2(ba, "imatge_2", "1"));
	}

	@Test
	public void launcherUpdateDrawsEachPlacedWidgetOfTheKind() throws Exception {
		Screens.store("imatge_11", "3");
		Screens.store("imatge_12", "6");
		Screens.place(0, 11);
		Screens.place(0, 12);
		// Sent straight to the provider with both ids, as a launcher's update would be.
		Screens.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setClass(Screens.app(), advancedwidget.advancedwidget_BR.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {11, 12}));
		Screens.idle();
		assertEquals(Screens.asset(3), Screens.widgetColour(11));
		assertEquals(Screens.asset(6), Screens.widgetColour(12));
		Screens.store("imatge_11", "5");
		Screens.store("imatge_12", "9");
		// A start without appWidgetId redraws every placed widget of the kind, here 11 and 12,
		// with the newly saved pictures 5 and 9.
		run(new Intent(Screens.app(), advancedwidget.class));
		assertEquals(Screens.asset(5), Screens.widgetColour(11));
		assertEquals(Screens.asset(9), Screens.widgetColour(12));
	}
}
