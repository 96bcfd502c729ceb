/*
 * A dialog without a title that shows a SearchResult's title and lists its items by name. Taps go
 * to the listener field, which callers set before the user touches the list or Cancel. The dialog
 * never dismisses itself, so the listener decides whether to close it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

import models.SearchItem;
import models.SearchResult;

/**
 * Offers the videos of a search result: a tap on one asks the listener to download it, Cancel
 * closes.
 */
public class VideoFormatDialog extends Dialog {

    public interface Listener {
        void onDownload(Dialog dialog, String url, String fileName);

        void onCancel(Dialog dialog, String url);
    }

    /**
     * Read at click time rather than in the constructor, so it may be assigned after construction
     * as long as that happens before the first tap.
     */
    public Listener listener;

    public VideoFormatDialog(Context context, final SearchResult searchResult) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vd1_dialog_video_format);
        ((TextView) findViewById(R.id.tv_title)).setText(searchResult.title);
        // Names are copied in item order, so a list position is also the index into
        // searchResult.items.
        ArrayList<String> names = new ArrayList<>();
        for (SearchItem item : searchResult.items) {
            names.add(item.name);
        }
        ListView formatList = findViewById(R.id.lv_formats);
        formatList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        formatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the item because the adapter was built from the
                // same list in the same order.
                SearchItem item = searchResult.items.get(position);
                listener.onDownload(VideoFormatDialog.this, item.url, item.name);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports the first item's address, so the result is expected to hold at
                // least one item.
                listener.onCancel(VideoFormatDialog.this, searchResult.items.get(0).url);
            }
        });
    }
}
