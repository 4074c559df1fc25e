/*
 * Stands in for the store's backend (the real one can't be had): the member side of the API,
 * that is sign-in, SMS codes, register, binding a phone, passwords, the Mine tab's counters, personal info,
 * addresses, coupons, the money bag and image uploads, plus the SMS-code admin act.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import server.Backend.Req;
import server.Store.Address;
import server.Store.AfterSale;
import server.Store.Coupon;
import server.Store.Ledger;
import server.Store.User;
import server.Store.UserCoupon;

import java.util.ArrayList;
import java.util.List;

import static server.Backend.fail;
import static server.Backend.o;
import static server.Backend.ok;
import static server.Store.r2;
import static server.Store.time;

/**
 * Serves the member-side requests against the shared in-memory Store: each method reads named
 * fields from a Req, checks them, changes the Store's maps and lists, and either returns ok(...)
 * or throws fail(...) with a message. Methods that act for a signed-in member start from r.user().
 * SMS codes sit in store.captchas under the phone number: sendVerifyCode and adminCaptcha put them
 * there, and checkCode compares against them. A successful login, register, bindPhone,
 * resetPassword or modifyPassword removes the code, while checkVerifyCode leaves it pending. Every
 * sign-in path ends in loginResult, which opens a session and gathers the Mine tab's counters. The
 * usable money-bag balance is derived from the ledger as all income less the withdrawals not
 * rejected, and withdraw checks the requested amount against that balance before it appends a
 * pending entry.
 */
final class UserApi {
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    // ---- sign-in ----

    /** Three modes, by the fields present: oauthOpenId (WeChat), phone + verifyCode, userName + password. */
    Object login(Req r) {
        if (!r.str("oauthOpenId").isEmpty()) return ok(loginResult(oauthUser(r)));
        if (!r.str("phone").isEmpty()) {
            String phone = r.str("phone");
            checkCode(phone, r.str("verifyCode"));
            User u = byPhone(phone);
            if (u == null) throw fail("该手机号尚未注册");
            store.captchas.remove(phone);
            return ok(loginResult(u));
        }
        return loginByUserName(r);
    }

    Object loginByUserName(Req r) {
        String name = r.str("userName"), password = r.str("password");
        if (name.isEmpty() || password.isEmpty()) throw fail("请输入账号和密码");
        for (User u : store.users.values())
            if ((name.equals(u.userName) || name.equals(u.cellPhone)) && u.passwordHash != null
                    && u.passwordHash.equals(Store.hash(u.salt, password)))
                return ok(loginResult(u));
        throw fail("账号或密码错误");
    }

    // ---- SMS codes, register, bind the phone, passwords ----

    /** Phone; IsValidPhone 1: the phone must have an account (SMS log-in, finding the password). A new code replaces a pending one. */
    Object sendVerifyCode(Req r) {
        String phone = r.str("Phone");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        if (r.num("IsValidPhone", 0) == 1 && byPhone(phone) == null) throw fail("该手机号尚未注册");
        store.captchas.put(phone, newCode());
        return ok(null);
    }

    /** The code stays pending: the next step (register, reset) sends it again. */
    Object checkVerifyCode(Req r) {
        checkCode(r.str("cellphone"), r.str("verifyCode"));
        return ok(null);
    }

    /** A new account named after its phone, signed in. */
    Object register(Req r) {
        String phone = r.str("cellphone");
        checkCode(phone, r.str("verifyCode"));
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        User u = store.newUser(phone, checkPassword(r.str("password")), phone);
        store.captchas.remove(phone);
        return ok(loginResult(u));
    }

    /** The WeChat account of the oauth fields gets the phone; where the phone has an account already, that account takes the WeChat sign-in. */
    Object bindPhone(Req r) {
        String phone = r.str("cellphone");
        checkCode(phone, r.str("verifyCode"));
        User u = oauthUser(r), owner = byPhone(phone);
        if (owner != null && owner != u) {
            owner.oauthType = u.oauthType;
            owner.openId = u.openId;
            owner.unionId = u.unionId;
            u.oauthType = u.openId = u.unionId = null;
            u = owner;
        }
        u.cellPhone = phone;
        store.captchas.remove(phone);
        return ok(loginResult(u));
    }

    Object resetPassword(Req r) {
        String phone = r.str("cellphone");
        checkCode(phone, r.str("verifyCode"));
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        u.passwordHash = Store.hash(u.salt, checkPassword(r.str("password")));
        store.captchas.remove(phone);
        return ok(null);
    }

    /** type 1 the log-in password, 2 the payment password (6 digits); the code went to the user's own phone. */
    Object modifyPassword(Req r) {
        User u = r.user();
        if (u.cellPhone.isEmpty()) throw fail("请先绑定手机号");
        checkCode(u.cellPhone, r.str("verifyCode"));
        String password = r.str("password");
        int type = r.num("type", 0);
        if (type == 1) {
            u.passwordHash = Store.hash(u.salt, checkPassword(password));
        } else if (type == 2) {
            if (!password.matches("\\d{6}")) throw fail("支付密码须为6位数字");
            u.tradePasswordHash = Store.hash(u.salt, password);
            u.tradePassword = true;
        } else {
            throw fail("参数错误");
        }
        store.captchas.remove(u.cellPhone);
        return ok(null);
    }

    private User byPhone(String phone) {
        for (User u : store.users.values()) if (phone.equals(u.cellPhone)) return u;
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(store.captchas.get(phone))) throw fail("验证码错误");
    }

    private static String checkPassword(String password) {
        if (!password.matches("[A-Za-z0-9]{6,20}")) throw fail("密码须为6-20位字母或数字");
        return password;
    }

    /** The 4-digit SMS code (the app's code field takes 4 digits). */
    private String newCode() {
        return String.format("%04d", store.random.nextInt(10_000));
    }

    private User oauthUser(Req r) {
        String type = r.str("oauthType").isEmpty() ? "weixin" : r.str("oauthType");
        String openId = r.str("oauthOpenId"), unionId = r.str("UnionId");
        for (User u : store.users.values())
            if (type.equals(u.oauthType) && (openId.equals(u.openId) || !unionId.isEmpty() && unionId.equals(u.unionId))) return u;
        User u = store.newUser(type + "_" + openId, null, "");
        u.oauthType = type;
        u.openId = openId;
        u.unionId = unionId;
        u.realName = r.str("oauthNickName");
        u.picture = r.str("oauthAvatar");
        u.gender = r.num("sex", 0);
        return u;
    }

    private JSONObject loginResult(User u) {
        int afterSales = 0;
        for (AfterSale x : store.refunds.values()) if (x.userId == u.id && x.status == 0) afterSales++;
        for (AfterSale x : store.returns.values()) if (x.userId == u.id && x.status != 1 && x.status != 2 && x.status != 6) afterSales++;
        boolean bound = !u.cellPhone.isEmpty();
        return o("UserId", u.id, "UserName", u.userName, "realName", u.realName, "CellPhone", u.cellPhone, "picture", u.picture,
                "Gender", u.gender, "Birthday", u.birthday, "Token", store.newSession(u), "points", u.points,
                "couponsCount", store.usableCoupons(u), "waitPayCount", store.countOrders(u, 1), "waitSendCount", store.countOrders(u, 2),
                "waitFinishCount", store.countOrders(u, 3), "afterSalesCount", afterSales, "GiftCardBalance", u.giftCard, "Money", u.money,
                "TeamMoney", u.teamMoney, "VipCount", store.team(u, true).size(), "DistributorUserId", u.distributorUserId,
                "TradePassword", u.tradePassword, "PassWord", "", "IsBindUser", bound, "CellPhoneVerification", bound);
    }

    Object mimeState(Req r) {
        User u = r.user();
        return ok(o("WaitBuyerPay", store.countOrders(u, 1), "BuyerAlreadyPaid", store.countOrders(u, 2), "waitSendCount", store.countOrders(u, 3),
                "Points", u.points, "CouponNum", store.usableCoupons(u), "GiftCardBalance", u.giftCard, "Money", u.money,
                "TeamMoney", u.teamMoney, "VipCount", store.team(u, true).size(), "AllSplittin", r2(sum(u, true, false)),
                "Sales", Store.money(teamSales(u, null)), "GangCount", store.team(u, false).size()));
    }

    /** nickName and gender as sent; birthday only while it is still empty (the app locks it once set). */
    Object updateUserInfo(Req r) {
        User u = r.user();
        String nick = r.str("nickName"), birthday = r.str("birthday");
        int gender = r.num("gender", u.gender);
        if (nick.isEmpty()) throw fail("请填写昵称");
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("生日格式不正确");
        if (gender < 0 || gender > 2) throw fail("性别不正确");
        u.realName = nick;
        u.gender = gender;
        if (u.birthday.isEmpty()) u.birthday = birthday;
        return ok(null);
    }

    // ---- addresses ----

    Object addressModify(Req r) {
        return saveAddress(r, r.user(), r.num("type", 1) == 2);
    }

    Object updateShippingAddress(Req r) {
        return saveAddress(r, r.user(), true);
    }

    /** The new or changed address; its ShippingId goes back in Message (the app reads it there) and in data. */
    private Object saveAddress(Req r, User u, boolean modify) {
        String shipTo = r.str("shipTo"), phone = r.str("cellphone"), detail = r.str("address");
        int region = r.num("regionId", 0);
        if (shipTo.isEmpty() || detail.isEmpty() || region == 0) throw fail("请填写完整的收货信息");
        if (!phone.matches("\\d{11}")) throw fail("请填写11位手机号码");
        boolean first = true;
        for (Address a : store.addresses.values()) if (a.userId == u.id) first = false;
        Address a;
        if (modify) {
            a = store.addresses.get(r.num("shippingid", -1));
            if (a == null || a.userId != u.id) throw fail("收货地址不存在");
            a.shipTo = shipTo;
            a.cellPhone = phone;
            a.regionId = region;
            a.address = detail;
        } else {
            a = store.address(u, shipTo, phone, region, detail, false);
        }
        a.isDefault = first || "true".equalsIgnoreCase(r.str("isDefault"));
        if (a.isDefault)
            for (Address other : store.addresses.values()) if (other.userId == u.id && other != a) other.isDefault = false;
        String id = String.valueOf(a.id);
        return o("Status", "Success", "Message", id, "data", o("shipAddressId", id));
    }

    /** The caller's addresses, in the order they were added. */
    Object addressList(Req r) {
        User u = r.user();
        ShopApi shop = new ShopApi(store);
        List<JSONObject> rows = new ArrayList<>();
        for (Address a : store.addresses.values()) if (a.userId == u.id) rows.add(shop.addressJson(a));
        return ok(rows);
    }

    Object addressDelete(Req r) {
        store.addresses.remove(ownAddress(r).id);
        return ok(null);
    }

    /** Makes the address the caller's only default one. */
    Object addressSetDefault(Req r) {
        Address a = ownAddress(r);
        for (Address other : store.addresses.values()) if (other.userId == a.userId) other.isDefault = other == a;
        return ok(null);
    }

    private Address ownAddress(Req r) {
        User u = r.user();
        Address a = store.addresses.get(r.num("shippingId", -1));
        if (a == null || a.userId != u.id) throw fail("收货地址不存在");
        return a;
    }

    // ---- coupons and money bag ----

    /** type 1 unused and in date, 2 used, 3 unused and expired; newest first. */
    Object couponList(Req r) {
        User u = r.user();
        int type = r.num("type", 1);
        long now = System.currentTimeMillis();
        List<UserCoupon> mine = new ArrayList<>();
        for (UserCoupon uc : store.userCoupons) if (uc.userId == u.id) mine.add(uc);
        mine.sort((a, b) -> Long.compare(b.getDate, a.getDate));
        List<JSONObject> rows = new ArrayList<>();
        for (UserCoupon uc : mine) {
            Coupon c = store.coupons.get(uc.couponId);
            int kind = uc.usedOrderId != null ? 2 : now > c.closing ? 3 : 1;
            if (kind != type) continue;
            rows.add(o("CouponId", c.id, "CouponName", c.name, "Price", c.price, "OrderUseLimit", c.orderUseLimit,
                    "StartTime", time(c.start), "ClosingTime", time(c.closing), "Status", kind == 1 ? "未使用" : kind == 2 ? "已使用" : "已过期",
                    "CanUseProducts", c.canUseProducts, "UseWithGroup", false, "UseWithPanicBuying", false, "UseWithFireGroup", false,
                    "NeedPoint", c.needPoint, "UserLimitCount", c.userLimit, "SendCount", c.remaining, "Type", String.valueOf(kind),
                    "ObtainWay", c.obtainWay, "Img", null));
        }
        return ok(rows);
    }

    Object incomeList(Req r) {
        return moneyBag(r, true);
    }

    Object expenditureList(Req r) {
        return moneyBag(r, false);
    }

    /** AllSplittin = all income; UseSplittin = income less the withdrawals not rejected (AuditStatus 3). */
    private Object moneyBag(Req r, boolean income) {
        User u = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (int i = store.ledger.size() - 1; i >= 0; i--) {
            Ledger l = store.ledger.get(i);
            if (l.userId != u.id || l.income != income) continue;
            if (income)
                rows.add(o("TradeDate", time(l.date), "Income", l.amount, "Remark", l.remark, "UserId", u.id));
            else
                rows.add(o("RequestDate", time(l.date), "AccountDate", time(l.accountDate == 0 ? l.date : l.accountDate),
                        "Amount", l.amount, "AuditStatus", l.audit, "RequestState", l.requestState, "IsAlipay", l.alipay,
                        "AlipayCode", l.alipayCode, "AlipayRealName", l.alipayName, "BankName", l.bankName, "MerchantCode", l.merchantCode,
                        "AccountName", l.accountName, "ManagerRemark", l.managerRemark, "UserId", u.id));
        }
        // newest first, numbered from the oldest so that a row keeps its number as new rows come
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("RowNumber", rows.size() - i);
        double all = sum(u, true, false);
        int size = r.num("pageSize", 10);
        return ok(o("TotalRecords", rows.size(), income ? "Income" : "List", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10),
                "AllSplittin", r2(all), "UseSplittin", r2(all - sum(u, false, true))));
    }

    private double sum(User u, boolean income, boolean skipRejected) {
        double total = 0;
        for (Ledger l : store.ledger)
            if (l.userId == u.id && l.income == income && !(skipRejected && l.audit == 3)) total += l.amount;
        return total;
    }

    /** Amount, drawtype 1 Alipay (AlipayCode, AlipayRealName) or 2 bank card (MerchantCode, AccountName, BankName), TradePassword. */
    Object withdraw(Req r) {
        User u = r.user();
        checkTradePassword(u, r.str("TradePassword"));
        double amount = r.dbl("Amount"), usable = r2(sum(u, true, false) - sum(u, false, true));
        if (amount <= 0) throw fail("请输入正确的提现金额");
        if (amount > usable) throw fail("提现金额不能大于可提现金额");
        int type = r.num("drawtype", 0);
        Ledger l = new Ledger();
        if (type == 1) {
            if (r.str("AlipayCode").isEmpty() || r.str("AlipayRealName").isEmpty()) throw fail("请填写支付宝账号和姓名");
            l.alipay = true;
            l.alipayCode = r.str("AlipayCode");
            l.alipayName = r.str("AlipayRealName");
        } else if (type == 2) {
            if (r.str("MerchantCode").isEmpty() || r.str("AccountName").isEmpty() || r.str("BankName").isEmpty()) throw fail("请填写银行卡号、户名和开户行");
            l.merchantCode = r.str("MerchantCode");
            l.accountName = r.str("AccountName");
            l.bankName = r.str("BankName");
        } else {
            throw fail("提现方式不正确");
        }
        l.userId = u.id;
        l.date = System.currentTimeMillis();
        l.amount = r2(amount);
        l.audit = 1;
        l.requestState = "审核中";
        store.ledger.add(l);
        return ok("提现申请已提交", null);
    }

    private void checkTradePassword(User u, String password) {
        if (!u.tradePassword) throw fail("请先设置支付密码");
        if (!store.tradePasswordOk(u, password)) throw fail("支付密码错误");
    }

    /** The coupons in date; Status 可领取, 已领取 (the user's limit reached) or 已领完. */
    Object couponCenter(Req r) {
        User u = r.user();
        long now = System.currentTimeMillis();
        List<JSONObject> rows = new ArrayList<>();
        for (Coupon c : store.coupons.values()) {
            if (!store.couponLive(c, now)) continue;
            int mine = 0;
            for (UserCoupon uc : store.userCoupons) if (uc.userId == u.id && uc.couponId == c.id) mine++;
            String status = c.userLimit > 0 && mine >= c.userLimit ? "已领取" : c.remaining <= 0 ? "已领完" : "可领取";
            rows.add(o("CouponId", c.id, "CouponName", c.name, "Price", c.price, "OrderUseLimit", c.orderUseLimit,
                    "StartTime", time(c.start), "ClosingTime", time(c.closing), "Status", status, "CanUseProducts", c.canUseProducts,
                    "NeedPoint", c.needPoint, "UserLimitCount", c.userLimit, "SendCount", c.remaining, "ObtainWay", c.obtainWay));
        }
        return ok(rows);
    }

    // ---- gift card ----

    /** The balance changes, newest first: top-ups and gift money sent, and the gift card used by orders not cancelled or refunded. */
    Object giftCardBalanceList(Req r) {
        User u = r.user();
        List<Object[]> all = new ArrayList<>();
        for (Store.GiftLog g : store.giftLog) if (g.userId == u.id) all.add(new Object[]{g.date, g.money, g.remark, g.no});
        for (Store.Order o : store.orders.values())
            if (o.userId == u.id && o.giftUsed > 0 && o.status != 4 && o.status != 9) all.add(new Object[]{o.date, -o.giftUsed, "订单使用礼品卡", o.id});
        all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<JSONObject> rows = new ArrayList<>();
        for (Object[] x : all)
            rows.add(o("Id", rows.size() + 1, "RowNumber", rows.size() + 1, "UserId", u.id, "Money", x[1], "Remark", x[2],
                    "CreateDateTime", Store.time((Long) x[0]).replace('T', ' '), "CorrelationNo", x[3], "UserName", u.userName));
        int size = r.num("pageSize", 10);
        return ok(o("RecordCount", rows.size(), "GiftCardBalance", u.giftCard, "Data", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10)));
    }

    /** money (whole yuan) × Quantity packets paid from the gift card, with message and TemplateType (1 flower, 2 cake); TradePassword comes in a header. */
    Object sendGiftMoney(Req r) {
        User u = r.user();
        checkTradePassword(u, r.str("TradePassword"));
        int money = r.num("money", 0), count = r.num("Quantity", 0), template = r.num("TemplateType", 0);
        String message = r.str("message");
        if (money <= 0 || count <= 0) throw fail("请选择礼金金额和个数");
        if (template != 1 && template != 2) throw fail("请选择礼卡样式");
        if (message.length() > 30) throw fail("祝福语不能超过30个字");
        if (money * count > u.giftCard) throw fail("礼品卡余额不足");
        Store.GiftPacket p = new Store.GiftPacket();
        p.userId = u.id;
        p.money = money;
        p.count = count;
        p.templateType = template;
        p.message = message;
        p.date = System.currentTimeMillis();
        p.code = "GM" + store.hex(6);
        store.packets.add(p);
        store.giftCard(u, -money * count, "赠送好友礼金", p.code, p.date);
        return ok(o("UserId", u.id, "SendCount", count, "money", money, "SendCode", p.code, "Flag", 0, "SendMessage", message,
                "TemplateType", template, "CreateDateTime", time(p.date), "version", 1, "CanGetCount", count, "SendState", 0));
    }

    // ---- points ----

    /** type 1: points earned by completed orders; 2: points spent on orders not cancelled or refunded. Newest first. */
    Object integralList(Req r) {
        User u = r.user();
        boolean earned = r.num("type", 1) == 1;
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders.values())
            if (o.userId == u.id && (earned ? o.status == 5 && o.points > 0 : o.deductionPoints > 0 && o.status != 4 && o.status != 9)) mine.add(o);
        mine.sort((a, b) -> Long.compare(earned ? b.finishDate : b.date, earned ? a.finishDate : a.date));
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Order o : mine)
            rows.add(o("JournalNumber", (earned ? "E" : "P") + o.id, "OrderId", o.id, "Point", String.valueOf(earned ? o.points : -o.deductionPoints),
                    "Remark", earned ? "订单完成赠送积分" : "订单积分抵扣", "TradeDate", time(earned ? o.finishDate : o.date).replace('T', ' '),
                    "TradeType", earned ? "1" : "2", "TradeTypeName", earned ? "购物赠送" : "积分抵扣", "UserId", String.valueOf(u.id)));
        int size = r.num("pageSize", 10);
        return ok(o("TotalRecords", rows.size(), "Points", u.points, "ToMoney", r2((double) u.points / Store.POINTS_TO_CASH),
                "list", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10)));
    }

    // ---- distributor ----

    /** By month (yyyy-MM), newest first: Sales = paid orders of the users u invited, Bonus = u's money-bag income. */
    Object salesCount(Req r) {
        User u = r.user();
        java.util.TreeMap<String, double[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        double total = teamSales(u, months);
        for (Ledger l : store.ledger)
            if (l.userId == u.id && l.income) months.computeIfAbsent(month(l.date), k -> new double[2])[1] += l.amount;
        List<JSONObject> rows = new ArrayList<>();
        for (java.util.Map.Entry<String, double[]> m : months.entrySet())
            rows.add(o("Years", m.getKey(), "Sales", Store.money(m.getValue()[0]), "Bonus", Store.money(m.getValue()[1])));
        return ok(o("Sales", r2(total), "SalesList", rows));
    }

    /** The cash paid for the orders of u's team that are paid and not refunded; added up by month into months when given. */
    private double teamSales(User u, java.util.Map<String, double[]> months) {
        double total = 0;
        for (User m : store.team(u, false))
            for (Store.Order o : store.orders.values())
                if (o.userId == m.id && (o.status == 2 || o.status == 3 || o.status == 5)) {
                    total += o.surplus;
                    if (months != null) months.computeIfAbsent(month(o.payDate == 0 ? o.date : o.payDate), k -> new double[2])[0] += o.surplus;
                }
        return total;
    }

    private static String month(long t) {
        return time(t).substring(0, 7);
    }

    /** type 1 the users u invited (group), 2 the VIPs among them, 3 u's own inviter. */
    Object members(Req r) {
        User u = r.user();
        int type = r.num("type", 1);
        List<User> list = new ArrayList<>();
        if (type == 3) {
            if (store.users.containsKey(u.distributorUserId)) list.add(store.users.get(u.distributorUserId));
        } else {
            list = store.team(u, type == 2);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (User m : list) rows.add(o("RowNumber", rows.size() + 1, "UserName", m.userName));
        int size = r.num("pageSize", 10);
        return ok(o("TotalRecords", rows.size(), "List", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10)));
    }

    // ---- uploads ----

    Object uploadRefundImg(Req r) {
        r.user();
        return ok(saveImage(r.body));
    }

    Object uploadHeaderImg(Req r) {
        User u = r.user();
        JSONObject d = saveImage(r.body);
        u.picture = d.getString("imgServer") + d.getString("imgUrl");
        return ok(d);
    }

    private JSONObject saveImage(byte[] image) {
        if (image == null || image.length == 0) throw fail("请选择图片");
        String name = store.nextUpload++ + ".jpg";
        store.uploads.put(name, image);
        return o("img", store.base + "uploads/" + name, "imgServer", store.base, "imgUrl", "uploads/" + name);
    }

    // ---- admin act ----

    /** phone: the SMS code that phone would have received (issued here when none is pending). */
    Object adminCaptcha(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("\\d{11}")) throw fail("请填写11位手机号码");
        String code = store.captchas.computeIfAbsent(phone, k -> newCode());
        return ok(o("phone", phone, "code", code));
    }
}
