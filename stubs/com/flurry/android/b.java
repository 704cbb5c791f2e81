/*
 * Stand-in for the analytics service's session listener, under the short name the app calls
 * (com.flurry.android.b): a() is called when a session starts.
 */
package com.flurry.android;

public interface b {
	void a();
}
