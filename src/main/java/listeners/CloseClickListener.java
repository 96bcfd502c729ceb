/*
 * Dismisses the exit activity's dialog on click, leaving the activity open and its result
 * unchanged.
 */
package listeners;

import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ExitActivity;

/**
 * The exit dialog's close button: back to the exit screen.
 */
public class CloseClickListener implements View.OnClickListener {
    public final S_TD_ExitActivity activity;

    public CloseClickListener(S_TD_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
