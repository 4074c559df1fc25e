/*
 * Describes a simple form page: a title, one or two labelled inputs, a button text, a note and a
 * showRegisteProxy flag. It is Parcelable so it can be passed between Android components. The two
 * long constructors fill either both inputs or only the first. The Parcel constructor, reached
 * through CREATOR, restores the fields in the exact order that writeToParcel wrote them.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePageModel implements Parcelable {
    public String pageTitle;
    public String pageInputOneLabelText;
    public String pageInputOneHintText;
    /**
     * Input types are plain ints stored unchanged, and nothing here checks their range.
     */
    public int pageOneInputType;

    public String pageInputTwoLabelText;
    public String pageInputTwoHintText;
    public int pageTwoInputType;
    public String buttonText;
    public boolean justOneLine;
    public String psText;
    public boolean showRegisteProxy;

    /**
     * 一个输入框和两个输入框备用
     *
     * @param pageTitle              页面标题
     * @param justOneLine            是否只显示一个输入框
     * @param pageInputOneLabelText  输入框1 文本显示提示
     * @param pageInputOneHintText   输入框1 输入框输入提示
     * @param pageOneInputType       输入框1 输入类型
     * @param pageInputTwoLabelText  输入框2 文本显示提示
     * @param pageInputTwoHintText   输入框2 输入框输入提示
     * @param pageTwoInputType       输入框2 输入类型
     * @param showRegisteProxy       是否显示注册协议
     **/

    public SimplePageModel(String pageTitle, boolean justOneLine,
                           String pageInputOneLabelText, String pageInputOneHintText, int pageOneInputType,
                           String pageInputTwoLabelText, String pageInputTwoHintText, int pageTwoInputType,
                           boolean showRegisteProxy, String psText, String buttonText) {
        // Stores every argument as given, including the second input's fields even when
        // justOneLine is true.
        this.pageTitle = pageTitle;
        this.pageInputOneLabelText = pageInputOneLabelText;
        this.pageInputOneHintText = pageInputOneHintText;
        this.pageOneInputType = pageOneInputType;
        this.pageInputTwoLabelText = pageInputTwoLabelText;
        this.pageInputTwoHintText = pageInputTwoHintText;
        this.pageTwoInputType = pageTwoInputType;
        this.buttonText = buttonText;
        this.showRegisteProxy = showRegisteProxy;
        this.justOneLine = justOneLine;
        this.psText = psText;
    }

    /**
     * 只有一个输入框的布局显示
     *
     * @param pageTitle             页面标题
     * @param justOneLine           是否只显示一个输入框
     * @param pageInputOneLabelText 输入框1 文本显示提示
     * @param pageInputOneHintText  输入框1 输入框输入提示
     * @param pageOneInputType      输入框1 输入类型
     * @param showRegisteProxy      是否显示注册协议
     **/
    public SimplePageModel(String pageTitle, boolean justOneLine,
                           String pageInputOneLabelText, String pageInputOneHintText,
                           int pageOneInputType, boolean showRegisteProxy,
                           String psText, String buttonText) {
        // Leaves pageInputTwoLabelText and pageInputTwoHintText null and pageTwoInputType 0, so a
        // page built here parcels and restores those defaults.
        this.pageTitle = pageTitle;
        this.pageInputOneLabelText = pageInputOneLabelText;
        this.pageInputOneHintText = pageInputOneHintText;
        this.pageOneInputType = pageOneInputType;
        this.buttonText = buttonText;
        this.justOneLine = justOneLine;
        this.showRegisteProxy = showRegisteProxy;
        this.psText = psText;
    }

    /**
     * Leaves every field null, false or 0.
     */
    public SimplePageModel() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the field declaration order: justOneLine
     * comes second and psText comes last. Each boolean comes back from one byte, and any nonzero
     * byte reads as true.
     */
    protected SimplePageModel(Parcel in) {
        this.pageTitle = in.readString();
        this.justOneLine = in.readByte() != 0;
        this.pageInputOneLabelText = in.readString();
        this.pageInputOneHintText = in.readString();
        this.pageOneInputType = in.readInt();
        this.pageInputTwoLabelText = in.readString();
        this.pageInputTwoHintText = in.readString();
        this.pageTwoInputType = in.readInt();
        this.buttonText = in.readString();
        this.showRegisteProxy = in.readByte() != 0;
        this.psText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageTitle);
        // Booleans are written as one byte, 1 for true and 0 for false, to match the readByte
        // calls in the Parcel constructor.
        dest.writeByte(this.justOneLine ? (byte) 1 : (byte) 0);
        dest.writeString(this.pageInputOneLabelText);
        dest.writeString(this.pageInputOneHintText);
        dest.writeInt(this.pageOneInputType);
        dest.writeString(this.pageInputTwoLabelText);
        dest.writeString(this.pageInputTwoHintText);
        dest.writeInt(this.pageTwoInputType);
        // Changing this order, or adding a field, needs the same change in the Parcel constructor,
        // or every later read lands in the wrong field.
        dest.writeString(this.buttonText);
        dest.writeByte(this.showRegisteProxy ? (byte) 1 : (byte) 0);
        dest.writeString(this.psText);
    }

    /**
     * Lets Android rebuild instances from a Parcel. newArray returns an array of the given size
     * with every slot null.
     */
    public static final Parcelable.Creator<SimplePageModel> CREATOR = new Parcelable.Creator<SimplePageModel>() {
        @Override
        public SimplePageModel createFromParcel(Parcel source) {
            return new SimplePageModel(source);
        }

        @Override
        public SimplePageModel[] newArray(int size) {
            return new SimplePageModel[size];
        }
    };
}
