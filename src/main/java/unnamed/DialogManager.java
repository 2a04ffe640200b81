/*
 * Builds and shows a yes/no dialog whose yes button goes through a DialogConfirmListener holding
 * the callback; no only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.multiyatra.R;

/**
 * Shows confirm dialogs whose positive button runs a DialogCallback.
 */
public class DialogManager {

    public interface DialogCallback {
        void onConfirm();
    }

    public AlertDialog showConfirm(Context context, String message, DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogConfirmListener(this, callback))
                .setNegativeButton(R.string.no, null)
                .create();
        dialog.show();
        // Returned already showing, so callers can dismiss it themselves.
        return dialog;
    }
}
