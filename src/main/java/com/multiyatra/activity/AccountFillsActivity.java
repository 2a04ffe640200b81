/*
 * Declares an activity that adds nothing to Activity's default behaviour.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class AccountFillsActivity extends Activity {
}
