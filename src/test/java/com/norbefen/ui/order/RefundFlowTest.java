/*
 * Drives the refund of paid order 100002 through the app's routes and checks each step both on
 * screen and against the server through api. The first test applies through the request form, then
 * reaches the refund detail from the order detail. It cancels the refund there and checks that
 * applying again starts the form for the same order. The second test makes one of two photo
 * uploads fail and resubmits without that photo. The third sets the merchant's answer through
 * admin and reads it on the refund detail. The static helpers type, choose and addPhoto fill the
 * form, and ReturnFlowTest reuses them.
 */
package com.norbefen.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.norbefen.R;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.result.RefundDetailModel;
import com.norbefen.ui.other.ShowBigImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import widget.view.edittext.MultiEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A refund of a paid, not shipped order: applied for from the order detail, then its detail, cancelled and applied for again.
 */
public class RefundFlowTest extends OrderTest {

    /**
     * Writes into the inner edit text of a MultiEditText field; the cast throws ClassCastException
     * if the id names any other kind of view.
     */
    static void type(Activity screen, int id, String text) {
        ((MultiEditText) screen.findViewById(id)).getInputEditText().setText(text);
    }

    /** Opens the field's picker or sheet by tapping the field. */
    static void choose(Activity screen, int id) {
        // The tap goes to the view_click_panel child, not to the field, so the id must name a
        // layout that holds that child.
        tap(screen.findViewById(id).findViewById(R.id.view_click_panel));
    }

    /** Adds one proof photo through the picker of device media. */
    static void addPhoto(Activity screen) throws Exception {
        // The container tap must start an activity for result, or asked on the next line is null
        // and the helper throws.
        tap(screen.findViewById(R.id.fl_img_container));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is really built and run with the intent the form sent, and its result code
        // and data are handed back through receiveResult, as the system would on return.
        BoxingActivity picker = Robolectric.buildActivity(BoxingActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private RefundDetailModel.RefundDetail refund(String id) {
        // Reads the refund straight from the server, blocking for the first emission, so the
        // checks do not depend on what a screen shows.
        return api.orderRefundDetail(id).blockingFirst().data;
    }

    @Test
    public void refundOfAPaidOrderIsAppliedForCancelledAndAppliedForAgain() throws Exception {
        // The refund button only becomes visible once the order detail has loaded, hence the wait
        // before checking the button row.
        OrderDetailsActivity detail = open(host(), "orders?orderid=100002&refundOrderType=2");
        await(() -> detail.findViewById(R.id.tv_order_request_refund).getVisibility() == View.VISIBLE);
        assertEquals("申请退款\n", text(detail.findViewById(R.id.ll_status_bt_container)));
        tap(detail.findViewById(R.id.tv_order_request_refund));
        RefundRequestActivity request = started(detail);
        TextView money = (TextView) request.findViewById(R.id.tv_money_with_integral);
        // The amount line starts with 现金 once the amount has loaded; this order type shows no
        // quantity field.
        await(() -> money.getText().toString().startsWith("现金"));
        assertEquals(View.GONE, request.findViewById(R.id.met_refund_quantity).getVisibility());

        type(request, R.id.met_refund_des, "不要了");
        // Submitting without a reason is refused with a message while the loading page stays
        // hidden.
        tap(request.findViewById(R.id.bt_submit));
        assertEquals("请选择退款原因", message());
        assertEquals(View.GONE, request.findViewById(R.id.fl_loading_page).getVisibility());

        choose(request, R.id.met_refund_reason);
        // Option 0 is stored by the server as 拍错了, as the check on the applied refund shows.
        pick(com.bigkoo.pickerview.OptionsPickerView.OPTIONS_TAG, 0);
        choose(request, R.id.met_refund_type);
        // The first refund type brings up the Alipay page, whose account and name fields are
        // filled next.
        pick(ActionSheet.LIST_TAG, 0);
        assertEquals(View.VISIBLE, request.findViewById(R.id.ll_alipay_page).getVisibility());
        type(request, R.id.met_alipay_account, "13800138000");
        type(request, R.id.met_alipay_name, "测试");
        addPhoto(request);
        assertEquals(2, ((android.view.ViewGroup) request.findViewById(R.id.fl_img_container)).getChildCount());
        tap(request.findViewById(R.id.bt_submit));
        // A successful application finishes the form.
        await(request::isFinishing);

        RefundDetailModel.RefundDetail applied = refund("100002");
        assertEquals("拍错了", applied.refundInfo.RefundReason);
        // The proof photo is stored server side as a path containing uploads/.
        assertTrue(applied.refundInfo.UserCredentials.contains("uploads/"));
        assertEquals(6, api.orderDetail("100002").blockingFirst().data.OrderStatus);

        TextView service = (TextView) detail.findViewById(R.id.tv_order_check_express);
        // After applying, the express button of the order detail is relabelled 服务单详情 and leads to
        // the refund detail; the wait covers both the visibility and the label.
        await(() -> service.getVisibility() == View.VISIBLE && service.getText().toString().equals("服务单详情"));
        tap(service);
        RefundDetailActivity refundDetail = started(detail);
        await(() -> text(laidOut(refundDetail.findViewById(R.id.er_refund_progress_list))).contains("退款原因: 拍错了"));
        // The proof thumbnail in the progress list opens ShowBigImageActivity, whose first image
        // is the stored credential path.
        tap(refundDetail.findViewById(R.id.er_refund_progress_list).findViewById(R.id.iv_upload_image));
        Intent photo = shadowOf(refundDetail).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(applied.refundInfo.UserCredentials, photo.getStringArrayListExtra("images").get(0));
        Button cancel = (Button) refundDetail.findViewById(R.id.bt_refund_cancel);
        tap(cancel);
        // The cancel button asks for confirmation, which answer(false) settles before the list and
        // the button change.
        answer(false);
        await(() -> text(laidOut(refundDetail.findViewById(R.id.er_refund_progress_list))).contains("撤销退款申请")
                && cancel.getText().toString().equals("再次申请"));
        // After the cancel the server reports handle status 3 and order status 2; while the refund
        // was open the order status was 6.
        assertEquals(3, refund("100002").refundInfo.HandleStatus);
        assertEquals(2, api.orderDetail("100002").blockingFirst().data.OrderStatus);

        // The same button now reads 再次申请 and starts a new request carrying refundOrderType 2 and
        // the same order id.
        tap(cancel);
        Intent again = shadowOf(refundDetail).getNextStartedActivity();
        assertEquals(RefundRequestActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2", again.getStringExtra("refundOrderType"));
        assertEquals("100002", again.getStringExtra("orderId"));
    }

    @Test
    public void aPhotoThatFailedToUploadIsRemovedAndTheRefundSentWithTheOther() throws Exception {
        OrderDetailsActivity detail = open(host(), "orders?orderid=100002&refundOrderType=2");
        await(() -> detail.findViewById(R.id.tv_order_request_refund).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tv_order_request_refund));
        RefundRequestActivity request = started(detail);
        choose(request, R.id.met_refund_reason);
        pick(com.bigkoo.pickerview.OptionsPickerView.OPTIONS_TAG, 0);
        choose(request, R.id.met_refund_type);
        pick(ActionSheet.LIST_TAG, 0);
        type(request, R.id.met_alipay_account, "13800138000");
        type(request, R.id.met_alipay_name, "测试");
        type(request, R.id.met_refund_des, "不要了");
        addPhoto(request);
        Thread.sleep(5);
        addPhoto(request);
        // the first photo is gone from the phone: its upload fails, the second one's goes through
        assertTrue(new File(request.imagePaths.get(0)).delete());
        tap(request.findViewById(R.id.bt_submit));
        // uploadedUrls is private, so it is read by reflection; each slot belongs to one photo,
        // and a non-null urls[1] means the second upload finished.
        Field uploaded = RefundRequestActivity.class.getDeclaredField("uploadedUrls");
        uploaded.setAccessible(true);
        String[] urls = (String[]) uploaded.get(request);
        // Both must hold together: the toast blaming photo 1 and the second photo's URL being
        // present.
        await(() -> "第1图片上传失败,请重新提交~".equals(ShadowToast.getTextOfLatestToast()) && urls[1] != null);
        String second = urls[1];

        ViewGroup photos = (ViewGroup) request.findViewById(R.id.fl_img_container);
        // Removing the failed photo's thumbnail and submitting again must store exactly the URL
        // the second photo already got.
        tap(photos.getChildAt(0).findViewById(R.id.iv_delete_image));
        tap(request.findViewById(R.id.bt_submit));
        await(request::isFinishing);
        assertEquals(second, refund("100002").refundInfo.UserCredentials);
    }

    @Test
    public void refundDetailFollowsTheMerchantsAnswer() throws Exception {
        // Refund 2 is agreed through the admin endpoint before its detail opens, so the detail
        // shows a finished refund without a cancel button.
        admin("refund/handle", "refundId=2&action=agree&remark=已原路退回");
        RefundDetailActivity agreed = open(host(), "orders/refund/refunddetail?refund_order_id=2");
        await(() -> text(laidOut(agreed.findViewById(R.id.er_refund_progress_list))).contains("完成退款"));
        assertTrue(text(agreed.findViewById(R.id.er_refund_progress_list)).contains("退款完成"));
        assertEquals(View.GONE, agreed.findViewById(R.id.bt_refund_cancel).getVisibility());

        // A new refund of order 100002 is applied through the API alone, then refused by order id
        // rather than refund id.
        RefundRequest again = new RefundRequest();
        again.orderId = "100002";
        again.RefundReason = "拍错了";
        again.RefundType = RefundRequest.RefundToType.REFUND_TO_ALIPAY;
        again.AlipayCode = "13800138000";
        again.AlipayRealName = "测试";
        api.orderApplyRefund(again).blockingFirst();
        admin("refund/handle", "orderId=100002&action=refuse&remark=商品已出库");
        // The refund detail route takes the order id as refund_order_id here; the refusal remark
        // is shown and the cancel button offers to apply again.
        RefundDetailActivity refused = open(host(), "orders/refund/refunddetail?refund_order_id=100002");
        await(() -> text(laidOut(refused.findViewById(R.id.er_refund_progress_list))).contains("商家拒绝退款"));
        assertTrue(text(refused.findViewById(R.id.er_refund_progress_list)).contains("商品已出库"));
        assertEquals("再次申请", ((Button) refused.findViewById(R.id.bt_refund_cancel)).getText().toString());
    }
}
