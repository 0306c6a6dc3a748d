/*
 * Inherits all the drawing; since _update receives the runtime class, this service and its
 * provider draw only advancedwidget2 widgets.
 */
package evvavio.brugapps;

/** The home-screen widget of widgetconfig2, drawn as advancedwidget draws its own. */
public class advancedwidget2 extends advancedwidget {
public static int _pictureindex = 0;
public static Class<?> getObject() {
return advancedwidget2.class;
}
public static class advancedwidget2_BR extends advancedwidget_BR {
}
}
