/*
 * Declares a single no-argument callback for when the share dialog closes.
 */
package com.calmeno.footballwealth.share.ppw;

/**
 * Description:分享弹窗消失接口
 */
public interface ShareDialogDismissListener {

    void onShareDialogDismiss();

}
