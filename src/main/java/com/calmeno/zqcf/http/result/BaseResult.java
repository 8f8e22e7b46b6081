/*
 * Gson fills these fields by name. A missing code stays 0, which is neither success nor one of the
 * listed errors.
 */
package com.calmeno.zqcf.http.result;

import com.google.gson.annotations.SerializedName;

//返回数据的基类：code 1 成功，-100 登录过期，-101/-102 账号冻结
public class BaseResult {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
