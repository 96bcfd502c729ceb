package app.ui;

import android.view.View;

import app.download.ui.StatusImageFragment.ImageStatusScreen;
import download.DownloadStarter;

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
        // Path and name are read from the fragment's imageItems, not from the adapter's files.
        new DownloadStarter().start(screen.fragment.getActivity(), screen.fragment.imageItems.get(position).filePath, screen.fragment.imageItems.get(position).fileName);
        // refresh so the item shows as downloaded
        screen.fragment.adapter.notifyDataSetChanged();

    }
}
