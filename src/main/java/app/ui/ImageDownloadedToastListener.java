/*
 * Handles taps on the downloaded badge of an image status row by showing a short toast on the
 * adapter's context. Nothing is downloaded again.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public class ImageDownloadedToastListener implements View.OnClickListener {

    public final ImageStatusAdapter adapter;

    public ImageDownloadedToastListener(ImageStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        Toast.makeText(adapter.context, "Image Already Downloaded", Toast.LENGTH_SHORT).show();

    }
}
