/*
 * Stands in for the store's backend (the real one can't be had): the data it keeps in memory,
 * the seed it starts from, and the small reckonings the endpoints share.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import javax.imageio.ImageIO;

final class Store {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    static final int POINTS_TO_CASH = 100;
    static final int AFTER_SALE_DAYS = 7;
    static final double FREIGHT = 10;
    static final String[] RETURN_STATE = {"等待商家确认", "退货完成", "商家已拒绝", "商家已同意,请寄回商品", "买家已发货", "商家已收货", "已撤销申请"};
    static final String[] LINE_TEXT = {"申请退货", "退货完成", "", "退货待用户发货", "退货用户已发货", "退货商家已收货", ""};

    static final class User {
        int id, gender, points, distributorUserId;
        String userName, cellPhone = "", salt, passwordHash, realName = "", picture = "", birthday = "";
        double giftCard, money, teamMoney;
        boolean tradePassword, vip;
        String tradePasswordHash;
        String oauthType, openId, unionId;
    }

    static final class Category {
        int id, parentId;
        String name;
    }

    static final class Attr {
        int id;
        String name;
        List<Integer> valueIds = new ArrayList<>();
        List<String> values = new ArrayList<>();
    }

    static final class Product {
        int id, cid, visits, sales;
        String name, description;
        List<String> images = new ArrayList<>();
        List<String> tags;
        double marketPrice;
        boolean onSale = true;
        long added;
        List<Attr> attrs = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
        int countDownId, maxCount;
        double flashPrice;
        long flashStart, flashEnd;
        /** 0 an ordinary product, 1 a gift card (giftcard/products "Gift"), 2 a stored-value card ("Shuff"). */
        int card;

        boolean flashActive(long now) {
            return countDownId > 0 && flashStart <= now && now <= flashEnd;
        }

        double minPrice() {
            double m = Double.MAX_VALUE;
            for (Sku k : skus) m = Math.min(m, k.price);
            return skus.isEmpty() ? 0 : m;
        }

        int stock() {
            int n = 0;
            for (Sku k : skus) n += k.stock;
            return n;
        }
    }

    static final class Sku {
        String id, code, content;
        int productId, stock, points;
        double price, marketPrice;
    }

    static final class Coupon {
        int id, price, orderUseLimit, remaining, userLimit, needPoint, obtainWay;
        String name, canUseProducts = "";
        long start, closing;
    }

    static final class UserCoupon {
        String claimCode, usedOrderId;
        int couponId, userId;
        long getDate, usedDate;
    }

    /** Promotion: type 12 full reduction (value = money off), 16 times points (value = multiplier), 17 free freight. */
    static final class Promo {
        int id, type, value;
        String name;
        double condition;
        long start, end;
    }

    static final class CartLine {
        int userId, qty;
        String skuId;
    }

    static final class Address {
        int id, userId, regionId;
        String shipTo, cellPhone, address, zipcode = "";
        boolean isDefault;
    }

    static final class Line {
        String skuId, name, skuContent, sku, thumb;
        int productId, qty, points, returnId;
        double price, marketPrice;
    }

    static final class Order {
        String id, shipTo, cellphone, address, couponCode = "", couponName = "", remark = "";
        String expressName = "", expressAbb = "", shipNo = "", payChannel = "";
        int userId, status, regionId, deductionPoints, points, refundId;
        long date, payDate, shipDate, finishDate;
        List<Line> lines = new ArrayList<>();
        double goods, freight, couponValue, mhmd, deductionMoney, giftUsed, surplus;
        JSONObject invoice;
    }

    /** A refund (whole order, before shipping) or a return (one line, after shipping). */
    static final class AfterSale {
        int id, userId, status, refundType, qty, points;
        String refundOrderId, orderId, skuId, afterSaleType = "1";
        String reason = "", remark = "", credentials = "", adminRemark = "";
        String alipayCode = "", alipayName = "", bankName = "", bankNo = "", bankAccountName = "";
        String adminShipTo, adminShipAddress, adminCellPhone, expressName, shipNo;
        double amount;
        long applied, decided, sent, received, finished;
    }

    static final class Ledger {
        int userId, audit;
        boolean income, alipay;
        long date, accountDate;
        double amount;
        String remark = "", requestState = "", alipayCode = "", alipayName = "", bankName = "", merchantCode = "", accountName = "", managerRemark = "";
    }

    /** A change of a user's gift-card balance that no order records: a top-up or gift money sent. */
    static final class GiftLog {
        int id, userId;
        double money;
        String remark, no = "";
        long date;
    }

    /** A gift-money packet sent to friends: SendCount packets of money yuan each. */
    static final class GiftPacket {
        int userId, money, count, templateType;
        String code, message;
        long date;
    }

    final String base;
    final SecureRandom random = new SecureRandom();
    int nextUser = 1, nextAddress = 1, nextOrder = 100001, nextAfterSale = 1, nextClaim = 1, nextUpload = 1;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final List<Promo> promos = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    final Set<String> favourites = new LinkedHashSet<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, AfterSale> refunds = new LinkedHashMap<>();
    final Map<Integer, AfterSale> returns = new LinkedHashMap<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<GiftLog> giftLog = new ArrayList<>();
    final List<GiftPacket> packets = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> keywords = new LinkedHashMap<>();
    final Map<Integer, Object[]> regions = new HashMap<>();
    final Map<String, JSONObject> releases = new HashMap<>();
    /** The hot-fix patch list served at patch/patchConfig.json: the app takes the entry of its versionCode. */
    final JSONArray patches = new JSONArray();

    Store(int port) {
        base = "http://localhost:" + port + "/";
        seed();
    }

    // ---- shared reckonings ----

    static String time(long t) {
        if (t == 0) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(t));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String hash(String salt, String password) {
        return digest("SHA-256", (salt + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String algorithm, byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newSession(User u) {
        String t = hex(16);
        sessions.put(t, u.id);
        return t;
    }

    String url(String path) {
        return base + path;
    }

    String regionPath(int id) {
        List<String> names = new ArrayList<>();
        for (Object[] r = regions.get(id); r != null; r = regions.get((Integer) r[1])) names.add(0, (String) r[0]);
        return String.join(" ", names);
    }

    static String statusText(int status) {
        switch (status) {
            case 1: return "待付款";
            case 2: return "已付款";
            case 3: return "已发货";
            case 4: return "已关闭";
            case 5: return "已完成";
            case 6: return "申请退款中";
            case 9: return "已退款";
            default: return "未知状态";
        }
    }

    boolean afterSaleOpen(Order o) {
        long now = System.currentTimeMillis();
        return o.status == 3 || o.status == 5 && now - o.finishDate <= AFTER_SALE_DAYS * DAY;
    }

    int returnable(Order o, Line l) {
        int n = l.qty;
        for (AfterSale r : returns.values())
            if (r.orderId.equals(o.id) && r.skuId.equals(l.skuId) && r.status != 2 && r.status != 6) n -= r.qty;
        return n;
    }

    boolean couponLive(Coupon c, long now) {
        return c.start <= now && now <= c.closing;
    }

    int usableCoupons(User u) {
        int n = 0;
        long now = System.currentTimeMillis();
        for (UserCoupon uc : userCoupons)
            if (uc.userId == u.id && uc.usedOrderId == null && couponLive(coupons.get(uc.couponId), now)) n++;
        return n;
    }

    /** The users u invited (their DistributorUserId is u); only the VIPs among them when vipOnly. */
    List<User> team(User u, boolean vipOnly) {
        List<User> team = new ArrayList<>();
        for (User m : users.values()) if (m.distributorUserId == u.id && (m.vip || !vipOnly)) team.add(m);
        return team;
    }

    boolean tradePasswordOk(User u, String password) {
        return u.tradePasswordHash != null && u.tradePasswordHash.equals(hash(u.salt, password));
    }

    /** Changes u's gift-card balance by money and records why. */
    void giftCard(User u, double money, String remark, String no, long when) {
        GiftLog g = new GiftLog();
        g.id = giftLog.size() + 1;
        g.userId = u.id;
        g.money = money;
        g.remark = remark;
        g.no = no;
        g.date = when;
        giftLog.add(g);
        u.giftCard = r2(u.giftCard + money);
    }

    int countOrders(User u, int status) {
        int n = 0;
        for (Order o : orders.values()) if (o.userId == u.id && o.status == status) n++;
        return n;
    }

    void markPaid(Order o, String channel) {
        o.status = 2;
        o.payDate = System.currentTimeMillis();
        o.payChannel = channel;
        for (Line l : o.lines) products.get(l.productId).sales += l.qty;
    }

    void restock(Order o) {
        for (Line l : o.lines) {
            Sku k = skus.get(l.skuId);
            if (k != null) k.stock += l.qty;
        }
    }

    // ---- seed ----

    private void seed() {
        long now = System.currentTimeMillis();
        User test = newUser("test", "123456", "13800138000");
        test.points = 500;
        giftCard(test, 20, "购买储值卡充值", "", now - 30 * DAY);
        test.tradePassword = true;
        test.tradePasswordHash = hash(test.salt, "666666");
        User wx = newUser("wx_oTestWeChat001", null, "");
        wx.realName = "微信用户";
        wx.oauthType = "weixin";
        wx.openId = "oTestWeChat001";
        wx.unionId = "uTestUnion001";
        wx.distributorUserId = test.id;
        User dev = newUser("15111111111", "111111", "15111111111");
        dev.distributorUserId = test.id;
        dev.vip = true;

        region(440000, "广东省", 0);
        region(440300, "深圳市", 440000);
        region(440305, "南山区", 440300);
        region(110000, "北京市", 0);
        region(110100, "北京市", 110000);
        region(110105, "朝阳区", 110100);

        category(1, "食品饮料", 0);
        category(2, "个护美妆", 0);
        category(3, "休闲零食", 1);
        category(4, "礼品卡", 0);

        Product p = product(101, 1, "有机山茶油", 119, "1,2", now - 30 * DAY, new Color(0xE8C547));
        attr(p, 1, "规格", 1, "500ml", 2, "1L");
        sku(p, 59, 50, 5, 1);
        sku(p, 99, 20, 10, 2);
        p.sales = 120;
        p.visits = 800;
        p = product(102, 2, "氨基酸洁面乳", 69, "3", now - 20 * DAY, new Color(0x8EC5E8));
        attr(p, 3, "类型", 3, "清爽型", 4, "滋润型");
        attr(p, 5, "容量", 5, "100g", 6, "150g");
        sku(p, 39, 30, 4, 3, 5);
        sku(p, 49, 25, 5, 3, 6);
        sku(p, 39, 15, 4, 4, 5);
        sku(p, 49, 0, 5, 4, 6);
        p.sales = 80;
        p.visits = 500;
        p = product(103, 3, "每日坚果礼盒", 168, "1,2", now - 10 * DAY, new Color(0xB5835A));
        attr(p, 7, "规格", 7, "默认");
        sku(p, 129, 30, 13, 7);
        p.sales = 60;
        p.visits = 900;
        p = product(104, 3, "芒果干 200g", 29, "2", now - 5 * DAY, new Color(0xF2A93B));
        attr(p, 8, "规格", 8, "默认");
        sku(p, 19.9, 100, 2, 8);
        p.countDownId = 1;
        p.flashPrice = 9.9;
        p.maxCount = 2;
        p.flashStart = now - HOUR;
        p.flashEnd = now + DAY;
        p.sales = 200;
        p.visits = 300;
        p = product(105, 2, "护手霜", 45, "3", now - 40 * DAY, new Color(0xD98CB3));
        attr(p, 9, "规格", 9, "默认");
        sku(p, 35, 40, 3, 9);
        p.onSale = false;
        p = product(106, 1, "百花蜂蜜 250g", 59, "1", now - 2 * DAY, new Color(0xF5D76E));
        attr(p, 10, "规格", 10, "默认");
        sku(p, 45, 60, 4, 10);
        p.sales = 40;
        p.visits = 150;
        p = product(201, 4, "通用礼品卡 100元", 100, "1", now - 15 * DAY, new Color(0xC0392B));
        attr(p, 11, "面值", 11, "100元");
        sku(p, 100, 999, 0, 11);
        p.card = 1;
        p.sales = 30;
        p.visits = 100;
        p = product(202, 4, "通用礼品卡 200元", 200, "1", now - 15 * DAY, new Color(0x8E44AD));
        attr(p, 12, "面值", 12, "200元");
        sku(p, 195, 999, 0, 12);
        p.card = 1;
        p.sales = 12;
        p.visits = 60;
        p = product(203, 4, "储值卡 500元", 500, "1", now - 15 * DAY, new Color(0x2C3E50));
        attr(p, 13, "面值", 13, "500元");
        sku(p, 480, 999, 0, 13);
        p.card = 2;
        p.sales = 8;
        p.visits = 40;

        coupon(1, "满100减10", 10, 100, now - 30 * DAY, now + 30 * DAY, 100, 2, 0);
        coupon(2, "无门槛5元券", 5, 0, now - 30 * DAY, now + 30 * DAY, 100, 0, 0);
        coupon(3, "新人20元券", 20, 50, now - 60 * DAY, now - DAY, 0, 1, 0);
        claim(test, 2, now - 3 * DAY);
        UserCoupon used = claim(test, 1, now - 9 * DAY);
        claim(test, 3, now - 50 * DAY);

        promo(1, 12, "满199减20", 199, 20, now - 30 * DAY, now + 30 * DAY);
        promo(2, 17, "满99包邮", 99, 0, now - 30 * DAY, now + 30 * DAY);
        promo(3, 16, "满300送双倍积分", 300, 2, now - 30 * DAY, now + 30 * DAY);

        income(test, now - 20 * DAY, 12.5, "好友下单佣金");
        income(test, now - 12 * DAY, 30, "好友下单佣金");
        income(test, now - 4 * DAY, 7.5, "好友下单佣金");
        Ledger w = new Ledger();
        w.userId = test.id;
        w.date = now - 10 * DAY;
        w.accountDate = now - 9 * DAY;
        w.amount = 20;
        w.audit = 2;
        w.requestState = "已打款";
        w.alipay = true;
        w.alipayCode = "13800138000";
        w.alipayName = "测试";
        ledger.add(w);

        Address a1 = address(test, "张三", "13800138000", 440305, "科技园路1号", true);
        address(test, "李四", "13900139000", 110105, "建国路88号", false);

        order(test, a1, now - HOUR, 1, "101_1", 1);
        Order o = order(test, a1, now - 2 * DAY, 2, "106_10", 2);
        o.payDate = o.date + 600_000;
        o = order(test, a1, now - 3 * DAY, 3, "103_7", 1);
        o.payDate = o.date + 600_000;
        o.shipDate = now - DAY;
        ship(o, "顺丰速运", "SF", "SF1000000003");
        o = order(test, a1, now - 8 * DAY, 5, "101_2", 1, "102_3_5", 2);
        o.couponCode = used.claimCode;
        o.couponName = coupons.get(used.couponId).name;
        o.couponValue = 10;
        o.surplus = r2(o.goods - 10 + o.freight);
        used.usedOrderId = o.id;
        used.usedDate = o.date;
        o.payDate = o.date + 600_000;
        o.shipDate = now - 6 * DAY;
        o.finishDate = now - DAY;
        ship(o, "顺丰速运", "SF", "SF1000000004");
        AfterSale ret = afterSale(test, o, now - 20 * HOUR);
        ret.skuId = "102_3_5";
        ret.qty = 1;
        ret.reason = "不想要了";
        ret.refundType = 1;
        ret.alipayCode = "13800138000";
        ret.alipayName = "测试";
        ret.amount = r2(39 * (o.surplus - o.freight) / o.goods);
        ret.status = 3;
        ret.decided = now - 10 * HOUR;
        ret.adminShipTo = "诺贝芬售后部";
        ret.adminShipAddress = "广东省 深圳市 南山区 科技园路100号";
        ret.adminCellPhone = "075512345678";
        ret.adminRemark = "同意退货,请寄回商品";
        returns.put(ret.id, ret);
        o.lines.get(1).returnId = ret.id;
        order(test, a1, now - 4 * DAY, 4, "104_8", 1);
        o = order(test, a1, now - DAY, 6, "101_1", 2);
        o.payDate = o.date + 600_000;
        AfterSale ref = afterSale(test, o, now - 5 * HOUR);
        ref.reason = "拍错了";
        ref.refundType = 1;
        ref.alipayCode = "13800138000";
        ref.alipayName = "测试";
        ref.amount = o.surplus;
        refunds.put(ref.id, ref);
        o.refundId = ref.id;

        int n = 5;
        for (String k : new String[]{"山茶油", "坚果", "芒果干", "洁面乳", "蜂蜜"}) keywords.put(k, n--);

        JSONObject rel = new JSONObject(true);
        rel.put("newestInnerVersion", 1);
        rel.put("minInnerVersion", 1);
        rel.put("updateUrl", base + "uploads/norbefen.apk");
        rel.put("updateTitle", "发现新版本");
        rel.put("updateContent", "修复已知问题*优化使用体验");
        rel.put("okBtnTitle", "立即更新");
        rel.put("cancelBtnTitle", "以后再说");
        rel.put("isForceUpdate", false);
        releases.put("com.norbefen", rel);
        byte[] apk = new byte[64 * 1024];
        random.nextBytes(apk);
        uploads.put("norbefen.apk", apk);

        byte[] patch = new byte[4 * 1024];
        random.nextBytes(patch);
        uploads.put("patch_1.jar", patch);
        JSONObject entry = new JSONObject(true);
        entry.put("versionCode", 1);
        entry.put("url", base + "uploads/patch_1.jar");
        entry.put("md5", digest("MD5", patch));
        entry.put("localPath", "patch_1.jar");
        patches.add(entry);
    }

    User newUser(String name, String password, String phone) {
        User u = new User();
        u.id = nextUser++;
        u.userName = name;
        u.cellPhone = phone;
        u.salt = hex(8);
        u.passwordHash = password == null ? null : hash(u.salt, password);
        users.put(u.id, u);
        return u;
    }

    private void region(int id, String name, int parent) {
        regions.put(id, new Object[]{name, parent});
    }

    private void category(int id, String name, int parent) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.parentId = parent;
        categories.put(id, c);
    }

    private Product product(int id, int cid, String name, double market, String tags, long added, Color color) {
        Product p = new Product();
        p.id = id;
        p.cid = cid;
        p.name = name;
        p.marketPrice = market;
        p.tags = Arrays.asList(tags.split(","));
        p.added = added;
        p.description = "<p>" + name + "</p><p>精选好物,品质保证。</p>";
        String img = "p" + id + ".png";
        uploads.put(img, picture(color));
        p.images.add("uploads/" + img);
        products.put(id, p);
        return p;
    }

    private static byte[] picture(Color color) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, color.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void attr(Product p, int id, String name, Object... idValuePairs) {
        Attr a = new Attr();
        a.id = id;
        a.name = name;
        for (int i = 0; i < idValuePairs.length; i += 2) {
            a.valueIds.add((Integer) idValuePairs[i]);
            a.values.add((String) idValuePairs[i + 1]);
        }
        p.attrs.add(a);
    }

    private void sku(Product p, double price, int stock, int points, int... valueIds) {
        Sku k = new Sku();
        int[] sorted = valueIds.clone();
        Arrays.sort(sorted);
        StringBuilder id = new StringBuilder(String.valueOf(p.id));
        for (int v : sorted) id.append('_').append(v);
        List<String> content = new ArrayList<>();
        for (Attr a : p.attrs)
            for (int v : valueIds) if (a.valueIds.contains(v)) content.add(a.name + ":" + a.values.get(a.valueIds.indexOf(v)));
        k.id = id.toString();
        k.code = "P" + p.id + "-" + (p.skus.size() + 1);
        k.content = String.join(";", content);
        k.productId = p.id;
        k.price = price;
        k.marketPrice = p.marketPrice;
        k.stock = stock;
        k.points = points;
        p.skus.add(k);
        skus.put(k.id, k);
    }

    private void coupon(int id, String name, int price, int limit, long start, long closing, int remaining, int userLimit, int needPoint) {
        Coupon c = new Coupon();
        c.id = id;
        c.name = name;
        c.price = price;
        c.orderUseLimit = limit;
        c.start = start;
        c.closing = closing;
        c.remaining = remaining;
        c.userLimit = userLimit;
        c.needPoint = needPoint;
        coupons.put(id, c);
    }

    UserCoupon claim(User u, int couponId, long when) {
        UserCoupon uc = new UserCoupon();
        uc.claimCode = String.format("CP%04d", nextClaim++);
        uc.couponId = couponId;
        uc.userId = u.id;
        uc.getDate = when;
        userCoupons.add(uc);
        return uc;
    }

    private void promo(int id, int type, String name, double condition, int value, long start, long end) {
        Promo p = new Promo();
        p.id = id;
        p.type = type;
        p.name = name;
        p.condition = condition;
        p.value = value;
        p.start = start;
        p.end = end;
        promos.add(p);
    }

    private void income(User u, long when, double amount, String remark) {
        Ledger l = new Ledger();
        l.userId = u.id;
        l.income = true;
        l.date = when;
        l.amount = amount;
        l.remark = remark;
        ledger.add(l);
    }

    Address address(User u, String shipTo, String phone, int regionId, String detail, boolean isDefault) {
        Address a = new Address();
        a.id = nextAddress++;
        a.userId = u.id;
        a.shipTo = shipTo;
        a.cellPhone = phone;
        a.regionId = regionId;
        a.address = detail;
        a.isDefault = isDefault;
        addresses.put(a.id, a);
        return a;
    }

    /** A seeded order at list prices: skuId, qty pairs; freight and totals as the checkout quote reckons them, no deductions. */
    private Order order(User u, Address a, long date, int status, Object... skuQty) {
        Order o = newOrder(u, a, date);
        o.status = status;
        for (int i = 0; i < skuQty.length; i += 2) {
            Sku k = skus.get((String) skuQty[i]);
            o.lines.add(line(k, (Integer) skuQty[i + 1], k.price));
        }
        for (Line l : o.lines) {
            o.goods += l.price * l.qty;
            o.points += l.points * l.qty;
        }
        o.goods = r2(o.goods);
        o.freight = o.goods >= 99 ? 0 : FREIGHT;
        o.surplus = r2(o.goods + o.freight);
        return o;
    }

    Order newOrder(User u, Address a, long date) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.userId = u.id;
        o.date = date;
        o.shipTo = a.shipTo;
        o.cellphone = a.cellPhone;
        o.regionId = a.regionId;
        o.address = a.address;
        orders.put(o.id, o);
        return o;
    }

    Line line(Sku k, int qty, double price) {
        Product p = products.get(k.productId);
        Line l = new Line();
        l.skuId = k.id;
        l.productId = p.id;
        l.name = p.name;
        l.skuContent = k.content;
        l.sku = k.code;
        l.thumb = p.images.get(0);
        l.qty = qty;
        l.price = price;
        l.marketPrice = k.marketPrice;
        l.points = k.points;
        return l;
    }

    static void ship(Order o, String name, String abb, String number) {
        o.expressName = name;
        o.expressAbb = abb;
        o.shipNo = number;
    }

    AfterSale afterSale(User u, Order o, long when) {
        AfterSale r = new AfterSale();
        r.id = nextAfterSale++;
        r.userId = u.id;
        r.orderId = o.id;
        r.refundOrderId = "R" + o.id + r.id;
        r.applied = when;
        return r;
    }
}
