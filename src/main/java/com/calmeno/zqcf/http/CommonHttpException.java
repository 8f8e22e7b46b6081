/*
 * A subclass of IOException, so it can travel wherever network IO errors do; getMessage returns
 * msg.
 */
package com.calmeno.zqcf.http;

import java.io.IOException;

//说明：服务器返回 code<=0 时抛出的异常，信息为服务器的 msg
public class CommonHttpException extends IOException {

    public CommonHttpException(int code, String msg, String body) {
        super(msg);
    }
}
