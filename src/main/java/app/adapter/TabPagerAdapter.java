package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.m_2;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends c0_2 {

    /**
     * Page count comes only from fragments; titles never changes it, so both lists have to be
     * filled together and in the same order.
     */
    public final List<m_2> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    @Override
    public int c() {
        return fragments.size();
    }


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
