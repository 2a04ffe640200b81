/*
 * Handles the confirm button of a dialog. The dialog is dismissed first, then the stored
 * callback's onConfirm runs if one was given, so a null callback only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener
    {
        public final DialogManager dialogManager;
        public final DialogManager.DialogCallback callback;
        public DialogConfirmListener(DialogManager dialogManager, DialogManager.DialogCallback callback)
        {
            this.dialogManager = dialogManager;
            this.callback = callback;
        }
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            if(callback != null)
                callback.onConfirm();
        }
    }
