/*
 * Drives the screen where a buyer asks for a refund or return on an order. It reads the order and
 * optional SKU from the launching intent, fetches the refundable quantity and amounts, and
 * collects a reason, a payout channel with its account fields, a description and up to three
 * photos. Photos picked through Boxing are compressed with Luban once they reach a size limit and
 * shown in a flow layout whose last child is the add button. Submitting validates the visible
 * fields in order, uploads any photos not yet uploaded, joins their URLs into
 * requestInfo.UserCredentials and posts the request to one of two endpoints chosen by
 * refundOrderType. A keyboard helper resizes a spacer panel to the keyboard height and scrolls to
 * the field held in activeInput.
 */
package com.norbefen.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import imageloader.ImageLoader;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.model.result.UploadImgModel;
import com.norbefen.prestener.BoxingUCropProcessor;
import com.norbefen.prestener.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

import utils.FileUtils;
import utils.KeyBoardUtils;
import utils.ProgressBarUtils;
import utils.RandomUtils;
import utils.StringUtils;
import utils.UIUtils;

import widget.keyboard.KeyboardHeightListener;
import widget.keyboard.KeyboardHelper;
import widget.view.edittext.MultiEditText;

// 申请退款页面
@Router("orders/refund/requestrefund")
public class RefundRequestActivity extends BaseActivity implements KeyboardHeightListener, MultiEditText.TextChangeListener {

    /**
     * Holds one inflated view per chosen photo, each inserted just before the last child, which
     * addImageView and removeImage treat as the add button; because photos are appended in arrival
     * order, a photo view's child index equals its index in imagePaths and uploadedUrls.
     */
    @BindView(R.id.fl_img_container)
    FlowLayout mFlImgContainer;
    @BindView(R.id.met_refund_reason)
    MultiEditText mMetRefundReason;
    @BindView(R.id.met_refund_type)
    MultiEditText mMetRefundType;
    @BindView(R.id.met_alipay_account)
    MultiEditText mMetAlipayAccount;
    @BindView(R.id.met_alipay_name)
    MultiEditText mMetAlipayName;
    @BindView(R.id.met_bank_card_loc)
    MultiEditText mMetBankCardLoc;
    @BindView(R.id.met_bank_card_name)
    MultiEditText mMetBankCartName;
    @BindView(R.id.met_bank_card_num)
    MultiEditText mMetBankCardNum;
    @BindView(R.id.met_refund_des)
    MultiEditText mMetRefundDes;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.ll_alipay_page)
    LinearLayout mLlAlipayPage;
    @BindView(R.id.ll_bank_card_page)
    LinearLayout mLlBankCardPage;
    @BindView(R.id.pb_progressbar)
    ProgressBar mPbUploadLoading;
    @BindView(R.id.pb_add_img_progressbar)
    ProgressBar mPbAddImgProgressbar;
    @BindView(R.id.view_keyboard_panel)
    View mViewKeyboardHeightPanel;
    @BindView(R.id.sv_scroll)
    ScrollView mSvScroll;
    @BindView(R.id.tv_refund_money_tag)
    TextView mTvRefundMoneyTag;
    @BindView(R.id.tv_money_with_integral)
    TextView mTvMoneyWithIntegral;
    /**
     * Hidden unless the fetched refund detail has a nonzero Quantity; its text feeds the money
     * preview through updateMoneyText and is sent as the request's Quantity.
     */
    @BindView(R.id.met_refund_quantity)
    MultiEditText mMetRefundQuantity;

    /**
     * Shows the reason list chosen in initPickers; its selection is written into mMetRefundReason.
     */
    private com.bigkoo.pickerview.OptionsPickerView reasonPicker;
    /**
     * Local paths of the photos shown in the container, in display order; onClick keeps the picker
     * from adding more than three.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Field that scrollToActiveInput brings into view when the keyboard height changes; focus
     * handlers and the type selection set it, and losing focus resets it to mMetRefundType.
     */
    MultiEditText activeInput;
    /**
     * Server URLs, one slot per entry of imagePaths at the same index; filled slots survive a
     * failed submit so a retry uploads only the empty ones, and removeImage shifts them to stay
     * aligned with the photos.
     */
    private String[] uploadedUrls = new String[3];
    /**
     * Created in initKeyboardHelper and started once the root view runs its posted task; its
     * listener is attached only between onResume and onPause.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * Built by readExtras from the intent extras and completed with UserCredentials after uploads;
     * loadRefundInfo and submitRefund read its ids.
     */
    private RefundRequestModel.RefundRequestInfo requestInfo;
    // 申请退款的订单类型, 为2时使用需发货的退款原因
    private String refundOrderType;
    /**
     * Null until loadRefundInfo succeeds; supplies the returnable Quantity and the amounts that
     * updateMoneyText shows.
     */
    private RefundRequestModel.RefundRequestInfo refundDetail;

    /**
     * Counts entries that are neither null nor empty, and a null array counts as zero; for example
     * {"u1", null, ""} gives 1. onAllImagesUploaded compares this count with the number of photos.
     */
    private int countNonEmpty(String[] array) {
        int count = 0;
        if (array != null) {
            for (String s : array) {
                if (!TextUtils.isEmpty(s)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Receives the delete icon, whose grandparent is the inflated photo view; that view's position
     * in the container is read before removal and used as the index into both imagePaths and
     * uploadedUrls.
     */
    private void removeImage(View imageView) {
        View actualImageContainer = (View) imageView.getParent().getParent();
        int i = mFlImgContainer.indexOfChild(actualImageContainer);
        imagePaths.remove(i);
        // 已上传的地址跟着图片前移
        System.arraycopy(uploadedUrls, i + 1, uploadedUrls, i, uploadedUrls.length - i - 1);
        // Example: with slots [a, b, c] and i = 0 the copy leaves [b, c, c], and clearing the last
        // slot gives [b, c, null].
        uploadedUrls[uploadedUrls.length - 1] = null;
        mFlImgContainer.removeView(actualImageContainer);
        // 重新显示末尾的添加按钮
        if (mFlImgContainer.getChildCount() != 0) {
            // addImageView hides the add button once three photos are shown; after a removal the
            // last child is that button again, so it is made visible.
            mFlImgContainer.getChildAt(mFlImgContainer.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gaining focus makes the quantity field the scroll target; losing it falls back to the refund
     * type field rather than clearing activeInput.
     */
    private void onQuantityFocusChange(View v, boolean hasFocus) {
        activeInput = hasFocus ? mMetRefundQuantity : mMetRefundType;
    }

    /**
     * Recolors only the final character red and keeps the rest of the label; the label text must
     * be non-empty, since an empty text makes the span start at -1.
     */
    private void highlightLastChar(TextView textView) {
        // color the tag symbol
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);

        spannableString.setSpan(span, textView.getText().toString().length() - 1,
                textView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Called on the main thread for each successful Luban result, because the chain observes on
     * AndroidSchedulers.mainThread before subscribing.
     */
    private void onImageCompressed(File file) throws Exception {
        Logger.d("压缩图片成功~" + file.toString() + " 大小:" + file.length());
        addImageView(file.toString());
    }

    /**
     * Empty paths are ignored. Otherwise the new photo view goes just before the add button, its
     * delete icon is wired to removeImage, and the path is appended so its index matches the
     * view's position.
     */
    private void addImageView(String path) {
        if (!TextUtils.isEmpty(path)) {
            View uploadImageView = View.inflate(activityInstance, R.layout.view_refund_add_image, null);
            ImageView imageView = uploadImageView.findViewById(R.id.iv_upload_image);
            ImageLoader.getInstance().displayImage(this, imageView, path);
            uploadImageView.findViewById(R.id.iv_delete_image).setOnClickListener(this::removeImage);
            mFlImgContainer.addView(uploadImageView, mFlImgContainer.getChildCount() - 1);
            // Four children means three photos plus the add button, so the button is hidden.
            if (mFlImgContainer.getChildCount() == 4) {
                mFlImgContainer.getChildAt(mFlImgContainer.getChildCount() - 1).setVisibility(View.GONE);
            }
            imagePaths.add(path);
            // A successful add hides the spinner shown in onActivityResult, even while other
            // picked photos may still be compressing.
            mPbAddImgProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads each photo whose slot in uploadedUrls is still empty, one request per photo, with
     * callbacks writing back into that slot. Every success re-runs onAllImagesUploaded, which
     * submits only once the count of filled slots equals paths.size(); the call after the loop
     * covers the case where all slots were filled by an earlier attempt. With no photos the refund
     * is submitted directly.
     */
    private void uploadImages(List<String> paths) {
        if (paths.size() != 0) {
            for (int i = 0; i < paths.size(); i++) {
                if (TextUtils.isEmpty(uploadedUrls[i])) {
                    File file = new File(paths.get(i));
                    MediaType type = MediaType.parse("image/jpeg");
                    RequestBody requestFile = RequestBody.create(type, file);
                    // A final copy of the loop index for the callbacks, so each response lands in
                    // its own photo's slot.
                    int index = i;
                    request(apiService.uploadRefundImg(requestFile), new BeanObserver<UploadImgModel>() {
                        @Override
                        public void onSuccess(String code, UploadImgModel bean) {
                            String url;
                            // A response without data or img is turned into a failure with code
                            // "400" instead of storing a URL.
                            try {
                                url = bean.data.img;
                            } catch (Exception e) {
                                onFailure("400", e.getMessage(), e.getMessage());
                                return;
                            }
                            Logger.d("上传成功:" + url);
                            uploadedUrls[index] = url;
                            onAllImagesUploaded(uploadedUrls, paths.size());
                        }

                        @Override
                        public void onFailure(String code, String msg, String debugMessage) {
                            Logger.d("上传失败:" + debugMessage);
                            showLoading(false);
                            showToast("第" + (index + 1) + "图片上传失败,请重新提交~");
                            // Clearing the slot makes the next submit upload this photo again and
                            // keeps the filled count below paths.size(), so this attempt does not
                            // submit.
                            uploadedUrls[index] = null;
                        }
                    });
                }
            }
            // 都已上传过时直接提交
            onAllImagesUploaded(uploadedUrls, paths.size());
        } else {// 没有图片的情况直接提交
            submitRefund();
        }
    }

    /**
     * Submits once every photo has a URL. Non-empty URLs are joined with commas in slot order and
     * the trailing comma removed, e.g. [u1, u2, null] with size 2 yields "u1,u2", which is stored
     * in requestInfo.UserCredentials before submitRefund reads it.
     */
    private void onAllImagesUploaded(String[] uploadedUrls, int size) {
        if (uploadedUrls != null && countNonEmpty(uploadedUrls) == size) {
            Logger.d("所有图片都上传完成了~" + Arrays.toString(uploadedUrls));
            StringBuilder sb = new StringBuilder();
            for (String uploadedUrl : uploadedUrls) {
                if (!TextUtils.isEmpty(uploadedUrl)) {
                    sb.append(uploadedUrl).append(",");
                }
            }
            if (sb.length() != 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }

            requestInfo.UserCredentials = sb.toString();

            submitRefund();
        }
    }

    /**
     * Closes the keyboards, then shows an action sheet of the given payout types; picking one
     * fills the type field and shows either the Alipay or the bank card section.
     */
    private void showRefundTypeSheet(String[] array, View v) {
        closeKeyboards();
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager()).
                setCancelButtonTitle(R.string.cancel).
                setOtherButtonTitles(array).
                setCancelableOnTouchOutside(true).
                setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int i) {
                        activeInput = mMetRefundType;
                        // The label of the tapped button is taken as the selected type and
                        // compared as text below.
                        String reason = actionSheet.getOtherButtonTitles()[i];
                        if (!TextUtils.isEmpty(reason)) {
                            mMetRefundType.setInputText(reason);
                            // Only the exact labels 支付宝 and 银行卡 switch sections; any other label
                            // leaves both sections as they were.
                            switch (reason) {
                                case "支付宝":
                                    mLlAlipayPage.setVisibility(View.VISIBLE);
                                    mLlBankCardPage.setVisibility(View.GONE);
                                    break;
                                case "银行卡":
                                    mLlAlipayPage.setVisibility(View.GONE);
                                    mLlBankCardPage.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    /**
     * Closes the keyboards first, then opens the reason picker built in initPickers.
     */
    private void showReasonPicker(View v) {
        closeKeyboards();
        // 显示退款原因选择器
        reasonPicker.show();
    }

    /**
     * Gaining focus makes the description the scroll target; losing it falls back to the refund
     * type field.
     */
    private void onDescriptionFocusChange(View v, boolean hasFocus) {
        activeInput = hasFocus ? mMetRefundDes : mMetRefundType;
    }

    /**
     * Runs from doOnError after observeOn, so on the main thread: hides the add-image spinner and
     * asks the user to pick again, after which the stream ends through emptyOnError.
     */
    private void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mPbAddImgProgressbar.setVisibility(View.GONE);
        showToast("图片压缩失败,请重新选择~");
    }

    /**
     * Fetches the refund detail, stores it in refundDetail and lays out the quantity field and
     * money text from it. Without a skuId the order-level endpoint is called with just the order
     * id; with one, the return endpoint gets OrderId and SkuID. A failure shows the server message
     * and closes the screen.
     */
    private void loadRefundInfo(boolean isFirstLoading) {
        showLoading(isFirstLoading);
        Map<String, String> params = new HashMap<>();
        params.put("OrderId", requestInfo.orderId);
        params.put("SkuID", requestInfo.skuId);
        BeanObserver<RefundRequestModel> observer = new BeanObserver<RefundRequestModel>() {
            @Override
            public void onSuccess(String code, RefundRequestModel bean) {
                showLoading(false);
                refundDetail = bean.data;
                // 更新退货数量输入框
                updateQuantityView();
            }

            @Override
            public void onFailure(String code, String msg, String debugMessage) {
                showToast(msg);
                mPbUploadLoading.setVisibility(View.GONE);
                finish();
            }
        };

        request(TextUtils.isEmpty(requestInfo.skuId) ?
                apiService.orderRefundInfo(requestInfo.orderId) :
                apiService.orderReturnInfo(params), observer);
    }

    /**
     * Order matters: readExtras must run before initPickers, whose reason list depends on
     * refundOrderType, and before loadRefundInfo, which reads requestInfo.orderId and skuId.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_request);
        initBoxing();
        setToolbarTitleWithBack(getString(R.string.refund_request_title));
        readExtras();
        highlightRequiredLabels();
        initPickers();
        initKeyboardHelper();
        loadRefundInfo(true);
    }

    private void initBoxing() {
        GlideImageLoader imageLoader = new GlideImageLoader();
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(imageLoader);
        com.bilibili.boxing.BoxingCrop.getInstance().init(new BoxingUCropProcessor());
    }

    private void initKeyboardHelper() {
        keyboardHelper = new KeyboardHelper(this);
        // Starting the helper is posted to the root view so it runs after the view hierarchy is
        // attached, not during setup.
        findViewById(R.id.rl_all).post(this::relayoutKeyboardHelper);
    }

    /**
     * Recomputes the money preview on every change to the quantity text.
     */
    private void onQuantityTextChanged(String s) {
        updateMoneyText();
    }

    /**
     * Handles the Boxing result for any request code once RESULT_OK comes back. Each picked file
     * at or above the upload_image_limited_size resource, compared with File.length in bytes, is
     * compressed by Luban on an IO thread and added when done; smaller files are added at once.
     * Compressed files are named from the thread time plus ten random characters, and errors are
     * reported through printError and swallowed by emptyOnError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() != 0) {
                for (int i = 0; i < medias.size(); i++) {
                    // The spinner is shown for each item and hidden again by addImageView or
                    // printError.
                    mPbAddImgProgressbar.setVisibility(View.VISIBLE);
                    BaseMedia media = medias.get(i);
                    File file = new File(media.getPath());
                    Logger.d("待压缩图片~" + file.toString() + " 大小:" + file.length());
                    if (file.length() >= getResources().getInteger(R.integer.upload_image_limited_size)) {
                        Logger.d("图片尺寸大于设定的尺寸~");
                        Luban.get(activityInstance.getApplicationContext())
                                .load(file)
                                .putGear(3)
                                .setFilename(SystemClock.currentThreadTimeMillis() + RandomUtils.generateString(10))
                                .launch()
                                .asObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(this::printError)
                                .onErrorResumeNext((Throwable throwable) -> emptyOnError(throwable))
                                .subscribe(this::onImageCompressed);
                    } else {
                        Logger.d("图片尺寸过小不压缩,直接设置图片");
                        addImageView(file.toString());
                    }
                    SystemClock.sleep(1);
                }
            }
        }
    }

    /**
     * Builds the reason picker from one of two string arrays, wires field clicks, focus changes
     * and text changes, and applies ProgressBarUtils to the add-image spinner.
     */
    private void initPickers() {
        //初始化选项数据
        reasonPicker = new com.bigkoo.pickerview.OptionsPickerView<>(activityInstance);
        reasonPicker.setTitle(getString(R.string.refund_request_choice_reason));
        ArrayList<String> reasonList = new ArrayList<>();
        // Example: a refundOrderType that is null, empty or "1" selects
        // refund_sheep_request_reason; only "2" selects refund_need_ship_request_reason.
        String[] reasons = TextUtils.isEmpty(refundOrderType) || !refundOrderType.equals(String.valueOf(2)) ?
                getResources().getStringArray(R.array.refund_sheep_request_reason) :
                getResources().getStringArray(R.array.refund_need_ship_request_reason);
        Collections.addAll(reasonList, reasons);
        reasonPicker.setPicker(reasonList);
        reasonPicker.setCyclic(false);
        reasonPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnSingleOptionsSelectListener() {
            public void showReason(String result) {
                mMetRefundReason.setInputText(result);
            }

            @Override
            public void onSingleOptionsSelect(Object obj) {
                showReason((String) obj);
            }
        });

        // Tapping the reason field opens the picker instead of typing.
        mMetRefundReason.setOnEditTextClickListener(this::showReasonPicker);
        com.bigkoo.pickerview.OptionsPickerView typePicker = new com.bigkoo.pickerview.OptionsPickerView<>(activityInstance);
        typePicker.setTitle(getString(R.string.refund_request_type));
        ArrayList<String> typeList = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.refund_request_type);
        Collections.addAll(typeList, types);
        typePicker.setPicker(typeList);
        typePicker.setCyclic(false);
        typePicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnSingleOptionsSelectListener() {
            public void showRefundType(String type) {
                activeInput = mMetRefundType;
                if (!TextUtils.isEmpty(type)) {
                    mMetRefundType.setInputText(type);
                    switch (type) {
                        case "支付宝":
                            mLlAlipayPage.setVisibility(View.VISIBLE);
                            mLlBankCardPage.setVisibility(View.GONE);
                            break;
                        case "银行卡":
                            mLlAlipayPage.setVisibility(View.GONE);
                            mLlBankCardPage.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onSingleOptionsSelect(Object obj) {
                showRefundType((String) obj);
            }
        });

        // The type field opens the action sheet from showRefundTypeSheet with the
        // refund_request_type array.
        mMetRefundType.setOnEditTextClickListener(v -> showRefundTypeSheet(types, v));
        mMetRefundDes.getInputEditText().setOnFocusChangeListener(this::onDescriptionFocusChange);
        // These fields report text changes to onTextChange, which toggles the submit button.
        mMetRefundReason.setOnTextChangeListener(this);
        mMetAlipayAccount.setOnTextChangeListener(this);
        mMetAlipayName.setOnTextChangeListener(this);
        mMetBankCardLoc.setOnTextChangeListener(this);
        mMetBankCartName.setOnTextChangeListener(this);
        mMetBankCardNum.setOnTextChangeListener(this);
        // The quantity field has its own listener, so editing it updates the money text but does
        // not change the submit button.
        mMetRefundQuantity.setOnTextChangeListener(this::onQuantityTextChanged);
        mMetRefundQuantity.getInputEditText().setOnFocusChangeListener(this::onQuantityFocusChange);
        ProgressBarUtils.handleProgressBarDisplay(mPbAddImgProgressbar);
    }

    /**
     * Does nothing without extras, leaving requestInfo null and refundOrderType unset; later steps
     * in initData2 read requestInfo, so the launching intent must carry extras with at least
     * orderId.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestInfo = new RefundRequestModel.RefundRequestInfo();
            requestInfo.orderId = extras.getString("orderId");
            requestInfo.skuId = extras.getString("skuId");
            requestInfo.refundMoneyType = extras.getString("refundMoneyType");
            refundOrderType = extras.getString("refundOrderType");
            Logger.d("传递的过来的数据:" + requestInfo + "\n订单类型:" + refundOrderType);
        }
    }

    /**
     * Colors the last character of the four required labels red; quantity is included even though
     * its field may be hidden later.
     */
    private void highlightRequiredLabels() {
        highlightLastChar(mMetRefundReason.getLableTextView());
        highlightLastChar(mMetRefundType.getLableTextView());
        highlightLastChar(mMetRefundDes.getLableTextView());
        highlightLastChar(mMetRefundQuantity.getLableTextView());
    }

    /**
     * The container tap opens the Boxing multi-image picker with camera, limited to the remaining
     * slots; for example two photos shown leave canUploadCount at 1, and with three nothing opens.
     * The result returns through onActivityResult under request code 1024.
     */
    @OnClick({R.id.fl_img_container, R.id.bt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_img_container:
                int canUploadCount = 3 - imagePaths.size();
                if (canUploadCount != 0) {
                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera().withMaxCount(canUploadCount))
                            .withIntent(activityInstance, BoxingActivity.class).start(activityInstance, 1024);
                }
                break;
            case R.id.bt_submit:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the visible fields in screen order and returns at the first failure: reason,
     * quantity only when shown (the text "0" is rejected with a toast), payout type, then Alipay
     * account and name or bank card holder, bank and number depending on which section is visible,
     * then the description. On success it shows both loading indicators and starts the
     * upload-then-submit chain in uploadImages.
     */
    private void validateAndSubmit() {
        if (!mMetRefundReason.validateInput(this)) {
            return;
        }

        if (mMetRefundQuantity.getVisibility() == View.VISIBLE) {
            if (!mMetRefundQuantity.validateInput(this)) {
                return;
            }
            // 判断是否为0
            if (mMetRefundQuantity.getInputText().equals("0")) {
                showToast("退货数量不可为0");
                return;
            }
        }

        if (!mMetRefundType.validateInput(this)) {
            return;
        }

        if (mLlAlipayPage.getVisibility() == View.VISIBLE) {
            if (!mMetAlipayAccount.validateInput(this)) {
                return;
            }

            if (!mMetAlipayName.validateInput(this)) {
                return;
            }
        }

        if (mLlBankCardPage.getVisibility() == View.VISIBLE) {
            if (!mMetBankCartName.validateInput(this)) {
                return;
            }

            if (!mMetBankCardLoc.validateInput(this)) {
                return;
            }

            if (!mMetBankCardNum.validateInput(this)) {
                return;
            }
        }

        if (!mMetRefundDes.validateInput(this)) {
            return;
        }

        Logger.d("校验通过~");

        showLoading(true);
        mPbUploadLoading.setVisibility(View.VISIBLE);
        ProgressBarUtils.handleProgressBarDisplay(mPbUploadLoading);
        uploadImages(imagePaths);
    }

    /**
     * Builds the request from the form and requestInfo, then posts it; the screen finishes after
     * either success or failure.
     */
    private void submitRefund() {
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.orderId = requestInfo.orderId;
        refundRequest.RefundReason = mMetRefundReason.getInputText();
        // 1 means Alipay and 2 is sent whenever the Alipay section is hidden; only the visible
        // section's account fields are copied below, so text typed into a section hidden by a
        // later choice is not sent.
        refundRequest.RefundType = (mLlAlipayPage.getVisibility() == View.VISIBLE ? 1 : 2);
        if (mLlAlipayPage.getVisibility() == View.VISIBLE) {
            refundRequest.AlipayCode = mMetAlipayAccount.getInputText();
            refundRequest.AlipayRealName = mMetAlipayName.getInputText();
        }
        if (mLlBankCardPage.getVisibility() == View.VISIBLE) {
            refundRequest.BankName = mMetBankCardLoc.getInputText();
            refundRequest.BankAccountNo = mMetBankCardNum.getInputText();
            refundRequest.BankAccountName = mMetBankCartName.getInputText();
        }
        refundRequest.Remark = mMetRefundDes.getInputText();
        refundRequest.skuId = requestInfo.skuId;
        // Read even when the quantity field is hidden, in which case it carries whatever that
        // field holds.
        refundRequest.Quantity = mMetRefundQuantity.getInputText();
        // 售后类型
        refundRequest.afterSaleType = requestInfo.refundMoneyType;
        refundRequest.UserCredentials = requestInfo.UserCredentials;

        BeanObserver<BaseBean> observer = new BeanObserver<BaseBean>() {
            // Records an analytics event with the order id, payout channel and user id ("未登录" when
            // there is none), hides the spinner, posts ORDER_REQUEST_REFUND_SUCCESS on EventBus
            // and finishes.
            @Override
            public void onSuccess(String code, BaseBean bean) {
                // 友盟统计申请退款
                HashMap<String, String> map = new HashMap<>();
                map.put("订单id", refundRequest.orderId);
                map.put("退款到", mLlAlipayPage.getVisibility() == View.VISIBLE ? "支付宝" : "银行卡");
                map.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                // The event name depends only on whether refundOrderType is empty, while the
                // endpoint below depends on whether it equals "2".
                MobclickAgent.onEvent(activityInstance, TextUtils.isEmpty(refundOrderType) ? "已发货申请退款" : "未发货申请退款", map);

                mPbUploadLoading.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventInterface(EventInterface.ORDER_REQUEST_REFUND_SUCCESS, null));
                finish();
            }

            @Override
            public void onFailure(String code, String msg, String debugMessage) {
                showToast(msg);
                mPbUploadLoading.setVisibility(View.GONE);
                finish();
            }
        };

        // A refundOrderType of "2" posts to orderApplyRefund; null, empty or any other value posts
        // to orderApplyReturn.
        request(!TextUtils.isEmpty(refundOrderType) && refundOrderType.equals(String.valueOf(2)) ?
                apiService.orderApplyRefund(refundRequest) :
                apiService.orderApplyReturn(refundRequest), observer);
    }


    /**
     * A nonzero Quantity hides the money tag, gives the money text a 13dp top margin and shows the
     * quantity field with that count as hint and maximum; zero hides the field. The money text is
     * refreshed in both cases.
     */
    private void updateQuantityView() {
        if (refundDetail.Quantity != 0) {
            mTvRefundMoneyTag.setVisibility(View.GONE);
            // 调整提示信息的顶部距离
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvMoneyWithIntegral.getLayoutParams();
            layoutParams.topMargin = UIUtils.dip2px(13);
            mTvMoneyWithIntegral.setLayoutParams(layoutParams);
            mMetRefundQuantity.setVisibility(View.VISIBLE);
            mMetRefundQuantity.setInputHintText("最多退款数量" + refundDetail.Quantity + "件");
            mMetRefundQuantity.setEditTextInputMaxValue(refundDetail.Quantity);
        } else {
            mMetRefundQuantity.setVisibility(View.GONE);
        }
        updateMoneyText();
    }

    /**
     * Skips work until the view is bound and refundDetail has loaded, since quantity text changes
     * can arrive earlier. With Quantity 0 it shows the fixed RefundAmount and RefundPoint;
     * otherwise it multiplies the per-item ReturnAmount and ReturnPoint by the entered quantity,
     * and an empty input clears the text.
     */
    private void updateMoneyText() {
        if (mTvMoneyWithIntegral != null && refundDetail != null) {
            // 只退款不退货直接显示实际退款钱数 (Quantity为退货数量)
            if (refundDetail.Quantity == 0) {
                mTvMoneyWithIntegral.setText("现金" + StringUtils.getDecimal(refundDetail.RefundAmount) + "元;  积分" +
                        refundDetail.RefundPoint + "个");
            } else {// 退货退款按输入的数量计算
                String moneyText = "", pointText = "";
                String inputText = mMetRefundQuantity.getInputText();
                if (!TextUtils.isEmpty(inputText)) {
                    // Example: quantity 3 with ReturnAmount 12.5 gives a cash figure of 37.5
                    // before formatting, and the points product is rounded to the nearest whole
                    // number.
                    int quantity = Integer.parseInt(inputText);
                    pointText = "  积分" + Math.round(refundDetail.ReturnPoint * quantity) + "个;";
                    moneyText = "退款金额: 现金" + StringUtils.getDecimal(refundDetail.ReturnAmount * quantity) + "元;";
                }

                mTvMoneyWithIntegral.setText(moneyText + pointText);
            }
        }
    }

    /**
     * Turns any compression error into an empty stream, so onImageCompressed is skipped and the
     * error never reaches subscribe, which is given no error consumer and would otherwise pass it
     * to RxJava's default handler.
     */
    private static ObservableSource<File> emptyOnError(Throwable throwable) throws Exception {
        return Observable.empty();
    }

    /**
     * Deletes the files in Luban's photo cache directory, then clears JSONAddressDao data,
     * unregisters from EventBus and closes the keyboard helper.
     */
    @Override
    protected void onDestroy() {
        File photoCacheDir = Luban.getPhotoCacheDir(activityInstance);
        Logger.d("删除图片上传缓存中的文件" + photoCacheDir);
        FileUtils.deleteAllFiles(photoCacheDir);
        super.onDestroy();
        JSONAddressDao.getInstance().clearData();
        EventBus.getDefault().unregister(activityInstance);
        keyboardHelper.close();
    }

    /**
     * Hides the soft keyboard from the description and every payout text field before a picker or
     * sheet opens.
     */
    private void closeKeyboards() {
        KeyBoardUtils.closeKeyboard(activityInstance, mMetRefundDes.getInputEditText());
        KeyBoardUtils.closeKeyboard(activityInstance, mMetAlipayName.getInputEditText());
        KeyBoardUtils.closeKeyboard(activityInstance, mMetAlipayAccount.getInputEditText());
        KeyBoardUtils.closeKeyboard(activityInstance, mMetBankCardLoc.getInputEditText());
        KeyBoardUtils.closeKeyboard(activityInstance, mMetBankCardNum.getInputEditText());
        KeyBoardUtils.closeKeyboard(activityInstance, mMetBankCartName.getInputEditText());
    }

    /**
     * Resizes mViewKeyboardHeightPanel to the reported keyboard height, or to zero when the
     * keyboard closes, and scrolls to activeInput; nothing happens if the panel already has that
     * height.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (mViewKeyboardHeightPanel != null && mViewKeyboardHeightPanel.getHeight() != height) {
            ViewGroup.LayoutParams layoutParams = mViewKeyboardHeightPanel.getLayoutParams();
            layoutParams.height = height == 0 ? UIUtils.dip2px(0) : height;
            mViewKeyboardHeightPanel.setLayoutParams(layoutParams);
            // Posted so the scroll runs after the new panel height has been laid out.
            mSvScroll.post(this::scrollToActiveInput);
        }
    }

    /**
     * The description field is measured by its own top and every other field by its parent's top;
     * the scroll view moves there smoothly unless it is already at that offset.
     */
    private void scrollToActiveInput() {
        if (activeInput != null) {
            int top = activeInput == mMetRefundDes ? activeInput.getTop() :
                    ((View) activeInput.getParent()).getTop();

            if (top != mSvScroll.getScrollY()) {
                mSvScroll.smoothScrollTo(0, top);
            }
        }
    }

    private void relayoutKeyboardHelper() {
        keyboardHelper.start();
    }

    /**
     * Detaching the listener while paused stops keyboard callbacks from resizing the panel;
     * onResume attaches it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardHelper.setKeyboardHeightListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHelper.setKeyboardHeightListener(this);
    }

    /**
     * Enables submit from the text of whichever listened field changed last; for example, clearing
     * the Alipay name disables the button even if the reason is filled.
     */
    @Override
    public void onTextChange(String s) {
        mBtSubmit.setEnabled(!TextUtils.isEmpty(s));
    }
}
