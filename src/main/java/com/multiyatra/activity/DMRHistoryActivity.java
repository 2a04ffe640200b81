/*
 * Declares an activity with no behaviour of its own beyond Activity.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class DMRHistoryActivity extends Activity {
}
