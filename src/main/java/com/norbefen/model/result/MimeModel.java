/*
 * Holds the account summary payload that BaseBean wraps: commission totals, points, order counts
 * per stage and balances. State.revertData pushes part of these values into a login result, so
 * counts shown from login stay current.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class MimeModel extends BaseBean<MimeModel.State> {

    public static class State {
        public String Sales; //消耗等级
        public double AllSplittin; //累计佣金
        public double Money; //冻结佣金
        public int Points; //积分
        public int WaitBuyerPay; //待付款
        public int BuyerAlreadyPaid; //待发货
        public int waitSendCount; //待收货
        public int CouponNum; //优惠券数量
        public double TeamMoney; //累计团队佣金
        public int GangCount; //加入大区
        public int VipCount; //加入VIP
        public double GiftCardBalance; //购物卡余额

        /**
         * Copies nine values into loginResult and does nothing when it is null. Sales, AllSplittin
         * and GangCount are not copied. The counter names shift between the two types:
         * State.waitSendCount goes into waitFinishCount, and BuyerAlreadyPaid goes into
         * waitSendCount.
         */
        public void revertData(LoginResultModel.LoginResult loginResult) {
            if (loginResult != null) {
                loginResult.waitPayCount = WaitBuyerPay;
                loginResult.waitSendCount = BuyerAlreadyPaid;
                loginResult.waitFinishCount = waitSendCount;
                loginResult.points = Points;
                loginResult.couponsCount = CouponNum;
                loginResult.GiftCardBalance = GiftCardBalance;
                loginResult.Money = Money;
                loginResult.TeamMoney = TeamMoney;
                loginResult.VipCount = VipCount;
            }
        }
    }
}
