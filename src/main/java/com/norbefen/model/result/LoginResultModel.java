/*
 * Login response whose data is a LoginResult holding the user's identity, token, order counters,
 * balances and verification flags. LoginResult implements Parcelable, so it can be written into a
 * Parcel and rebuilt from it, for example to pass it between Android components. Helpers map
 * gender codes to and from display labels and pick a display name.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norbefen.api.BaseBean;

import utils.StringUtils;

public class LoginResultModel extends BaseBean<LoginResultModel.LoginResult> {

    public static class LoginResult implements Parcelable {

        public boolean IsBindUser;
        public int couponsCount;
        public String picture;
        public int points;
        public int waitPayCount;
        public int waitSendCount;
        public int waitFinishCount;
        public int waitReviewCount;
        public int afterSalesCount;
        public String realName;
        public int gradeId;
        public String gradeName;
        public String UserName;
        public int UserId;
        public String Token;
        public String ServicePhone;
        public boolean IsReferral;
        public int ReferralStatus;
        public String ReferralStatusText;
        public double Expenditure;
        public int OrderNumber;
        public String CellPhone;
        public boolean CellPhoneVerification;
        public int IsTrustLogon;
        public boolean IsOpenBalance;
        public boolean EmailVerification;
        public String Email;
        public boolean TradePassword;
        public int Gender;
        public String Birthday;
        public int DistributorUserId;
        public String PassWord;
        public double GiftCardBalance;
        public double Money;
        public double TeamMoney;
        public int VipCount;

        /**
         * Builds an empty instance; CREATOR uses the Parcel constructor below instead.
         */
        public LoginResult() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the parcel format: the Parcel constructor must read the same
            // fields in the same order, so any new field goes into both at the same position.
            // Booleans are written as one byte, 1 or 0.
            dest.writeByte(this.IsBindUser ? (byte) 1 : (byte) 0);
            dest.writeInt(this.couponsCount);
            dest.writeString(this.picture);
            dest.writeInt(this.points);
            dest.writeInt(this.waitPayCount);
            dest.writeInt(this.waitSendCount);
            dest.writeInt(this.waitFinishCount);
            dest.writeInt(this.waitReviewCount);
            dest.writeInt(this.afterSalesCount);
            dest.writeString(this.realName);
            dest.writeInt(this.gradeId);
            dest.writeString(this.gradeName);
            dest.writeString(this.UserName);
            dest.writeInt(this.UserId);
            dest.writeString(this.Token);
            dest.writeString(this.ServicePhone);
            dest.writeByte(this.IsReferral ? (byte) 1 : (byte) 0);
            dest.writeInt(this.ReferralStatus);
            dest.writeString(this.ReferralStatusText);
            dest.writeDouble(this.Expenditure);
            dest.writeInt(this.OrderNumber);
            dest.writeString(this.CellPhone);
            dest.writeByte(this.CellPhoneVerification ? (byte) 1 : (byte) 0);
            dest.writeInt(this.IsTrustLogon);
            dest.writeByte(this.IsOpenBalance ? (byte) 1 : (byte) 0);
            dest.writeByte(this.EmailVerification ? (byte) 1 : (byte) 0);
            dest.writeString(this.Email);
            dest.writeByte(this.TradePassword ? (byte) 1 : (byte) 0);
            dest.writeInt(this.Gender);
            dest.writeString(this.Birthday);
            dest.writeInt(this.DistributorUserId);
            dest.writeString(this.PassWord);
            dest.writeDouble(this.GiftCardBalance);
            dest.writeDouble(this.Money);
            dest.writeDouble(this.TeamMoney);
            dest.writeInt(this.VipCount);
        }

        protected LoginResult(Parcel in) {
            // Reads back in exactly the order writeToParcel wrote them; any byte other than 0
            // becomes true.
            this.IsBindUser = in.readByte() != 0;
            this.couponsCount = in.readInt();
            this.picture = in.readString();
            this.points = in.readInt();
            this.waitPayCount = in.readInt();
            this.waitSendCount = in.readInt();
            this.waitFinishCount = in.readInt();
            this.waitReviewCount = in.readInt();
            this.afterSalesCount = in.readInt();
            this.realName = in.readString();
            this.gradeId = in.readInt();
            this.gradeName = in.readString();
            this.UserName = in.readString();
            this.UserId = in.readInt();
            this.Token = in.readString();
            this.ServicePhone = in.readString();
            this.IsReferral = in.readByte() != 0;
            this.ReferralStatus = in.readInt();
            this.ReferralStatusText = in.readString();
            this.Expenditure = in.readDouble();
            this.OrderNumber = in.readInt();
            this.CellPhone = in.readString();
            this.CellPhoneVerification = in.readByte() != 0;
            this.IsTrustLogon = in.readInt();
            this.IsOpenBalance = in.readByte() != 0;
            this.EmailVerification = in.readByte() != 0;
            this.Email = in.readString();
            this.TradePassword = in.readByte() != 0;
            this.Gender = in.readInt();
            this.Birthday = in.readString();
            this.DistributorUserId = in.readInt();
            this.PassWord = in.readString();
            this.GiftCardBalance = in.readDouble();
            this.Money = in.readDouble();
            this.TeamMoney = in.readDouble();
            this.VipCount = in.readInt();
        }

        /**
         * Android looks up this static field to rebuild LoginResult objects from a Parcel;
         * newArray supplies typed arrays of the requested size.
         */
        public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
            @Override
            public LoginResult createFromParcel(Parcel source) {
                return new LoginResult(source);
            }

            @Override
            public LoginResult[] newArray(int size) {
                return new LoginResult[size];
            }
        };

        //获取性别字符串
        public String getCurrentGender() {
            // Delegates to getGenderDisplay with the stored Gender code.
            return getGenderDisplay(Gender);
        }

        public String getGenderDisplay(int gender) {
            String result;
            // Codes 1 and 2 have their own labels; 0 and every unknown code fall back to "保密".
            switch (gender) {
                case 0:
                    result = "保密";
                    break;
                case 1:
                    result = "男";
                    break;
                case 2:
                    result = "女";
                    break;
                default:
                    result = "保密";
                    break;
            }
            return result;
        }

        public int getGenderIndex(String gender) {
            int index;
            // Inverse of getGenderDisplay: an unrecognised label gives 0, and a null label throws
            // NullPointerException because a switch on a String dereferences it.
            switch (gender) {
                case "保密":
                    index = 0;
                    break;
                case "男":
                    index = 1;
                    break;
                case "女":
                    index = 2;
                    break;
                default:
                    index = 0;
                    break;
            }
            return index;
        }

        public int getNeedShipNum() {
            return waitSendCount;
        }

        // 获取名字优先级：真实名字 > UserName > 手机号码（手机号码会被打码）
        public String getUserName(boolean isNeedSeparator) {
            // Empty or null names are skipped in priority order; if all three are empty, the
            // result is "" plus the optional separator.
            String name = "";
            if (!TextUtils.isEmpty(realName)) {
                name = realName;
            } else if (!TextUtils.isEmpty(UserName)) {
                name = UserName;
            } else if (!TextUtils.isEmpty(CellPhone)) {
                name = CellPhone;
            }
            // The phone check runs on whichever name was chosen, so a realName or UserName that
            // StringUtils.isMobilePhoneNum accepts is also passed through getEncryptionPhoneName.
            if (StringUtils.isMobilePhoneNum(name)) {
                name = StringUtils.getEncryptionPhoneName(name);
            }

            // With isNeedSeparator true a comma is appended, so a UserName "abc" gives "abc,".
            return name + (isNeedSeparator ? "," : "");
        }

        public void resetData() {
        }

    }

    @Override
    public String toString() {
        // Prints only the data payload; LoginResult defines no toString, so it appears in Object's
        // default form.
        return "LoginResultModel{" +
                "data=" + data +
                '}';
    }
}
