/*
 * Inherits all the drawing; since _update receives the runtime class, this service and its
 * provider draw only advancedwidget3 widgets.
 */
package evvavio.brugapps;

/** The home-screen widget of widgetconfig3, drawn as advancedwidget draws its own. */
public class advancedwidget3 extends advancedwidget {
public static int _pictureindex = 0;
public static Class<?> getObject() {
return advancedwidget3.class;
}
public static class advancedwidget3_BR extends advancedwidget_BR {
}
}
