/*
 * Returns the Result unchanged once BaseFunction.apply has thrown for codes -100 and -101, so in
 * an RxJava map it acts only as an error check.
 */
package com.calmeno.zqcf.http.filter;

import android.content.Context;

import com.calmeno.zqcf.http.result.Result;

/**
 * 可输入/出不同的类型
 * Result<T> 泛型：输入类型
 * Result<T> 泛型：输出类型
 */
public class ResultFilter<T> extends BaseFunction<Result<T>, Result<T>> {

    public ResultFilter(Context context, boolean isToast) {
        super(context, isToast);
    }

    @Override
    public Result<T> translate(Result<T> result) {
        return result;
    }
}
