/*
 * Declares an activity with no members beyond those it inherits.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class CommActivity extends Activity {
}
