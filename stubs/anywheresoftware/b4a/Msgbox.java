// Stand-in for the runtime's modal dialogs: the call that shows a dialog returns only after the
// dialog closes, dispatching the main thread's messages meanwhile. A dialog that a pause of its
// screen closes ends the sub that waited on it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog open;
	private static int answer;
	private static boolean dismissed;

	/** Ends the sub that waited on a dialog that dismiss closed: its screen is paused. */
	public static class Dismissed extends RuntimeException {
	}

	/** Adds the buttons whose text isn't empty, shows the dialog and returns the button chosen. */
	public static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		DialogInterface.OnClickListener click = (dialog, which) -> answer = which;
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		AlertDialog dialog = builder.create();
		answer = DialogResponse.CANCEL;
		dismissed = false;
		open = dialog;
		dialog.setOnDismissListener(d -> open = null);
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (open == dialog) {
				Message message = (Message) next.invoke(queue);
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		if (dismissed)
			throw new Dismissed();
		return answer;
	}

	/** Closes a dialog left open. */
	public static void dismiss(boolean addToQueue) {
		if (open != null) {
			isDismissing = true;
			dismissed = true;
			open.dismiss();
		}
	}
}
