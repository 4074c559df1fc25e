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

final class UserApi {
    private final Store s;

    UserApi(Store s) {
        this.s = s;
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
            s.captchas.remove(phone);
            return ok(loginResult(u));
        }
        return loginByUserName(r);
    }

    Object loginByUserName(Req r) {
        String name = r.str("userName"), password = r.str("password");
        if (name.isEmpty() || password.isEmpty()) throw fail("请输入账号和密码");
        for (User u : s.users.values())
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
        s.captchas.put(phone, newCode());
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
        User u = s.newUser(phone, checkPassword(r.str("password")), phone);
        s.captchas.remove(phone);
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
        s.captchas.remove(phone);
        return ok(loginResult(u));
    }

    Object resetPassword(Req r) {
        String phone = r.str("cellphone");
        checkCode(phone, r.str("verifyCode"));
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        u.passwordHash = Store.hash(u.salt, checkPassword(r.str("password")));
        s.captchas.remove(phone);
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
        s.captchas.remove(u.cellPhone);
        return ok(null);
    }

    private User byPhone(String phone) {
        for (User u : s.users.values()) if (phone.equals(u.cellPhone)) return u;
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.captchas.get(phone))) throw fail("验证码错误");
    }

    private static String checkPassword(String password) {
        if (!password.matches("[A-Za-z0-9]{6,20}")) throw fail("密码须为6-20位字母或数字");
        return password;
    }

    /** The 4-digit SMS code (the app's code field takes 4 digits). */
    private String newCode() {
        return String.format("%04d", s.random.nextInt(10_000));
    }

    private User oauthUser(Req r) {
        String type = r.str("oauthType").isEmpty() ? "weixin" : r.str("oauthType");
        String openId = r.str("oauthOpenId"), unionId = r.str("UnionId");
        for (User u : s.users.values())
            if (type.equals(u.oauthType) && (openId.equals(u.openId) || !unionId.isEmpty() && unionId.equals(u.unionId))) return u;
        User u = s.newUser(type + "_" + openId, null, "");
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
        for (AfterSale x : s.refunds.values()) if (x.userId == u.id && x.status == 0) afterSales++;
        for (AfterSale x : s.returns.values()) if (x.userId == u.id && x.status != 1 && x.status != 2 && x.status != 6) afterSales++;
        boolean bound = !u.cellPhone.isEmpty();
        return o("UserId", u.id, "UserName", u.userName, "realName", u.realName, "CellPhone", u.cellPhone, "picture", u.picture,
                "Gender", u.gender, "Birthday", u.birthday, "Token", s.newSession(u), "points", u.points,
                "couponsCount", s.usableCoupons(u), "waitPayCount", s.countOrders(u, 1), "waitSendCount", s.countOrders(u, 2),
                "waitFinishCount", s.countOrders(u, 3), "afterSalesCount", afterSales, "GiftCardBalance", u.giftCard, "Money", u.money,
                "TeamMoney", u.teamMoney, "VipCount", u.vipCount, "DistributorUserId", u.distributorUserId,
                "TradePassword", u.tradePassword, "PassWord", "", "IsBindUser", bound, "CellPhoneVerification", bound);
    }

    Object mimeState(Req r) {
        User u = r.user();
        return ok(o("WaitBuyerPay", s.countOrders(u, 1), "BuyerAlreadyPaid", s.countOrders(u, 2), "waitSendCount", s.countOrders(u, 3),
                "Points", u.points, "CouponNum", s.usableCoupons(u), "GiftCardBalance", u.giftCard, "Money", u.money,
                "TeamMoney", u.teamMoney, "VipCount", u.vipCount, "AllSplittin", r2(sum(u, true, false)),
                "Sales", Store.money(u.sales), "GangCount", u.gangCount));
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
        for (Address a : s.addresses.values()) if (a.userId == u.id) first = false;
        Address a;
        if (modify) {
            a = s.addresses.get(r.num("shippingid", -1));
            if (a == null || a.userId != u.id) throw fail("收货地址不存在");
            a.shipTo = shipTo;
            a.cellPhone = phone;
            a.regionId = region;
            a.address = detail;
        } else {
            a = s.address(u, shipTo, phone, region, detail, false);
        }
        a.isDefault = first || "true".equalsIgnoreCase(r.str("isDefault"));
        if (a.isDefault)
            for (Address other : s.addresses.values()) if (other.userId == u.id && other != a) other.isDefault = false;
        String id = String.valueOf(a.id);
        return o("Status", "Success", "Message", id, "data", o("shipAddressId", id));
    }

    // ---- coupons and money bag ----

    /** type 1 unused and in date, 2 used, 3 unused and expired; newest first. */
    Object couponList(Req r) {
        User u = r.user();
        int type = r.num("type", 1);
        long now = System.currentTimeMillis();
        List<UserCoupon> mine = new ArrayList<>();
        for (UserCoupon uc : s.userCoupons) if (uc.userId == u.id) mine.add(uc);
        mine.sort((a, b) -> Long.compare(b.getDate, a.getDate));
        List<JSONObject> rows = new ArrayList<>();
        for (UserCoupon uc : mine) {
            Coupon c = s.coupons.get(uc.couponId);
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
        for (int i = s.ledger.size() - 1; i >= 0; i--) {
            Ledger l = s.ledger.get(i);
            if (l.userId != u.id || l.income != income) continue;
            if (income)
                rows.add(o("RowNumber", rows.size() + 1, "TradeDate", time(l.date), "Income", l.amount, "Remark", l.remark, "UserId", u.id));
            else
                rows.add(o("RowNumber", rows.size() + 1, "RequestDate", time(l.date), "AccountDate", time(l.accountDate == 0 ? l.date : l.accountDate),
                        "Amount", l.amount, "AuditStatus", l.audit, "RequestState", l.requestState, "IsAlipay", l.alipay,
                        "AlipayCode", l.alipayCode, "AlipayRealName", l.alipayName, "BankName", l.bankName, "MerchantCode", l.merchantCode,
                        "AccountName", l.accountName, "ManagerRemark", l.managerRemark, "UserId", u.id));
        }
        double all = sum(u, true, false);
        int size = r.num("pageSize", 10);
        return ok(o("TotalRecords", rows.size(), income ? "Income" : "List", Backend.page(rows, r.num("pageIndex", 1), size > 0 ? size : 10),
                "AllSplittin", r2(all), "UseSplittin", r2(all - sum(u, false, true))));
    }

    private double sum(User u, boolean income, boolean skipRejected) {
        double total = 0;
        for (Ledger l : s.ledger)
            if (l.userId == u.id && l.income == income && !(skipRejected && l.audit == 3)) total += l.amount;
        return total;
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
        String name = s.nextUpload++ + ".jpg";
        s.uploads.put(name, image);
        return o("img", s.base + "uploads/" + name, "imgServer", s.base, "imgUrl", "uploads/" + name);
    }

    // ---- admin act ----

    /** phone: the SMS code that phone would have received (issued here when none is pending). */
    Object adminCaptcha(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("\\d{11}")) throw fail("请填写11位手机号码");
        String code = s.captchas.computeIfAbsent(phone, k -> newCode());
        return ok(o("phone", phone, "code", code));
    }
}
