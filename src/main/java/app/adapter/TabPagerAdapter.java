/*
 * Feeds a ViewPager from two parallel lists that callers fill directly: the fragment at an index
 * and its tab title at the same index. The page count comes from fragmentList alone, so titleList
 * needs at least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragmentList = new ArrayList();
    public final List<String> titleList = new ArrayList();

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
