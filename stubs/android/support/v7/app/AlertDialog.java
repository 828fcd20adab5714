/*
 * Stand-in for the support library's AlertDialog, of which the code uses the Builder under short
 * method names. Each one hands on to the framework's android.app.AlertDialog.Builder, which does
 * the real work.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

	public static class Builder {

		private final android.app.AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new android.app.AlertDialog.Builder(context);
		}

		/** setCancelable */
		public Builder a(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		/** setTitle */
		public Builder a(int titleId) {
			builder.setTitle(titleId);
			return this;
		}

		/** setMessage */
		public Builder b(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		/** setPositiveButton */
		public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		/** setNegativeButton */
		public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		/** setNeutralButton */
		public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(text, listener);
			return this;
		}

		/** create */
		public android.app.AlertDialog b() {
			return builder.create();
		}
	}
}
