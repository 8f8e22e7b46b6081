/*
 * On Android 10 and 11, and only for the listed device models, sets the app class loader on a
 * saved-state Bundle and on each nested Bundle under the saved-state registry key. condition()
 * normalizes Build.MODEL and checks it against the static list before fixState touches any bundle.
 * Any exception during the fix is caught and printed, so restoring the state goes on.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：在特定机型上为 Fragment 保存的状态设置 ClassLoader。
 */
public class FixFragmentHelper {

    /**
     * Entries are lowercase with no spaces, matching the normalization in condition().
     */
    private static final List<String> DEVICE_MODE = new ArrayList<>();

    static {
        DEVICE_MODE.add("spn-al00");
        DEVICE_MODE.add("mar-al00");
        DEVICE_MODE.add("oce-an50");
        DEVICE_MODE.add("ine-al00");
        DEVICE_MODE.add("noh-an00");
        DEVICE_MODE.add("lio-an00");
        DEVICE_MODE.add("jad-al50");
        DEVICE_MODE.add("jat-al00");
        DEVICE_MODE.add("lya-al00");
        DEVICE_MODE.add("ana-an00");
        DEVICE_MODE.add("eml-al00");
        DEVICE_MODE.add("oce-an10");
        DEVICE_MODE.add("jsc-al50");
        DEVICE_MODE.add("ele-al00");
        DEVICE_MODE.add("tas-an00");
        DEVICE_MODE.add("nop-an00");
        DEVICE_MODE.add("els-an00");
        DEVICE_MODE.add("brq-al00");
        DEVICE_MODE.add("jef-an20");
        DEVICE_MODE.add("col-al10");
        DEVICE_MODE.add("vog-al00");
        DEVICE_MODE.add("noh-an01");
    }

    /**
     * 为 savedInstanceState 及其中保存的 Bundle 设置 ClassLoader
     *
     * @param bundle savedInstanceState
     */
    public static void fixState(Context context, Bundle bundle) {
        try {
            if (bundle != null && condition()) {
                bundle.setClassLoader(context.getClassLoader());
                // The nested Bundles under this key also need the loader, because setting it on
                // the outer bundle does not cover them.
                Bundle stateBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                Set<String> mStateBundleKey = stateBundle.keySet();
                if (mStateBundleKey != null) {
                    for (String key : mStateBundleKey) {
                        Object object = stateBundle.get(key);
                        if (object != null && object instanceof Bundle) {
                            Bundle keyBundle = (Bundle) object;
                            keyBundle.setClassLoader(context.getClassLoader());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本条件适配
     *
     * @return
     */
    public static boolean condition() {
        String deviceModel = CommunalUtils.getDeviceModel();
        // Spaces are removed and the model is lowercased before lookup, so "SPN-AL00" or "spn -
        // al00" both match "spn-al00".
        String newModel = deviceModel != null ? deviceModel.replaceAll(" ", "").toLowerCase() : deviceModel;
        // Both the SDK level (29 or 30) and the model must match.
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) && DEVICE_MODE.contains(newModel);
    }


}
