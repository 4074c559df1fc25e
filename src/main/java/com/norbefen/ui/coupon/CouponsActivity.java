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


    List<String> titles;
    ArrayList<BaseMoneyIntegralFragment> fragments;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupons);
        setToolbarTitleWithBack(getString(R.string.my_coupons));
        setupRootLayout();

    }

    private void setupRootLayout() {
        mVpContent.setOffscreenPageLimit(5);
        PagerModelManager mPagerModel = new PagerModelManager();


        mPagerModel.addCommonFragment(initLoadingView(), updateStatusBarStyle());
        ModelPagerAdapter adapter = new ModelPagerAdapter(getSupportFragmentManager(), mPagerModel);

        mVpContent.setAdapter(adapter);
        mSmtTab.setViewPager(mVpContent);
        mVpContent.setCurrentItem(0);
    }


    private ArrayList<BaseMoneyIntegralFragment> initLoadingView() {

        fragments = new ArrayList<>();

        BaseMoneyIntegralFragment moneyBagConsumeFragment1 = new CouponFragment();
        moneyBagConsumeFragment1.setPageType(1);

        BaseMoneyIntegralFragment moneyBagConsumeFragment2 = new CouponFragment();
        moneyBagConsumeFragment2.setPageType(2);

        BaseMoneyIntegralFragment moneyBagConsumeFragment3 = new CouponFragment();
        moneyBagConsumeFragment3.setPageType(3);

        fragments.add(moneyBagConsumeFragment1);
        fragments.add(moneyBagConsumeFragment2);
        fragments.add(moneyBagConsumeFragment3);

        return fragments;
    }

    private List<String> updateStatusBarStyle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.coupon_no_use));
        titles.add(getString(R.string.coupon_used));
        titles.add(getString(R.string.coupon_can_not_use));

        return titles;
    }

}
