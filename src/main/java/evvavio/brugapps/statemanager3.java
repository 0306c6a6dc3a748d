package evvavio.brugapps;

/** The settings of widgetconfig3, kept with those of the other kinds by statemanager. */
public class statemanager3 extends statemanager {
}
