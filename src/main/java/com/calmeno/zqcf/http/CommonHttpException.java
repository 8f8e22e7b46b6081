package com.calmeno.zqcf.http;

import java.io.IOException;

//说明：服务器返回 code<=0 时抛出的异常，带着返回码、信息和原始返回数据
public class CommonHttpException extends IOException {

    private final int code;
    private final String msg;
    private final String body;

    public CommonHttpException(int code, String msg, String body) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }
}
