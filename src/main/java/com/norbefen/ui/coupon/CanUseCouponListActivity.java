/*
 * Lets the user pick a coupon for an order from a list passed in the "extra" intent extra. Each
 * choice, including choosing no coupon, is posted as a FROM_SELECTED_COUPON event, and the page
 * finishes right away. So one tap sends exactly one event. CouponHolder draws each row with its
 * price, name, order minimum, closing time and checked state.
 */
package com.norbefen.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.CouponItemModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单时选择可用的优惠券, 结果通过EventBus事件2返回
 */
@Router("canusecouponlist")
public class CanUseCouponListActivity extends BaseActivity {
    /**
     * Holds the passed coupons; selection flags are changed on these same objects.
     */
    private RecyclerArrayAdapter<CouponItemModel.CouponItem> adapter;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_can_use_coupon_list);
        setToolbarTitleWithBack(getString(R.string.select_coupon));
        EasyRecyclerView list = (EasyRecyclerView) findViewById(R.id.er_coupon_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<CouponItemModel.CouponItem>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CouponHolder(parent);
            }
        };
        adapter.setOnItemClickListener(this::onCouponClick);
        list.setAdapter(adapter);
        // getExtras() is used directly, so the intent must carry extras; a missing list just
        // leaves the list empty.
        ArrayList<CouponItemModel.CouponItem> coupons = getIntent().getExtras().getParcelableArrayList("extra");
        if (coupons != null) {
            adapter.addAll(coupons);
        }
        findViewById(R.id.btn_no_use_coupon).setOnClickListener(this::onNoCouponClick);
    }

    /**
     * 点击优惠券: 未选中的选中使用, 已选中的取消使用
     */
    private void onCouponClick(int position) {
        CouponItemModel.CouponItem coupon = adapter.getItem(position);
        // A tap toggles the flag, so tapping an already selected coupon posts it with isSelected
        // false.
        coupon.isSelected = !coupon.isSelected;
        returnCoupon(coupon);
    }

    /**
     * 不使用优惠券
     */
    private void onNoCouponClick(View view) {
        // A new CouponItem with default field values stands for using no coupon.
        returnCoupon(new CouponItemModel.CouponItem());
    }

    private void returnCoupon(CouponItemModel.CouponItem coupon) {
        // Posted before finish so the order page receives the result as this page closes.
        EventBus.getDefault().post(new EventInterface(EventInterface.FROM_SELECTED_COUPON, coupon));
        finish();
    }

    /**
     * 优惠券的一行: 面额、名称、使用门槛、有效期和是否选中
     */
    static class CouponHolder extends BaseViewHolder<CouponItemModel.CouponItem> {
        private final TextView priceText;
        private final TextView nameText;
        private final TextView limitText;
        private final TextView timeText;
        private final CheckBox checkBox;

        CouponHolder(ViewGroup parent) {
            super(parent, R.layout.item_can_use_coupon);
            priceText = $(R.id.tv_coupon_price);
            nameText = $(R.id.tv_coupon_name);
            limitText = $(R.id.tv_coupon_limit);
            timeText = $(R.id.tv_coupon_time);
            checkBox = $(R.id.cb_coupon_check);
        }

        @Override
        public void setData(CouponItemModel.CouponItem data, int position) {
            // The price is shown after the currency string.
            priceText.setText(getContext().getString(R.string.china_money) + data.Price);
            nameText.setText(data.CouponName);
            // An OrderUseLimit above 0 fills the coupon_limit format, so 100 gives that text with
            // 100; 0 or less shows the no-limit text.
            limitText.setText(data.OrderUseLimit > 0 ? getContext().getString(R.string.coupon_limit, data.OrderUseLimit)
                    : getContext().getString(R.string.coupon_no_limit));
            timeText.setText(getContext().getString(R.string.coupon_closing_time, data.ClosingTime));
            // The check box mirrors isSelected, so a coupon chosen earlier appears checked.
            checkBox.setChecked(data.isSelected);
        }
    }
}
