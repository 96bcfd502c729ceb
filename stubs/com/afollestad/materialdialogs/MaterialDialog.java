package com.afollestad.materialdialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for material-dialogs' progress MaterialDialog and its Builder (the published library
 * needs the old support library): show() builds the dialog from the title, content,
 * indeterminateProgress (with progress, -2 for none) and cancelable settings, and shows it.
 */
public class MaterialDialog extends ProgressDialog {

    public MaterialDialog(Context context) {
        super(context);
    }

    /**
     * The library's Builder takes these through chained methods such as title() and content(), but
     * here they are plain fields.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public boolean indeterminateProgress;
        public int progress;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setIndeterminate(indeterminateProgress);
            if (progress >= 0) {
                dialog.setProgress(progress);
            }
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
