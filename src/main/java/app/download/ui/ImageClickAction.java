/*
 * Callback that opens the single-image screen when onComplete fires, passing the DownloadInfo at a
 * fixed index of the image fragment's list. The index is captured when the callback is built, so
 * it must still be valid when onComplete runs.
 */
package app.download.ui;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Image_Screen;

import app.ads.ActionCallback;

public class ImageClickAction implements ActionCallback {
    public final StatusImageFragment.ImageStatusScreen outer;
    public final int position;

    public ImageClickAction(StatusImageFragment.ImageStatusScreen imageStatusScreen, int i) {
        this.outer = imageStatusScreen;
        this.position = i;

    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(this.outer.fragment.getActivity(), VD1_Image_Screen.class);
        intent.putExtra("status_info", this.outer.fragment.imageItems.get(this.position));
        this.outer.fragment.getActivity().startActivity(intent);
    }
}
