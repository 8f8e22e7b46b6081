/*
 * Wraps the OpenInstall SDK so that setup runs only in the UI process, as ProcessUtils reports it.
 * init builds a configuration from the device Android ID and turns on clipboard reading,
 * openInstallData reads the install parameters and passes an invite code to CommonParam, and
 * reportRegister forwards a registration event to the SDK.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;

import com.fm.openinstall.Configuration;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.ProcessUtils;

import org.json.JSONObject;

public class OpenInstallUtils {

    public static void preInit(Context context) {
        // Other processes return without touching the SDK.
        if (ProcessUtils.isUIProcess(context)) {
            OpenInstall.preInit(context);
        }
    }

    public static void init(Context context) {

        // The configuration is built in every process, but only the UI process passes it to the
        // SDK below.
        Configuration configuration = new Configuration.Builder()
                .androidId(CommunalUtils.getAndroidId(context))
                .serialNumber("serialNumber")
                .build();

        // This is set before the process check, so it applies in every process that calls init.
        OpenInstall.clipBoardEnabled(true);

        if (ProcessUtils.isUIProcess(context)) {
            OpenInstall.init(context, configuration);
        }
    }

    public static void openInstallData() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channelCode = appData.getChannel();
                String bindData = appData.getData();
                // inviteCode stays null when the data is null, empty, not valid JSON or lacks the
                // key, and setOpenInstallParam is still called with null. For example, data
                // {"inviteCode":"A1"} stores "A1", and data "" stores null.
                String inviteCode = null;

                if (bindData != null) {
                    try {
                        if (bindData.length() > 0) {
                            JSONObject jsonObject = new JSONObject(bindData);
                            // The null fallback makes a missing key give null rather than an empty
                            // string.
                            inviteCode = jsonObject.optString("inviteCode", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CommonParam.getInstance().setOpenInstallParam(inviteCode);
            }
        });
    }

    /**
     * 上报注册数据
     */
    public static void reportRegister() {
        OpenInstall.reportRegister();
    }
}
