/*
 * Presenter base that holds the attached view and context and lazily creates its model through the
 * subclass's onCreateModel. onAttach must run before getModel so the model receives a context.
 * onDetach drops the view and context and destroys the model, while httpClear only cancels the
 * model's subscriptions.
 */
package com.calmeno.zqcf.basemvp.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.RetrofitManager;

/**
 * Description:　MVP 基本P层类
 */
public abstract class BaseMvpPresenter<M extends BaseMvpModel, V extends BaseMvpView> {
    private Context mContext;
    private V mView;
    private M mModel;

    public BaseMvpPresenter() {
    }

    public Context getContext() {
        return mContext;
    }

    public V getView() {
        return mView;
    }

    public String toJson(Object objects) {
        return RetrofitManager.getInstance().toGson().toJson(objects);
    }

    public M getModel() {
        // Built on first use with the current context and reused afterwards; after onDetach, the
        // next call builds a new model with a null context.
        if (null == mModel) {
            mModel = onCreateModel(getContext());
        }
        return mModel;
    }

    public void onAttach(Fragment view, V v) {
        // Takes the context from the fragment, which is null if the fragment is not attached.
        onAttach(view.getContext(), v);
    }

    /**
     * P 连接 V 层
     */
    public void onAttach(Context context, V v) {
        mContext = context;
        this.mView = v;
    }

    public abstract M onCreateModel(Context context);

    /**
     * clear the model's subscriptions
     */
    public void httpClear() {
        if (mModel != null) {
            mModel.clear();
        }
    }

    /**
     * detach clear view, context and model
     */
    public void onDetach() {
        this.mView = null;
        this.mContext = null;
        if (mModel != null) {
            mModel.onDestroy();
            this.mModel = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }
}
