package app.ui;

import android.view.View;

import app.download.ui.ImageStatusScreen;
import saver.DownloadStarter;

/**
 * Starts saving the image at position, using its path and name.
 */
public class ImageStatusShareClickListener implements View.OnClickListener {

    public final int position;

    public final ImageStatusAdapter adapter;

    public ImageStatusShareClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        ImageStatusScreen screen = (ImageStatusScreen) adapter.listener;
        // Path and name are read from the screen's images list, not from the adapter's files.
        new DownloadStarter().start(screen.this$0.getActivity(), screen.this$0.images.get(position).path, screen.this$0.images.get(position).name);
        // refresh so the item shows as downloaded
        screen.this$0.adapter.notifyDataSetChanged();

    }
}
