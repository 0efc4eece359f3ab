/*
 * Passes each search query, whether submitted or typed, to a new MapFilter built over the
 * fragment's current adapter.
 */
package app.gallery;

import androidx.appcompat.widget.SearchView;

import app.adapter.MapFilter;

public class MapsSearchListener implements  SearchView.OnQueryTextListener{
    public final MapsFragment fragment;

    public MapsSearchListener(MapsFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Returns true after filtering; onQueryTextChange filters the same way but returns false.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // A new filter object is made per query, so it wraps whatever adapter the fragment holds
        // at that moment.
        new MapFilter(fragment.adapter).filter(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        new MapFilter(fragment.adapter).filter(newText);
        return false;
    }
}
