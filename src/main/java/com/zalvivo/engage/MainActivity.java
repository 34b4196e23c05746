/*
 * An empty Activity subclass that the push notification opens when tapped.
 */
package com.zalvivo.engage;

import android.app.Activity;

public class MainActivity extends Activity
{
}
