/*
 * Opens a one-button popup titled with this activity's title as soon as the activity is created;
 * the button's click goes to an InsuranceDialogListener.
 */
package com.multiyatra.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.InsuranceDialogListener;
import unnamed.PopupDialog;

public class InsuranceActivity extends Activity {
    public PopupDialog popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = new PopupDialog(this, new InsuranceDialogListener(this));
        popup.setTitle(getTitle());
        popup.show();
    }
}
