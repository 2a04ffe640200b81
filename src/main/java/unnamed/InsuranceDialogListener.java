/*
 * A PopupDialog button listener that dismisses the dialog it is handed on any click, whichever
 * view was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.multiyatra.activity.InsuranceActivity;

public class InsuranceDialogListener implements PopupDialog.ButtonListener {
    public final InsuranceActivity activity;

    public InsuranceDialogListener(InsuranceActivity mInsuranceActivity){
        this.activity = mInsuranceActivity;
    }

    @Override
    public void onButtonClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
