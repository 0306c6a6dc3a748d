// Stand-in for the runtime's wrapper of a button: a text view that is clicked.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
