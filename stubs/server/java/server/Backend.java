/*
 * Stands in for the store's backend (the real one can't be had): a small HTTP server on 127.0.0.1
 * that keeps its data in memory, seeded at each start, and computes every answer of the app's
 * ApiService from the request and that data. This file holds the HTTP
 * plumbing, the envelope, the routes, the static files and the uploads.
 *
 * Seed users (fresh at every start):
 *   1  test / 123456, payment (trade) password 666666, phone 13800138000; 500 points, gift card 20.00 (a top-up),
 *      inviter of users 2 and 3 (3 a VIP), two addresses (1 default, 2),
 *      coupons CP0001 (unused), CP0002 (used), CP0003 (expired), money-bag income 50.00, one withdrawal 20.00,
 *      orders 100001 (1 待付款), 100002 (2 已付款), 100003 (3 已发货, SF1000000003), 100004 (5 已完成, SF1000000004,
 *      return 1 agreed), 100005 (4 已关闭), 100006 (6 申请退款中, refund 2).
 *   2  WeChat-only, no phone, no password: oauthType weixin, oauthOpenId oTestWeChat001, UnionId uTestUnion001; invited by 1.
 *   3  15111111111 / 111111, the account of the developer test screen (TestActivity); invited by 1, a VIP.
 *
 * Gift cards on sale (category 4 礼品卡): 201 and 202 gift cards, 203 a stored-value card (giftcard/products).
 *
 * Admin acts (POST, loopback only, no key): admin/order/ship, admin/order/pay, admin/refund/handle,
 * admin/return/handle, admin/captcha, admin/product/sale.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    interface Handler {
        Object run(Req r);
    }

    /** A failed call: the HTTP code, the Status literal, the Message and, rarely, a data payload. */
    static final class Fail extends RuntimeException {
        final int http;
        final String status;
        final Object data;

        Fail(int http, String status, String message, Object data) {
            super(message);
            this.http = http;
            this.status = status;
            this.data = data;
        }
    }

    static final class Req {
        final Store store;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;

        Req(Store store) {
            this.store = store;
        }

        String str(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Store.User user() {
            String t = str("Token");
            if (t.isEmpty()) throw fail("请先登录");
            Integer id = store.sessions.get(t);
            if (id == null) throw fail("NOUser");
            return store.users.get(id);
        }

        Store.User userOrNull() {
            Integer id = store.sessions.get(str("Token"));
            return id == null ? null : store.users.get(id);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private Backend(int port) throws IOException {
        store = new Store(port);
        ShopApi shop = new ShopApi(store);
        OrderApi order = new OrderApi(store);
        UserApi user = new UserApi(store);
        routes.put("goods/listTravel", shop::listTravel);
        routes.put("goods/searchRecommends", shop::searchRecommends);
        routes.put("goods/recommends", shop::recommends);
        routes.put("category/products", shop::categoryProducts);
        routes.put("category/tree", shop::categoryTree);
        routes.put("giftcard/products", shop::giftCardProducts);
        routes.put("goods/detail", shop::goodsDetail);
        routes.put("goods/getCoupon", shop::getCoupon);
        routes.put("goods/addCollection", shop::addCollection);
        routes.put("goods/removeCollection", shop::removeCollection);
        routes.put("goods/listCollection", shop::listCollection);
        routes.put("cart", shop::cart);
        routes.put("cart/add", shop::cartAdd);
        routes.put("cart/removeGoods", shop::cartRemoveGoods);
        routes.put("cart/moveCollection", shop::cartMoveCollection);
        routes.put("cart/clearLoseGoods", shop::cartClearLoseGoods);
        routes.put("order/confirm", shop::confirmOrder);
        routes.put("order/submit", shop::submitOrder);
        routes.put("pay/charge", shop::payCharge);
        routes.put("express/detail", shop::expressDetail);
        routes.put("order/list", order::list);
        routes.put("order/detail", order::detail);
        routes.put("order/cancel", order::cancel);
        routes.put("order/confirmReceive", order::confirmReceive);
        routes.put("order/refundInfo", order::refundInfo);
        routes.put("order/returnInfo", order::returnInfo);
        routes.put("order/applyRefund", order::applyRefund);
        routes.put("order/applyReturn", order::applyReturn);
        routes.put("order/refundDetail", order::refundDetail);
        routes.put("order/cancelRefund", order::cancelRefund);
        routes.put("order/refundList", order::refundList);
        routes.put("order/returnDetail", order::returnDetail);
        routes.put("order/cancelReturn", order::cancelReturn);
        routes.put("order/refundSendExpressInfo", order::sendExpressInfo);
        routes.put("admin/order/ship", order::adminShip);
        routes.put("admin/order/pay", order::adminPay);
        routes.put("admin/refund/handle", order::adminRefund);
        routes.put("admin/return/handle", order::adminReturn);
        routes.put("admin/captcha", user::adminCaptcha);
        routes.put("admin/product/sale", shop::adminProductSale);
        routes.put("upload/refundImg", user::uploadRefundImg);
        routes.put("upload/headerImg", user::uploadHeaderImg);
        routes.put("address/modify", user::addressModify);
        routes.put("address/updateShippingAddress", user::updateShippingAddress);
        routes.put("address/list", user::addressList);
        routes.put("address/delete", user::addressDelete);
        routes.put("address/setDefault", user::addressSetDefault);
        routes.put("coupon/list", user::couponList);
        routes.put("moneybag/incomeList", user::incomeList);
        routes.put("moneybag/expenditureList", user::expenditureList);
        routes.put("moneybag/withdraw", user::withdraw);
        routes.put("coupon/center", user::couponCenter);
        routes.put("giftcard/balanceList", user::giftCardBalanceList);
        routes.put("giftcard/sendGiftMoney", user::sendGiftMoney);
        routes.put("integral/list", user::integralList);
        routes.put("distributor/salesCount", user::salesCount);
        routes.put("distributor/members", user::members);
        routes.put("user/login", user::login);
        routes.put("user/loginByUserName", user::loginByUserName);
        routes.put("user/sendVerifyCode", user::sendVerifyCode);
        routes.put("user/checkVerifyCode", user::checkVerifyCode);
        routes.put("user/register", user::register);
        routes.put("user/bindPhone", user::bindPhone);
        routes.put("user/resetPassword", user::resetPassword);
        routes.put("user/modifyPassword", user::modifyPassword);
        routes.put("mime/state", user::mimeState);
        routes.put("user/updateUserInfo", user::updateUserInfo);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a freshly seeded backend on 127.0.0.1:port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory release config that GET /com.norbefen_version.json serves (UpdateModel fields). */
    public JSONObject release() {
        return store.releases.get("com.norbefen");
    }

    /** The in-memory hot-fix patch list that GET /patch/patchConfig.json serves (PatchInfo fields). */
    public JSONArray patches() {
        return store.patches;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
    }

    // ---- envelope ----

    static Fail fail(String message) {
        return new Fail(200, "Fail", message, null);
    }

    static JSONObject ok(Object data) {
        return ok("", data);
    }

    static JSONObject ok(String message, Object data) {
        return o("Status", "Success", "Message", message, "data", data);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONArray page(java.util.List<?> all, int pageIndex, int pageSize) {
        JSONArray out = new JSONArray();
        int from = (Math.max(pageIndex, 1) - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get(i));
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] raw = readAll(ex.getRequestBody());
            Req r = new Req(store);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String tradePassword = ex.getRequestHeaders().getFirst("TradePassword");
            if (tradePassword != null) r.params.put("TradePassword", tradePassword);
            if (path.startsWith("upload/")) r.body = image(raw, r.params);
            else parseForm(new String(raw, StandardCharsets.UTF_8), r.params);
            Object body;
            synchronized (store) {
                if (path.startsWith("uploads/")) {
                    out = store.uploads.get(path.substring(8));
                    if (out == null) throw new Fail(404, "Fail", "文件不存在", null);
                    type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                    body = null;
                } else if (path.startsWith("h5/")) {
                    body = null;
                    out = page(path.substring(3)).getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else if (path.endsWith("_version.json")) {
                    body = store.releases.get(path.substring(0, path.length() - "_version.json".length()));
                    if (body == null) throw new Fail(404, "Fail", "没有该应用的版本信息", null);
                    out = null;
                } else if (path.equals("patch/patchConfig.json")) {
                    body = store.patches;
                    out = null;
                } else {
                    Handler h = routes.get(path);
                    if (h == null) throw new Fail(404, "Fail", "接口不存在", null);
                    body = h.run(r);
                    out = null;
                }
            }
            if (out == null) out = json(body);
        } catch (Fail f) {
            code = f.http;
            type = "application/json;charset=UTF-8";
            out = json(o("Status", f.status, "Message", f.getMessage(), "data", f.data));
        } catch (RuntimeException e) {
            code = 500;
            type = "application/json;charset=UTF-8";
            out = json(o("Status", "Fail", "Message", "服务器错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] json(Object body) {
        String s = body instanceof String ? (String) body : JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect);
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** k=v&k=v, UTF-8 percent-decoding; a malformed %-sequence is kept as it is. */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /**
     * The image of an upload body: the token interceptor may have appended "&Token=<hex>" and
     * relabelled the body as a form; a multipart body is unwrapped to its first part.
     */
    private static byte[] image(byte[] raw, Map<String, String> params) {
        String tail = new String(raw, Math.max(0, raw.length - 100), Math.min(100, raw.length), StandardCharsets.ISO_8859_1);
        int at = tail.lastIndexOf("Token=");
        if (at >= 0 && tail.substring(at + 6).matches("[0-9a-fA-F]+")) {
            params.put("Token", tail.substring(at + 6));
            int cut = raw.length - (tail.length() - at);
            if (at > 0 && tail.charAt(at - 1) == '&') cut--;
            raw = Arrays.copyOf(raw, cut);
        }
        String head = new String(raw, 0, Math.min(raw.length, 4096), StandardCharsets.ISO_8859_1);
        if (head.startsWith("--")) {
            String boundary = head.substring(0, head.indexOf("\r\n") < 0 ? head.length() : head.indexOf("\r\n"));
            int start = head.indexOf("\r\n\r\n");
            if (start > 0) {
                String all = new String(raw, StandardCharsets.ISO_8859_1);
                int end = all.indexOf("\r\n" + boundary, start + 4);
                return Arrays.copyOfRange(raw, start + 4, end < 0 ? raw.length : end);
            }
        }
        return raw;
    }

    /** The H5 pages the app opens in its WebView. */
    private String page(String name) {
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "home.html":
                body.append("<h3>精选商品</h3><ul>");
                for (Store.Product p : store.products.values())
                    if (p.onSale)
                        body.append("<li><a href=\"products/").append(p.id).append("\"><img src=\"").append(store.url(p.images.get(0)))
                                .append("\" width=\"60\"> ").append(p.name).append(" ¥").append(Store.money(p.minPrice())).append("</a></li>");
                body.append("</ul>");
                break;
            case "help.html":
                body.append("<h3>帮助中心</h3><p>下单后请在个人中心查看订单状态;售后问题请在订单详情中申请退款或退货。</p>");
                break;
            case "about.html":
                body.append("<h3>关于我们</h3><p>诺贝芬商城</p>");
                break;
            case "register_proxy.html":
                body.append("<h3>用户注册协议</h3><p>注册诺贝芬账号即表示您同意遵守本商城的购物与售后规则,并妥善保管账号和密码。</p>");
                break;
            case "commonproblem.html":
                body.append("<h3>礼品卡常见问题</h3><p>礼品卡余额可在下单时抵扣,也可作为礼金赠送好友;余额明细可在我的礼品卡中查看。</p>");
                break;
            case "moneybag_help.html":
                body.append("<h3>钱包说明</h3><p>好友下单后佣金计入钱包,可提现金额为累计收入减去已申请提现的金额。</p>");
                break;
            default:
                throw new Fail(404, "Fail", "页面不存在", null);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>诺贝芬</title></head><body>" + body + "</body></html>";
    }
}
