/*
 * Shows the user's points balance above two tabbed lists of points records. initData2 sets the
 * layout and title, and creates two IntegralFragment pages set to the income and paid page types.
 * It hands them, with their tab titles, to a pager adapter and links the tab strip to the pager.
 * The balance texts stay as laid out until onIntegralLoaded receives a loaded record.
 */
package com.norbefen.ui.integral;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.IntegralIncomePaidModel;

import java.util.ArrayList;
import java.util.Arrays;

import utils.StringUtils;
import widget.viewpager.ModelPagerAdapter;
import widget.viewpager.PagerModelManager;

/**
 * 我的积分: 积分余额, 获得和使用的明细
 */
@Router("user/integral")
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.tv_integral_points)
    TextView mTvIntegralPoints;
    @BindView(R.id.tv_integral_to_money)
    TextView mTvIntegralToMoney;
    @BindView(R.id.smt_tab)
    SmartTabLayout mSmtTab;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral);
        setToolbarTitleWithBack(getString(R.string.my_integral));
        ArrayList<BaseMoneyIntegralFragment> fragments = new ArrayList<>();
        BaseMoneyIntegralFragment income = new IntegralFragment();
        income.setPageType(BaseMoneyIntegralFragment.INTEGRAL_PAGE_TYPE_INCOME);
        BaseMoneyIntegralFragment paid = new IntegralFragment();
        paid.setPageType(BaseMoneyIntegralFragment.INTEGRAL_PAGE_TYPE_PAID);
        fragments.add(income);
        fragments.add(paid);
        PagerModelManager pagerModelManager = new PagerModelManager();
        // Titles pair with fragments by order, so tab 0 is income and tab 1 is paid; reordering
        // one list without the other mislabels the tabs.
        pagerModelManager.addCommonFragment(fragments, Arrays.asList(getString(R.string.integral_income), getString(R.string.integral_paid)));
        mVpContent.setAdapter(new ModelPagerAdapter(getSupportFragmentManager(), pagerModelManager));
        // The adapter is set first so the tab strip can read the pages and titles when it is
        // linked.
        mSmtTab.setViewPager(mVpContent);
    }

    /**
     * 列表加载完成后更新积分余额
     */
    public void onIntegralLoaded(IntegralIncomePaidModel.IntegralIncomePaid data) {
        mTvIntegralPoints.setText(String.valueOf(data.Points));
        // ToMoney passes through StringUtils.getDecimal before it fills the integral_to_money
        // template; Points is shown as a plain number.
        mTvIntegralToMoney.setText(getString(R.string.integral_to_money, StringUtils.getDecimal(data.ToMoney)));
    }
}
