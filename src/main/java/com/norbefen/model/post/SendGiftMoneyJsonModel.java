/*
 * Holds the amount, count, message and template type for sending gift money, all as Strings, with
 * a toString for logging the values.
 */
package com.norbefen.model.post;

public class SendGiftMoneyJsonModel {

    public String money;
    public String Quantity;
    public String message;
    public String TemplateType;

    public SendGiftMoneyJsonModel(String money, String quantity, String message, String templateType) {
        this.money = money;
        Quantity = quantity;
        this.message = message;
        TemplateType = templateType;
    }

    /**
     * Prints the TemplateType field under the lowercase label templateType.
     */
    @Override
    public String toString() {
        return "SendGiftMoneyJsonModel{" +
                "money='" + money + '\'' +
                ", Quantity='" + Quantity + '\'' +
                ", message='" + message + '\'' +
                ", templateType='" + TemplateType + '\'' +
                '}';
    }
}
