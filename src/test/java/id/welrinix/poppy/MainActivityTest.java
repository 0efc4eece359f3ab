/*
 * Tests of MainActivity against the local content server, with AdMob as ad network and consent and
 * update state reset before each. They cover what start shows and asks, the redirect, each tab's
 * list from the server or offline from bundled assets, search, rate and share intents, a failed
 * list request, and the exit dialog. The helpers start the screen and drain the main looper, bring
 * a tab on screen so the ViewPager creates its fragment, select menu items with a SearchView
 * attached, and read the next started intent. Lists and filters finish on other threads, so tests
 * poll with waitFor instead of relying on a single idle.
 */
package id.welrinix.poppy;

import static id.welrinix.poppy.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MapAdapter;
import app.adapter.MapFilter;
import app.adapter.MoreAppsAdapter;
import app.adapter.SkinAdapter;
import app.adapter.WallpaperAdapter;
import app.ads.RewardedAdHolder;
import app.ads.ConsentClientHolder;
import app.config.AdConfig;
import app.consent.AdsClientProvider;
import app.gallery.MapsFragment;
import app.gallery.MoreFragment;
import app.gallery.SkinsFragment;
import app.gallery.WallpaperFragment;
import app.skin.WebJavascriptBridge;
import app.update.UpdateComponentHolder;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The main screen, its four tabs, the exit dialog and share; then their branches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The prefix of the store links that rate and share build; a package name is appended.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void config() throws Exception {
        // The server serves files under stubs/content; the failed-request test below depends on
        // that folder.
        contentserver.ContentServer.start();
        AdConfig.adNetwork = "ADMOB";
        AdConfig.backupAdNetwork = "";
        AdConfig.mainBannerId = "main-banner";
        AdConfig.redirectEnabled = "0";
        AdConfig.rewardedId = "rewarded-main";
        // These holders are static, so they are reset to keep an update component or preloaded
        // rewarded ad from an earlier test out of this one.
        UpdateComponentHolder.component = null;
        RewardedAdHolder.admobRewardedAd = null;
        // Consent starts off here, so the true value the first test reads must have been set by
        // the screen's start.
        AdsClientProvider.of(RuntimeEnvironment.getApplication()).getClient().initializer.consentEnabled = false;
    }

    /**
     * setup takes the activity through create, start and resume, and the idle runs work posted
     * along the way; InAppReviewUpdateTest uses this too.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Brings tab i on screen (the pager creates its fragment) and returns that fragment. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(MainActivity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(i, false);
        // setCurrentItem jumps without animation, and the idle lets the pager create the fragment
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (F) activity.pagerAdapter.fragmentList.get(i);
    }

    /** Selects a fragment's menu item as the toolbar would; the search item gets its SearchView. */
    static SearchView menu(Fragment fragment, int id) {
        RoboMenuItem item = new RoboMenuItem(id);
        SearchView searchView = new SearchView(fragment.getActivity());
        item.setActionView(searchView);
        // onOptionsItemSelected must report the item handled. The SearchView is returned so the
        // test can type a query into it.
        assertTrue(fragment.onOptionsItemSelected(item));
        return searchView;
    }

    static Intent started(MainActivity activity) {
        // Takes a started intent off Robolectric's record, so the next call returns another one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenHasTabsBannerHiddenPageAndAsksPermissions() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] titles = {"Skin", "Map", "Wallpaper", "More"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        assertEquals("Ad", ((TextView) layAds.getChildAt(0)).getText().toString());
        // AdMob's consent request ran on its initializer, and its rewarded ad is preloaded.
        assertTrue(ConsentClientHolder.client.initializer.consentEnabled);
        assertNotNull(RewardedAdHolder.admobRewardedAd);
        WebView page = activity.findViewById(R.id.webviewku);
        // The web page starts hidden, yet its URL is loaded and the Android JavaScript bridge is
        // attached.
        assertEquals(View.GONE, page.getVisibility());
        assertEquals("https://home.example", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("Android") instanceof WebJavascriptBridge);
        // Both permissions are missing: 123 goes out first, then 124.
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, last.requestCode);
        assertEquals(Manifest.permission.SET_WALLPAPER, last.requestedPermissions[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void redirectOpensTheUrlAndFinishes() {
        // With redirect on, start opens redirectUrl in a view intent and finishes. SET_WALLPAPER
        // is already granted, so the last permission request is 123, not 124.
        AdConfig.redirectEnabled = "1";
        AdConfig.redirectUrl = "https://content.example/moved.html";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        MainActivity activity = start();
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://content.example/moved.html", intent.getDataString());
        assertTrue(activity.isFinishing());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void skinsGridFromServerWithSearchRateAndShare() {
        MainActivity activity = start();
        SkinsFragment skins = page(activity, 0);
        // The list comes from a background request, so waitFor polls until the adapter exists.
        assertTrue(waitFor(() -> skins.adapter != null));
        assertEquals(3, ((GridLayoutManager) skins.recyclerView.getLayoutManager()).getSpanCount());
        // Three columns and six skins from the server's list.
        assertEquals(6, skins.adapter.getItemCount());

        SearchView search = menu(skins, R.id.search);
        search.setQuery("Knight", true);
        // filteredSkins is static and filter results reach it later, so the test polls instead of
        // reading it at once.
        assertTrue(waitFor(() -> SkinAdapter.filteredSkins.size() == 1));
        assertEquals("Blue Knight.png", SkinAdapter.filteredSkins.get(0).name);
        // An empty search brings the whole list back.
        search.setQuery("", false);
        assertTrue(waitFor(() -> SkinAdapter.filteredSkins.size() == 6));

        menu(skins, R.id.menu_rate);
        // Rate opens, and share sends, the store page of com.example.skins rather than the app's
        // own package.
        assertEquals(STORE_PAGE + "com.example.skins", started(activity).getDataString());
        menu(skins, R.id.menu_share);
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.shareit) + " " + STORE_PAGE + "com.example.skins",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mapsListSearchedByTitleAndCategory() {
        MapsFragment maps = page(start(), 1);
        assertTrue(waitFor(() -> maps.adapter != null));
        // One column and four maps from the server.
        assertEquals(1, ((GridLayoutManager) maps.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, maps.adapter.getItemCount());
        // Filtering (on the filter's worker thread) leaves the shown list to publishResults.
        new MapFilter(maps.adapter).performFiltering("cave");
        assertEquals(4, MapAdapter.filteredMaps.size());
        SearchView search = menu(maps, R.id.search);
        // parkour matches two maps; cave then narrows the list to Deep Cave alone.
        search.setQuery("parkour", true);
        assertTrue(waitFor(() -> MapAdapter.filteredMaps.size() == 2));
        search.setQuery("cave", true);
        assertTrue(waitFor(() -> MapAdapter.filteredMaps.size() == 1));
        assertEquals("Deep Cave", MapAdapter.filteredMaps.get(0).title);
    }

    @Test
    public void wallpapersInServerOrderSearchedByTitle() {
        WallpaperFragment wallpapers = page(start(), 2);
        // Wallpapers keep the server's order, so Forest Dawn comes first; snow then leaves one
        // title.
        assertTrue(waitFor(() -> wallpapers.adapter != null));
        assertEquals(4, wallpapers.adapter.getItemCount());
        assertEquals("Forest Dawn", WallpaperAdapter.filteredWallpapers.get(0).title);
        menu(wallpapers, R.id.search).setQuery("snow", true);
        assertTrue(waitFor(() -> WallpaperAdapter.filteredWallpapers.size() == 1));
        assertEquals("Snow Peak", WallpaperAdapter.filteredWallpapers.get(0).title);
    }

    /** A list request that fails (the server answers 404) closes its loading dialog and says so. */
    @Test
    public void failedListRequestClosesItsLoadingDialog() {
        // The skins JSON is moved out of the served folder so its request gets a 404. The finally
        // block moves it back so later tests still find it.
        File served = new File("stubs/content/json/skins/skins-poppy.json");
        File aside = new File("target/skins-poppy.json.aside");
        // renameTo must succeed, or the test stops before anything was moved.
        assertTrue(served.renameTo(aside));
        try {
            // The skins and maps pages load with the main screen: only the skins request fails.
            MapsFragment maps = (MapsFragment) start().pagerAdapter.fragmentList.get(1);
            // Waiting for the maps adapter as well ensures both startup requests finished before
            // the dialogs are checked.
            assertTrue(waitFor(() -> ShadowToast.showedToast("Errorcom.android.volley.ClientError") && maps.adapter != null));
        } finally {
            assertTrue(aside.renameTo(served));
        }
        // At least one loading dialog was shown, and every shown dialog is closed by now.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void moreAppsGridOpensTheTappedAppsLink() {
        MainActivity activity = start();
        MoreFragment more = page(activity, 3);
        assertTrue(waitFor(() -> more.adapter != null));
        assertEquals(3, ((GridLayoutManager) more.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, more.adapter.getItemCount());
        RecyclerView.ViewHolder holder = more.adapter.createViewHolder(more.recyclerView, 0);
        // Row 0 is created and bound by hand against the grid, then its card layout is clicked.
        more.adapter.bindViewHolder(holder, 0);
        ((MoreAppsAdapter.MoreAppsViewHolder) holder).cardLayout.performClick();
        Intent open = started(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The tap opens that item's link with ACTION_VIEW, read back from the static items list.
        assertEquals(MoreAppsAdapter.items.get(0).link, open.getDataString());
    }

    @Test
    public void offlineListsComeFromTheBundledAssets() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        // Offline, each page's adapter is set from bundled assets right after the tab comes on
        // screen, with no waitFor. The assets hold 4 skins and 3 of each other list.
        assertEquals(4, ((SkinsFragment) page(activity, 0)).adapter.getItemCount());
        assertEquals(3, ((MapsFragment) page(activity, 1)).adapter.getItemCount());
        assertEquals(3, ((WallpaperFragment) page(activity, 2)).adapter.getItemCount());
        assertEquals(3, ((MoreFragment) page(activity, 3)).adapter.getItemCount());
    }

    @Test
    public void backAsksToExitWithRateAndNoAndShareSendsTheStoreLink() {
        MainActivity activity = start();
        // Back shows the exit dialog instead of closing the screen.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit App", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button closes the dialog and leaves the screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drained so the click's posted work has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // share accepts a null view here.
        activity.share(null);
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.shareit) + STORE_PAGE + "id.welrinix.poppy", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens the app's own store page and finishes the screen.
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE_PAGE + "id.welrinix.poppy", started(activity).getDataString());
        assertTrue(activity.isFinishing());
    }
}
