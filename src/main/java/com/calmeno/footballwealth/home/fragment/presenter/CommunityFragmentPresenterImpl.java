/*
 * Supplies the community screen's model and nothing else: it builds a CommunityFragmentModelImpl
 * from the given context and adds no request methods beyond those of the base presenter.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.CommunityFragmentModelImpl;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;

public class CommunityFragmentPresenterImpl extends BaseMvpPresenter<CommunityFragmentModelImpl, HomeContract.CommunityFragmentView> implements HomeContract.CommunityFragmentPresenter {

    @Override
    public CommunityFragmentModelImpl onCreateModel(Context context) {
        return new CommunityFragmentModelImpl(context);
    }

}
