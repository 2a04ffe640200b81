/*
 * Declares an activity that adds no members to Activity.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class DownActivity extends Activity {
}
