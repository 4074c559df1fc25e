/*
 * Wallet screen with two tabs, income and paid, each backed by a MoneyBagIncomeFragment that
 * differs only by its page type. initData2 sets the layout, then builds the toolbar and the pager
 * with its tab strip. Each fragment reports its loaded result back through onPaidLoaded, which
 * acts only for the income type. For that type it fills the total and withdrawable amounts, hides
 * or shows the withdraw bar, and shows an empty page with a share button when there is nothing to
 * show. Tapping the withdraw text opens the withdraw route with the amount currently displayed.
 */
package com.norbefen.ui.moneybag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseActivity;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.model.result.MoneyBagIncomePaidModel;
import com.norbefen.ui.dialog.CustomShareDialogActivity;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;
import utils.UIUtils;
import utils.WebViewUtils;

import widget.view.scrolllayout.ScrollableLayout;
import widget.viewpager.ModelPagerAdapter;
import widget.viewpager.PagerModelManager;

@Router("user/moneybag")
public class MoneyBagActivity extends BaseActivity {
    @BindView(R.id.smt_tab)
    SmartTabLayout mSmtTab;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.view_empty_page)
    View mEmptyPage;
    @BindView(R.id.view_shadow)
    View mViewShadow;
    @BindView(R.id.rl_get_money_all)
    RelativeLayout mRlGetMoneyAll;
    @BindView(R.id.tv_money_bag_amount)
    TextView mTvMoneyBagAmount;
    @BindView(R.id.tv_can_get_money_info)
    TextView mTvCanGetMoneyInfo;
    @BindView(R.id.tv_to_get_money)
    TextView mTvToGetMoney;

    /**
     * Filled by createTabTitles; index order must match fragments so each tab gets the right
     * title.
     */
    List<String> tabTitles;
    /**
     * Filled by createFragments: index 0 is income and index 1 is paid.
     */
    ArrayList<BaseMoneyIntegralFragment> fragments;


    @Override
    protected void initData2(Bundle bundle) {
        // The layout must be set before initToolbar and initPager touch its views.
        setContentView(R.layout.activity_money_bag);
        initToolbar();
        initPager();
    }

    private void initToolbar() {
        // Back arrow, white centred title, help icon on the right and a pink bar background.
        getToolbar().setLeftIcon(R.mipmap.back_white).setLeftClickListener(this::onBackClick).setCenterTitle(getString(R.string.money_bag), Color.WHITE).setRightIcon(R.mipmap.help_white).setRightClickListener(this::openHelp).setBackgroundColor(Color.parseColor("#ef8abe"));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openHelp(View view) {
        // The help address is encoded with WebViewUtils.enUrl so it can sit as a single query
        // value inside the h5 route, and pull-down refresh is turned off for that page.
        openPage("h5?url=" + WebViewUtils.enUrl(ApiService.HELP_MONEY_BAG) + "&needDownPullRefresh=false");
    }

    /**
     * createFragments runs while the addCommonFragment arguments are evaluated and sets the
     * fragments field, so fragments.get(0) is valid by the time the scrollable container is set.
     */
    private void initPager() {
        PagerModelManager pagerModelManager = new PagerModelManager();
        pagerModelManager.addCommonFragment(createFragments(), createTabTitles());
        ModelPagerAdapter modelPagerAdapter = new ModelPagerAdapter(getSupportFragmentManager(), pagerModelManager);
        mVpContent.setAdapter(modelPagerAdapter);
        mSmtTab.setViewPager(mVpContent);
//        默认使用第一个fragment
        mScrollableLayout.getHelper().setScrollableContainer(fragments.get(0));
    }

    /**
     * Both tabs use the same fragment class; the page type chosen here decides which API and which
     * list in the response each one uses.
     */
    private ArrayList<BaseMoneyIntegralFragment> createFragments() {
        fragments = new ArrayList<>();
        BaseMoneyIntegralFragment income = new MoneyBagIncomeFragment();
        income.setPageType(BaseMoneyIntegralFragment.MONEYBAG_PAGE_TYPE_INCOME);
        BaseMoneyIntegralFragment outcome = new MoneyBagIncomeFragment();
        outcome.setPageType(BaseMoneyIntegralFragment.MONEYBAG_PAGE_TYPE_PAID);
        fragments.add(income);
        fragments.add(outcome);
        return fragments;
    }

    private List<String> createTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.money_bag_income));
        tabTitles.add(getString(R.string.money_page_paid));
        return tabTitles;
    }

//    数据加载完毕后更新钱袋金额，没有数据时显示空状态
    public void onPaidLoaded(int pageType, MoneyBagIncomePaidModel.MoneyBagIncomePaid data) {
        // Only the income fragment updates the header, so calls from the paid tab change nothing
        // here.
        if (pageType == BaseMoneyIntegralFragment.MONEYBAG_PAGE_TYPE_INCOME) {
            if (data != null) {
                mTvMoneyBagAmount.setText(StringUtils.getDecimal(data.AllSplittin));
                StringUtils.setMoneyStrMin(mTvMoneyBagAmount, 25);
                // An exact 0.0 withdrawable amount hides the withdraw bar and its shadow and shows
                // "0"; any other value shows the bar with the formatted amount.
                if (data.UseSplittin == 0.0) {
                    mTvCanGetMoneyInfo.setText(String.valueOf(0));
                    mRlGetMoneyAll.setVisibility(View.GONE);
                    mViewShadow.setVisibility(View.GONE);
                } else {
                    mRlGetMoneyAll.setVisibility(View.VISIBLE);
                    mViewShadow.setVisibility(View.VISIBLE);
                    mTvCanGetMoneyInfo.setText(StringUtils.getDecimal(data.UseSplittin));
                }
            }
//            没有数据时显示空状态
            if (data == null || data.AllSplittin == 0 && data.UseSplittin == 0 && data.TotalRecords == 0) {
                // Reached when data is null or when all three of AllSplittin, UseSplittin and
                // TotalRecords are zero, because && binds tighter than ||. For example, 0, 0 and 3
                // records does not show the empty page.
                mEmptyPage.setVisibility(View.VISIBLE);
                mRlGetMoneyAll.setVisibility(View.GONE);
                mViewShadow.setVisibility(View.GONE);

                // The share link is the shareQrUrl format filled with the current user's id. The
                // click listener is set again each time this state is reached, replacing the
                // earlier one.
                final String shareUrl = String.format(getString(R.string.shareQrUrl), getApp().getUserData(true).UserId);
                mEmptyPage.findViewById(R.id.iv_share_app).setOnClickListener(v -> MoneyBagActivity.this.shareApp(shareUrl, v));
            }
        }
    }

    /**
     * 没有记录时的空状态，分享应用
     */
    private void shareApp(String shareUrl, View view) {
        // Opens the share dialog activity, passing the app title, the wallet share text and the
        // link in a ShareContentBean under the "shareData" extra.
        startActivity(new Intent(activityInstance, CustomShareDialogActivity.class).putExtra("shareData", new ShareContentBean(3, UIUtils.getString(R.string.shareAppTitle), String.format(this.getString(R.string.shareMoneyBagContent)), shareUrl, null)));
    }

    @OnClick(R.id.tv_to_get_money)
    public void onClick() {
        // Commas from the displayed amount are stripped, so "1,234.50" is sent as money=1234.50;
        // after a zero withdrawable amount the text is "0".
        openPage("user/getmoney?money=" + mTvCanGetMoneyInfo.getText().toString().replace(",",""));
    }
}
