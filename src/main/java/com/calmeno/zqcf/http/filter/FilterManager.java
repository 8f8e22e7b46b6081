/*
 * Builds one process-wide FilterManager on first use and keeps the application context from that
 * call. Its resultFilter field makes a new ResultFilter bound to that context on each
 * get(isToast), so get(context) has to be called before resultFilter is used.
 */
package com.calmeno.zqcf.http.filter;

import android.content.Context;

public class FilterManager {

    private Context mContext;
    private static FilterManager sFilterManager;

    /**
     * 单例方式：谨慎使用！
     *
     * @param context 传入上下文
     * @return
     */
    public static FilterManager get(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (sFilterManager == null) {
            sFilterManager = new FilterManager(context);
        }
        return sFilterManager;
    }

    private FilterManager(Context context) {
        mContext = context.getApplicationContext();
    }

    //----------------------实际可用方法

    /**
     * 常规Http请求返回解析处理
     * Result<T> 输入的类型
     * Result<T>  输出的类型
     */
    public BaseFilter<ResultFilter> resultFilter = new BaseFilter<ResultFilter>() {
        @Override
        protected ResultFilter create(boolean isToast) {
            return new ResultFilter(mContext, isToast);
        }
    };

}
