/*
 * Declares an activity that inherits all of its behaviour from Activity.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class HistoryActivity extends Activity {
}
