/*
 * Shows a shipment's carrier, tracking number, delivery address and tracking history for an order,
 * opened through the "expressDetail" or "logistics" routes. initData builds the toolbar and the
 * list, then loadExpress turns the intent extras into a CheckExpressTrans. When those extras lack
 * address data, the order detail is fetched first to fill in the address and tracking number
 * before the tracking query runs; otherwise the query runs at once. showExpressInfo runs right
 * after with whatever is known, and again once the order detail arrives. The tracking query sends
 * a signed form and lists the returned traces in reverse order.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.api.ResponseObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.other.CheckExpressTrans;
import com.norbefen.model.result.EBusinessModel;
import com.norbefen.model.result.OrderDetailModel;
import com.norbefen.prestener.ExpressItemViewHolder;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import utils.Base64;
import utils.MD5Utils;

@Router({"expressDetail", "logistics"})
public class CheckExpressActivity extends BaseActivity {
    @BindView(R.id.tv_express_type_with_num)
    TextView mTvExpressTypeWithNum; //快递和编号
    @BindView(R.id.tv_express_address)
    TextView mTvExpressAddress; //收货地址信息
    @BindView(R.id.er_express_list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<EBusinessModel.TracesBean> adapter;
    // Shipment data read from the intent extras; it stays null when there are no extras and is
    // filled in further by the order detail response.
    private CheckExpressTrans expressTrans;

    private PopupWindow moreMenu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_express);
        initToolbar();
        initList();//初始化控件
        loadExpress();//执行加载网络数据
        Logger.d("查看物流的订单的数据:" + expressTrans);
        // The address may still be missing here while the order detail request is in flight; its
        // success callback calls this again.
        showExpressInfo();
    }

    /**
     * 显示更多
     *
     * @param view
     */
    private void showMoreMenu(View view) {
        // Built on the first tap and reused; onDestroy dismisses it and drops it.
        if (moreMenu == null)
            moreMenu = PopupMenuHelper.
                    getInstance().
                    showTopMenu((BaseActivity) activityInstance);
        moreMenu.showAsDropDown(getToolbar().getRightContainer());//在toolbar右边显示下拉框
    }

    /**
     * 设置标题栏
     */
    private void initToolbar() {
        setToolbarTitleWithBack(getString(R.string.check_express))
                .setRightIcon(R.mipmap.tools_menu)
                .setRightClickListener(view -> showMoreMenu(view));
    }

    /**
     * 读取订单参数并加载物流信息
     */
    private void loadExpress() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested and expressTrans stays null, so showExpressInfo
        // changes nothing.
        if (bundle != null) {
            expressTrans = new CheckExpressTrans().getTransData(bundle);
            // A null result means the extras could not be read, so the screen closes.
            if (expressTrans == null) {
                showToast("参数错误~");
                finish();
                return;
            }
            // The traces need the tracking number, so when address info is missing it comes from
            // the order detail, and loadTraces runs only in that success callback.
            if (expressTrans.hasAddressInfo == false) {
                RequestHelper.request(activityInstance,
                        apiService.orderDetail(expressTrans.orderId),
                        true,
                        new BeanObserver<OrderDetailModel>() {
                            @Override
                            public void onSuccess(String tag, OrderDetailModel model) {
                                OrderDetailModel.OrderDetail detail = model.data;
                                expressTrans.hasAddressInfo = true;
                                // Region and street are joined with no separator.
                                expressTrans.address = detail.ShippingRegion + detail.Address;
                                expressTrans.receiver = detail.ShipTo;
                                expressTrans.receiverPhone = detail.Cellphone; //电话
                                // The order's shipping number becomes the tracking number that
                                // loadTraces sends.
                                expressTrans.expressId = detail.ShipOrderNumber;
                                showExpressInfo();
                                loadTraces();
                            }

                            @Override
                            public void onFailure(String tag, String msg, String detail) {
                                showToast(msg);
                            }
                        });
            } else {
                loadTraces();
            }
        }
    }

    /**
     * 显示快递单号和收货地址
     */
    private void showExpressInfo() {
        // Returns early when no shipment data was read, leaving the views unchanged.
        if (expressTrans == null) {
            return;
        }
        mTvExpressTypeWithNum.setText(String.format(getString(R.string.express_type_with_num),
                expressTrans.ExpressCompanyName,
                expressTrans.expressId));//申通 ： 123
        // The address line is set only once address info is known, so the first call may leave it
        // as it was.
        if (expressTrans.hasAddressInfo) {
            mTvExpressAddress.setText(String.format(getString(R.string.express_address_info),
                    expressTrans.address,
                    expressTrans.receiver,
                    expressTrans.receiverPhone));//收货地址
        }
    }

    /**
     * 初始化物流列表
     */
    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<EBusinessModel.TracesBean>(activityInstance) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExpressItemViewHolder(parent);
            }
        };
        mList.setAdapter(adapter);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // showEmpty displays this view when the query returns no traces.
        View emptyView = View.inflate(activityInstance, R.layout.item_sample_empty_page_header, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_list_empty);
        tvEmpty.setText("暂无物流信息~");
        mList.setEmptyView(emptyView);
    }

    /**
     * 查询当前快递的物流信息
     */
    private void loadTraces() {
        String ShipperCode = expressTrans.ExpressCompanyAbb;

        String LogisticCode = expressTrans.expressId;
        // The query JSON carries the tracking number from expressId and the carrier code from
        // ExpressCompanyAbb.
        String RequestData = "{\"LogisticCode\":\"" + LogisticCode + "\",\"ShipperCode\":\"" + ShipperCode + "\"}";
        Map<String, String> data = new HashMap<>();
        try {
            data.put("RequestData", URLEncoder.encode(RequestData, "UTF-8")); //对json消息进行编码,（请求内容）
            data.put("EBusinessID", getString(R.string.EBunsinessID)); //用户ID
            data.put("RequestType", "1002");
            // The signature is the MD5 of the raw JSON followed by the key string, then
            // Base64-encoded. It is computed on the unencoded JSON, and then both the signature
            // and the JSON are URL-encoded for the form.
            String dataSign = Base64.encode(MD5Utils.encode(RequestData + getString(R.string.EBunsinessKey)));
            data.put("DataSign", URLEncoder.encode(dataSign, "UTF-8"));//签名
            data.put("DataType", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHelper.request(activityInstance,
                apiService.expressDetail(data),
                true, new ResponseObserver<EBusinessModel>() {
                    @Override
                    public void onSuccess(String tag, EBusinessModel response) {
                        Logger.d("请求成功~");
                        try {
                            // A null or empty trace list shows the empty view. Exceptions while
                            // showing traces are logged and leave the list as it was.
                            if (response.Traces == null || response.Traces.size() == 0) {
                                mList.showEmpty();
                            } else {
                                showTraces(response);
                            }
                        } catch (Exception e) {
                            Logger.d("物流信息解析异常:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String tag, String msg, String detail) {
                        showToast(msg);
                    }
                });
    }


    private void showTraces(EBusinessModel response) {
        if (response != null) {
            // Reverses the response's list in place, so the last trace returned is shown first.
            Collections.reverse(response.Traces); //反顺序
            adapter.addAll(response.Traces);
        }
    }

    /**
     * 销毁时关闭弹出菜单
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the window is gone keeps it from leaking; nulling it lets
        // the menu be rebuilt.
        if (moreMenu != null) {
            moreMenu.dismiss();
            moreMenu = null;
        }
    }
}
