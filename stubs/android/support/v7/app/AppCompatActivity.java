/*
 * Stand-in for the support library's AppCompatActivity: a platform Activity (its theme's action
 * bar included) whose support FragmentManager hands on to the platform one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
