/*
 * Narrows WallpaperAdapter's list to wallpapers whose title contains the typed text, ignoring
 * case. performFiltering builds the result from the adapter's static full list, and publishResults
 * installs it and redraws every row.
 */
package app.adapter;

import android.widget.Filter;

import app.model.WallpaperItem;

import java.util.ArrayList;

public class WallpaperFilter extends Filter {
    public final WallpaperAdapter adapter;

    public WallpaperFilter(WallpaperAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // With both pattern and title lowercased, 'sun' matches 'Sunset Beach' and 'SUNRISE'; a
        // null charSequence throws at toString.
        final String filterPattern = charSequence.toString().toLowerCase();
        // Runs on the filter's worker thread: the adapter's shown list changes only in
        // publishResults, on the main thread.
        final FilterResults filterResults = new FilterResults();
        if (filterPattern.isEmpty()) {
            // Empty text returns allWallpapers itself, undoing any earlier filter.
            filterResults.values = adapter.allWallpapers;
        } else {
            final ArrayList<WallpaperItem> filteredList = new ArrayList<>();
            for (WallpaperItem item : adapter.allWallpapers) {
                // A null title throws NullPointerException and aborts this filtering pass.
                if (item.title.toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Static field written through the instance reference; because the list is replaced
        // wholesale, notifyDataSetChanged rebinds all rows.
        adapter.filteredWallpapers = (ArrayList<WallpaperItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
