// Stand-in for the support library's AlertDialog, whose name a build tool shortened to "c"; its
// builder "c.a" hands on to the platform's android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {

    public static class a {

        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** The message. */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** The positive button, with the platform's label. */
        public a a(DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(android.R.string.ok, listener);
            return this;
        }

        /** The negative button, with the platform's label. */
        public a b(DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(android.R.string.cancel, listener);
            return this;
        }

        /**
         * Builds the platform's android.app.AlertDialog, not the support library's own AlertDialog
         * type that the real builder creates.
         */
        public AlertDialog a() {
            return builder.create();
        }
    }
}
