/*
 * Stands in for the store's backend (the real one can't be had): orders after checkout, that is
 * the order list, the order detail, cancel and receipt, refunds (whole order, before shipping), returns (one line,
 * after shipping), and the admin acts that move them on.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import server.Backend.Req;
import server.Store.AfterSale;
import server.Store.Line;
import server.Store.Order;
import server.Store.Sku;
import server.Store.User;
import server.Store.UserCoupon;

import java.util.ArrayList;
import java.util.List;

import static server.Backend.fail;
import static server.Backend.o;
import static server.Backend.ok;
import static server.Store.r2;
import static server.Store.time;

final class OrderApi {
    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    /** status 0 = all, else the orders in that status; newest first, paged. */
    Object list(Req r) {
        User u = r.user();
        int status = r.num("status", 0);
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders.values()) if (o.userId == u.id && (status == 0 || o.status == status)) mine.add(o);
        mine.sort((a, b) -> Long.compare(b.date, a.date));
        List<JSONObject> rows = new ArrayList<>();
        for (Order o : mine) {
            JSONArray items = new JSONArray();
            int qty = 0;
            for (Line l : o.lines) {
                items.add(o("Id", l.skuId, "SkuText", l.skuContent, "Name", l.name, "Amount", l.qty, "Price", l.price,
                        "Image", store.url(l.thumb), "ItemAdjustedPrice", l.price));
                qty += l.qty;
            }
            rows.add(o("OrderId", o.id, "OrderDate", time(o.date), "Status", o.status, "Amount", o.surplus, "Quantity", qty,
                    "ExpressCompanyName", o.expressName, "ExpressCompanyAbb", o.expressAbb, "ShipOrderNumber", o.shipNo,
                    "LineItems", items));
        }
        int size = r.num("pageSize", 10);
        return ok(Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10));
    }

    Object detail(Req r) {
        Order o = mine(r.user(), r.str("orderId"));
        JSONArray lines = new JSONArray();
        for (Line l : o.lines) lines.add(o("Key", l.skuId, "Value", lineJson(o, l)));
        return ok(o("OrderId", o.id, "OrderStatus", o.status, "StatusText", Store.statusText(o.status), "UserId", o.userId,
                "OrderDate", time(o.date), "PayDate", time(o.payDate), "ShippingDate", time(o.shipDate), "FinishDate", time(o.finishDate),
                "ShipTo", o.shipTo, "Cellphone", o.cellphone, "RegionId", o.regionId, "ShippingRegion", store.regionPath(o.regionId),
                "Address", o.address, "Freight", o.freight, "AdjustedFreight", o.freight, "CouponCode", o.couponCode, "CouponName", o.couponName,
                "CouponValue", o.couponValue, "CouponAmount", o.couponValue, "IsReduced", o.mhmd > 0, "ReducedPromotionAmount", (int) o.mhmd,
                "DeductionMoney", o.deductionMoney, "Points", o.points,
                "SurplusMoney", o.surplus, "Remark", o.remark, "Invoice", o.invoice,
                "InvoiceTitle", o.invoice == null ? null : o.invoice.getString("InTitle"),
                "ExpressCompanyName", o.expressName, "ExpressCompanyAbb", o.expressAbb, "ShipOrderNumber", o.shipNo,
                "RefundID", o.refundId, "IsCanAfterSale", store.afterSaleOpen(o), "Suppliers[0].LineItems", lines));
    }

    Object cancel(Req r) {
        User u = r.user();
        Order o = mine(u, r.str("orderId"));
        if (o.status != 1) throw fail("只有待付款的订单可以取消");
        o.status = 4;
        store.restock(o);
        u.points += o.deductionPoints;
        u.giftCard = r2(u.giftCard + o.giftUsed);
        for (UserCoupon uc : store.userCoupons)
            if (uc.claimCode.equals(o.couponCode) && store.couponLive(store.coupons.get(uc.couponId), System.currentTimeMillis())) {
                uc.usedOrderId = null;
                uc.usedDate = 0;
            }
        return ok(null);
    }

    Object confirmReceive(Req r) {
        User u = r.user();
        Order o = mine(u, r.str("orderId"));
        if (o.status != 3) throw fail("只有已发货的订单可以确认收货");
        o.status = 5;
        o.finishDate = System.currentTimeMillis();
        u.points += o.points;
        return ok(null);
    }

    // ---- refunds ----

    Object refundInfo(Req r) {
        Order o = mine(r.user(), r.str("orderId"));
        checkRefundable(o);
        return ok(o("orderId", o.id, "Quantity", 0, "RefundAmount", o.surplus, "RefundPoint", o.deductionPoints,
                "ReturnAmount", 0, "ReturnPoint", 0));
    }

    Object applyRefund(Req r) {
        User u = r.user();
        Order o = mine(u, r.str("orderId"));
        checkRefundable(o);
        AfterSale x = apply(r, u, o);
        x.amount = o.surplus;
        x.points = o.deductionPoints;
        store.refunds.put(x.id, x);
        o.refundId = x.id;
        o.status = 6;
        return ok(null);
    }

    Object refundDetail(Req r) {
        User u = r.user();
        AfterSale x = null;
        Order o = store.orders.get(r.str("orderId"));
        if (o != null && o.userId == u.id) {
            for (AfterSale y : store.refunds.values()) if (y.orderId.equals(o.id)) x = y;
        } else {
            x = store.refunds.get(r.num("orderId", -1));
            if (x != null && x.userId != u.id) x = null;
        }
        if (x == null) throw fail("退款单不存在");
        o = store.orders.get(x.orderId);
        JSONObject info = account(o("RefundId", x.id, "RefundOrderId", x.refundOrderId, "OrderId", x.orderId, "HandleStatus", x.status,
                "ApplyForTime", time(x.applied), "AgreedOrRefusedTime", time(x.decided), "FinishTime", time(x.finished),
                "AdminRemark", x.adminRemark, "RefundReason", x.reason, "RefundAmount", x.amount, "RefundType", x.refundType,
                "UserRemark", x.remark, "UserCredentials", x.credentials), x);
        JSONArray prods = new JSONArray();
        for (Line l : o.lines) prods.add(o("Key", l.skuId, "Value", lineJson(o, l)));
        return ok(o("refundInfo", info, "prods", prods, "DeductionMoney", (int) Math.round(o.deductionMoney), "RefundPoint", x.points));
    }

    Object cancelRefund(Req r) {
        User u = r.user();
        AfterSale x = store.refunds.get(r.num("RefundId", -1));
        if (x == null || x.userId != u.id) throw fail("退款单不存在");
        if (x.status != 0) throw fail("该退款申请已处理,不能撤销");
        x.status = 3;
        Order o = store.orders.get(x.orderId);
        if (o.status == 6) o.status = 2;
        return ok(null);
    }

    // ---- returns ----

    Object returnInfo(Req r) {
        Order o = mine(r.user(), r.str("OrderId"));
        Line l = returnableLine(o, r.str("SkuID"));
        return ok(o("orderId", o.id, "skuId", l.skuId, "Quantity", store.returnable(o, l), "ReturnAmount", unitCash(o, l),
                "ReturnPoint", unitPoints(o, l)));
    }

    Object applyReturn(Req r) {
        User u = r.user();
        Order o = mine(u, r.str("orderId"));
        Line l = returnableLine(o, r.str("skuId"));
        int qty = r.num("Quantity", 0), max = store.returnable(o, l);
        if (qty < 1 || qty > max) throw fail("退货数量应在1到" + max + "之间");
        AfterSale x = apply(r, u, o);
        x.skuId = l.skuId;
        x.qty = qty;
        x.afterSaleType = "3".equals(r.str("afterSaleType")) ? "3" : "1";
        x.points = unitPoints(o, l);
        x.amount = r2(unitCash(o, l) * qty);
        store.returns.put(x.id, x);
        l.returnId = x.id;
        return ok(null);
    }

    Object refundList(Req r) {
        User u = r.user();
        List<AfterSale> mine = new ArrayList<>();
        for (AfterSale x : store.returns.values()) if (x.userId == u.id) mine.add(x);
        mine.sort((a, b) -> Long.compare(b.applied, a.applied));
        List<JSONObject> rows = new ArrayList<>();
        for (AfterSale x : mine) {
            Order o = store.orders.get(x.orderId);
            Line l = line(o, x.skuId);
            JSONArray items = new JSONArray();
            items.add(o("SkuId", l.skuId, "OrderId", o.id, "ProductId", l.productId, "ThumbnailsUrl", store.url(l.thumb), "ItemDescription", l.name,
                    "SKU", l.sku, "SKUContent", l.skuContent, "Quantity", l.qty, "ItemAdjustedPrice", l.price, "ItemListPrice", l.marketPrice,
                    "RealTotalPrice", r2(l.price * l.qty), "StatusText", Store.LINE_TEXT[x.status]));
            rows.add(o("AfterSaleId", x.id, "AfterSaleType", Integer.parseInt(x.afterSaleType), "HandleStatus", x.status,
                    "StatusText", Store.RETURN_STATE[x.status], "OrderId", x.orderId, "SkuId", x.skuId, "Quantity", x.qty,
                    "RefundType", x.refundType, "RefundAmount", x.amount, "ReturnPoint", x.points, "ApplyForTime", time(x.applied),
                    "UserRemark", x.remark, "AdminRemark", x.adminRemark, "ExpressCompanyName", x.expressName, "ShipOrderNumber", x.shipNo,
                    "ProductItems", items));
        }
        int size = r.num("pageSize", 10);
        return ok(o("totalCount", rows.size(), "list", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10)));
    }

    Object returnDetail(Req r) {
        AfterSale x = myReturn(r.user(), r.num("returnId", -1));
        Order o = store.orders.get(x.orderId);
        return ok(o("ReturnState", Store.RETURN_STATE[x.status], "ReturnPoint", x.points, "IsCanAfterSale", store.afterSaleOpen(o),
                "Prods", lineJson(o, line(o, x.skuId)), "ReturnInfo", returnInfo(o, x)));
    }

    Object cancelReturn(Req r) {
        AfterSale x = myReturn(r.user(), r.num("ReturnId", -1));
        if (x.status != 0 && x.status != 3) throw fail("当前状态不能撤销退货申请");
        x.status = 6;
        return ok(null);
    }

    Object sendExpressInfo(Req r) {
        AfterSale x = myReturn(r.user(), r.num("returnsId", -1));
        if (x.status != 3 && x.status != 4) throw fail("当前状态不能填写物流信息");
        if (r.str("express").isEmpty() || r.str("shipNum").isEmpty()) throw fail("请填写物流公司和快递单号");
        x.expressName = r.str("express");
        x.shipNo = r.str("shipNum");
        if (x.sent == 0) x.sent = System.currentTimeMillis();
        x.status = 4;
        return ok(null);
    }

    // ---- admin acts ----

    /** orderId, ExpressCompanyName?, ExpressCompanyAbb?, ShipOrderNumber?: 2 → 3. */
    Object adminShip(Req r) {
        Order o = order(r.str("orderId"));
        if (o.status != 2) throw fail("只有已付款的订单可以发货");
        String name = r.str("ExpressCompanyName"), abb = r.str("ExpressCompanyAbb"), no = r.str("ShipOrderNumber");
        Store.ship(o, name.isEmpty() ? "顺丰速运" : name, abb.isEmpty() ? "SF" : abb, no.isEmpty() ? "SF" + o.id : no);
        o.shipDate = System.currentTimeMillis();
        o.status = 3;
        return ok(o("OrderId", o.id, "OrderStatus", o.status, "ShipOrderNumber", o.shipNo));
    }

    /** orderId: 1 → 2, the payment notice the app can't send. */
    Object adminPay(Req r) {
        Order o = order(r.str("orderId"));
        if (o.status != 1) throw fail("只有待付款的订单可以确认付款");
        store.markPaid(o, o.payChannel);
        return ok(o("OrderId", o.id, "OrderStatus", o.status));
    }

    /** refundId (or orderId), action agree|refuse, remark. */
    Object adminRefund(Req r) {
        AfterSale x = store.refunds.get(r.num("refundId", -1));
        if (x == null) {
            Order o = store.orders.get(r.str("orderId"));
            if (o != null) x = store.refunds.get(o.refundId);
        }
        if (x == null) throw fail("退款单不存在");
        if (x.status != 0) throw fail("该退款单已处理");
        Order o = store.orders.get(x.orderId);
        User u = store.users.get(x.userId);
        long now = System.currentTimeMillis();
        switch (r.str("action")) {
            case "agree":
                x.status = 1;
                x.finished = now;
                o.status = 9;
                store.restock(o);
                for (Line l : o.lines) store.products.get(l.productId).sales -= l.qty;
                u.points += o.deductionPoints;
                u.giftCard = r2(u.giftCard + o.giftUsed);
                break;
            case "refuse":
                x.status = 2;
                o.status = 2;
                break;
            default:
                throw fail("action 应为 agree 或 refuse");
        }
        x.decided = now;
        x.adminRemark = r.str("remark");
        return ok(o("RefundId", x.id, "HandleStatus", x.status, "OrderStatus", o.status));
    }

    /** returnId, action agree (AdminShipTo, AdminShipAddress, AdminCellPhone, remark) | refuse (remark) | receive | finish. */
    Object adminReturn(Req r) {
        AfterSale x = store.returns.get(r.num("returnId", -1));
        if (x == null) throw fail("退货单不存在");
        long now = System.currentTimeMillis();
        String action = r.str("action");
        int from = action.equals("receive") ? 4 : action.equals("finish") ? 5 : 0;
        if (x.status != from) throw fail("退货单当前状态不能执行 " + action);
        switch (action) {
            case "agree":
                x.decided = now;
                x.adminRemark = r.str("remark");
                if ("3".equals(x.afterSaleType)) {
                    finish(x, now);
                } else {
                    x.status = 3;
                    x.adminShipTo = r.str("AdminShipTo").isEmpty() ? "诺贝芬售后部" : r.str("AdminShipTo");
                    x.adminShipAddress = r.str("AdminShipAddress").isEmpty() ? "广东省 深圳市 南山区 科技园路100号" : r.str("AdminShipAddress");
                    x.adminCellPhone = r.str("AdminCellPhone").isEmpty() ? "075512345678" : r.str("AdminCellPhone");
                }
                break;
            case "refuse":
                x.status = 2;
                x.decided = now;
                x.adminRemark = r.str("remark").isEmpty() ? "不符合退货条件" : r.str("remark");
                break;
            case "receive":
                x.status = 5;
                x.received = now;
                break;
            case "finish":
                finish(x, now);
                break;
            default:
                throw fail("action 应为 agree、refuse、receive 或 finish");
        }
        return ok(o("ReturnId", x.id, "HandleStatus", x.status, "ReturnState", Store.RETURN_STATE[x.status]));
    }

    // ---- shared ----

    private void finish(AfterSale x, long now) {
        x.status = 1;
        x.finished = now;
        store.users.get(x.userId).points += x.points * x.qty;
        Sku k = store.skus.get(x.skuId);
        if ("1".equals(x.afterSaleType) && k != null) k.stock += x.qty;
    }

    private Order mine(User u, String orderId) {
        Order o = store.orders.get(orderId);
        if (o == null || o.userId != u.id) throw fail("订单不存在");
        return o;
    }

    private Order order(String orderId) {
        Order o = store.orders.get(orderId);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private AfterSale myReturn(User u, int id) {
        AfterSale x = store.returns.get(id);
        if (x == null || x.userId != u.id) throw fail("退货单不存在");
        return x;
    }

    private static Line line(Order o, String skuId) {
        for (Line l : o.lines) if (l.skuId.equals(skuId)) return l;
        throw fail("订单中没有该商品");
    }

    private void checkRefundable(Order o) {
        if (o.status != 2) throw fail("订单当前状态不能申请退款");
        AfterSale open = store.refunds.get(o.refundId);
        if (open != null && open.status == 0) throw fail("该订单的退款申请正在处理中");
    }

    private Line returnableLine(Order o, String skuId) {
        if (!store.afterSaleOpen(o)) throw fail("该订单当前不能申请售后");
        Line l = line(o, skuId);
        if (store.returnable(o, l) <= 0) throw fail("该商品已没有可退的数量");
        return l;
    }

    /** Cash per unit: the unit price times the share of the goods that was paid in cash (freight excluded). */
    private static double unitCash(Order o, Line l) {
        return o.goods > 0 ? r2(l.price * Math.max(0, o.surplus - o.freight) / o.goods) : 0;
    }

    private static int unitPoints(Order o, Line l) {
        return o.goods > 0 ? (int) (o.deductionPoints * l.price / o.goods) : 0;
    }

    /** A new refund or return from the form: reason, remark, photos and the account the money goes back to. */
    private AfterSale apply(Req r, User u, Order o) {
        if (r.str("RefundReason").isEmpty()) throw fail("请填写退款原因");
        int type = r.num("RefundType", 0);
        if (type == 1 && (r.str("AlipayCode").isEmpty() || r.str("AlipayRealName").isEmpty())) throw fail("请填写支付宝账号和真实姓名");
        if (type == 2 && (r.str("BankName").isEmpty() || r.str("BankAccountNo").isEmpty() || r.str("BankAccountName").isEmpty()))
            throw fail("请填写完整的银行卡信息");
        if (type != 1 && type != 2) throw fail("请选择退款方式");
        AfterSale x = store.afterSale(u, o, System.currentTimeMillis());
        x.refundType = type;
        x.reason = r.str("RefundReason");
        x.remark = r.str("Remark");
        x.credentials = r.str("UserCredentials");
        x.alipayCode = r.str("AlipayCode");
        x.alipayName = r.str("AlipayRealName");
        x.bankName = r.str("BankName");
        x.bankNo = r.str("BankAccountNo");
        x.bankAccountName = r.str("BankAccountName");
        return x;
    }

    private static JSONObject account(JSONObject j, AfterSale x) {
        j.put("AlipayCode", x.alipayCode);
        j.put("AlipayRealName", x.alipayName);
        j.put("BankName", x.bankName);
        j.put("BankAccountNo", x.bankNo);
        j.put("BankAccountName", x.bankAccountName);
        return j;
    }

    private JSONObject lineJson(Order o, Line l) {
        AfterSale ret = store.returns.get(l.returnId);
        String text = ret == null ? "" : Store.LINE_TEXT[ret.status];
        return o("SkuId", l.skuId, "ProductId", l.productId, "OrderId", o.id, "ItemDescription", l.name, "SKU", l.sku,
                "SKUContent", l.skuContent, "ThumbnailsUrl", store.url(l.thumb), "Quantity", l.qty, "ShipmentQuantity", l.qty,
                "ItemListPrice", l.marketPrice, "ItemAdjustedPrice", l.price, "RealTotalPrice", r2(l.price * l.qty),
                "Status", ret == null ? -1 : ret.status, "StatusText", text, "StatusSimpleText", text,
                "ReturnInfo", ret == null ? null : returnInfo(o, ret));
    }

    private JSONObject returnInfo(Order o, AfterSale x) {
        return account(o("ReturnId", x.id, "RefundOrderId", x.refundOrderId, "OrderId", x.orderId, "OrderStatus", o.status, "SkuId", x.skuId,
                "UserId", x.userId, "AfterSaleType", x.afterSaleType, "ReturnReason", x.reason, "RefundAmount", x.amount, "Quantity", x.qty,
                "RefundType", x.refundType, "UserRemark", x.remark, "UserCredentials", x.credentials, "HandleStatus", x.status,
                "ApplyForTime", time(x.applied), "AgreedOrRefusedTime", time(x.decided), "AdminRemark", x.adminRemark,
                "AdminShipAddress", x.adminShipAddress, "AdminShipTo", x.adminShipTo, "AdminCellPhone", x.adminCellPhone,
                "UserSendGoodsTime", time(x.sent), "ExpressCompanyName", x.expressName, "ShipOrderNumber", x.shipNo,
                "ConfirmGoodsTime", time(x.received), "FinishTime", time(x.finished)), x);
    }
}
