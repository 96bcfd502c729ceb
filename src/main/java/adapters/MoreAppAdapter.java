/*
 * Binds a list of MoreAppItem into rows inflated from the given layout resource, loading each logo
 * with Glide and filling name, rating and size as given. The click handler is set anew on every
 * bind. It first asks the package manager for a launch intent, and opens the store page instead
 * when the item is not marked installed or nothing launchable is found.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;

import ads.MoreAppItem;

import java.util.ArrayList;

/**
 * The more-apps grid: logo, name, rating and size of each app; a tap opens it when installed, else
 * its store page.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.Holder> {
    public final Context context;
    public final ArrayList<MoreAppItem> items;
    /**
     * Layout resource inflated for every row; it must contain the four view ids that Holder looks
     * up.
     */
    public final int layout;

    public MoreAppAdapter(Context context, ArrayList<MoreAppItem> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MoreAppItem item = items.get(position);
        // Glide loads the logo asynchronously and replaces any pending load into the same
        // ImageView, so a recycled row doesn't keep the previous app's logo.
        Glide.with(context).load(item.logo).into(holder.logo);
        holder.name.setText(item.name);
        holder.rating.setText(item.rating);
        holder.size.setText(item.size);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.packageName);
                // Both checks matter: installed comes from the item, while the launch intent
                // reflects the device at tap time. For example, installed true with the app since
                // removed gives a null intent, so the store page opens.
                if (!item.installed || intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.packageName));
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView rating;
        public final TextView size;

        /**
         * findViewById gives null for an id the layout lacks, and binding then throws on that
         * holder.
         */
        public Holder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_app_logo);
            name = view.findViewById(R.id.tv_app_name);
            rating = view.findViewById(R.id.tv_app_rating);
            size = view.findViewById(R.id.tv_app_size);
        }
    }
}
