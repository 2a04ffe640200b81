/*
 * Declares an activity that keeps Activity's default behaviour unchanged.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class DMRAccountFillsActivity extends Activity {
}
