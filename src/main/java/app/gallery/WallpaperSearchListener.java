/*
 * Passes each search query, whether submitted or typed, to a new WallpaperFilter built over the
 * fragment's current adapter.
 */
package app.gallery;

import androidx.appcompat.widget.SearchView;

import app.adapter.WallpaperFilter;

public class WallpaperSearchListener implements  SearchView.OnQueryTextListener{
    public final WallpaperFragment fragment;

    public WallpaperSearchListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Returns true after filtering; onQueryTextChange filters the same way but returns false.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // A new filter object is made per query, so it always wraps the adapter the fragment holds
        // at that moment.
        new WallpaperFilter(fragment.adapter).filter(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        new WallpaperFilter(fragment.adapter).filter(newText);
        return false;
    }
}
