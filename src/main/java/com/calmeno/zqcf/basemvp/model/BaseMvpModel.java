/*
 * Abstract model base that only passes its context to BaseModel.
 */
package com.calmeno.zqcf.basemvp.model;

import android.content.Context;

/**
 * Description：MVP Model层基类Model
 */
public abstract class BaseMvpModel extends BaseModel {
    public BaseMvpModel(Context context) {
        super(context);
    }
}
