/*
 * Shows a money gift sent to a friend, read from the launching intent, and lets the user share it.
 * initData2 sets the layout, goes full screen and fills the amount, count and card-number texts
 * from the "SendGiftMoney" parcelable. Tapping the send image opens CustomShareDialogActivity with
 * a ShareContentBean built from the same gift. The activity is registered under the router path
 * mine/tofriend.
 */
package com.norbefen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.model.post.SendGiftMoneyReturnMolel;
import com.norbefen.ui.dialog.CustomShareDialogActivity;

@Router("mine/tofriend")
public class SendToFriendActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_snedtofirend_money)
    ImageView mIvSnedtofirendMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_rmb_card)
    TextView mTvRmbCard;
    @BindView(R.id.tv_rmb_money_card)
    TextView mTvRmbMoneyCard;
    @BindView(R.id.tv_rmb_money_card_count)
    TextView mTvRmbMoneyCardCount;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.tv_giftcard_number)
    TextView mTvGiftcardNumber;
    @BindView(R.id.iv_send)
    ImageView mIvSend;
    @BindView(R.id.tv_one)
    TextView mTvOne;


    /**
     * Set by showGiftMoney from the intent extras and read again when sharing; it stays null if
     * the intent had no extras.
     */
    public SendGiftMoneyReturnMolel.SendGiftMoney sendGiftMoney;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendtofriend);
        setFullScreen(true);
        showGiftMoney();
    }


    private void showGiftMoney() {
        Bundle extras = activityInstance.getIntent().getExtras();
        if (extras != null) {
            sendGiftMoney = extras.getParcelable("SendGiftMoney");
            // Appending "" turns the amount into text, so a money value of 50 shows as "50" in
            // both amount views.
            mTvMoney.setText(sendGiftMoney.money+"");
            mTvRmbMoneyCard.setText(sendGiftMoney.money+"");
            // A SendCount of 3 displays as "×3".
            mTvRmbMoneyCardCount.setText("×"+sendGiftMoney.SendCount);
            mTvGiftcardNumber.setText("礼卡单号:"+ sendGiftMoney.SendCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_send click to this activity's views; each lookup
        // throws if the layout lacks the id.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_send)
    public void onViewClicked() {
        // The string resource is used as a format pattern filled with SendCode and then
        // TemplateType, which is converted to text first.
        startActivity(new Intent(activityInstance, CustomShareDialogActivity.class)
                .putExtra("shareData",new ShareContentBean(0
                        ,getString(R.string.sharePdTitleMoney)
                        ,sendGiftMoney.SendMessage
                        ,String.format(getString(R.string.shareSendUrlDebug),sendGiftMoney.SendCode,"" + sendGiftMoney.TemplateType)
                        ,null)));
    }
}
