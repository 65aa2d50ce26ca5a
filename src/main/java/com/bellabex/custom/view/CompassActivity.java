/*
 * Declares an Activity subclass with no members, inheriting all its behaviour from Activity.
 */
package com.bellabex.custom.view;

import android.app.Activity;

public class CompassActivity extends Activity{

}
