/*
 * Backs the bookmark RecyclerView: each row shows one VideoSiteEntry's name and url. Binding
 * attaches three click listeners that carry this adapter and the row index. Those listeners cast
 * listener to BookmarkListActions and read the activity's own bookmarks list, so that list and
 * videos must share indexes for a tap to act on the row shown. The Context argument is not kept.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.BookmarkViewHolder> {
    /**
     * Typed as the empty marker interface; each click listener casts it to the concrete type it
     * needs.
     */
    public BookmarkActionListener listener;
    public ArrayList<VideoSiteEntry> videos;

    public BookmarkListAdapter(Context context, BookmarkActionListener listener, ArrayList<VideoSiteEntry> videoSiteEntries) {
        this.listener = listener;
        this.videos = videoSiteEntries;
    }


    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View r = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vd1_bookmark_list_item, viewGroup, false);
        return new BookmarkViewHolder(r);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder bookmarkViewHolder, int i) {
        bookmarkViewHolder.titleView.setText(this.videos.get(i).name);
        bookmarkViewHolder.linkView.setText(this.videos.get(i).url);
        // Selecting the link view lets a marquee, if the layout enables one, scroll a long url.
        bookmarkViewHolder.linkView.setSelected(true);
        // Listeners are rebuilt on every bind, so the captured index matches the row now shown and
        // not a recycled holder's earlier row.
        bookmarkViewHolder.itemView.setOnClickListener(new BookmarkAdClickListener(this, i));
        bookmarkViewHolder.deleteView.setOnClickListener(new BookmarkDeleteClickListener(this, i));
        bookmarkViewHolder.editView.setOnClickListener(new BookmarkEditClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView linkView;
        public ImageView deleteView;
        public ImageView editView;

        public BookmarkViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text_title);
            this.linkView = (TextView) view.findViewById(R.id.text_link);
            this.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            this.editView = (ImageView) view.findViewById(R.id.iv_edit);
        }
    }

    /**
     * Empty marker type with no methods; callers reach the real implementation by casting.
     */
    public interface BookmarkActionListener {
    }
}
