/*
 * Declares an activity with no members beyond those of Activity.
 */
package com.multiyatra.activity;

import android.app.Activity;

public class UserPaymentRequestActivity extends Activity {
}
