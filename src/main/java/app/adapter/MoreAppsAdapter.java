/*
 * Shows other apps as cards, each with a title and a Glide-loaded icon, and opens the item's link
 * on a tap through a VIEW intent so the system chooses the handler. The list lives in a static
 * field set by the constructor, and every row uses the same card layout.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MoreAppsItem;

import com.bumptech.glide.Glide;

import id.welrinix.poppy.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter {

    public Context context;

    @Override
    public int getItemCount() {
        // No null check here, unlike the other adapters: items must be set before the RecyclerView
        // asks for a count.
        return items.size();
    }

    /**
     * Static, so constructing another adapter replaces the list that all instances read.
     */
    public static List<MoreAppsItem> items;

    public MoreAppsAdapter(List<MoreAppsItem> myDataset, Context context) {
        items = myDataset;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreAppsAdapter.MoreAppsViewHolder) {
            final MoreAppsItem item = items.get(position);

            ((MoreAppsAdapter.MoreAppsViewHolder) holder).title.setText(item.title);

            Glide.with(context).load(item.imageUrl).into(((MoreAppsViewHolder) holder).image);

            ((MoreAppsViewHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final String link = item.link;
                    // Uri.parse accepts any string; if no installed activity handles the resulting
                    // intent, startActivity throws ActivityNotFoundException.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single row type, so viewType is ignored.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more, parent, false);
        return new MoreAppsViewHolder(rootView);

    }


    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView cardLayout;
        public TextView title;

        public MoreAppsViewHolder(View rootView) {
            super(rootView);
            title = rootView.findViewById(R.id.username);
            image = rootView.findViewById(R.id.imageView);
            cardLayout = rootView.findViewById(R.id.linearLayout);
        }

    }

}
