/*
 * Model built with a null context; getContext() always returns null.
 */
package com.calmeno.zqcf.basemvp.model;

public class BaseHttpModel extends BaseMvpModel {

    public BaseHttpModel() {
        super(null);
    }
}
