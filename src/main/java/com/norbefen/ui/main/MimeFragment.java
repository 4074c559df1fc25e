/*
 * Runs the signed-in user's profile page. It shows the name, avatar, a blurred header background,
 * order badges, points, coupons and gift-card balance, and turns each tap into a page path for
 * openPage. initData first paints from the locally cached user record, then requests the state
 * endpoint. On success it hands the cached record to the response's revertData, repaints from that
 * record and saves it back through updateUserData. initData runs on every onResume and every
 * pull-to-refresh. View fields exist only between the binding in onCreateView and the unbind in
 * onDestroyView, which sets them to null.
 */
package com.norbefen.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.api.ApiClient;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseLazyFragment;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.MimeModel;

import imageloader.ImageLoader;

import jp.wasabeef.blurry.Blurry;

import utils.WebViewUtils;

import widget.view.roundedimageview.RoundedImageView;

/**
 * Description: 我的个人主页
 */

public class MimeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.iv_header)
    RoundedImageView mIvHeader;//用户头像
    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;//钱包金额
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.tv_my_sale_count)
    TextView mTvMySaleCount;//我的销售额
    @BindView(R.id.tv_my_group)
    TextView mTvMyGroup;//我的团队情况
    @BindView(R.id.ll_saler_all)
    LinearLayout mLlSalerAll;//分销商的整个layout
    @BindView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;//头像背景
    @BindView(R.id.spv_refresh)
    SwipeRefreshLayout mSpvRefresh;
    @BindView(R.id.tv_need_pay_num)
    TextView mTvNeedPayNum;//待付款数量
    @BindView(R.id.tv_need_ship_num)
    TextView mTvNeedShipNum;//待发货数量
    @BindView(R.id.tv_need_receive_num)
    TextView mTvNeedReceiveNum;//待收货数量
    @BindView(R.id.ll_mime_giftcard)//礼品卡
            LinearLayout mLlMimeGiftcard;
    @BindView(R.id.tv_giftcard)
    TextView mTgiftcard;
    /**
     * Last avatar URL drawn; updateUserInfo compares against it so the blur is redone only when
     * the avatar changes. It starts null, so the first call always loads a background.
     */
    private String pictureUrl;
    /**
     * Set in onCreateView and released in onDestroyView; the view fields are valid only in
     * between.
     */
    Unbinder unbinder;
    /**
     * Response data from the last successful request, null before one arrives; the gift-card tap
     * prefers it over the cached user record.
     */
    private MimeModel.State mimeState;


    /**
     * Description: 初始化我的个人信息
     */
    private void updateUserInfo(LoginResultModel.LoginResult result) {
        // A null record is replaced by a fresh one cleared through resetData, so every read below
        // can go ahead without null checks.
        if (result == null) {
            result = new LoginResultModel.LoginResult();
            result.resetData();
        }
        //UI处理
        mTvUserName.setText(result.getUserName(true));
        //头像
        ImageLoader.getInstance().loadImage(activity,mIvHeader,result.picture);
        // Example: first call with pictureUrl null loads the background; a later call with the
        // same URL skips it; a different URL loads again and then becomes the stored value.
        if (TextUtils.isEmpty(pictureUrl) || !pictureUrl.equals(result.picture)) {
            loadHeaderBackground(result.picture);
        }
        pictureUrl = result.picture;
        // Resource caps: orderLimited bounds the three order badges and the coupon count,
        // moneyLimited bounds points and gift-card balance.
        int orderLimited = getResources().getInteger(R.integer.order_coupon_display_limited);
        int moneyLimited = getResources().getInteger(R.integer.integral_money_bag_limited);
        //待付款
        if (result.waitPayCount != 0) {
            mTvNeedPayNum.setVisibility(View.VISIBLE);

            String num;

            // Above the cap the badge shows the cap plus "+", so with a cap of 99 and 150 waiting
            // it reads "99+"; at or below the cap it shows the exact count. A zero count hides the
            // badge instead.
            if (result.waitPayCount > orderLimited) {
                num = orderLimited + "+";
            } else {
                num = String.valueOf(result.waitPayCount);
            }
            mTvNeedPayNum.setText(num);
        } else {
            mTvNeedPayNum.setVisibility(View.GONE);
        }

        //待发货
        if (result.getNeedShipNum() > 0) {
            // This badge tests greater than zero, while the pay and receive badges test not equal
            // to zero.
            mTvNeedShipNum.setVisibility(View.VISIBLE);

            String num;

            if (result.getNeedShipNum() > orderLimited) {
                num = orderLimited + "+";
            } else {
                num = String.valueOf(result.getNeedShipNum());
            }
            mTvNeedShipNum.setText(num);
        } else {
            mTvNeedShipNum.setVisibility(View.GONE);
        }

        //待收货
        if (result.waitFinishCount != 0) {
            mTvNeedReceiveNum.setVisibility(View.VISIBLE);

            String num;

            if (result.waitFinishCount > orderLimited) {
                num = orderLimited + "+";
            } else {
                num = String.valueOf(result.waitFinishCount);
            }
            mTvNeedReceiveNum.setText(num);
        } else {
            mTvNeedReceiveNum.setVisibility(View.GONE);
        }

        //分销商
        if (result.DistributorUserId == 0) {
            // The distributor block is shown only when DistributorUserId is 0 and hidden for any
            // other id.
            mLlSalerAll.setVisibility(View.VISIBLE);
        } else {
            mLlSalerAll.setVisibility(View.GONE);
        }

        // Points, coupons and gift-card text are always set, so these show "0" rather than hiding
        // like the order badges.
        if (result.points > moneyLimited) {
            mTvIntegralNum.setText(moneyLimited + "+");
        } else {
            mTvIntegralNum.setText(String.valueOf(result.points));
        }

        if (result.couponsCount > orderLimited) {
            mTvCouponNum.setText(orderLimited + "+");
        } else {
            mTvCouponNum.setText(String.valueOf(result.couponsCount));
        }

        if (result.GiftCardBalance > moneyLimited) {
            mTgiftcard.setText(moneyLimited + "+");
        } else {
            mTgiftcard.setText(String.valueOf(result.GiftCardBalance));
        }
    }

    /**
     * Description: 加载背景
     */
    private void loadHeaderBackground(String url) {
        // Taken before the load starts, so the logged time spans the download and decode up to the
        // moment the async blur is started.
        final long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL skips the network and uses the default background resource.
            mIvHeaderBg.setBackgroundResource(R.drawable.mime_header_bg);
        } else {
            // Glide delivers the decoded Bitmap to onResourceReady rather than into a view, so the
            // blur can be applied before display.
            Glide.with(activity).load(url).asBitmap().error(R.drawable.mime_qr_code_bg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Blurry blurs the bitmap off the main thread with radius 17 and
                            // sampling 4, then puts the result into the header background view.
                            Blurry.with(activity).radius(17).sampling(4).async()
                                    .from(bitmap).into(mIvHeaderBg);
                            Logger.d("背景虚化耗时:" + (System.currentTimeMillis() - startTime));
                        }
                    });
        }
    }

    private void initRefreshListener() {
        mSpvRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        setFullScreen(true);
        setContentView(R.layout.main_fragment_mime);
        initRefreshListener();
    }

    @Override
    public void initData() {
        //用户信息
        updateUserInfo(((MainActivity) activity).getApp().getUserData(false));

        //获取数据
        RequestHelper.request(this, ApiClient.getInstance().getApiService().mimeState(), false, new BeanObserver<MimeModel>() {
            @Override
            public void onSuccess(String message, MimeModel bean) {
                // Hides the loading indicator before the UI is redrawn.
                showLoading(false);
                // The cached record is read again here rather than reused from before the request.
                // revertData receives it, and that same object is then drawn and saved.
                LoginResultModel.LoginResult userData = ((MainActivity) activity).getApp().getUserData(false);
                mimeState = bean.data;
                mimeState.revertData(userData);
                updateUserInfo(userData);

                //更新本地用户信息
                ((MainActivity) activity).getApp().updateUserData(userData);
                // Stops the refresh spinner that a swipe may have started.
                mSpvRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String message, String body) {
                // The views may already be unbound to null when a failure arrives after
                // onDestroyView.
                if (mSpvRefresh != null) {
                    mSpvRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A single handler for every listed id: each id picks a route path, and openPage runs after
     * the switch.
     */
    @OnClick({R.id.rl_money_mine, R.id.iv_header, R.id.rl_order_all, R.id.tv_my_collections,
            R.id.rl_order_need_pay, R.id.rl_order_need_ship, R.id.tv_mime_history, R.id.rl_order_receive,
            R.id.rl_order_complete, R.id.ll_mime_giftcard, R.id.rl_order_back, R.id.ll_money_bag, R.id.ll_qr_code,
            R.id.rl_my_sale_all, R.id.rl_my_group_all, R.id.ll_saler_all, R.id.ll_address_manager,
            R.id.ll_safe_center, R.id.ll_services, R.id.tv_inviter, R.id.ll_coupon, R.id.ll_integral, R.id.ll_setting})
    public void onClick(View view) {
        // Every case that falls through to openPage assigns this, and every other case returns
        // first.
        String url;
        switch (view.getId()) {
            case R.id.rl_money_mine:
                url = "user/mysalecount";
                break;
            case R.id.iv_header:
                url = "user/profile";
                break;
            case R.id.rl_order_all: 
                // The order entries share the "orders/" path with a different trailing number: all
                // 0, need pay 1, need ship 2, receive 3, complete 5.
                url = "orders/0";
                break;
            case R.id.tv_my_collections:
                url = "user/collection";
                break;
            case R.id.rl_order_need_pay:
                url = "orders/1";
                break;
            case R.id.rl_order_need_ship:
                url = "orders/2";
                break;
            case R.id.tv_mime_history:
                url = "user/travel";
                break;
            case R.id.rl_order_receive:
                url = "orders/3";
                break;
            case R.id.rl_order_complete:
                url = "orders/5";
                break;
            case R.id.rl_order_back:
                url = "orders/refund";
                break;
            case R.id.ll_integral:
                url = "user/integral";
                break;
            case R.id.ll_money_bag:
                url = "user/moneybag";
                break;
            case R.id.ll_qr_code:
                url = "qrcode";
                break;
            case R.id.rl_my_sale_all:
                url = "user/mygroup";
                break;
            case R.id.rl_my_group_all:
                url = "user/vip";
                break;
            case R.id.ll_safe_center:
                url = "user/safecenter";
                break;
            case R.id.ll_address_manager:
                url = "addresses/0";
                break;
            case R.id.ll_services:
                // The help constant goes through WebViewUtils.enUrl and is then embedded as the
                // url parameter of the h5 route, with its pull-down refresh turned off.
                url = ApiService.USER_HELP;
                url = "h5?url=" + WebViewUtils.enUrl(url) +
                        "&needDownPullRefresh=false";
                break;
            case R.id.tv_inviter:
                url = "user/inviter";
                break;
            case R.id.ll_coupon:
                url = "user/coupons";
                break;
            case R.id.ll_setting:
                url = "setting";
                break;
            // Bound as a click target, yet this tap opens nothing.
            case R.id.ll_saler_all:
                return;
            case R.id.ll_mime_giftcard:
                // The gift-card page gets the balance as a string under "mYue". It comes from
                // mimeState once a response has arrived, otherwise from the cached user record.
                Bundle bundle = new Bundle();
                bundle.putString("mYue",""+(mimeState != null ? mimeState.GiftCardBalance : ((MainActivity) activity).getApp().getUserData(false).GiftCardBalance));
                url = "mine/giftcard";
                // Opens the page with the bundle and returns, so the bundle-less openPage after
                // the switch is skipped.
                openPage(url,bundle);
                return;
            // Ids not handled above open nothing.
            default:
                return;
        }

        openPage(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; binding must follow so the fields resolve against
        // this root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, so code running later, such as late network callbacks,
        // sees null views.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, including the first repaint from the cached
        // record.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page repaints and re-requests the state, then clears the
        // JSONAddressDao data.
        initData();
        JSONAddressDao.getInstance().clearData();
    }
}
