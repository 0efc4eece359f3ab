/*
 * Narrows SkinAdapter's list to skins whose name contains the typed text, ignoring case.
 * performFiltering searches the static full list, and publishResults installs the result as
 * filteredSkins and redraws.
 */
package app.adapter;

import android.widget.Filter;

import app.model.SkinItem;

import java.util.ArrayList;

public class SkinFilter extends Filter {
    public final SkinAdapter adapter;

    public SkinFilter(SkinAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // Names are matched with their '.png' suffix: 'cre' matches 'Creeper.png', and typing
        // 'png' matches every name that contains it.
        final String filterPattern = charSequence.toString().toLowerCase();
        // Runs on the filter's worker thread: the adapter's shown list changes only in
        // publishResults, on the main thread.
        final FilterResults filterResults = new FilterResults();
        if (filterPattern.isEmpty()) {
            // Empty text hands back allSkins itself, undoing any earlier filter.
            filterResults.values = adapter.allSkins;
        } else {
            final ArrayList<SkinItem> filteredList = new ArrayList<>();
            for (SkinItem item : adapter.allSkins) {
                // A null name throws NullPointerException and aborts this pass.
                if (item.name.toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast is unchecked, but both branches above produce an ArrayList of SkinItem; every
        // row is rebound.
        adapter.filteredSkins = (ArrayList<SkinItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
