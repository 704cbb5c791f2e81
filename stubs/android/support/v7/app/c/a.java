/*
 * Stand-in for the support library's AlertDialog.Builder, under the short names the app calls
 * (android.support.v7.app.c.a): b(message), a(positive listener), b(negative listener) and a()
 * to create, built on the platform AlertDialog.Builder.
 */
package android.support.v7.app.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a {
	private final AlertDialog.Builder builder;

	public a(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public a b(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public a a(DialogInterface.OnClickListener positiveListener) {
		builder.setPositiveButton(android.R.string.ok, positiveListener);
		return this;
	}

	public a b(DialogInterface.OnClickListener negativeListener) {
		builder.setNegativeButton(android.R.string.cancel, negativeListener);
		return this;
	}

	public AlertDialog a() {
		return builder.create();
	}
}
