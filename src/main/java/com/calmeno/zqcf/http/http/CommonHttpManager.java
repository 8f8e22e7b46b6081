/*
 * Lazily creates one shared CommonHttpModel and the Retrofit service built from it, handing both
 * out through getters; clear() cancels every subscription that model tracks.
 */
package com.calmeno.zqcf.http.http;

public class CommonHttpManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile CommonHttpManager inStance;
    private CommonHttpModel commonHttpModel;
    private ICommonHttpModel iCommonHttpModel;

    public static CommonHttpManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops a thread
        // that waited on the lock from building a second one.
        if (inStance == null) {
            synchronized (CommonHttpManager.class) {
                if (inStance == null) {
                    inStance = new CommonHttpManager();
                }
            }
        }
        return inStance;
    }

    private CommonHttpManager() {
        commonHttpModel = new CommonHttpModel();
        iCommonHttpModel = commonHttpModel.buildService(ICommonHttpModel.class);
    }

    public CommonHttpModel getCommonHttpModel() {
        return commonHttpModel;
    }

    public ICommonHttpModel getICommonHttpModel() {
        return iCommonHttpModel;
    }

    public void clear() {
        if (commonHttpModel != null) {
            commonHttpModel.clear();
        }
    }

}
