/*
 * Runs the three configure screens' process-global setup once per process.
 */
package evvavio.brugapps;

/**
 * The process globals of every module, set up once per process; each screen calls
 * initializeProcessGlobals by reflection when it is created.
 */
public class main {
static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
if (processGlobalsRun == false) {
// Set before the calls, so a setup that throws is not run again on a later call.
processGlobalsRun = true;
try {
widgetconfig._process_globals();
widgetconfig2._process_globals();
widgetconfig3._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
}
