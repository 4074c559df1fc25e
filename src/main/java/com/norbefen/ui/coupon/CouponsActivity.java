/*
 * Hosts three coupon lists in a ViewPager, with a SmartTabLayout strip attached to it. initData2
 * sets the layout and toolbar, then initPager pairs the fragments from createFragments with the
 * titles from createTitles by index and hands both to a ModelPagerAdapter. Each page is a
 * CouponFragment with its own page type, so each tab loads its own coupon list.
 */
package com.norbefen.ui.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.base.BaseMoneyIntegralFragment;

import java.util.ArrayList;
import java.util.List;

import widget.viewpager.ModelPagerAdapter;
import widget.viewpager.PagerModelManager;

/**
 * 优惠券页面
 */

@Router("user/coupons")
public class CouponsActivity extends BaseActivity {


    @BindView(R.id.smt_tab)
    SmartTabLayout mSmtTab;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;


    /**
     * Filled by createTitles and createFragments. The nth title labels the nth fragment, so the
     * two lists must keep the same order and length.
     */
    List<String> titles;
    ArrayList<BaseMoneyIntegralFragment> fragments;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupons);
        setToolbarTitleWithBack(getString(R.string.my_coupons));
        initPager();

    }

    private void initPager() {
        // A limit of 5 exceeds the three pages, so the pager keeps every fragment alive instead of
        // recreating it on swipes.
        mVpContent.setOffscreenPageLimit(5);
        PagerModelManager mPagerModel = new PagerModelManager();


        mPagerModel.addCommonFragment(createFragments(), createTitles());
        ModelPagerAdapter adapter = new ModelPagerAdapter(getSupportFragmentManager(), mPagerModel);

        mVpContent.setAdapter(adapter);
        // The tab strip is attached only after the adapter is set, since setViewPager reads the
        // pages from it.
        mSmtTab.setViewPager(mVpContent);
        mVpContent.setCurrentItem(0);
    }


    private ArrayList<BaseMoneyIntegralFragment> createFragments() {

        fragments = new ArrayList<>();

        // Page types in order are COUPON_CAN_USE, COUPON_NO_USE and COUPON_CAN_NOT_USE, matched by
        // position to the three titles in createTitles.
        BaseMoneyIntegralFragment unusedFragment = new CouponFragment();
        unusedFragment.setPageType(BaseMoneyIntegralFragment.COUPON_CAN_USE);

        BaseMoneyIntegralFragment usedFragment = new CouponFragment();
        usedFragment.setPageType(BaseMoneyIntegralFragment.COUPON_NO_USE);

        BaseMoneyIntegralFragment expiredFragment = new CouponFragment();
        expiredFragment.setPageType(BaseMoneyIntegralFragment.COUPON_CAN_NOT_USE);

        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);

        return fragments;
    }

    private List<String> createTitles() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.coupon_no_use));
        titles.add(getString(R.string.coupon_used));
        titles.add(getString(R.string.coupon_can_not_use));

        return titles;
    }

}
