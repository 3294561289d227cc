/*
 * Wraps one id under the JSON key "id"; the constructor copies it unchanged.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class DeleteAddressParam {

    @SerializedName("id")
    public String id;

    public DeleteAddressParam(String id) {
        this.id = id;
    }
}
