/*
 * FragmentStatePagerAdapter that hands fragment lookup, page count and titles to a
 * PagerModelManager, so the pages follow that manager's lists in order.
 */
package widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 按PagerModelManager提供Fragment和标题的ViewPager适配器
 */
public class ModelPagerAdapter extends FragmentStatePagerAdapter {

    private final PagerModelManager pagerModelManager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager pagerModelManager) {
        // Being a state adapter, it may destroy off-screen fragments and keep only their saved
        // state, asking getItem again when a page returns.
        super(fm);
        this.pagerModelManager = pagerModelManager;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerModelManager.getItem(position);
    }

    @Override
    public int getCount() {
        return pagerModelManager.getFragmentCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when the manager holds any; otherwise every page title is null.
        return pagerModelManager.hasTitles() ? pagerModelManager.getTitle(position) : null;
    }
}
