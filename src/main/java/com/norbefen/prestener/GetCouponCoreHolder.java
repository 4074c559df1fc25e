/*
 * Renders one coupon in the coupon center, where the status string decides the look. A claimable
 * coupon shows the active layout and a claim button. Any other status shows the grayed layout with
 * a stamp. Tapping claim sends a request with the coupon id and the user token; on success it
 * shows the server message and posts an event carrying the coupon so listeners can refresh, and on
 * failure the host activity shows the message in a dialog.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.api.TokenHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.UserGetCouponRequest;
import com.norbefen.model.result.GetCouponCoreModel;

import org.greenrobot.eventbus.EventBus;

import utils.StringUtils;
import utils.UIUtils;

/**
 * 领券中心条目: 可领取的券显示领取按钮, 已领取或已领完的券置灰并盖章
 */
public class GetCouponCoreHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GetCouponCoreModel.GetCouponCore> {

    TextView mTvOne;
    LinearLayout mLlRoot;
    TextView mTvTitle;
    TextView mTvTime;
    ImageView mIvCouponGet;
    TextView mTvMoneyOff;
    TextView mTvMoney;
    RelativeLayout mRlAll;
    LinearLayout mLlRoot2;
    TextView mTvOne1;
    TextView mTvMoney2;
    FrameLayout mFlContainer;
    ImageView mIvDefault;

    private BaseActivity activity;

    public GetCouponCoreHolder(ViewGroup parent, BaseActivity activity) {
        super(parent, R.layout.item_get_coupon_core);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void setData(GetCouponCoreModel.GetCouponCore data, int position) {
        // Only an exact match of this status string counts as claimable; every other value,
        // including null, takes the grayed branch.
        boolean canGet = "可领取".equals(data.Status);
        mTvTitle.setText(data.CouponName);
        mTvTime.setText(StringUtils.getTiger8SimpleDateNoTime(data.StartTime) + " - " + StringUtils.getTiger8SimpleDateNoTime(data.ClosingTime));
        // Example: OrderUseLimit 50 gives "满50元可用"; 0 gives the no-threshold text.
        mTvMoneyOff.setText(data.OrderUseLimit > 0 ? "满" + data.OrderUseLimit + "元可用" : "无门槛使用");
        mTvMoney.setText(String.valueOf(data.Price));
        mTvMoney2.setText(String.valueOf(data.Price));
        mLlRoot.setVisibility(canGet ? View.VISIBLE : View.GONE);
        mLlRoot2.setVisibility(canGet ? View.GONE : View.VISIBLE);
        // The claim button shows only for claimable coupons, so its click listener below can only
        // fire on those rows.
        mIvCouponGet.setVisibility(canGet ? View.VISIBLE : View.GONE);
        mIvDefault.setVisibility(canGet ? View.GONE : View.VISIBLE);
        // Reset on every bind so a recycled row claims the coupon it currently shows, not an
        // earlier one.
        mIvCouponGet.setOnClickListener(v -> getCoupon(data));
    }

    /**
     * 领取优惠券, 成功后通知领券中心刷新
     */
    private void getCoupon(GetCouponCoreModel.GetCouponCore data) {
        // The coupon id goes as a string, together with the current token string.
        UserGetCouponRequest request = new UserGetCouponRequest(String.valueOf(data.CouponId), TokenHelper.getInstance().getTokenStr());
        // The request is routed through the host activity, which is also where failures are
        // reported.
        RequestHelper.request(activity, ApiClient.getInstance().getApiService().userGetCoupon(request), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean response) {
                UIUtils.showToastSafe(message);
                // The event carries the claimed coupon with a refresh code, so a subscriber can
                // update the list after a claim.
                EventBus.getDefault().post(new EventInterface(EventInterface.GETCOUPONCORE_SHUAXIN, data));
            }

            @Override
            public void onFailure(String code, String message, String body) {
                // Failures are shown as a dialog on the activity, while success only shows a
                // toast.
                activity.showMessageDialog(message);
            }
        });
    }
}
