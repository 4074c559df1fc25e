/*
 * Loads purchasable cards and fills two stacked containers with one inflated row per card, one
 * container for the Gift entries and one for the Shuff entries. initData requests the list with
 * the user's token. On success both containers are emptied and refilled through addItem, which
 * sets the image, price and sales text and opens the card's product page on tap. A failure only
 * shows the server message.
 */
package com.norbefen.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.TokenHelper;
import com.norbefen.base.BaseLazyFragment;
import com.norbefen.model.post.GetGiftProductModle;
import com.norbefen.model.result.GiftCardModel;

/**
 * Description: 礼品卡页面,分礼品卡和储值卡两栏,点击进入商品详情购买
 */

public class GiftCardFragment extends BaseLazyFragment {

    @BindView(R.id.ll_giftcard_gift)
    LinearLayout mLlGiftcardGift;//礼品卡
    @BindView(R.id.ll_giftcard_shuff)
    LinearLayout mLlGiftcardShuff;//储值卡

    public GiftCardFragment() {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.main_fragment_giftcard);
        getToolbar().setCenterTitle(getString(R.string.tab_giftcard_title));
    }

    @Override
    public void initData() {
        GetGiftProductModle params = new GetGiftProductModle("1", "20", TokenHelper.getInstance().getTokenStr());
        request(apiService.giftCardProducts(params), new BeanObserver<GiftCardModel>() {
            @Override
            public void onSuccess(String message, GiftCardModel bean) {
                // Both containers are emptied before the null check, so a response without data
                // still removes rows left from an earlier load.
                mLlGiftcardGift.removeAllViews();
                mLlGiftcardShuff.removeAllViews();
                if (bean.data == null) {
                    return;
                }
                // Each section may be null on its own; a missing one leaves only that container
                // empty.
                if (bean.data.Gift != null) {
                    for (GiftCardModel.DataBean.GiftBaseBeen item : bean.data.Gift) {
                        addItem(mLlGiftcardGift, item.ID, item.Img, item.Price, item.SaleCounts);
                    }
                }
                if (bean.data.Shuff != null) {
                    for (GiftCardModel.DataBean.ShuffBaseBeen item : bean.data.Shuff) {
                        addItem(mLlGiftcardShuff, item.ID, item.Img, item.Price, item.SaleCounts);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 添加一张卡:图片,价格,销量;点击打开它的商品详情
     */
    private void addItem(LinearLayout container, int id, Object img, int price, int sales) {
        View item = View.inflate(activity, R.layout.item_giftcard_product, null);
        ImageView image = (ImageView) item.findViewById(R.id.iv_giftcard_img);
        // img is an untyped value read through toString; when it is null or empty, the inflated
        // image is left unset.
        if (img != null && !TextUtils.isEmpty(img.toString())) {
            Glide.with(activity).load(img.toString()).into(image);
        }
        ((TextView) item.findViewById(R.id.tv_giftcard_price)).setText(getString(R.string.tab_giftcard_price, price));
        ((TextView) item.findViewById(R.id.tv_giftcard_sales)).setText(getString(R.string.tab_giftcard_sales, sales));
        // Example: id 35 opens the route products/35.
        item.setOnClickListener(view -> openPage("products/" + id));
        // Rows appear in the order of the response.
        container.addView(item);
    }
}
