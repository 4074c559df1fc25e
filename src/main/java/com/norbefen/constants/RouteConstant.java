/*
 * Holds the route strings that pages are opened with, as in
 * activity.openPage(RouteConstant.ROUTE_SEARCH) in PopupMenuHelper. Patterns with ":name" segments
 * describe a page that has a variable part. Their companion constants either fill that part with a
 * fixed value or end just before it, so the caller appends the value. Some constants are built
 * from others by concatenation, so changing a base path also changes every route built on it.
 */
package com.norbefen.constants;

/**
 * 路由常量
 */
public class RouteConstant {
    /**
     * Same text as the name in the ":id" placeholder of ROUTE_PRODUCT.
     */
    public final static String ROUTE_ID = "id";

    public final static String ROUTE_REQUEST_REFUND = "orders/refund/requestrefund";

    public final static String ROUTE_REFUND_DETAIL_SEND_SHIP = "orders/refund/refunddetail/sendship";

    /**
     * Fixed form of ROUTE_ADDRESS with the type segment set to 1.
     */
    public final static String ROUTE_ADDRESS_LIST_CHOICE = "addresses/1";//订单界面地址页面返回，将数据返回到订单界面
    public final static String ROUTE_USER_MY_INVITER = "user/inviter";//我的上级
    public final static String ROUTE_USER_MY_VIP = "user/vip";

    public final static String ROUTE_RETURN_DETAIL = "orders/refund/returndetail";//等待退货

    public final static String ROUTE_CHOICE_REFUND_TYPE = "orders/refund/choicerefundtype";//选择退货类型

    public final static String ROUTE_REFUND_DETAIL = "orders/refund/refunddetail";//退货详情
    public final static String ROUTE_ORDER_REFUND = "orders/refund";
    public final static String ROUTE_REQUEST_REFUND_TIME_OUT = "orders/refund/requestrefund/timeout";//申请退货超时
    /**
     * Prefix only; the caller appends the order id, e.g. ROUTE_ORDERS + "123" gives
     * "orders?orderid=123".
     */
    public final static String ROUTE_ORDERS = "orders?orderid=";
    public final static String ROUTE_SEARCH = "search";
    public final static String ROUTE_QR_CODE = "qrcode";
    public final static String ROUTE_PAY = "pay";
    public final static String ROUTE_ORDER_CHECK_EXPRESS = "logistics";
    /**
     * The caller appends the keyword after "=", so the result opens ROUTE_SEARCH with a query.
     */
    public final static String ROUTE_SEARCH_PARAM = "search?keyword=";
    public final static String ROUTE_USER_INFO="user/profile";//用户信息
    public final static String ROUTE_USER_INTEGRAL="user/integral";//我的积分

    public final static String ROUTE_CANUSE_COUPON_LIST="canusecouponlist";//可用优惠券

    /**
     * Query form of ROUTE_PAY_SUCCESS; the caller appends the order id, as with ROUTE_PAY_PARAMS.
     */
    public final static String ROUTE_PAY_SUCCESS_PARAMS = "paysuccess?orderid=";
    public final static String ROUTE_PAY_SUCCESS = "paysuccess";
    public final static String ROUTE_USER_MY_GROUP="user/mygroup";//我的组团
    /**
     * Two query variants of ROUTE_USER_GET_MONEY: one sets complete=true, and the next one ends at
     * "money=" for the caller to append an amount.
     */
    public final static String ROUTE_USER_GET_MONEY_COMPLETE = "user/getmoney?complete=true";
    public final static String ROUTE_USER_GET_MONEY_NUM = "user/getmoney?money=";

    public final static String ROUTE_PAY_PARAMS = "pay?orderid=";
    public final static String ROUTE_USER_MONDY_BAG="user/moneybag";//我的钱包
    public final static String ROUTE_USER_MY_HISTORY="user/history";//我的选矿历史

    public final static String ROUTE_USER_SAGE_CENTER = "user/safecenter";
    /**
     * Derived routes: "user/safecenter/modify" here, then "user/safecenter/modify?type=2" and
     * "?type=1" for the two password kinds.
     */
    public final static String ROUTE_USER_SAGE_CENTER_MODIFY_PWD = ROUTE_USER_SAGE_CENTER + "/modify";
    public final static String ROUTE_USER_SAGE_CENTER_MODIFY_SAFE_PWD = ROUTE_USER_SAGE_CENTER_MODIFY_PWD + "?type=2";
    public final static String ROUTE_USER_SAGE_CENTER_MODIFY_USER_PWD = ROUTE_USER_SAGE_CENTER_MODIFY_PWD + "?type=1";
    public final static String ROUTE_SETTING = "setting";
    public final static String ROUTE_ADD_ADDRESS = "addresses/0/0";
    /**
     * ":type" is filled either by a fixed constant such as ROUTE_ADDRESS_LIST_CHOICE
     * ("addresses/1") or by appending a value to ROUTE_ADDRESS_ITEM.
     */
    public final static String ROUTE_ADDRESS = "addresses/:type";
    public final static String ROUTE_ADDRESS_ITEM = "addresses/";
    /**
     * Has its own ":type" after a fixed 0 segment. ROUTE_ADD_ADDRESS fills it with 0 and
     * ROUTE_MODIFY_ADDRESS fills it with 1.
     */
    public final static String ROUTE_ADDRESS_ADD_MODIDY = "addresses/0/:type";
    //修改地址
    public static final String ROUTE_MODIFY_ADDRESS = "addresses/0/1";

    //地址列表修改
    public static final String ROUTE_ADDRESS_LIST_MODIFY = "addresses/0";


    public final static String ROUTE_CART = "cart";
    public final static String ROUTE_USER_COUPONS = "user/coupons";

    public final static String ROUTE_USER_COLLECTION_LIST="user/collection";

    public final static String ROUTE_USER_TRAVEL_LIST="user/travel";

    public static final String ROUTE_PRODUCTS = "products";
    /**
     * Prefix for ROUTE_PRODUCT: ROUTE_PRODUCT_PARAMS + "42" gives "products/42", which matches
     * "products/:id".
     */
    public static final String ROUTE_PRODUCT_PARAMS = ROUTE_PRODUCTS + "/";
    public static final String ROUTE_PRODUCT = ROUTE_PRODUCTS + "/:id";
    /**
     * Prefixes that fill ":type" of ROUTE_CONFIRM_ORDER_DEF. The caller appends the id, then "/"
     * and the buy number, e.g. "firmorder/signbuy/" + "42/1".
     */
    public static final String CONFIRM_ORDER_TYPE_CART = "firmorder//";
    public static final String CONFIRM_ORDER_TYPE_SIGNBUY = "firmorder/signbuy/";
    public static final String CONFIRM_ORDER_TYPE_GROUPBUY = "firmorder/groupbuy/";
    public static final String CONFIRM_ORDER_TYPE_FIGHTGROUP = "firmorder/fightgroup/";
    public static final String CONFIRM_ORDER_TYPE_PRESALE = "firmorder/presale/";
    public static final String CONFIRM_ORDER_TYPE_COUNTDOWN = "firmorder/countdown/";
    public static final String ROUTE_CONFIRM_ORDER_DEF = "firmorder/:type/:id/:buynum";
    /**
     * ROUTE_USER_ORDERS_WITH_STATUS is the matching prefix; append a status to get a concrete
     * "orders/<status>" path.
     */
    public static final String ROUTE_USER_ORDERS  = "orders/:status";
    public static final String ROUTE_USER_GET_MONEY = "user/getmoney";
    public static final String ROUTE_USER_ORDERS_WITH_STATUS = "orders/";

    /**
     * The caller appends the page address after "url=", and the result is routed to ROUTE_H5.
     */
    public static final String ROUTE_H5_PARAMS = "h5?url=";
    public static final String ROUTE_H5 = "h5";

    /**
     * The page-type numbers in these auth routes (1 login captcha, 2 register, 3 register
     * complete, 4 bind, 5–7 find password) are the same numbers PageModelFactory.createPageModel
     * switches on.
     */
    public static final String ROUTE_REGISTER_INPUT = "register/pagetype/:type";
    public static final String ROUTE_REGISTER_INPUT_PARAMS = "register/pagetype/2";
    /**
     * The "_PARAMS" form ends after "phone/", so the caller appends the phone number to fill
     * ":phone".
     */
    public static final String ROUTE_REGISTER_COMPLETE = "register/pagetype/:type/phone/:phone";
    public static final String ROUTE_REGISTER_COMPLETE_PARAMS = "register/pagetype/3/phone/";

    public static final String ROUTE_BIND_PHONE = "bind/pagetype/:type";
    public static final String ROUTE_BIND_PHONE_PARAMS = "bind/pagetype/4";

    public static final String ROUTE_FIND_PWD = "findpwd/pagetype/:type";
    public static final String ROUTE_FIND_PWD_PARAMS = "findpwd/pagetype/5";
    /**
     * Types 6 and 7 both carry a phone segment, and only their "_PARAMS" prefixes are defined; the
     * caller appends the number.
     */
    public static final String ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE = "findpwd/pagetype/:type/phone/:phone";
    public static final String ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE_PARAMS = "findpwd/pagetype/6/phone/";
    public static final String ROUTE_FIND_PWD_TYPE_COMPLETE_PARAMS = "findpwd/pagetype/7/phone/";

    public static final String ROUTE_LOGIN_CAPTCHA = "login/captcha/pagetype/:type";

    public static final String ROUTE_LOGIN = "login";

    public static final String ROUTE_INVOICE = "invoice";//发票详情

    public static final String MINE_GIFTCARD = "mine/giftcard";


    /**
     * Fixed form of ROUTE_LOGIN_CAPTCHA with type 1, which createPageModel turns into the login
     * model.
     */
    public static final String ROUTE_LOGIN_CAPTCHA_PARAMS = "login/captcha/pagetype/1";

    public static final String MINE_TO_FRIEND = "mine/tofriend";

    public static final String MINE_FRIEND = "mine/friend";
    public static final String ROUTE_USER_MY_SALE_COUNT = "user/mysalecount";

    public static final String ROUTE_USER_MY_ADD = "user/add";

    public static final String  ROUTE_ORDERS_DEF="orders";

    public static final String MINE_BALANCE = "mine/balance";
    public static final String MINE_COUPONCORE = "mine/couponcore";

    /**
     * The ROUTE_MAIN_* constants below fill ":topage" with fixed numbers. Use them as they stand
     * and do not rebuild them from other values.
     */
    public final static String ROUTE_MAIN = "main/:topage";
    public final static String ROUTE_MAIN_CART = "main/2131296861";
    public final static String ROUTE_MAIN_CATEGORY = "main/2131296862";
    public final static String ROUTE_MAIN_GIFTCARD = "main/2131296870";
    public final static String ROUTE_MAIN_HOME = "main/2131296871";
    public final static String ROUTE_MAIN_MIME = "main/2131296872";
    /**
     * Same text as the name in the ":type" placeholders above.
     */
    public static final String ROUTE_TYPE = "type";



}
