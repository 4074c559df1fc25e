/*
 * Declares the shop's HTTP endpoints for Retrofit, each returning an RxJava Observable that
 * carries the parsed response model. Relative paths in the annotations are resolved against the
 * base URL the client is built with, while the string constants build absolute addresses for H5
 * pages and the patch config from one host. Request data travels in three ways: JSON-style bodies
 * (maps or post models), form fields, and query parameters. A call only describes the request; the
 * Observable must be subscribed to before anything is sent.
 */
package com.norbefen.api;

import com.norbefen.model.post.AddressAddModifyPost;
import com.norbefen.model.post.BalanceModel;
import com.norbefen.model.post.ConfirmOrderPost;
import com.norbefen.model.post.GetGiftProductModle;
import com.norbefen.model.post.GetRealMoneyPost;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.post.PaymentRequest;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.post.RegisterPostModel;
import com.norbefen.model.post.SendVerifyCodeModel;
import com.norbefen.model.post.SendGiftMoneyJsonModel;
import com.norbefen.model.post.SendGiftMoneyReturnMolel;
import com.norbefen.model.post.SubmitOrderParams;
import com.norbefen.model.post.UserGetCouponRequest;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.model.result.AddressModifyModel;
import com.norbefen.model.result.CartAddModel;
import com.norbefen.model.result.CartModel;
import com.norbefen.model.result.CollectionItemModel;
import com.norbefen.model.result.ConfirmOrderModel;
import com.norbefen.model.result.EBusinessModel;
import com.norbefen.model.result.GetCouponCoreModel;
import com.norbefen.model.result.GiftCardModel;
import com.norbefen.model.result.GoodsDetailModel;
import com.norbefen.model.result.HotProductModel;
import com.norbefen.model.result.IntegralIncomePaidModel;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.MimeModel;
import com.norbefen.model.result.MoneyBagIncomePaidModel;
import com.norbefen.model.result.MyGroupModel;
import com.norbefen.model.result.NewCateModel;
import com.norbefen.model.result.NewCategoryProductsModel;
import com.norbefen.model.result.OrderDetailModel;
import com.norbefen.model.result.OrderListModel;
import com.norbefen.model.result.OrderRefundModel;
import com.norbefen.model.result.RefundDetailModel;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.model.result.ResultSendVerifyCode;
import com.norbefen.model.result.ReturnDetailModel;
import com.norbefen.model.result.SaleCountModel;
import com.norbefen.model.result.SearchRecommendModel;
import com.norbefen.model.result.SubmitOrderModel;
import com.norbefen.model.result.TravelListModel;
import com.norbefen.model.result.UpdateModel;
import com.norbefen.model.result.UploadImgModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 商城接口, 相对于 R.string.api_base
 */
public interface ApiService {
    /**
     * Every H5 page address and the patch config address below are built from this host, so
     * changing it moves all of them together.
     */
    String HOST = "http://localhost:8086/";
    /**
     * Prefix shared by the H5 pages that the app opens as web content.
     */
    String H5_START_PREFIX = HOST + "h5/";
    String HOME_H5_TOP = H5_START_PREFIX + "home.html";
    String USER_HELP = H5_START_PREFIX + "help.html";
    String ABOUT = H5_START_PREFIX + "about.html";
    String HELP_MONEY_BAG = H5_START_PREFIX + "moneybag_help.html";
    String REGISTER_PROXY = H5_START_PREFIX + "register_proxy.html";
    /**
     * Absolute address of the patch config file, outside the H5 prefix.
     */
    String PATCH_DOWNLOAD_URL = HOST + "patch/patchConfig.json";

    /**
     * The ids are passed as one query string; how they are separated is set by the caller.
     */
    @GET("goods/listTravel")
    Observable<TravelListModel> goodsListTravel(@Query("ids") String ids);

    @GET("goods/searchRecommends")
    Observable<SearchRecommendModel> goodsSearchRecommends();

    @GET("goods/recommends")
    Observable<HotProductModel> goodsRecommends();

    /**
     * Loose key-value bodies like this are written by the Retrofit converter, so key names must
     * match what the server expects.
     */
    @POST("category/products")
    Observable<NewCategoryProductsModel> categoryProducts(@Body Map<String, String> params);

    @POST("goods/detail")
    Observable<GoodsDetailModel> goodsDetail(@Body Map<String, String> params);

    /**
     * Shares its path with userGetCoupon below; the two differ only in the body type sent.
     */
    @POST("goods/getCoupon")
    Observable<BaseBean> goodsGetCoupon(@Body GoodsDetailModel.GoodsDetail.CouponsBean coupon);

    @POST("goods/addCollection")
    Observable<BaseBean> goodsAddCollection(@Body Map<String, String> params);

    @POST("goods/removeCollection")
    Observable<BaseBean> goodsRemoveCollection(@Body Map<String, String> params);

    /**
     * Paged list: pageIndex and pageSize go in the query string.
     */
    @GET("goods/listCollection")
    Observable<CollectionItemModel> goodsListCollection(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("cart")
    Observable<CartModel> cart();

    @POST("cart/add")
    Observable<CartAddModel> cartAdd(@Body Map<String, String> params);

    @POST("cart/removeGoods")
    Observable<BaseBean> cartRemoveGoods(@Body Map<String, String> params);

    @POST("cart/moveCollection")
    Observable<BaseBean> cartMoveCollection(@Body Map<String, String> params);

    @POST("cart/clearLoseGoods")
    Observable<BaseBean> cartClearLoseGoods();

    @POST("order/confirm")
    Observable<ConfirmOrderModel> confirmOrder(@Body ConfirmOrderPost post);

    @POST("order/submit")
    Observable<SubmitOrderModel> submitOrder(@Body SubmitOrderParams params);

    /**
     * Returns the raw response as a String instead of a model, so the caller does its own parsing.
     */
    @POST("pay/charge")
    Observable<String> payCharge(@Body PaymentRequest request);

    /**
     * The status code filters the order list and is combined with paging.
     */
    @GET("order/list")
    Observable<OrderListModel> orderList(@Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("order/detail")
    Observable<OrderDetailModel> orderDetail(@Query("orderId") String orderId);

    /**
     * Sent as a form-encoded body with a single orderId field instead of JSON.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseBean> orderCancel(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/confirmReceive")
    Observable<BaseBean> orderConfirmReceive(@Field("orderId") String orderId);

    @GET("order/refundInfo")
    Observable<RefundRequestModel> orderRefundInfo(@Query("orderId") String orderId);

    @POST("order/returnInfo")
    Observable<RefundRequestModel> orderReturnInfo(@Body Map<String, String> params);

    @POST("order/applyRefund")
    Observable<BaseBean> orderApplyRefund(@Body RefundRequest request);

    @POST("order/applyReturn")
    Observable<BaseBean> orderApplyReturn(@Body RefundRequest request);

    /**
     * Takes a ready-built RequestBody, so the caller chooses the media type and content of the
     * uploaded image.
     */
    @POST("upload/refundImg")
    Observable<UploadImgModel> uploadRefundImg(@Body RequestBody image);

    @GET("order/refundDetail")
    Observable<RefundDetailModel> orderRefundDetail(@Query("orderId") String orderId);

    @POST("order/cancelRefund")
    Observable<BaseBean> orderCancelRefund(@Body Map<String, String> params);

    @GET("order/refundList")
    Observable<OrderRefundModel> orderRefundList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("order/returnDetail")
    Observable<ReturnDetailModel> orderReturnDetail(@Query("returnId") String returnId);

    @POST("order/cancelReturn")
    Observable<BaseBean> orderCancelReturn(@Body Map<String, String> params);

    @POST("order/refundSendExpressInfo")
    Observable<BaseBean> orderRefundSendExpressInfo(@Body Map<String, String> params);

    /**
     * With encoded set to true, Retrofit sends the map values as given without encoding them
     * again, so callers must pass values that are already URL-encoded.
     */
    @FormUrlEncoded
    @POST("express/detail")
    Observable<EBusinessModel> expressDetail(@FieldMap(encoded = true) Map<String, String> params);

    /**
     * Both address endpoints take the same post model and return the same result type.
     */
    @POST("address/modify")
    Observable<AddressModifyModel> addressModify(@Body AddressAddModifyPost address);

    @POST("address/updateShippingAddress")
    Observable<AddressModifyModel> updateShippingAddress(@Body AddressAddModifyPost address);

    @GET("address/list")
    Observable<AddressListModel> addressList();

    /**
     * Form field shippingId picks the address to delete.
     */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseBean> addressDelete(@Field("shippingId") String shippingId);

    @FormUrlEncoded
    @POST("address/setDefault")
    Observable<BaseBean> addressSetDefault(@Field("shippingId") String shippingId);

    /**
     * The type value picks which group of coupons is returned.
     */
    @GET("coupon/list")
    Observable<GetCouponCoreModel> getCouponList(@Query("type") int type);

    @GET("moneybag/incomeList")
    Observable<MoneyBagIncomePaidModel> getMoneybagIncomeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("moneybag/expenditureList")
    Observable<MoneyBagIncomePaidModel> getMoneybagExpenditureList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Named as a getter but sends a withdrawal request as a POST.
     */
    @POST("moneybag/withdraw")
    Observable<BaseBean> getRealMoney(@Body GetRealMoneyPost post);

    @GET("coupon/center")
    Observable<GetCouponCoreModel> getCouponCenter();

    /**
     * Same path as goodsGetCoupon but with a request carrying the coupon id and the user token.
     */
    @POST("goods/getCoupon")
    Observable<BaseBean> userGetCoupon(@Body UserGetCouponRequest request);

    @GET("giftcard/balanceList")
    Observable<BalanceModel> getGiftCardBalanceList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The trade password travels as a request header, not in the JSON body.
     */
    @POST("giftcard/sendGiftMoney")
    Observable<SendGiftMoneyReturnMolel> sendGiftMoney(@Body SendGiftMoneyJsonModel model, @Header("TradePassword") String tradePassword);

    /**
     * The type value selects which integral records are listed, combined with paging.
     */
    @GET("integral/list")
    Observable<IntegralIncomePaidModel> getIntegralList(@Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("distributor/salesCount")
    Observable<SaleCountModel> getSaleCount();

    @GET("distributor/members")
    Observable<MyGroupModel> getDistributorMembers(@Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Both login calls share the post model and result type and differ only in path.
     */
    @POST("user/login")
    Observable<LoginResultModel> login(@Body LoginPostModel post);

    @POST("user/loginByUserName")
    Observable<LoginResultModel> loginByUserName(@Body LoginPostModel post);

    @POST("user/sendVerifyCode")
    Observable<ResultSendVerifyCode> sendVerifyCode(@Body SendVerifyCodeModel post);

    /**
     * Checking the code, registering, binding a phone and resetting the password all reuse the
     * register post model.
     */
    @POST("user/checkVerifyCode")
    Observable<BaseBean> checkVerifyCode(@Body RegisterPostModel post);

    @POST("user/register")
    Observable<LoginResultModel> register(@Body RegisterPostModel post);

    @POST("user/bindPhone")
    Observable<LoginResultModel> bindPhone(@Body RegisterPostModel post);

    @POST("user/resetPassword")
    Observable<BaseBean> resetPassword(@Body RegisterPostModel post);

    @POST("user/modifyPassword")
    Observable<BaseBean> modifyPassword(@Body Map<String, String> params);

    @GET("mime/state")
    Observable<MimeModel> mimeState();

    /**
     * Same upload pattern as the refund image: the caller builds the RequestBody.
     */
    @POST("upload/headerImg")
    Observable<UploadImgModel> uploadHeaderImg(@Body RequestBody image);

    @POST("user/updateUserInfo")
    Observable<BaseBean> updateUserInfo(@Body Map<String, String> params);

    @GET
    Observable<UpdateModel> checkUpdate(@Url String fileName);

    @GET("category/tree")
    Observable<NewCateModel> categoryTree();

    @POST("giftcard/products")
    Observable<GiftCardModel> giftCardProducts(@Body GetGiftProductModle params);
}
