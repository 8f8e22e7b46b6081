package com.calmeno.zqcf.http.filter;

import android.content.Context;

import com.calmeno.zqcf.http.CommonHttpException;
import com.calmeno.zqcf.http.result.BaseResult;

import io.reactivex.rxjava3.functions.Function;

/**
 * 泛型：<T> 输入的类型
 * 泛型：<R> 输出的类型
 */
public abstract class BaseFunction<T extends BaseResult, R> implements Function<T, R> {
    private Context mContext;//上下文
    private boolean isToast;//true：吐司

    /**
     * 新建构造
     *
     * @param context 上下文
     * @param isToast true：吐司，false：无
     */
    public BaseFunction(Context context, boolean isToast) {
        this.mContext = context;
        this.isToast = isToast;
    }

    @Override
    public R apply(T t) throws Exception {
        //错误码 -100、-101 时不返回数据，抛出异常（RxJava 3 的 map 不接受 null）
        if (t.getCode() == -100){
            throw new CommonHttpException(t.getCode(), t.getMsg(), null);
        }else if (t.getCode() == -101){
            throw new CommonHttpException(t.getCode(), t.getMsg(), null);
        }
        return translate(t);
    }

    //装换数据使用
    public abstract R translate(T t);
}
