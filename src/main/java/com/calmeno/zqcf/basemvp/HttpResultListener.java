/*
 * Adds two onError variants: one carrying a message to show, one choosing whether to show an error
 * page.
 */
package com.calmeno.zqcf.basemvp;

public interface HttpResultListener<D> extends BaseHttpResultListener<D> {

    void onError(Throwable e, String errorMsg);

    void onError(Throwable e, boolean showErrorView);
}
