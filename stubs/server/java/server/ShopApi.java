/*
 * Stands in for the store's backend (the real one can't be had): the shop side of the API,
 * that is goods, the category tree, the gift cards on sale, favourites, the cart, checkout
 * (confirm and submit, with the app's own money arithmetic), the payment charge and the courier traces.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import server.Backend.Fail;
import server.Backend.Req;
import server.Store.Address;
import server.Store.AfterSale;
import server.Store.Attr;
import server.Store.CartLine;
import server.Store.Coupon;
import server.Store.Order;
import server.Store.Product;
import server.Store.Promo;
import server.Store.Sku;
import server.Store.User;
import server.Store.UserCoupon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Backend.fail;
import static server.Backend.o;
import static server.Backend.ok;
import static server.Store.money;
import static server.Store.r2;
import static server.Store.time;

final class ShopApi {
    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    static final class Item {
        Sku sku;
        Product product;
        int qty;
        double price;
    }

    static final class Quote {
        double goods, couponValue, freight, mhmd, subtotal;
        UserCoupon coupon;
        List<UserCoupon> usable = new ArrayList<>();
        Promo rule, times, free;
    }

    // ---- goods ----

    Object listTravel(Req r) {
        JSONArray data = new JSONArray();
        for (String id : r.str("ids").split(",")) {
            Product p = product(id);
            if (p != null)
                data.add(o("PID", id, "ProductName", p.name, "Image", store.url(p.images.get(0)), "MarketPrice", p.marketPrice,
                        "SalePrice", p.minPrice(), "IsValid", p.onSale));
        }
        return ok(data);
    }

    Object searchRecommends(Req r) {
        List<String> names = new ArrayList<>(store.keywords.keySet());
        List<String> top = new ArrayList<>(names);
        top.sort((a, b) -> store.keywords.get(b) - store.keywords.get(a));
        JSONArray data = new JSONArray();
        for (String k : top.subList(0, Math.min(10, top.size()))) data.add(o("ID", names.indexOf(k) + 1, "Name", k));
        return ok(data);
    }

    Object recommends(Req r) {
        List<Product> list = onSale();
        list.sort((a, b) -> a.sales != b.sales ? b.sales - a.sales : b.visits - a.visits);
        JSONArray data = new JSONArray();
        for (Product p : list.subList(0, Math.min(10, list.size()))) {
            String img = store.url(p.images.get(0));
            data.add(o("ProductId", p.id, "ProductName", p.name, "ThumbnailUrl220", img, "ThumbnailUrl40", img,
                    "SalePrice", p.minPrice(), "MarketPrice", p.marketPrice, "ShowSaleCounts", p.sales));
        }
        return ok(data);
    }

    Object categoryProducts(Req r) {
        User u = r.userOrNull();
        int cid = r.num("cId", 0);
        String keyword = r.str("keyword");
        if (!keyword.isEmpty()) store.keywords.merge(keyword, 1, Integer::sum);
        Coupon coupon = r.str("couponId").isEmpty() ? null : store.coupons.get(r.num("couponId", -1));
        Set<String> tags = split(r.str("TagIds"));
        List<Product> list = new ArrayList<>();
        for (Product p : onSale()) {
            if (cid > 0 && !inCategory(p.cid, cid)) continue;
            if (!keyword.isEmpty() && !p.name.toLowerCase().contains(keyword.toLowerCase())) continue;
            if (coupon != null && !covers(coupon, p.id)) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, p.tags)) continue;
            list.add(p);
        }
        Comparator<Product> by = null;
        switch (r.str("sortBy")) {
            case "AddedDate": by = Comparator.comparingLong(p -> p.added); break;
            case "VistiCounts": by = Comparator.comparingInt(p -> p.visits); break;
            case "ShowSaleCounts": by = Comparator.comparingInt(p -> p.sales); break;
            case "SalePrice": by = Comparator.comparingDouble(Product::minPrice); break;
        }
        if (by != null) list.sort("asc".equalsIgnoreCase(r.str("sortOrder")) ? by : by.reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (Product p : list) {
            int inCart = 0;
            for (CartLine c : store.cart) if (u != null && c.userId == u.id && store.skus.get(c.skuId).productId == p.id) inCart += c.qty;
            rows.add(o("ProductId", p.id, "ProductName", p.name, "Pic", store.url(p.images.get(0)), "SalePrice", money(p.minPrice()),
                    "MarketPrice", money(p.marketPrice), "SaleCounts", p.sales, "SkuId", p.skus.get(0).id, "HasSKU", p.skus.size() > 1,
                    "CartQuantity", inCart, "ActiveId", 0, "ActiveType", 0));
        }
        int size = r.num("pageSize", 20);
        return ok(Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 20));
    }

    /** The first-level categories, each with its children (by parentId) in subs; icon is its best seller's picture. */
    Object categoryTree(Req r) {
        return ok(categories(0));
    }

    /** The gift cards (Gift, Product.card 1) and stored-value cards (Shuff, card 2) on sale, each list paged alike. */
    Object giftCardProducts(Req r) {
        int size = r.num("pageSize", 20);
        int index = r.num("pageIndex", 1);
        return ok(o("Gift", Backend.page(cards(1), index, size > 0 ? size : 20),
                "Shuff", Backend.page(cards(2), index, size > 0 ? size : 20)));
    }

    Object goodsDetail(Req r) {
        Product p = product(r.str("productId"));
        if (p == null) throw fail("商品不存在");
        if (!p.onSale) throw fail("该商品已下架");
        p.visits++;
        User u = r.userOrNull();
        long now = System.currentTimeMillis();
        JSONArray images = new JSONArray();
        for (String img : p.images) images.add(store.url(img));
        JSONArray attrs = new JSONArray();
        for (Attr a : p.attrs) {
            JSONArray values = new JSONArray();
            for (int i = 0; i < a.valueIds.size(); i++)
                values.add(o("ValueId", String.valueOf(a.valueIds.get(i)), "Value", a.values.get(i), "AttributeId", String.valueOf(a.id),
                        "ImageUrl", "", "UseAttributeImage", "False"));
            attrs.add(o("AttributeId", String.valueOf(a.id), "AttributeName", a.name, "AttributeValue", values));
        }
        JSONArray skus = new JSONArray();
        for (Sku k : p.skus)
            skus.add(o("SkuId", k.id, "SKU", k.code, "Stock", k.stock, "SalePrice", money(k.price), "MarketPrice", k.marketPrice,
                    "integral", k.points, "ImageUrl", images.get(0), "ProductId", p.id));
        JSONArray coupons = new JSONArray();
        for (Coupon c : store.coupons.values())
            if (store.couponLive(c, now) && c.remaining > 0 && covers(c, p.id))
                coupons.add(o("CouponId", String.valueOf(c.id), "CouponName", c.name, "Price", c.price, "OrderUseLimit", c.orderUseLimit,
                        "LimitText", c.orderUseLimit > 0 ? "满" + c.orderUseLimit + "元可用" : "无门槛",
                        "StartTimeText", time(c.start).substring(0, 10), "ClosingTimeText", time(c.closing).substring(0, 10),
                        "StartTime", time(c.start), "ClosingTime", time(c.closing), "SendCount", c.remaining, "UserLimitCount", c.userLimit,
                        "NeedPoint", c.needPoint, "ObtainWay", c.obtainWay, "CanUseProducts", c.canUseProducts));
        List<Product> same = onSale();
        same.removeIf(q -> q.cid != p.cid || q.id == p.id);
        same.sort((a, b) -> b.sales - a.sales);
        JSONArray guests = new JSONArray();
        for (Product q : same.subList(0, Math.min(6, same.size())))
            guests.add(o("ProductId", q.id, "ProductName", q.name, "ProdImg", store.url(q.images.get(0)), "SalePrice", q.minPrice()));
        JSONArray reductions = new JSONArray(), others = new JSONArray();
        for (Promo m : store.promos) {
            if (m.start > now || now > m.end) continue;
            if (m.type == 12) reductions.add(o("Name", m.name, "StartDate", time(m.start), "EndDate", time(m.end), "IsSend", 0));
            else others.add(o("Name", m.name, "StartDate", time(m.start), "EndDate", time(m.end)));
        }
        double min = p.minPrice();
        JSONObject d = o("ProductId", String.valueOf(p.id), "ProductName", p.name, "ProductImgs", images, "ThumbnailUrl60", images.get(0),
                "MetaDescription", p.description, "SalePrice", money(min), "salePrice", min, "MarketPrice", money(p.marketPrice),
                "ShowSaleCounts", String.valueOf(p.sales), "integral", p.skus.get(0).points, "Stock", p.stock(),
                "SkuId", p.skus.get(0).id, "SKU", p.skus.get(0).code,
                "IsFavorite", u != null && store.favourites.contains(u.id + ":" + p.id), "SkuItemList", attrs, "Skus", skus,
                "Coupons", coupons, "GuestProducts", guests, "OrderMhmdInfo", reductions, "OrderPromotionInfo", others);
        if (p.countDownId > 0 && now <= p.flashEnd) {
            d.put("startTime", time(p.flashStart));
            d.put("endTime", time(p.flashEnd));
            d.put("nowTime", time(now));
            d.put("price", money(p.flashPrice));
            d.put("countDownId", p.countDownId);
            d.put("MaxCount", p.maxCount);
            d.put("skuItemList", attrs);
            if (p.stock() == 0) d.put("IsOver", "已抢完");
        }
        return ok(d);
    }

    Object getCoupon(Req r) {
        User u = r.user();
        Coupon c = store.coupons.get(r.num("CouponId", -1));
        if (c == null) throw fail("优惠券不存在");
        if (!store.couponLive(c, System.currentTimeMillis())) throw fail("不在领取时间内");
        if (c.remaining <= 0) throw fail("优惠券已被领完");
        int mine = 0;
        for (UserCoupon uc : store.userCoupons) if (uc.userId == u.id && uc.couponId == c.id) mine++;
        if (c.userLimit > 0 && mine >= c.userLimit) throw fail("您已达到领取上限");
        if (c.needPoint > u.points) throw fail("积分不足");
        u.points -= c.needPoint;
        c.remaining--;
        return ok("领取成功", o("ClaimCode", store.claim(u, c.id, System.currentTimeMillis()).claimCode));
    }

    Object addCollection(Req r) {
        User u = r.user();
        Product p = product(r.str("ck_productId"));
        if (p == null) throw fail("商品不存在");
        store.favourites.add(u.id + ":" + p.id);
        return ok(null);
    }

    Object removeCollection(Req r) {
        User u = r.user();
        for (String id : split(r.str("ck_productId"))) store.favourites.remove(u.id + ":" + id);
        return ok(null);
    }

    /** The user's favourites, newest first, paged; TotalRecords counts them all. */
    Object listCollection(Req r) {
        User u = r.user();
        List<String> keys = new ArrayList<>(store.favourites);
        Collections.reverse(keys);
        List<JSONObject> rows = new ArrayList<>();
        for (String key : keys) {
            if (!key.startsWith(u.id + ":")) continue;
            Product p = store.products.get(Integer.parseInt(key.substring(key.indexOf(':') + 1)));
            String img = store.url(p.images.get(0));
            rows.add(o("ProductId", p.id, "UserId", u.id, "ProductName", p.name, "ThumbnailUrl100", img, "ThumbnailUrl60", img,
                    "SalePrice", (int) Math.round(p.minPrice()), "MarketPrice", money(p.marketPrice), "RowNumber", rows.size() + 1));
        }
        int size = r.num("pageSize", 20);
        return ok(o("TotalRecords", rows.size(), "Data", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 20)));
    }

    // ---- cart ----

    Object cart(Req r) {
        User u = r.user();
        JSONArray items = new JSONArray();
        for (CartLine c : store.cart)
            if (c.userId == u.id) {
                Sku k = store.skus.get(c.skuId);
                items.add(cartItem(k, c.qty, k.price));
            }
        long now = System.currentTimeMillis();
        JSONArray promos = new JSONArray();
        for (Promo m : store.promos)
            if (m.start <= now && now <= m.end)
                promos.add(o("ActivityId", m.id, "Name", m.name, "Condition", m.condition, "PromoteType", m.type, "DiscountValue", m.value,
                        "Description", m.name, "StartDate", time(m.start), "EndDate", time(m.end)));
        return ok(o("CartItemInfo", items.isEmpty() ? null : items, "PromotionInfoList", promos));
    }

    Object cartAdd(Req r) {
        User u = r.user();
        Sku k = store.skus.get(r.str("SkuID"));
        if (k == null) throw fail(r.str("SkuID").isEmpty() ? "请选择商品规格" : "商品不存在");
        if (!store.products.get(k.productId).onSale) throw fail("该商品已下架");
        CartLine line = null;
        for (CartLine c : store.cart) if (c.userId == u.id && c.skuId.equals(k.id)) line = c;
        int qty = (line == null ? 0 : line.qty) + r.num("Quantity", 1);
        if (qty > k.stock) throw new Fail(400, "Fail", "库存不足", o("Stock", k.stock));
        if (qty < 1) throw fail("商品数量不能小于1");
        if (line == null) {
            line = new CartLine();
            line.userId = u.id;
            line.skuId = k.id;
            store.cart.add(0, line);
        }
        line.qty = qty;
        int count = 0;
        double total = 0;
        for (CartLine c : store.cart)
            if (c.userId == u.id) {
                count += c.qty;
                total += store.skus.get(c.skuId).price * c.qty;
            }
        return ok(o("SkuQuantity", qty, "Quantity", String.valueOf(count), "TotalMoney", money(total)));
    }

    Object cartRemoveGoods(Req r) {
        User u = r.user();
        Set<String> ids = split(r.str("ck_productId"));
        store.cart.removeIf(c -> c.userId == u.id && ids.contains(c.skuId));
        return ok(null);
    }

    Object cartMoveCollection(Req r) {
        User u = r.user();
        Set<String> ids = split(r.str("ck_productId"));
        for (String id : ids) {
            Product p = product(id.split("_")[0]);
            if (p != null) store.favourites.add(u.id + ":" + p.id);
        }
        store.cart.removeIf(c -> c.userId == u.id && ids.contains(c.skuId));
        return ok(null);
    }

    Object cartClearLoseGoods(Req r) {
        User u = r.user();
        store.cart.removeIf(c -> c.userId == u.id && !store.products.get(store.skus.get(c.skuId).productId).onSale);
        return ok(null);
    }

    // ---- checkout ----

    Object confirmOrder(Req r) {
        User u = r.user();
        List<Item> items = items(u, r);
        if (items.isEmpty()) throw new Fail(200, "402", "没有可购买的商品", null);
        Quote q = quote(u, items, null);
        JSONArray products = new JSONArray();
        for (Item i : items) products.add(cartItem(i.sku, i.qty, i.price));
        JSONArray couponList = new JSONArray();
        for (UserCoupon uc : q.usable) {
            Coupon c = store.coupons.get(uc.couponId);
            couponList.add(o("CouponId", c.id, "ClaimCode", uc.claimCode, "CouponName", c.name, "Price", c.price, "OrderUseLimit", c.orderUseLimit,
                    "StartTime", time(c.start), "ClosingTime", time(c.closing), "CanUseProducts", c.canUseProducts,
                    "GetDate", time(uc.getDate), "UserId", u.id, "UserName", u.userName,
                    "UseWithGroup", false, "UseWithPanicBuying", false, "UseWithFireGroup", false));
        }
        JSONArray record = new JSONArray();
        if (q.rule != null)
            record.add(o("Mhmd", q.rule.id, "UseTerm", (int) q.rule.condition, "MhmdMoney", q.mhmd, "Describe", q.rule.name, "ProdMoney", q.goods));
        JSONObject activity = o(
                "TimesPoint", o("IsSendTimesPoint", q.times != null, "SentTimesPointPromotionId", q.times == null ? 0 : q.times.id,
                        "SentTimesPointPromotionName", q.times == null ? "" : q.times.name, "TimesPoint", q.times == null ? 1 : q.times.value),
                "FreightFree", o("IsFreightFree", q.free != null, "FreightFreePromotionId", q.free == null ? 0 : q.free.id,
                        "FreightFreePromotionName", q.free == null ? "" : q.free.name));
        JSONArray shipList = new JSONArray();
        Address chosen = null, first = null, byDefault = null;
        int wanted = r.num("ShipAddressId", -1);
        for (Address a : store.addresses.values()) {
            if (a.userId != u.id) continue;
            shipList.add(addressJson(a));
            if (first == null) first = a;
            if (a.isDefault) byDefault = a;
            if (a.id == wanted) chosen = a;
        }
        if (chosen == null) chosen = byDefault != null ? byDefault : first;
        return ok(o("ProductItems", products, "ShipFee", q.freight, "shipFee", q.freight, "CouponList", couponList,
                "CouponCode", q.coupon == null ? null : q.coupon.claimCode, "CouponMoney", (int) q.couponValue, "Record", record,
                "MhmdSum", q.mhmd, "Points", u.points, "PointsToCash", Store.POINTS_TO_CASH, "GiftCardBalance", u.giftCard,
                "Activity", activity, "HasAddress", first != null, "DefaultShippingAddress", chosen == null ? null : addressJson(chosen),
                "shipList", shipList));
    }

    Object submitOrder(Req r) {
        User u = r.user();
        List<Item> items = items(u, r);
        if (items.isEmpty()) throw fail("没有可购买的商品");
        Address a = store.addresses.get(r.num("shippingId", -1));
        if (a == null || a.userId != u.id) throw fail("请选择收货地址");
        String code = r.str("couponCode");
        Quote q = quote(u, items, code);
        if (!code.isEmpty() && q.coupon == null) throw fail("优惠券不可用");
        JSONObject invoice = null;
        int inType = r.num("InType", 0);
        if ("true".equalsIgnoreCase(r.str("needInvoice")) && inType > 0) {
            if (inType == 1 && r.str("InTitle").isEmpty()) throw fail("请填写发票抬头");
            invoice = o("InType", inType, "InTitle", r.str("InTitle"), "InContent", r.str("InContent"), "Company", r.str("Company"),
                    "Code", r.str("Code"), "RegAddress", r.str("RegAddress"), "RegPhone", r.str("RegPhone"), "Bank", r.str("Bank"),
                    "BankAccount", r.str("BankAccount"));
        }
        int pts = Math.max(0, Math.min(r.num("deductionPoints", 0), u.points));
        double ptsMoney = Math.min(r2((double) pts / Store.POINTS_TO_CASH), q.subtotal);
        pts = (int) Math.round(ptsMoney * Store.POINTS_TO_CASH);
        double gift = r2(Math.max(0, Math.min(Math.min(r.dbl("userGiftMoney"), u.giftCard), q.subtotal - ptsMoney)));
        double total = r2(Math.max(0, q.subtotal - ptsMoney - gift));

        Order o = store.newOrder(u, a, System.currentTimeMillis());
        Set<String> bought = new HashSet<>();
        for (Item i : items) {
            o.lines.add(store.line(i.sku, i.qty, i.price));
            i.sku.stock -= i.qty;
            o.points += i.sku.points * i.qty;
            bought.add(i.sku.id);
        }
        o.points *= q.times == null ? 1 : q.times.value;
        o.status = 1;
        o.goods = q.goods;
        o.freight = q.freight;
        o.mhmd = q.mhmd;
        if (q.coupon != null) {
            o.couponCode = q.coupon.claimCode;
            o.couponName = store.coupons.get(q.coupon.couponId).name;
            o.couponValue = q.couponValue;
            q.coupon.usedOrderId = o.id;
            q.coupon.usedDate = o.date;
        }
        o.deductionPoints = pts;
        o.deductionMoney = ptsMoney;
        o.giftUsed = gift;
        o.surplus = total;
        o.remark = r.str("remark");
        o.invoice = invoice;
        u.points -= pts;
        u.giftCard = r2(u.giftCard - gift);
        if (r.str("fromPage").isEmpty()) store.cart.removeIf(c -> c.userId == u.id && bought.contains(c.skuId));
        if (total == 0) store.markPaid(o, "");
        return o("Status", "Success", "Message", "", "OrderId", o.id, "OrderTotal", total, "OrderStatus", o.status);
    }

    /** The Ping++ charge for an unpaid order (no envelope; errors are HTTP 4xx). The order stays unpaid until admin/order/pay. */
    Object payCharge(Req r) {
        User u;
        try {
            u = r.user();
        } catch (Fail f) {
            throw new Fail(401, "Fail", f.getMessage(), null);
        }
        String no = r.str("order_no");
        Order o = no.length() > 4 ? store.orders.get(no.substring(0, no.length() - 4)) : null;
        if (o == null || o.userId != u.id) throw new Fail(400, "Fail", "订单不存在", null);
        if (o.status != 1) throw new Fail(400, "Fail", "订单当前状态不能支付", null);
        String channel = r.str("channel");
        if (!Arrays.asList("alipay", "wx", "upacp").contains(channel)) throw new Fail(400, "Fail", "不支持的支付方式", null);
        long amount = Math.round(o.surplus * 100);
        if (r.num("amount", -1) != amount) throw new Fail(400, "Fail", "支付金额与订单不符", null);
        o.payChannel = channel;
        long now = System.currentTimeMillis() / 1000;
        // The charge is built here without contacting Ping++. It always has paid false and
        // livemode false, and its credential holds only an empty object under the channel name. A
        // real Ping++ charge carries, in that credential, the channel's payment parameters that
        // the client SDK needs in order to pay.
        return o("id", "ch_" + store.hex(12), "object", "charge", "created", now, "livemode", false, "paid", false, "app", "app_norbefen",
                "channel", channel, "order_no", no, "client_ip", r.str("client_ip"), "amount", amount, "currency", "cny",
                "subject", r.str("subject"), "body", r.str("body"), "time_expire", now + 7200,
                "credential", o("object", "credential", channel, new JSONObject()), "extra", new JSONObject(), "metadata", o("orderId", o.id));
    }

    /** KDNiao-shaped traces (no envelope), derived from the order or return that carries the number. */
    Object expressDetail(Req r) {
        String data = r.str("RequestData");
        JSONObject q = parse(data);
        if (q == null && data.contains("%")) q = parse(Backend.decode(data));
        if (q == null) throw new Fail(400, "Fail", "RequestData 无效", null);
        String number = q.getString("LogisticCode") == null ? "" : q.getString("LogisticCode");
        long from = 0, signed = 0;
        for (Order o : store.orders.values())
            if (!number.isEmpty() && number.equals(o.shipNo) && o.shipDate > 0) {
                from = o.shipDate;
                signed = o.status == 5 ? o.finishDate : 0;
            }
        for (AfterSale ret : store.returns.values())
            if (!number.isEmpty() && number.equals(ret.shipNo)) {
                from = ret.sent;
                signed = ret.received;
            }
        long now = System.currentTimeMillis();
        JSONArray traces = new JSONArray();
        String[] steps = {"已揽收", "运输中", "派送中"};
        long[] offsets = {0, 6 * Store.HOUR, 20 * Store.HOUR};
        // These traces are made up from shop data rather than taken from a courier as KDNiao's
        // are. The stub adds a scan at 0, 6 and 20 hours after the ship or send time, keeping only
        // scans that are already past and earlier than the signing time. It then adds a sign-off
        // at the order's finish time or at the return's receive time.
        for (int i = 0; from > 0 && i < steps.length; i++) {
            long t = from + offsets[i];
            if (t <= now && (signed == 0 || t < signed)) traces.add(o("AcceptTime", time(t).replace('T', ' '), "AcceptStation", steps[i]));
        }
        if (signed > 0) traces.add(o("AcceptTime", time(signed).replace('T', ' '), "AcceptStation", "已签收"));
        return o("EBusinessID", r.str("EBusinessID"), "ShipperCode", q.getString("ShipperCode"), "LogisticCode", number,
                "Success", from > 0, "State", signed > 0 ? 3 : traces.isEmpty() ? 0 : 2, "Traces", traces);
    }

    /** productId, onSale true|false: the staff put a product on or off the shelf. */
    Object adminProductSale(Req r) {
        Product p = product(r.str("productId"));
        if (p == null) throw fail("商品不存在");
        p.onSale = "true".equalsIgnoreCase(r.str("onSale"));
        return ok(o("ProductId", p.id, "OnSale", p.onSale));
    }

    // ---- shared ----

    /** The items of a checkout: cart lines, or one SKU for signbuy/countdown; invalid or short lines are dropped. */
    private List<Item> items(User u, Req r) {
        String from = r.str("fromPage");
        List<Item> out = new ArrayList<>();
        if (from.isEmpty()) {
            Set<String> wanted = split(r.str("productSku"));
            for (CartLine c : store.cart) if (c.userId == u.id && wanted.contains(c.skuId)) add(out, c.skuId, c.qty, false);
        } else {
            add(out, r.str("productSku"), Math.max(1, r.num("buyAmount", 1)), from.equals("countdown"));
        }
        return out;
    }

    private void add(List<Item> out, String skuId, int qty, boolean flash) {
        Sku k = store.skus.get(skuId);
        if (k == null) return;
        Product p = store.products.get(k.productId);
        if (!p.onSale || qty > k.stock) return;
        if (flash && (!p.flashActive(System.currentTimeMillis()) || p.maxCount > 0 && qty > p.maxCount)) return;
        Item i = new Item();
        i.sku = k;
        i.product = p;
        i.qty = qty;
        i.price = flash ? p.flashPrice : k.price;
        out.add(i);
    }

    /** Goods, coupon (the given claim code, or the best usable one when null), freight, full reduction, subtotal. */
    private Quote quote(User u, List<Item> items, String couponCode) {
        Quote q = new Quote();
        long now = System.currentTimeMillis();
        for (Item i : items) q.goods += i.price * i.qty;
        q.goods = r2(q.goods);
        for (UserCoupon uc : store.userCoupons) {
            Coupon c = store.coupons.get(uc.couponId);
            if (uc.userId != u.id || uc.usedOrderId != null || !store.couponLive(c, now) || c.orderUseLimit > q.goods) continue;
            boolean fits = c.canUseProducts.isEmpty();
            for (Item i : items) fits |= covers(c, i.product.id);
            if (!fits) continue;
            q.usable.add(uc);
            if (couponCode == null ? q.coupon == null || c.price > store.coupons.get(q.coupon.couponId).price : uc.claimCode.equals(couponCode))
                q.coupon = uc;
        }
        q.couponValue = q.coupon == null ? 0 : store.coupons.get(q.coupon.couponId).price;
        for (Promo m : store.promos) {
            if (m.start > now || now > m.end || m.condition > q.goods) continue;
            if (m.type == 12 && (q.rule == null || m.value > q.rule.value)) q.rule = m;
            if (m.type == 16 && (q.times == null || m.value > q.times.value)) q.times = m;
            if (m.type == 17) q.free = m;
        }
        q.freight = q.free != null ? 0 : Store.FREIGHT;
        q.mhmd = q.rule == null ? 0 : q.rule.value;
        q.subtotal = r2(Math.max(0, Math.max(0, q.goods - q.couponValue) + q.freight - q.mhmd));
        return q;
    }

    private JSONObject cartItem(Sku k, int qty, double price) {
        Product p = store.products.get(k.productId);
        return o("SkuID", k.id, "ProductId", p.id, "Name", p.name, "SkuContent", k.content, "SKU", k.code,
                "ThumbnailUrl100", store.url(p.images.get(0)), "MemberPrice", price, "AdjustedPrice", price, "Quantity", qty,
                "Point", k.points, "IsValid", p.onSale, "HasEnoughStock", qty <= k.stock);
    }

    JSONObject addressJson(Address a) {
        String path = store.regionPath(a.regionId);
        return o("ShippingId", String.valueOf(a.id), "ShipTo", a.shipTo, "CellPhone", a.cellPhone, "RegionId", a.regionId,
                "Address", a.address, "FullRegionPath", path, "FullAddress", path.isEmpty() ? a.address : path + " " + a.address,
                "IsDefault", a.isDefault, "Zipcode", a.zipcode);
    }

    private Product product(String id) {
        try {
            return store.products.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<Product> onSale() {
        List<Product> list = new ArrayList<>();
        for (Product p : store.products.values()) if (p.onSale) list.add(p);
        return list;
    }

    private JSONArray categories(int parentId) {
        JSONArray out = new JSONArray();
        for (Store.Category c : store.categories.values()) {
            if (c.parentId != parentId) continue;
            JSONArray subs = categories(c.id);
            Product best = null;
            for (Product p : onSale()) if (inCategory(p.cid, c.id) && (best == null || p.sales > best.sales)) best = p;
            out.add(o("cid", c.id, "name", c.name, "icon", best == null ? "" : store.url(best.images.get(0)),
                    "hasChildren", String.valueOf(!subs.isEmpty()), "subs", subs));
        }
        return out;
    }

    /** The rows of one card kind; RowNumber counts from 1 over the whole list, Recommend marks its best seller. */
    private List<JSONObject> cards(int kind) {
        List<Product> list = onSale();
        list.removeIf(p -> p.card != kind);
        Product best = null;
        for (Product p : list) if (best == null || p.sales > best.sales) best = p;
        List<JSONObject> rows = new ArrayList<>();
        for (Product p : list)
            rows.add(o("ID", p.id, "Img", store.url(p.images.get(0)), "SaleCounts", p.sales, "ShowPrice", (int) Math.round(p.marketPrice),
                    "CreatTime", time(p.added), "Price", (int) Math.round(p.minPrice()), "RowNumber", rows.size() + 1,
                    "Recommend", p == best, "SaleStatus", p.stock() > 0 ? 1 : 0));
        return rows;
    }

    private boolean inCategory(int cid, int wanted) {
        for (Store.Category c = store.categories.get(cid); c != null; c = store.categories.get(c.parentId))
            if (c.id == wanted) return true;
        return false;
    }

    private static boolean covers(Coupon c, int productId) {
        return c.canUseProducts.isEmpty() || split(c.canUseProducts).contains(String.valueOf(productId));
    }

    private static Set<String> split(String list) {
        Set<String> out = new HashSet<>();
        for (String x : list.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static JSONObject parse(String text) {
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
