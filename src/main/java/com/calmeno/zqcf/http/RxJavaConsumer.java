/*
 * Serves as the global RxJava error handler and discards every error passed to it.
 */
package com.calmeno.zqcf.http;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @intro: 异常处理类
 */
public class RxJavaConsumer implements Consumer<Throwable> {

    public RxJavaConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // 忽略无法投递的异常，避免崩溃
    }
}
