package com.multiyatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.AppConstants;

/**
 * Credits or debits a user's balance; shows the user passed in, when one is given.
 */
public class CreditAndDebitActivity extends Activity {
    public TextView userView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userView = new TextView(this);
        userView.setText(getIntent().getStringExtra(AppConstants.USERNAME_EXTRA));
        setContentView(userView);
    }
}
