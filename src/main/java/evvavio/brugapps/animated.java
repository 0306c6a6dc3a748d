package evvavio.brugapps;

/** Named by the screens only as the type of a field; nothing uses it. */
public class animated {
}
