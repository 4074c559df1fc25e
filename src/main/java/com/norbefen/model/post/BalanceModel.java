/*
 * Describes a balance response: BaseBean is parameterised with DataBeanX, which holds the record
 * count, gift-card balance and a list of balance change entries. Each entry is a Parcelable so it
 * can be passed between screens, and entries compare equal by Id alone.
 */
package com.norbefen.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

import java.util.List;

/**
 * 余额实体类
 */

public class BalanceModel extends BaseBean<BalanceModel.DataBeanX> {


    public static class DataBeanX {

        public int RecordCount;
        public double GiftCardBalance;
        public List<DataBean> Data;

        public static class DataBean implements Parcelable {

            public int Id;
            public int UserId;
            public double Money;
            public int OperateUserId;
            public String Remark;
            public String CreateDateTime;
            public int ChangeType;
            public String CorrelationNo;
            public String OperateRemark;
            public String UserName;
            public Object NickName;
            public String Picture;
            public String RealName;
            public int RowNumber;

            public DataBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them, fourteen values from Id
             * to RowNumber; inserting a field on one side only shifts every later read.
             */
            protected DataBean(Parcel in) {
                Id = in.readInt();
                UserId = in.readInt();
                Money = in.readDouble();
                OperateUserId = in.readInt();
                Remark = in.readString();
                CreateDateTime = in.readString();
                ChangeType = in.readInt();
                CorrelationNo = in.readString();
                OperateRemark = in.readString();
                UserName = in.readString();
                // NickName is typed Object, so it goes through readValue, which restores whatever
                // type writeValue tagged; the stored value must be a type Parcel can write.
                NickName = in.readValue(Object.class.getClassLoader());
                Picture = in.readString();
                RealName = in.readString();
                RowNumber = in.readInt();
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Uses getClass rather than instanceof, so a subclass instance never equals a
                // DataBean, even with the same Id.
                if (o == null || getClass() != o.getClass()) return false;

                DataBean dataBean = (DataBean) o;

                // Only Id is compared, so two entries with the same Id but different amounts count
                // as the same entry in sets and list lookups.
                return Id == dataBean.Id;

            }

            @Override
            public int hashCode() {
                // Returns Id itself, which keeps hashCode consistent with equals.
                return Id;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(Id);
                dest.writeInt(UserId);
                dest.writeDouble(Money);
                dest.writeInt(OperateUserId);
                dest.writeString(Remark);
                dest.writeString(CreateDateTime);
                dest.writeInt(ChangeType);
                dest.writeString(CorrelationNo);
                dest.writeString(OperateRemark);
                dest.writeString(UserName);
                dest.writeValue(NickName);
                dest.writeString(Picture);
                dest.writeString(RealName);
                dest.writeInt(RowNumber);
            }
        }
    }
}
