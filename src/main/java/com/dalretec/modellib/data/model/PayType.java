/*
 * Gson maps a JSON record onto the annotated fields, while isSelected is an extra flag the app
 * sets on a list entry. Value is a separate shape that turns its integer isBank code into a
 * boolean.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class PayType {

    public interface PRODUCT_TYPE {
        int VIP = 21;
        int PHONE = 22;
        int TASK = 23;
    }

    /**
     * Only name is set here, so status is 0, valid is false, and code and value are null until
     * something assigns them.
     */
    public PayType(String name) {
        this.name = name;
    }

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "value")
    public String value;

    @SerializedName(value = "valid")
    public boolean valid;


    public boolean isSelected;

    /**
     * This is a non-static inner class, so each Value object is tied to an enclosing PayType
     * instance.
     */
    public class Value {
        @SerializedName(value = "payType")
        public String payType;
        @SerializedName(value = "icon")
        public String icon;
        @SerializedName(value = "isBank")
        private int isBank;  //1-是银行卡支付方式   0-不是

        /**
         * Only the exact value 1 gives true, so 0 and any other number, including the 0 left by a
         * missing key, count as not a bank method.
         */
        public boolean isBank() {
            return isBank == 1;
        }
    }

}
