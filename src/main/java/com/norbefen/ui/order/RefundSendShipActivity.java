/*
 * Collects a courier name and a tracking number for a refund and submits them. The courier name
 * comes from a one-level picker filled from a string array; the number is typed. readExtras takes
 * the return order id from the intent, and submitExpressInfo sends it with both inputs. On success
 * it posts an EventBus event and closes the screen. onTextChange keeps the submit button's enabled
 * state in step with the inputs.
 */
package com.norbefen.ui.order;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import utils.KeyBoardUtils;

import widget.view.edittext.MultiEditText;

@Router("orders/refund/refunddetail/sendship")
public class RefundSendShipActivity extends BaseActivity implements MultiEditText.OnTextChangeListener {

  @BindView(R.id.met_refund_express_name)
  MultiEditText mMetRefundExpressName;
  @BindView(R.id.met_refund_express_num)
  MultiEditText mMetRefundExpressNum;
  @BindView(R.id.bt_submit)
  Button mBtSubmit;

  private com.bigkoo.pickerview.OptionsPickerView optionsPicker;
  /**
   * Stays null when the intent has no extras or no such key, and is then sent as returnsId null.
   */
  private String returnOrderId;

  @Override
  protected void initData2(Bundle savedInstanceState) {
    setContentView(R.layout.activity_refund_send_ship);
    setToolbarTitleWithBack(getString(R.string.refund_detail_send_ship_title));
    // Runs after setContentView because these steps use the label and input views.
    highlightRequiredLabels();
    initInputs();
    readExtras();
  }

  private void showExpressPicker(View view) {
    // Both keyboards are closed first so the picker does not open under the soft keyboard.
    closeKeyboards();
    optionsPicker.show();
  }

  private void highlightLastChar(TextView tvName) {
    // The span covers only the last character: for a 5-character label it is [4, 5). An empty
    // label gives start -1 and setSpan throws, so labels must not be empty.
    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tvName.getText().toString());
    ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF0000); // 指定要高亮的字符颜色;
    spanBuilder.setSpan(redSpan, tvName.getText().toString().length() - 1,
        tvName.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvName.setText(spanBuilder);
  }

  private void highlightRequiredLabels() {
    highlightLastChar(mMetRefundExpressName.getLableTextView());
    highlightLastChar(mMetRefundExpressNum.getLableTextView());
  }

  private void initInputs() {
    mMetRefundExpressName.setOnTextChangeListener(this);
    mMetRefundExpressNum.setOnTextChangeListener(this);
    // Options come from R.array.refund_detail_ship_type in array order; with cyclic off, the wheel
    // stops at both ends.
    optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(activityInstance);
    optionsPicker.setTitle(getString(R.string.refund_detail_choice_express_name));
    ArrayList<String> mOption = new ArrayList<>();
    String[] types = getResources().getStringArray(R.array.refund_detail_ship_type);
    Collections.addAll(mOption, types);
    optionsPicker.setPicker(mOption); // 一级选择器
    optionsPicker.setCyclic(false);
    optionsPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnSingleOptionsSelectListener() {
      public void showExpressName(String expressName) {
        mMetRefundExpressName.setInputText(expressName);
      }

      @Override
      public void onSingleOptionsSelect(Object expressName) {
        showExpressName((String) expressName);
      }
    });

    // Tapping the name field opens the picker, so the name is chosen rather than typed.
    mMetRefundExpressName.setOnEditTextClickListener(view -> showExpressPicker(view));
  }
  
  private void closeKeyboards() {
    KeyBoardUtils.closeKeyboard(activityInstance, mMetRefundExpressName.getInputEditText());
    KeyBoardUtils.closeKeyboard(activityInstance, mMetRefundExpressNum.getInputEditText());
  }

  private void readExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      returnOrderId = bundle.getString("return_order_id");
    }
  }

  private void submitExpressInfo() {
    // Short-circuit: if the name fails validation the number is not checked, and nothing is sent
    // unless both pass.
    if (mMetRefundExpressName.validateInput(this) && mMetRefundExpressNum
        .validateInput(this)) {
      HashMap<String, String> paramsMap = new HashMap<>();
      // The keys returnsId, express and shipNum form the body of orderRefundSendExpressInfo.
      paramsMap.put("returnsId", returnOrderId);
      paramsMap.put("express", mMetRefundExpressName.getInputText());
      paramsMap.put("shipNum", mMetRefundExpressNum.getInputText());
      request(apiService.orderRefundSendExpressInfo(paramsMap), new BeanObserver<BaseBean>(){
        @Override
        public void onSuccess(String desc, BaseBean result) {
          Logger.d("物流信息提交成功~");
          // Posted before finish so subscribers hear of the shipment; the list screen in this
          // package reloads only for two other event types.
          EventBus.getDefault().post(new EventInterface(EventInterface.ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS, null));
          finish();
        }

        @Override
        public void onFailure(String code, String msg, String data) {
          // On failure the screen stays open with the inputs kept, so the user can retry.
          showToast(msg);
        }
      });
    }
  }

  @OnClick(R.id.bt_submit)
  public void onClick() {
    submitExpressInfo();
  }

  @Override
  public void onTextChange(String text) {
    // The enabled state follows the text just reported by whichever field changed;
    // submitExpressInfo still validates both fields.
    mBtSubmit.setEnabled(!TextUtils.isEmpty(text));
  }
}
