/*
 * Carries login data for either a username and password or a third-party account, and passes it
 * between screens as a Parcelable. Each constructor fills one subset: two strings for password
 * login, six values for an OAuth login, and nine that add the phone number to both; none of them
 * sets verifyCode. The parcel constructor and writeToParcel must list the ten fields in the same
 * order.
 */
package com.norbefen.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LoginPostModel implements Parcelable {
    public String userName;
    public String password;
    public String oauthType;
    public String oauthOpenId;
    public String oauthNickName;
    public String oauthAvatar;
    public String UnionId;
    public int sex;
    public String phone;
    public String verifyCode;

    /**
     * Values for oauthType; the strings on the right are what get stored, so wechat stores
     * "weixin".
     */
    public interface AuthType {
        String wechat = "weixin";
        String sina = "sina";
        String qq = "qq";
    }

    public LoginPostModel() {

    }

    /**
     * Leaves every OAuth field and phone null, and sex 0.
     */
    public LoginPostModel(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Leaves userName, password and phone null.
     */
    public LoginPostModel(String oauthType, String oauthOpenId, String oauthNickName, String oauthAvatar, String UnionId, int sex) {
        this.oauthType = oauthType;
        this.oauthOpenId = oauthOpenId;
        this.oauthNickName = oauthNickName;
        this.oauthAvatar = oauthAvatar;
        this.UnionId = UnionId;
        this.sex = sex;
    }

    public LoginPostModel(String userName, String password, String oauthType, String oauthOpenId,
                          String oauthNickName, String oauthAvatar, String unionId, int oauthSex, String phone) {
        this.userName = userName;
        this.password = password;
        this.oauthType = oauthType;
        this.oauthOpenId = oauthOpenId;
        this.oauthNickName = oauthNickName;
        this.oauthAvatar = oauthAvatar;
        this.UnionId = unionId;
        this.sex = oauthSex;
        this.phone = phone;
    }


    /**
     * Reads the ten fields in writeToParcel order, with sex as the only int, placed between
     * UnionId and phone.
     */
    protected LoginPostModel(Parcel in) {
        userName = in.readString();
        password = in.readString();
        oauthType = in.readString();
        oauthOpenId = in.readString();
        oauthNickName = in.readString();
        oauthAvatar = in.readString();
        UnionId = in.readString();
        sex = in.readInt();
        phone = in.readString();
        verifyCode = in.readString();
    }


    /**
     * 性别转换为服务器的值 (m=男, fm=女)
     *
     * @return 服务器对应的参数值(1,2,0)
     */
    public int getServerSex(String sex) {
        // Empty and null both map to 0 before the switch, which would throw on null. For example,
        // "fm" gives 2 and "m" gives 1, while "M" or "f" gives 0 because matching is exact and
        // case-sensitive. The method reads only its argument, not this object's sex field.
        if (!TextUtils.isEmpty(sex)) {
            switch (sex) {
                case "m":
                    return 1;
                case "fm":
                    return 2;
                default:
                    return 0;

            }
        } else {
            return 0;
        }
    }

    /**
     * Lets Android rebuild instances from a parcel through the protected constructor.
     */
    public static final Creator<LoginPostModel> CREATOR = new Creator<LoginPostModel>() {
        @Override
        public LoginPostModel createFromParcel(Parcel in) {
            return new LoginPostModel(in);
        }

        @Override
        public LoginPostModel[] newArray(int size) {
            return new LoginPostModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LoginPostModel{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", oauthType='" + oauthType + '\'' +
                ", oauthOpenId='" + oauthOpenId + '\'' +
                ", oauthNickName='" + oauthNickName + '\'' +
                ", oauthAvatar='" + oauthAvatar + '\'' +
                ", UnionId='" + UnionId + '\'' +
                ", sex=" + sex +
                ", phone='" + phone + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(oauthType);
        dest.writeString(oauthOpenId);
        dest.writeString(oauthNickName);
        dest.writeString(oauthAvatar);
        dest.writeString(UnionId);
        dest.writeInt(sex);
        dest.writeString(phone);
        dest.writeString(verifyCode);
    }
}
