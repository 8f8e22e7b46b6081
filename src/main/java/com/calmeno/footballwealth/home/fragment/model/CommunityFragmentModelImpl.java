/*
 * Model for the community fragment contract; it adds no requests of its own and only passes the
 * context to BaseMvpModel.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;

public class CommunityFragmentModelImpl extends BaseMvpModel implements HomeContract.CommunityFragmentModel {
    public CommunityFragmentModelImpl(Context context) {
        super(context);
    }
}
