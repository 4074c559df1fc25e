/*
 * Shows the shopping cart as a refreshable list and keeps the totals, points, promotion footer,
 * check-all box, toolbar and bottom menu in step with that list. loadCart fetches the cart from
 * the server and merges it into the adapter. Each user action first calls the server. Only when
 * the call succeeds does the code change the local rows, and then it calls refreshSelectedState to
 * recompute the derived UI. The cart field holds the model last returned by the server, and most
 * helpers call into it with the adapter's current objects. EventBus events from checkout, login
 * and logout also update the list, so registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.norbefen.ui.main;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.base.BaseLazyFragment;
import com.norbefen.constants.RouteConstant;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.CartAddModel;
import com.norbefen.model.result.CartItemInfo;
import com.norbefen.model.result.CartModel;
import com.norbefen.model.result.PromotionInfoListBean;
import com.norbefen.prestener.CartItemViewHolder;
import com.norbefen.widget.View.SampleEmptyView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.CommonToolbar;
import ui.DialogHelper;

import utils.StringUtils;

/**
 * Also acts as the pull-to-refresh listener for the list, so onRefresh reloads the cart without
 * the blocking loading dialog.
 */
public class CartFragment extends BaseLazyFragment implements SpringView.OnFreshListener {
    private RecyclerArrayAdapter<CartItemInfo> adapter;

    /**
     * 当前是否是编辑模式
     */
    private boolean editMode;
    /**
     * Created lazily the first time the empty-cart menu icon is tapped, then reused; dismissed and
     * cleared in onDestroy.
     */
    private PopupWindow menuPopup;

    /**
     * Mirrors the check-all box; onClick flips from this value and refreshSelectedState recomputes
     * it from the items.
     */
    private boolean allChecked;
    /**
     * 满足活动时显示的尾部视图
     */
    private LinearLayout activityFooter;
    /**
     * Wraps activityFooter so the adapter can show it as a footer; built once and then only added
     * or removed.
     */
    private RecyclerArrayAdapter.ItemView activityFooterHolder;
    /**
     * 购物车的模型对象.
     */
    private CartModel.Cart cart;
    /**
     * 失效商品的清空布局
     */
    private RecyclerArrayAdapter.ItemView invalidFooterHolder;
    /**
     * 记录需要操作的商品信息
     */
    private List<CartItemInfo> selectedItems = new ArrayList<>();
    /**
     * 最近一次改变数量的商品的Index
     */
    private int currentChangePosition;
    /**
     * 最近一次改变数量的商品
     */
    public CartItemInfo currentChangeItem;
    /**
     * 选中状态的总价格
     */
    private double selectedPrice;
    @BindView(R.id.tv_cart_item_alert_login)
    TextView mTvCartItemAlertLogin;
    @BindView(R.id.tv_cart_can_get_integral)
    TextView mTvCartCanGetIntegral;
    @BindView(R.id.tv_cart_all_price)
    TextView mTvCartAllPrice;
    @BindView(R.id.ll_price_all)
    RelativeLayout mLlPriceAll;
    @BindView(R.id.tv_cart_pay_and_delete_pd)
    TextView mTvCartPayAndDeletePd;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.tv_cart_move_collections)
    TextView mTvCartMoveCollections;
    @BindView(R.id.er_cart_list)
    EasyRecyclerView mCartList;
    @BindView(R.id.cb_cart_check_all)
    CheckBox mCbCartCheckAll;

    @Override
    protected void initViews() {
        // The layout is set first because the toolbar and list setup below work on its views; the
        // first load runs last, once the adapter exists.
        setContentView(R.layout.main_fragment_cart);
        //注册eventbus
        EventBus.getDefault().register(this);
        //初始化界面控件
        initToolbar();
        initCartList();
        initData();
    }

    @Override
    public void initData() {
        // The first load shows the loading dialog; later pull-to-refresh loads pass false.
        loadCart(true);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 接收到结算页面的页面操作
     *
     * @param event 事件类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // Events arrive on the main thread (ThreadMode.MAIN), so the adapter and views can be
        // changed directly here.
        switch (event.type) {
            //结算页面下单成功删除购物车的商品集合
            case EventInterface.CART_SUBMIT_ORDER_SUCCESS:
                // The event carries the items that were just ordered; they are removed one by one
                // and the totals are then recomputed once.
                ArrayList<CartItemInfo> data = (ArrayList<CartItemInfo>) event.data;
                Logger.d("提交订单成功,删除购物车商品:" + data);
                if (data != null) {
                    for (CartItemInfo cartItemInfo : data) {
                        adapter.remove(cartItemInfo);
                    }
                    refreshSelectedState();
                }
                break;

            //用户登录成功刷新购物车页面控件
            case EventInterface.USER_LOGIN_SUCCESS:
                Logger.d("登录成功刷新本地购物车的数据!");
                // Reloads from the server so the cart reflects the logged-in account; existing
                // rows are kept and merged by loadCart.
                onRefresh();
                break;
            //清空购物车的缓存数据
            case EventInterface.USER_LOG_OUT:
                // The adapter may not exist yet if the fragment's views were never built, so the
                // logout clean-up is skipped in that case.
                if (adapter != null) {
                    Logger.d("清空本地购物车的数据!");
                    adapter.clear();
                    mCartList.showEmpty();
                    mLlBottomMenu.setVisibility(View.GONE);
                    // Runs after clear so the toolbar falls back to the empty-cart menu and the
                    // cart badge is set to zero.
                    updateBottomMenu();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_check_all, R.id.cb_cart_check_all, R.id.tv_cart_move_collections, R.id.tv_cart_pay_and_delete_pd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_all:
            case R.id.cb_cart_check_all://全选和全不选
                // Flips from the stored allChecked rather than reading the box, because a tap on
                // the box itself has already toggled it. Both the row and the box therefore give
                // exactly one flip.
                mCbCartCheckAll.setChecked(!allChecked);
                allChecked = mCbCartCheckAll.isChecked();
                // Writes the new check state into every item, then rebinds all rows so their boxes
                // follow.
                cart.setCheckAll(adapter.getObjects(), allChecked);
                adapter.notifyDataSetChanged();
                refreshSelectedState();
                break;
            case R.id.tv_cart_move_collections://把选中的商品移入收藏夹
                deleteOrMoveItems(false, null, null);
                break;
            case R.id.tv_cart_pay_and_delete_pd:
                // The button's label decides its action; toggleEditMode swaps the label between
                // the pay and delete texts.
                switch (((TextView) view).getText().toString()) {
                    //步骤1.判断当前是否选择的有商品
                    //步骤2.跳转到订单提交页面信息(URLKey:firmorder//{}/-1)
                    case "结算"://购物车的商品结算
                        if (cart != null) {
                            // Passing false asks the model for the selected items outside edit
                            // mode; an empty selection stops here with a toast.
                            List<CartItemInfo> selectedProductList = cart.getSelectedProductList(adapter.getObjects(), false);
                            if (selectedProductList.size() == 0) {
                                showToast(getString(R.string.no_selected_pay_product));
                                return;
                            }

                            // The same selected SKU ids go into both the analytics event and the
                            // order route, so the tracked data matches what is submitted.
                            String skuIds = cart.getSelectedSkuIds(adapter.getObjects(), false);
                            HashMap<String, String> cartClick = new HashMap<>();
                            cartClick.put("商品skuid集合", skuIds);
                            String loginUserId = getApp().getLoginUserId();
                            // A user who is not logged in is reported as the literal "未登录" rather
                            // than an empty id.
                            String userId = TextUtils.isEmpty(loginUserId) ? "未登录" : getApp().getLoginUserId();
                            cartClick.put("用户id", userId);
                            MobclickAgent.onEvent(activity, "购物车提交订单", cartClick);
                            // For example, SKU ids "11,12" open the route "firmorder//11,12/-1".
                            openPage("firmorder//" + skuIds + "/-1");
                        }
                        break;
                    case "删除"://删除购物车的商品
                        // Passing null items and a null SKU string makes deleteOrMoveItems act on
                        // every selected item.
                        deleteOrMoveItems(true, null, null);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike initData, this reload shows no loading dialog, because the pull-to-refresh
        // spinner already indicates progress.
        loadCart(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the fragment; clearing the field lets a later
        // instance create a new one.
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新购物车模型对象中,被选中的商品的积分
     */
    public void refreshSelectedProductIntegral() {
        // Reads selectedPrice, so refreshSelectedProductPrice must run before this method. For
        // example, 120 base points with a promotion ratio of 2 shows "(可获240积分)".
        int selectedProductIntegral = cart.getSelectedProductIntegral(adapter.getObjects());
        ArrayList<PromotionInfoListBean> canJoinActivity = cart.getCanJoinActivity(selectedPrice);
        int canJoinActivityRatio = cart.getCanJoinActivityRatio(canJoinActivity);
        int integral = selectedProductIntegral * canJoinActivityRatio;
        // A product of zero, whether from no points or a zero ratio, hides the label instead of
        // showing zero points.
        if (integral == 0) {
            mTvCartCanGetIntegral.setVisibility(View.GONE);
            mTvCartCanGetIntegral.setText("");
        } else {
            mTvCartCanGetIntegral.setVisibility(View.VISIBLE);
            mTvCartCanGetIntegral.setText("(可获" + integral + "积分)");
        }
    }

    /**
     * 刷新被选中的商品的总价格
     */
    public void refreshSelectedProductPrice() {
        // The true flag selects the model's pricing mode used for the total.
        double selectedProductPrice = cart.getSelectedProductPrice(adapter.getObjects(), true);
        String priceText;
        // A zero total shows only the label; otherwise the label, currency sign, a space and the
        // value formatted by StringUtils.getDecimal are joined.
        if (selectedProductPrice == 0.0) {
            priceText = getString(R.string.all_price);
        } else {
            priceText = getString(R.string.all_price) + getString(R.string.china_money) + " "
                    + StringUtils.getDecimal(selectedProductPrice);
        }
        mTvCartAllPrice.setText(priceText);
        // Stored for updateActivityFooter and refreshSelectedProductIntegral, which both read it
        // right after this call.
        selectedPrice = selectedProductPrice;
    }

    /**
     * 从服务器加载购物车的数据
     */
    private void loadCart(final boolean showLoading) {
        // All view updates happen in this callback, so the list changes only after a successful
        // response.
        final BeanObserver<CartModel> observer = new BeanObserver<CartModel>() {
            @Override
            public void onSuccess(String status, CartModel data) {
                showLoading(false);
                // Replaces the whole cart model; the promotion, points and invalid-item checks
                // later in this callback use the new model.
                cart = data.data;
                if (cart.CartItemInfo != null) {
                    Logger.d("购物车数据:" + cart.CartItemInfo.size());
                    //获取从服务器返回的新的购物车的数据
                    List<CartItemInfo> items = cart.CartItemInfo;
                    // items is the model's own list, so sorting it here and calling removeAll on
                    // it below both change cart.CartItemInfo.
                    cart.sortData(items);
                    //判断当前RecyclerView是否有数据
                    if (adapter.getAllData().size() != 0) {
                        //拿到缓存中的数据
                        List<CartItemInfo> oldItems = adapter.getAllData();
                        //对服务端数据和本地数据进行比较,进行数据更新操作.
                        List<Integer> updateIndexs = cart.updateData(oldItems, items);
                        //刷新RecyclerView的item视图
                        if (updateIndexs != null && updateIndexs.size() != 0) {
                            // Indexes returned by cart.updateData refer to existing adapter rows,
                            // and only those rows are rebound.
                            for (Integer index : updateIndexs) {
                                adapter.notifyItemChanged(index);
                            }
                        }
                        //插入数据到RecyclerView
                        items.removeAll(oldItems);
                        // After removeAll, only server items that do not equal any existing row
                        // remain; these are the newly added goods.
                        Logger.d("插入数据量的大小:" + items.size());
                        // New rows take the current check-all state, so a fully checked cart stays
                        // fully checked after they are inserted.
                        for (CartItemInfo bean : items) {
                            bean.isCheck = mCbCartCheckAll.isChecked();
                        }
                        // New goods go to the top of the list, and the list is scrolled there so
                        // the user sees them.
                        adapter.insertAll(items, 0);
                        //滚动到顶部~
                        mCartList.scrollToPosition(0);
                    } else {
                        // With no rows yet, the sorted server list is shown as it is.
                        adapter.addAll(items);
                    }
                    //显示底部菜单
                    mLlBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    // A null item list from the server is treated as an empty cart.
                    mCartList.showEmpty();
                    mLlBottomMenu.setVisibility(View.GONE);
                }
                //隐藏刷新控件
                mCartList.setRefreshing(false);
                // Recomputes the price, promotions, points, check-all box and menus first, then
                // decides whether the invalid-goods footer is needed.
                refreshSelectedState();
                updateInvalidFooter();
            }

            @Override
            public void onFailure(String status, String code, String message) {
                // The observer's code value is what is shown to the user.
                showToast(code);
                // The views may already be unbound when a late failure arrives, so the spinner is
                // only stopped if the list still exists.
                if (mCartList != null) {
                    mCartList.setRefreshing(false);
                }
            }
        };
        //请求网络
        RequestHelper.request(CartFragment.this, apiService.cart(), showLoading, observer);
    }

    /**
     * 删除或者移动RecyclerView的item对象
     *
     * @param isDelete 是否删除,true:删除 false:收藏
     * @param items    需要操作的数据集合
     * @param skuIds   需要操作的商品SkuId,为空时根据需要操作的商品拼接
     */
    private void deleteOrMoveItems(final boolean isDelete, List<CartItemInfo> items, String skuIds) {
        // selectedItems is shared between calls, so it is reset at the start of each operation.
        selectedItems.clear();
        //没有传递进来需要操作的Item,默认是操作所有选中的商品
        if (items == null || items.size() == 0) {
            // With no explicit items, the selected items are taken, using the true flag for the
            // edit-mode selection.
            items = cart.getSelectedProductList(adapter.getObjects(), true);
        }
        //记录需要操作的对象,方便修改本地视图
        selectedItems.addAll(items);
        //拼接选中的需要操作的Item的SkuId
        if (TextUtils.isEmpty(skuIds)) {
            // Only when the caller gave no SKU string are the ids built from the items; an empty
            // result means nothing is selected, so the user gets a toast and no request is sent.
            skuIds = cart.getSelectedSkuIds(selectedItems, true);
            //判断是否有选中的商品可以进行操作
            if (TextUtils.isEmpty(skuIds)) {
                showToast(getString(isDelete ? R.string.no_check_delete_product : R.string.no_check_move_collection_product));
                return;
            }
        }

        Logger.d("SkuIDs:" + skuIds);
        Map<String, String> params = new HashMap<>();

        // The server receives the SKU ids in the single parameter "ck_productId", for both delete
        // and move-to-favourites.
        params.put("ck_productId", skuIds);
        // Takes a snapshot because selectedItems is cleared on the next call; a second operation
        // started before this response arrives would otherwise change which rows get removed.
        final List<CartItemInfo> operatedItems = new ArrayList<>(selectedItems);

        //请求删除或者收藏结果的服务端接口
        BeanObserver<BaseBean> observer = new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String tag, BaseBean data) {
                Logger.d("服务端数据操作成功,操作本地数据");
                if (operatedItems != null) {
                    for (CartItemInfo item : operatedItems) {
                        // Rows are removed only after the server confirms the operation, so a
                        // failed request leaves the list unchanged.
                        adapter.remove(item);
                    }
                    refreshSelectedState();
                }
            }

            @Override
            public void onFailure(String tag, String code, String msg) {
                showToast(code);
            }
        };
        // One observer serves both paths; isDelete chooses the remove-goods or move-to-favourites
        // endpoint.
        request(isDelete ? apiService.cartRemoveGoods(params) : apiService.cartMoveCollection(params), observer);
    }

    /**
     * 初始化顶部工具栏控件
     */
    private void initToolbar() {
        CommonToolbar commonToolbar = setToolbarTitle("");
        // The back arrow calls onBackClick, and the right button is set up according to the
        // current edit mode.
        commonToolbar.setCenterTitle(getString(R.string.cart)).setLeftClickListener(this::onBackClick);
        initEditButton();
    }

    /**
     * 设置顶部工具栏右侧的编辑按钮
     */
    private void initEditButton() {
        CommonToolbar commonToolbar = getToolbar();

        // The right title follows editMode, so calling this again restores the matching text after
        // updateBottomMenu has replaced it with the menu icon.
        String rightText = editMode ? getString(R.string.complete_has_space) : getString(R.string.edit);
        commonToolbar.setRightTitle(rightText).setRightClickListener(this::toggleEditMode);
    }

    /**
     * 顶部工具栏返回按钮的点击事件
     *
     * @param view 被点击的控件
     */
    private void onBackClick(View view) {
        // Inside the main tabs, going back switches to the home tab instead of closing the
        // activity; any other host is finished.
        if (activity instanceof MainActivity) {
            Logger.d("主界面返回~");
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onCheckedChanged(mainActivity.getRgGroup(), R.id.rb_home);
        } else {
            getActivity().finish();
        }
    }

    /**
     * 根据购物车的商品数量,更新工具栏和底部菜单的状态
     */
    private void updateBottomMenu() {
        // An empty cart replaces the edit button with a menu icon, clears the title and check-all
        // box and hides the bottom menu, because there is nothing left to edit or pay for.
        if (adapter.getObjects().size() == 0) {
            getToolbar().setCenterTitle("").setRightIcon(R.mipmap.tools_menu).setRightClickListener(this::showMenuPopup);
            mCbCartCheckAll.setChecked(false);
            mLlBottomMenu.setVisibility(View.GONE);
        } else {
            mLlBottomMenu.setVisibility(View.VISIBLE);
            // For example, three rows give the cart title followed by "(3)".
            getToolbar().setCenterTitle(getString(R.string.cart) + "(" + adapter.getObjects().size() + ")");
            //恢复右侧的编辑按钮
            initEditButton();
        }
        //主页面才更新购物车的商品数量
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // Only MainActivity shows a cart count, so other hosts are not updated.
            mainActivity.setCartCount(adapter.getObjects().size());
        }
    }

    /**
     * 初始化购物车列表和空显示页面
     */
    private void initCartList() {
        // A vertical list with one row per cart item; promotion and invalid-goods footers are
        // added later as adapter footers.
        mCartList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //创建适配器
        adapter = new RecyclerArrayAdapter<CartItemInfo>(activity) {
            //数量改变.
            private void onQuantityChanged(int position, int newQuantity, CartItemInfo item) {
                HashMap<String, String> params = new HashMap<>();
                // The SKU is read from the adapter row at position, while the result below is
                // written to the item passed by the holder.
                params.put("SkuID", adapter.getItem(position).SkuID);
                params.put("Quantity", String.valueOf(newQuantity));
                // Records the last quantity change in the fragment fields before the request is
                // sent.
                currentChangeItem = item;
                currentChangePosition = position;
                request(apiService.cartAdd(params), new BeanObserver<CartAddModel>() {
                    @Override
                    public void onSuccess(String tag, CartAddModel data) {
                        Logger.d("增减商品的数量成功:");
                        CartAddModel.CartAdd cartAdd = data.data;
                        //更新本地购物车数据集合,中对应的商品的数量
                        item.Quantity = cartAdd.SkuQuantity;
                        adapter.notifyItemChanged(position);
                        refreshSelectedState();
                    }

                    @Override
                    public void onFailure(String tag, String errCode, String body) {
                        Logger.d("增减商品的数量失败,库存不足~操作本地购物车中的数据:");
                        int stock;
                        try {
                            // A failure body is expected to hold data.Stock; if it cannot be read,
                            // the method returns and the row keeps its current quantity.
                            stock = JSON.parseObject(body).getJSONObject("data")
                                    .getIntValue("Stock");
                        } catch (Exception e) {
                            return;
                        }
                        // Clamps the item to the reported stock; for example, asking for 5 with
                        // Stock 3 leaves the quantity at 3 and marks the item as having enough
                        // stock.
                        item.Quantity = stock;
                        item.HasEnoughStock = true;
                        adapter.notifyItemChanged(position);
                        refreshSelectedState();
                    }
                });
            }

            //删除商品
            private void onDeleteItem(int position, CartItemInfo item) {
                ArrayList<CartItemInfo> cartItemInfos = new ArrayList<>();
                cartItemInfos.add(item);
                // Passes the single item and its SKU, so deleteOrMoveItems skips the selection
                // lookup and removes only this row.
                deleteOrMoveItems(true, cartItemInfos, item.SkuID);
            }

            //勾选状态改变
            private void onCheckChanged(int position, boolean isCheck) {
                // The holder has already updated the item's check flag, so only the derived totals
                // and the check-all box need recomputing.
                refreshSelectedState();
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row holder sends check, quantity and delete events back to the private
                // methods above.
                CartItemViewHolder itemHolder = new CartItemViewHolder(parent);
                //商品的勾选状态发生了改变
                itemHolder.setOnCheckChangeListener(this::onCheckChanged);
                //商品的数量发生了改变
                itemHolder.setOnNumberChangeListener(this::onQuantityChanged);
                //删除商品
                itemHolder.setOnDeleteListener(this::onDeleteItem);
                return itemHolder;
            }
        };
        // Tapping a row opens that product's detail page.
        adapter.setOnItemClickListener(this::openProductDetail);
        mCartList.setAdapter(adapter);
        //开启下拉刷新
        mCartList.setRefreshListener(this);

        // The empty view offers a go-shopping button and its own pull-to-refresh, so an empty cart
        // can still be reloaded.
        SampleEmptyView emptyView = new SampleEmptyView(activity)
                .setEmptyText(getString(R.string.cart_is_empty))
                .setShowHandleButton(true)
                .setHandleBackgroundRes(R.mipmap.cart_go_shopping)
                .setTagText(getString(R.string.cart_guess_you_like))
                .setRefreshListener(new SpringView.OnFreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads without the loading dialog, the same as a pull-to-refresh on the
                        // list.
                        loadCart(false);
                    }

                    @Override
                    public void onLoadMore() {

                    }
                }, false);
        // The go-shopping button uses returnHome, which switches tabs inside MainActivity and
        // otherwise opens the home route.
        emptyView.setHandleClickListener(this::returnHome);
        mCartList.setEmptyView(emptyView);
        // The list reports its item count whenever the empty state changes, and updateEmptyState
        // uses it to show or hide the bottom menu.
        mCartList.setOnShowEmptyListener(count -> updateEmptyState(emptyView, count));
    }

    /**
     * 返回到首页的点击事件
     *
     * @param view 被点击的控件
     */
    private void returnHome(View view) {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onCheckedChanged(mainActivity.getRgGroup(), R.id.rb_home);
        } else {
            // Outside MainActivity, this opens the home route and finishes the current page.
            openPageFinish(RouteConstant.ROUTE_MAIN_HOME);
        }
    }

    /**
     * 空视图显示状态改变时,切换底部菜单的显示.
     *
     * @param emptyView 空视图
     * @param itemCount 当前RecyclerView的数据Item
     */
    private void updateEmptyState(SampleEmptyView emptyView, int itemCount) {
        //空视图显示就隐藏底部菜单,空视图关闭就显示底部
        if (itemCount == 0) {
            //刷新空视图
            emptyView.refresh();
            // An empty list hides the bottom menu, so nothing can be paid for or deleted while the
            // empty view shows.
            mLlBottomMenu.setVisibility(View.GONE);
        } else {
            mLlBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当商品编辑状态发生了改变,切换编辑和完成两种状态
     *
     * @param v 被点击的控件
     */
    private void toggleEditMode(View v) {
        //没有网络请求成功过的话不允许点击
        if (!loadDataSuccess) {
            // Editing is blocked until at least one load has succeeded, because cart is still
            // unset before then.
            return;
        }
        // XOR with true flips the flag: false becomes true and true becomes false.
        editMode ^= true;
        // Pushes the mode into every item so each row can bind its edit layout on the rebind
        // below.
        cart.setEditMode(adapter.getObjects(), editMode);
        //点击编辑新状态的时候
        if (editMode) {
            getToolbar().setRightTitle(getString(R.string.complete_has_space));
            mTvCartMoveCollections.setVisibility(View.VISIBLE);
            // In edit mode the action button deletes and the price block is hidden; this label is
            // what onClick switches on.
            mTvCartPayAndDeletePd.setText(getString(R.string.delete));
            mLlPriceAll.setVisibility(View.GONE);
        } else {
            getToolbar().setRightTitle(getString(R.string.edit));
            mTvCartMoveCollections.setVisibility(View.GONE);
            mTvCartPayAndDeletePd.setText(getString(R.string.pay));
            mLlPriceAll.setVisibility(View.VISIBLE);
        }
        //修改顶部工具栏控件的显示.刷新RecyclerView所有展示的items
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开商品的详情界面
     *
     * @param position 当前的位置
     */
    private void openProductDetail(int position) {
        CartItemInfo bean = adapter.getItem(position);
        // For example, ProductId 42 opens the route "products/42".
        String productId = String.valueOf(bean.ProductId);
        openPage("products/" + productId);
    }

    /**
     * 显示购物车的溢出菜单的选项
     */
    private void showMenuPopup(View v) {
        if (menuPopup == null) {
            // Only built once; later taps reuse the same popup anchored under the toolbar's right
            // container.
            menuPopup = PopupMenuHelper.getInstance().showTopMenu((BaseActivity) activity);
        }
        menuPopup.showAsDropDown(getToolbar().getRightContainer());
    }

    /**
     * 刷新选中商品的价格,活动,积分,全选状态和底部菜单
     */
    private void refreshSelectedState() {
        // The order matters: price sets selectedPrice, which the promotion footer and the points
        // calculation then read; the check-all state and menus are refreshed last.
        refreshSelectedProductPrice();
        updateActivityFooter(selectedPrice);
        refreshSelectedProductIntegral();
        allChecked = cart.isCheckAll(adapter.getObjects());
        mCbCartCheckAll.setChecked(allChecked);
        updateBottomMenu();
    }

    /**
     * 当购物车的总价格发生了改变的时候,刷新RecyclerView的尾部视图
     *
     * @param allSelectedPrice 总价格
     */
    private void updateActivityFooter(double allSelectedPrice) {
        //当已选商品的总价所满足的活动列表
        List<PromotionInfoListBean> activities = cart.getCanJoinActivity(allSelectedPrice);
        //只有满足活动才添加尾部活动视图
        if (activities.size() == 0) {
            // The footer is removed only if it has been created and is currently attached, so
            // repeated calls with no promotions do nothing.
            if (activityFooterHolder != null && adapter.getFooters().contains(activityFooterHolder)) {
                adapter.removeFooter(activityFooterHolder);
            }
        } else {
            // The footer view is inflated once and reused, so the holder below always returns the
            // same instance.
            if (activityFooter == null) {
                activityFooter = (LinearLayout) View.inflate(activity, R.layout.cart_item_footer_activity, null);
            }
            LinearLayout llActivityContainer = (LinearLayout) activityFooter.findViewById(R.id.ll_activity_container);

            // Rows are rebuilt on each call, so the footer shows exactly the promotions the
            // current total qualifies for, each prefixed with "•".
            llActivityContainer.removeAllViews();
            for (PromotionInfoListBean activity : activities) {
                TextView textView = (TextView) View.inflate(this.activity, R.layout.cart_item_footer_activity_item, null);
                textView.setText("•" + activity.Name);
                llActivityContainer.addView(textView);
            }
            if (activityFooterHolder == null) {
                // Binding does nothing because the rows are filled in above, before the adapter
                // shows the footer.
                activityFooterHolder = new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public void onBindView(View headerView) {


                    }

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return activityFooter;
                    }
                };
            }
            //避免重复添加尾部视图.
            if (!adapter.getFooters().contains(activityFooterHolder)) {
                // getFooters is checked first so the footer is never attached twice.
                adapter.addFooter(activityFooterHolder);
            }
        }
    }

    /**
     * 检查购物车中是否 有失效的商品,有失效商品就添加一个item效果到底部.
     */
    private void updateInvalidFooter() {
        // Checked after every load; the footer is shown while any invalid item remains in the
        // adapter.
        if (cart.hasInvalidProduct(adapter.getObjects())) {
            if (invalidFooterHolder == null) {
                invalidFooterHolder = new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public void onBindView(View holder) {
                        // The click listener is attached on every bind, so a recycled footer view
                        // still opens the confirmation dialog.
                        holder.findViewById(R.id.tv_cart_item_clear_invalid_pd).setOnClickListener(this::showClearInvalidDialog);
                    }

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        // Unlike the promotion footer, this view is inflated fresh each time the
                        // adapter creates it.
                        return View.inflate(parent.getContext(), R.layout.cart_item_footer_clear_invalid_product, null);
                    }

                    //1.创建系统的弹窗提示用户是否清空失效商品
                    //2.把服务端的数据请求删除
                    //3.对本地RecyclerView的失效数据进行删除操作
                    private void showClearInvalidDialog(View view) {
                        // The left button only closes the dialog; the right button confirms and
                        // sends the clear request.
                        activity.showMessageDialog("提示", "确认清空所有的失效商品?", "取消", "确定", new DialogHelper.OnDialogButtonClickListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                Logger.d("调用清空失效商品的接口");
                                dialog.dismiss();
                                request(apiService.cartClearLoseGoods(), new BeanObserver<BaseBean>() {
                                    @Override
                                    public void onSuccess(String tag, BaseBean data) {
                                        // Local invalid rows are found and removed only after the
                                        // server reports success, and the footer is removed with
                                        // them.
                                        List<CartItemInfo> invalidItems = cart.getCartProductLoseItems(adapter.getObjects());
                                        //服务端删除成功后,再操作本地数据
                                        for (CartItemInfo invalidItem : invalidItems) {
                                            adapter.remove(invalidItem);
                                        }
                                        adapter.removeFooter(invalidFooterHolder);
                                    }

                                    @Override
                                    public void onFailure(String tag, String code, String msg) {
                                        showToast(code);
                                    }
                                });
                            }
                        });
                    }
                };
            }
            // Attached only when missing, because this runs after every load.
            if (!adapter.getFooters().contains(invalidFooterHolder)) {
                adapter.addFooter(invalidFooterHolder);
            }
        } else {
            // When no invalid goods remain, any footer that has been created is removed.
            if (invalidFooterHolder != null) {
                adapter.removeFooter(invalidFooterHolder);
            }
        }
    }
}
