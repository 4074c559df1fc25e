/*
 * Shows a gift card balance taken from the launching intent, and sends taps on five views to other
 * pages through openPage. initData2 sets the layout, and ButterKnife binds the views in onCreate.
 * showBalance copies the "mYue" extra to the screen and to the balance field, and the tv_four
 * click passes that same value on.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;

@Router("mine/giftcard")
public class GiftCardDetailActivity extends BaseActivity {

    @BindView(R.id.lv_fund_sources)
    ImageView mLvFundSources;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_blance)
    TextView mTvBlance;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.iv_go_right_now)
    ImageView mIvGoRightNow;
    @BindView(R.id.tv_faq)
    TextView mTvFaq;
    /**
     * Balance text from the "mYue" extra. It stays null when the intent has no extras, and it is
     * forwarded unchanged to the friend page.
     */
    String balance;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_giftcarddetail);
        setToolbarTitleWithBack(getString(R.string.mine_giftcard));
        showBalance();
    }

    private void showBalance() {
        // getString returns null when the extras exist but lack the key, so mTvTwo may be given
        // null text.
        Bundle bundle = activityInstance.getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getString("mYue");
            mTvTwo.setText(balance);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the activity's content view, so it relies on the layout set in
        // initData2.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_blance, R.id.tv_four, R.id.tv_five, R.id.iv_go_right_now, R.id.tv_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Any id outside the five listed in @OnClick ends here and does nothing. Placing
            // default first does not affect how the cases match.
            default:
                break;
            case R.id.tv_blance:
                openPage("mine/balance");
                break;
            case R.id.tv_four:
                Bundle balanceBundle = new Bundle();
                balanceBundle.putString("mYue", balance);
                openPage("mine/friend", balanceBundle);
                break;
            case R.id.tv_five:
                openPage(RouteConstant.ROUTE_MAIN_GIFTCARD);
                break;
            case R.id.iv_go_right_now:
                openPage(RouteConstant.ROUTE_MAIN_HOME);
                break;
            case R.id.tv_faq:
                Bundle faqBundle = new Bundle();
                // The FAQ address is the shared H5 prefix plus the page name, passed as the url
                // extra to the h5 route.
                faqBundle.putString("url", ApiService.H5_START_PREFIX + "commonproblem.html");
                openPage("h5?url=", faqBundle);
                break;
        }
    }
}
