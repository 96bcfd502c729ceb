package h2;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the material-dialogs progress dialog and its builder: a() builds the dialog from
 * the title (b), content (k), indeterminate progress (A, with B the progress, -2 for none) and
 * cancelable (F) settings, and shows it.
 */
public class g_2 extends ProgressDialog {

    public g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Context context;
        public CharSequence b;
        public CharSequence k;
        public boolean A;
        public int B;
        public boolean F = true;

        public a_2(Context context) {
            this.context = context;
        }

        public g_2 a() {
            g_2 dialog = new g_2(context);
            dialog.setTitle(b);
            dialog.setMessage(k);
            dialog.setIndeterminate(A);
            if (B >= 0) {
                dialog.setProgress(B);
            }
            dialog.setCancelable(F);
            dialog.show();
            return dialog;
        }
    }
}
