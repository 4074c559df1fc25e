/*
 * A three-tab sort bar for a category page. It inflates its layout into itself and binds the child
 * views. On each tab click it highlights the clicked label and that tab's bottom line, dims the
 * other two tabs, picks a sort key and passes the label and key to the registered listener. The
 * price tab also flips an ascending flag on every click, which getPriceAscending exposes. The same
 * click enables the price arrow icon and sets its selected state.
 */
package com.norbefen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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

import com.norbefen.R;

/**
 * 分类页面,排序
 */
public class CommonTabbar extends LinearLayout {

    @BindView(R.id.rl_new_product) RelativeLayout mRlNewProduct;
    @BindView(R.id.rl_sale_count) RelativeLayout mRlSaleCount;
    @BindView(R.id.rl_price) RelativeLayout mRlPrice;
    @BindView(R.id.tv_new_product) TextView mTvNewProduct;
    @BindView(R.id.tv_sale_count) TextView mTvSaleCount;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.view_new_product_bottom_line) View mViewNewProductBottomLine;
    @BindView(R.id.view_sale_count_bottom_line) View mViewSaleCountBottomLine;
    @BindView(R.id.view_price_bottom_line) View mViewPriceBottomLine;
    private OnTabClickListener listener;
    /**
     * Grey used for unselected labels. onClick replaces it with a second grey on the first click,
     * so a later resetTabs uses that second grey.
     */
    private int textColor = Color.parseColor("#797979");
    /**
     * Toggled on every price click after the icon's selected state is set, so the icon shows the
     * previous value. The first click selects false and leaves the flag true; the second click
     * selects true and leaves it false.
     */
    boolean priceAscending;
    /**
     * Starts as the new-product key. resetTabs empties it, and every click overwrites it before
     * the listener is told.
     */
    private String sortKey = "AddedDate";
    @BindView(R.id.iv_price_tag) ImageView mIvPriceTag;

    public CommonTabbar(Context context) {
        this(context, null);
    }

    public CommonTabbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Inflating with this as root puts the layout's root under this LinearLayout. That is why
        // onClick reads getChildAt(0) as the container of all tabs.
        LayoutInflater.from(context).inflate(R.layout.view_category_tabbar, this);

        // Must run after inflate, because binding looks up the ids in the children just added.
        ButterKnife.bind(this);
    }

    /**
     * 返回升降序
     *
     * @return 升降序
     */
    public boolean getPriceAscending() {
        return priceAscending;
    }

    /**
     * 重置样式
     */
    public void resetTabs() {
        // Hides every bottom line and greys every label, but leaves the price icon and the
        // ascending flag as they are.
        mViewPriceBottomLine.setVisibility(GONE);
        mViewNewProductBottomLine.setVisibility(GONE);
        mViewSaleCountBottomLine.setVisibility(GONE);
        mTvPrice.setTextColor(textColor);
        mTvNewProduct.setTextColor(textColor);
        mTvSaleCount.setTextColor(textColor);
        sortKey = "";
    }

    /**
     * 发出点击事件
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.rl_new_product, R.id.rl_sale_count, R.id.rl_price})
    public void onClick(View view) {
        // 取到布局根视图和被点击项的文字控件
        ViewGroup layout = (ViewGroup) getChildAt(0);
        // Each clickable tab is a RelativeLayout whose first child must be its label TextView.
        ViewGroup relativeLayout = (ViewGroup) view;
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        textView.setTextColor(Color.BLACK);
        // 显示
        View bottomLine = layout.findViewWithTag(textView.getText().toString());
        // The bottom line is found by a tag equal to the label's text. Each line's tag in the
        // layout must match its tab text, or this lookup returns null.
        bottomLine.setVisibility(View.VISIBLE);
        // Set before the switch so the other tabs are dimmed with this grey from the first click
        // on.
        textColor = Color.parseColor("#959595");
        // 点击事件
        String key;
        switch (view.getId()) {
            default:
                resetTabs();
                key = "";
                break;
            case R.id.rl_new_product:
                mViewSaleCountBottomLine.setVisibility(GONE);
                mViewPriceBottomLine.setVisibility(GONE);
                mTvSaleCount.setTextColor(textColor);
                mTvPrice.setTextColor(textColor);
                key = "AddedDate";
                // The price arrow is disabled whenever a non-price tab is chosen, and re-enabled
                // on the next price click.
                mIvPriceTag.setEnabled(false);
                break;
            case R.id.rl_sale_count:
                mViewNewProductBottomLine.setVisibility(GONE);
                mViewPriceBottomLine.setVisibility(GONE);
                mTvNewProduct.setTextColor(textColor);
                mTvPrice.setTextColor(textColor);
                key = "ShowSaleCounts";
                mIvPriceTag.setEnabled(false);
                break;
            case R.id.rl_price:
                mViewNewProductBottomLine.setVisibility(GONE);
                mViewSaleCountBottomLine.setVisibility(GONE);
                mTvNewProduct.setTextColor(textColor);
                mTvSaleCount.setTextColor(textColor);
                key = "SalePrice";
                mIvPriceTag.setEnabled(true);
                mIvPriceTag.setSelected(priceAscending);
                priceAscending = !priceAscending;
                break;
        }
        // Stored so the last chosen key stays on the bar; the callback receives the same value.
        sortKey = key;
        // Without a listener the click still restyles the tabs, but nothing is reported.
        if (listener != null)
            listener.onClick(textView.getText().toString(), sortKey);
    }

    public void setOnCommonTabbarItemOnClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * 排序的接口
     */
    public interface OnTabClickListener {
        /**
         * sortName is the clicked tab's visible text. sortKey is one of AddedDate, ShowSaleCounts
         * or SalePrice.
         */
        void onClick(String sortName, String sortKey);
    }

}
