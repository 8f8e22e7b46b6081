/*
 * Adds the typed payload; data stays null when it is missing from the JSON or is JSON null.
 */
package com.calmeno.zqcf.http.result;

import com.google.gson.annotations.SerializedName;

//网络请求返回的数据：{"code":int,"msg":String,"data":T}
public class Result<T> extends BaseResult {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
