/*
 * Passes each search query, whether submitted or typed, to a new SkinFilter built over the
 * fragment's current adapter.
 */
package app.gallery;

import androidx.appcompat.widget.SearchView;

import app.adapter.SkinFilter;

public class SkinsSearchListener implements  SearchView.OnQueryTextListener{
    public final SkinsFragment fragment;

    public SkinsSearchListener(SkinsFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Returns true after filtering; onQueryTextChange filters the same way but returns false.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // A new filter object is made per query, so it always wraps the adapter the fragment holds
        // at that moment.
        new SkinFilter(fragment.adapter).filter(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        new SkinFilter(fragment.adapter).filter(newText);
        return false;
    }
}
