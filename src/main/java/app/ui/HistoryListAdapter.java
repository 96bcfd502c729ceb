/*
 * Backs the search-history RecyclerView: each row shows one SearchHistoryEntry's string as its
 * link text. Binding attaches row, delete and edit listeners carrying this adapter and the row
 * index. Those listeners cast listener to HistoryListActions and read the activity's
 * historyEntries, so that list and histories must share indexes. The Context argument is not kept.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.HistoryViewHolder> {

    public HistoryActionListener listener;
    public ArrayList<SearchHistoryEntry> histories;

    /**
     * Holds a reference to the caller's list, not a copy, so changes to it appear once the adapter
     * is notified.
     */
    public HistoryListAdapter(Context context, HistoryActionListener historyActionListener, ArrayList<SearchHistoryEntry> arrayList) {
        this.listener = historyActionListener;
        this.histories = arrayList;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vd1_history_list_item, viewGroup, false);

        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder historyViewHolder, int i) {

        historyViewHolder.linkView.setText(histories.get(i).str);
        // Selected state lets a marquee, if the layout enables one, scroll a long link.
        historyViewHolder.linkView.setSelected(true);

        // Listeners are created per bind so the captured index follows the row now shown.
        historyViewHolder.itemView.setOnClickListener(new HistoryAdClickListener(this, i));

        historyViewHolder.deleteView.setOnClickListener(new HistoryDeleteClickListener(this, i));
        historyViewHolder.editView.setOnClickListener(new HistoryEditClickListener(this, i));

    }

    /**
     * Empty marker; the click listeners cast it to HistoryListActions.
     */
    public interface HistoryActionListener {


    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView linkView;
        public ImageView deleteView, editView;

        public HistoryViewHolder(View view) {
            super(view);
            TextView titleView = (TextView) view.findViewById(R.id.text_title);
            linkView = (TextView) view.findViewById(R.id.text_link);
            deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            editView = (ImageView) view.findViewById(R.id.iv_edit);
        }
    }
}
