/*
 * Binds a list of map entries into RecyclerView cards, each showing a title, a category and a
 * thumbnail that Glide loads. A tap copies the tapped entry's fields into static fields, starts
 * MapActivity with the row position, and then asks AdHelper for an interstitial from the network
 * named in AdConfig.adNetwork. The full list and the shown list are static, so MapFilter can
 * replace filteredMaps, and the most recently constructed adapter's data is what every instance
 * sees. onCreateViewHolder picks the card layout for view type 0 and a progress-bar row otherwise.
 * Since the default view type is 0, every row here is a card.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.config.AdConfig;
import app.model.MapItem;

import com.bumptech.glide.Glide;

import id.welrinix.poppy.MapActivity;
import id.welrinix.poppy.R;

import java.util.ArrayList;
import java.util.Objects;

public class MapAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Rows currently shown. It starts as the same list object as allMaps, and
     * MapFilter.publishResults swaps in a new list; null gives a count of zero.
     */
    public static ArrayList<MapItem> filteredMaps;
    /**
     * Unfiltered source that MapFilter searches; being static, a newly constructed adapter
     * replaces it for every reader.
     */
    public static ArrayList<MapItem> allMaps;

    /**
     * Filled from the tapped item just before MapActivity starts, so they hold the last tapped
     * entry; they stay null until the first tap.
     */
    public static String selectedTitle, selectedCategory,
            selectedImageUrl, selectedLink,selectedDescription;

    @Override
    public int getItemCount() {
        return filteredMaps == null ? 0 : filteredMaps.size();
    }

    /**
     * Both static lists reference myDataset itself, not a copy, so changes to the caller's list
     * show up in the adapter until a filter publishes a different list.
     */
    public MapAdapter(ArrayList<MapItem> myDataset, Context context) {
        allMaps = myDataset;
        filteredMaps = myDataset;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof MapAdapter.MapViewHolder) {
            // position indexes filteredMaps, the filtered view, not allMaps.
            final MapItem item = filteredMaps.get(position);

            ((MapAdapter.MapViewHolder) holder).title.setText(item.title);
            ((MapViewHolder) holder).category.setText(item.category);

            // Glide ties the request to context, and loading into a recycled ImageView replaces
            // any pending load for that view.
            Glide.with(context).load(item.imageUrl).into(((MapViewHolder) holder).image);

            ((MapViewHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The statics are written before startActivity so they already hold this item
                    // when MapActivity starts.
                    selectedTitle = item.title;
                    selectedCategory = item.category;
                    selectedLink = item.link;
                    selectedImageUrl = item.imageUrl;
                    selectedDescription = item.description;


                  Intent intent = new Intent(context, MapActivity.class);
                  // The extra is the bind-time index within filteredMaps captured by this
                  // listener; when a filter is active it differs from the item's index in allMaps.
                  intent.putExtra("position", position);
                  context.startActivity(intent);

                    // A null network name throws NullPointerException here; a name matching none
                    // of the cases falls through and no ad is shown.
                    String adNetwork = AdConfig.adNetwork;
                    Objects.requireNonNull(adNetwork);
                    // Every branch casts context to Activity, so the adapter must be built with an
                    // Activity context or a tap throws ClassCastException.
                    switch (adNetwork) {
                        case "ADMOB":
                            // Only the ADMOB branch passes the five admobExtra values; the others
                            // pass the backup network, interstitial id, backup id and interval.
                            AdHelper.showAdmob((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            break;

                        case "MOPUB":
                            AdHelper.showMopub((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "STARTAPP":
                            AdHelper.showStartApp((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "IRON":
                            AdHelper.showIronSource((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "APPLOVIN-D":
                            AdHelper.showAppLovinD((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;

                        case "APPLOVIN-M":
                            AdHelper.showAppLovinM((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "FACEBOOK":
                            AdHelper.showFacebook((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                    }


                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates the map card; any other type gets the progress-bar row, which
        // onBindViewHolder leaves untouched.
        if (viewType == 0) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_maps, parent, false);
            return new MapViewHolder(rootView);
        } else {

            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new MapProgressViewHolder(rootView);

        }


    }

    /**
     * Placeholder row with no bound data.
     */
    public static class MapProgressViewHolder extends RecyclerView.ViewHolder {

        public MapProgressViewHolder(View rootView) {
            super(rootView);

        }

    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the views are looked up once
     * here so each bind skips findViewById.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView cardLayout;
        public TextView title, category;

        public MapViewHolder(View rootView) {
            super(rootView);

            image = rootView.findViewById(R.id.imgmaps);
            title = rootView.findViewById(R.id.txt_title);
            category = rootView.findViewById(R.id.txt_cat);
            cardLayout = rootView.findViewById(R.id.layclick);

        }

    }

}
