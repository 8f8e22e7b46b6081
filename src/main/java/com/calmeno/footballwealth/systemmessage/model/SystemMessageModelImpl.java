/*
 * Model that requests a page of system messages through the Retrofit API and reports the result or
 * the error to the presenter's listener.
 */
package com.calmeno.footballwealth.systemmessage.model;

import android.content.Context;

import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.calmeno.footballwealth.systemmessage.contract.SystemMessageContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class SystemMessageModelImpl extends BaseMvpModel implements SystemMessageContract.SystemMessageModel {

    public SystemMessageModelImpl(Context context) {
        super(context);
    }

    @Override
    public void sysMsgM(int pageNum, MvpHttpResultListener<Result<PageResult<SystemMessageBean>>, SystemMessageContract.SystemMessageView> listener) {
        // Page size is fixed at 20. The subscription is handed to addDisposable, and success goes
        // to onResult while failure goes to onError.
        addDisposable( buildService(SystemMessageModelApi.class).sysMsg(pageNum, 20).subscribe( result -> listener.onResult(result), e -> listener.onError(e) ) );
    }

}
