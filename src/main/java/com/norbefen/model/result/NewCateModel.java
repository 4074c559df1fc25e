/*
 * Category tree response that can be passed through an Android Parcel, for example between
 * screens. The wrapper writes Message, Status and the category list, and each NewCategory writes
 * its own fields and child subs recursively. Reads must follow the exact write order in each
 * class, or the fields shift.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class NewCateModel extends BaseBean<List<NewCateModel.NewCategory>> implements Parcelable {

    public static final Creator<NewCateModel> CREATOR = new Creator<NewCateModel>() {
        @Override
        public NewCateModel createFromParcel(Parcel in) {
            return new NewCateModel(in);
        }

        @Override
        public NewCateModel[] newArray(int size) {
            return new NewCateModel[size];
        }
    };

    public NewCateModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: Message, then Status, then the typed list
     * built through NewCategory.CREATOR.
     */
    protected NewCateModel(Parcel in) {
        Message = in.readString();
        Status = in.readString();
        data = in.createTypedArrayList(NewCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Message);
        dest.writeString(Status);
        dest.writeTypedList(data);
    }


    public static class NewCategory implements Parcelable {

        public static final Creator<NewCategory> CREATOR = new Creator<NewCategory>() {
            @Override
            public NewCategory createFromParcel(Parcel in) {
                return new NewCategory(in);
            }

            @Override
            public NewCategory[] newArray(int size) {
                return new NewCategory[size];
            }
        };

        public int cid;
        public String name;
        public String icon;
        public String hasChildren;
        /**
         * Child categories. They are parceled with writeList and readList, so each child goes
         * through NewCategory.CREATOR in turn.
         */
        public List<NewCategory> subs;

        //是否是选择一级分类的标识.
        public boolean isSelected;

        public NewCategory() {
        }

        /**
         * subs is replaced by a new ArrayList before readList fills it. isSelected is never
         * written, so it comes back false after a parcel round trip.
         */
        protected NewCategory(Parcel in) {
            cid = in.readInt();
            name = in.readString();
            icon = in.readString();
            hasChildren = in.readString();
            subs = new ArrayList<>();
            in.readList(subs, NewCategory.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NewCategory)) return false;

            NewCategory that = (NewCategory) o;

            // Equality uses only cid, so two categories with the same id but different names or
            // children are equal.
            return cid == that.cid;

        }

        @Override
        public int hashCode() {
            // The cid itself serves as the hash, matching equals.
            return cid;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cid);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(hasChildren);
            dest.writeList(subs);
        }
    }
}
