/*
 * On click, dismisses the dialog, starts the thank-you screen, then sets RESULT_OK and finishes
 * the exit activity. The dialog is dismissed first so it is not left attached to a closing window.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ExitActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ThankyouActivity;

/**
 * The exit dialog's exit button: opens the thank-you screen and closes the exit screen with
 * RESULT_OK, so the screen that opened it closes too.
 */
public class ExitClickListener implements View.OnClickListener {
    public final S_TD_ExitActivity activity;

    public ExitClickListener(S_TD_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity, S_TD_ThankyouActivity.class));
        // The result is set before finish so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
