/*
 * Stand-in for the analytics service's agent, under the short names the app calls
 * (com.flurry.android.a). Nothing is sent anywhere: it keeps the session, counting the screens
 * that started it, calls the listener when a session starts, keeps the session's properties and
 * writes each event with its parameters to the log (tag "Analytics"). Without a session nothing
 * is kept.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class a {
	private static final String TAG = "Analytics";
	private static int starts;
	private static final Map<String, String> properties = new HashMap<String, String>();

	/** Starts the session for a screen; the listener is called when no session was on. */
	public static void a(Context context, b listener) {
		if (starts++ == 0) {
			Log.i(TAG, "session started");
			listener.a();
		}
	}

	/** Whether a session is on. */
	public static boolean a() {
		return starts > 0;
	}

	/** Keeps a session-wide property. */
	public static void a(String name, String value) {
		if (a()) {
			properties.put(name, value);
			Log.i(TAG, "property " + name + "=" + value);
		}
	}

	/** Logs an event with its parameters. */
	public static void a(String event, Map<String, String> parameters) {
		if (a()) {
			Log.i(TAG, "event " + event + " " + parameters);
		}
	}

	/** Ends a screen's part of the session; the session ends with the last one. */
	public static void b() {
		if (starts > 0 && --starts == 0) {
			properties.clear();
			Log.i(TAG, "session ended");
		}
	}
}
