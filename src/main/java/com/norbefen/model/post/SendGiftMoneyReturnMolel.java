/*
 * Describes the result of sending gift money. The outer class extends BaseBean with SendGiftMoney
 * as its type argument, and SendGiftMoney holds the returned record. SendGiftMoney implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * are a pair and must keep the same field order, and CREATOR connects that constructor to the
 * framework.
 */
package com.norbefen.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

public class SendGiftMoneyReturnMolel extends BaseBean<SendGiftMoneyReturnMolel.SendGiftMoney> {

    public static class SendGiftMoney implements Parcelable {
        public int UserId;
        public int SendCount;
        public int money;
        public String SendCode;
        public int Flag;
        public String SendMessage;
        public int TemplateType;//模板

        public String CreateDateTime;//时间
        public int version;
        public int CanGetCount;
        public int SendState;

        public SendGiftMoney() {
        }

        @Override
        public String toString() {
            return "SendGiftMoney{" +
                    "UserId=" + UserId +
                    ", SendCount=" + SendCount +
                    ", money=" + money +
                    ", SendCode='" + SendCode + '\'' +
                    ", Flag=" + Flag +
                    ", SendMessage='" + SendMessage + '\'' +
                    ", TemplateType=" + TemplateType +
                    ", CreateDateTime='" + CreateDateTime + '\'' +
                    ", version=" + version +
                    ", CanGetCount=" + CanGetCount +
                    ", SendState=" + SendState +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight ints and three Strings in a fixed order. The Parcel stores no field names,
         * so the Parcel constructor depends on this exact sequence, and any new field must be
         * added at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.UserId);
            dest.writeInt(this.SendCount);
            dest.writeInt(this.money);
            dest.writeString(this.SendCode);
            dest.writeInt(this.Flag);
            dest.writeString(this.SendMessage);
            dest.writeInt(this.TemplateType);
            dest.writeString(this.CreateDateTime);
            dest.writeInt(this.version);
            dest.writeInt(this.CanGetCount);
            dest.writeInt(this.SendState);
        }

        /**
         * Reads back in the write order. A mismatch misaligns every later read: swapping the
         * SendCode and Flag reads, for example, would take a string where an int was written.
         */
        protected SendGiftMoney(Parcel in) {
            this.UserId = in.readInt();
            this.SendCount = in.readInt();
            this.money = in.readInt();
            this.SendCode = in.readString();
            this.Flag = in.readInt();
            this.SendMessage = in.readString();
            this.TemplateType = in.readInt();
            this.CreateDateTime = in.readString();
            this.version = in.readInt();
            this.CanGetCount = in.readInt();
            this.SendState = in.readInt();
        }

        /**
         * The framework looks up this Parcel.Creator by the name CREATOR to rebuild instances.
         * newArray only allocates a null-filled array of the given size.
         */
        public static final Parcelable.Creator<SendGiftMoney> CREATOR = new Parcelable.Creator<SendGiftMoney>() {
            @Override
            public SendGiftMoney createFromParcel(Parcel source) {
                return new SendGiftMoney(source);
            }

            @Override
            public SendGiftMoney[] newArray(int size) {
                return new SendGiftMoney[size];
            }
        };
    }
}
