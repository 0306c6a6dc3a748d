// Stand-in for an input dialog library: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static final int INPUT_TYPE_TEXT = android.text.InputType.TYPE_CLASS_TEXT;
	private int inputType = INPUT_TYPE_TEXT;
	private String input = "", hint = "";
	private int hintColor;

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintColor(int hintColor) {
		this.hintColor = hintColor;
	}

	/** Shows the dialog and returns, once it is closed, the DialogResponse of the button chosen. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText field = new EditText(ba.context);
		field.setInputType(inputType);
		field.setText(input);
		field.setHint(hint);
		field.setHintTextColor(hintColor);
		// The icon is dropped here, though the library shows it beside the title.
		int answer = Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(field), positive, cancel, negative);
		input = field.getText().toString();
		return answer;
	}
}
