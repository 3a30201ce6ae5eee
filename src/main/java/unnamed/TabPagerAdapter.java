/*
 * Fragment pager backed by two parallel lists, pages and titles, which addPage keeps the same
 * length. getItem, getCount and getPageTitle all read them by index.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseActivity> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns this so calls can be chained. Nothing here notifies the pager, so pages are meant to
     * be added before it reads the adapter.
     */
    public TabPagerAdapter addPage(BaseActivity fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance passed to addPage. An index past the last page throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
