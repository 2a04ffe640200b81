/*
 * Declares an activity that keeps every default behaviour of Activity.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class BankDetailsActivity extends Activity {
}
