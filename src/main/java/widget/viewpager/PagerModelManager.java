/*
 * Keeps two parallel lists, fragments and titles, appended together by the chainable
 * addCommonFragment and read by position through ModelPagerAdapter.
 */
package widget.viewpager;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的页面数据: 各页的Fragment和标题
 */
public class PagerModelManager {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * 添加一组Fragment及其标题
     */
    public PagerModelManager addCommonFragment(List<? extends Fragment> fragments, List<String> titles) {
        // Both lists grow by what is passed, so repeated calls append pages; titles stay matched
        // to fragments only when each call passes lists of equal length.
        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
        return this;
    }

    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public boolean hasTitles() {
        return !titles.isEmpty();
    }

    public CharSequence getTitle(int position) {
        return titles.get(position);
    }
}
