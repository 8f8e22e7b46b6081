/*
 * Starts an Alipay payment on a pool thread and reports the outcome to an AlipayListener on the
 * main thread. The caller's activity is reachable only through a static weak reference. The
 * blocking PayTask.payV2 call runs on a ThreadPoolExecutorManager worker, and the returned map is
 * wrapped in PayResult. Its status code is then passed back through mainRunnable to choose one of
 * the three listener callbacks.
 */
package com.calmeno.zqcf.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayUtils {

    /**
     * Held weakly so the queued task does not keep the activity alive; because it is static, each
     * call to alipay replaces the reference from the call before.
     */
    private static WeakReference<Activity> weakReference;

    public static void alipay(@NonNull Activity act,
                              @NonNull final String appAlipayMsg,
                              @NonNull final String appOrderId,
                              final AlipayListener alipayListener) {

        if (act == null || act.isFinishing() || appAlipayMsg == null) {
            return;
        }
        weakReference = new WeakReference<>(act);
        //启动子线程，调用支付app启动，等待app接口返回支付结果
        ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
            @Override
            public void run() {
                if (weakReference == null || appAlipayMsg == null) {
                    return;
                }
                // If the activity has been destroyed or is finishing when the task runs, it
                // returns here and no listener callback is made.
                Activity activity = weakReference.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment app returns, which is why this runs on a worker
                // thread and not on the main thread.
                Map<String, String> result = alipay.payV2(appAlipayMsg, true);

                PayResult payResult = new PayResult(result);
                final String payResultStr = payResult.getResult();// 获取结果
                String payResultMemo = payResult.getMemo();// 标题文案

                final String resultStatus = payResult.getResultStatus();// 状态码
                ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (alipayListener != null) {
                            // Status 9000 goes to paySucceed and 6001 to payCancel; any other
                            // code, including null when the map had no resultStatus, goes to
                            // payFailed.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                /**
                                 * 支付成功
                                 */
                                alipayListener.paySucceed(appOrderId, resultStatus);
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                /**
                                 * 取消支付
                                 */
                                alipayListener.payCancel(appOrderId, resultStatus);
                            } else {
                                /**
                                 * 其他（支付失败，系统异常，网络异常等错误码）
                                 */
                                alipayListener.payFailed(appOrderId, resultStatus);
                            }
                        }
                    }
                });
            }
        });
    }
}
