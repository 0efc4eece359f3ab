/*
 * Filters the map list by a case-insensitive substring of title or category. performFiltering
 * builds the result from MapAdapter's static full list, and publishResults swaps it into the shown
 * list and redraws.
 */
package app.adapter;

import android.widget.Filter;

import app.model.MapItem;

import java.util.ArrayList;

public class MapFilter extends Filter {
    public final MapAdapter adapter;

    public MapFilter(MapAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // Both sides are lowercased, so 'Sky' matches a title 'SKYBLOCK' or a category 'skywars'.
        final String filterPattern = charSequence.toString().toLowerCase();
        // Runs on the filter's worker thread: the adapter's shown list changes only in
        // publishResults, on the main thread.
        final FilterResults filterResults = new FilterResults();
        if (filterPattern.isEmpty()) {
            // An empty pattern hands back the full list object itself, undoing any earlier filter.
            filterResults.values = adapter.allMaps;
        } else {
            final ArrayList<MapItem> filteredList = new ArrayList<>();
            for (MapItem item : adapter.allMaps) {
                // A null title or category throws NullPointerException and aborts this pass.
                if (item.title.toLowerCase().contains(filterPattern) || item.category.toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The unchecked cast holds because both branches above store an ArrayList of MapItem;
        // notifyDataSetChanged rebinds every row.
        adapter.filteredMaps = (ArrayList<MapItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
