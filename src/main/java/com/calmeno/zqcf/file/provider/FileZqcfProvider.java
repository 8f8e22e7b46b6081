/*
 * FileProvider subclass whose authority is the package name plus a fixed suffix.
 */
package com.calmeno.zqcf.file.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

public class FileZqcfProvider extends FileProvider {

    /**
     * 获取 FileProvider 的 authority
     */
    public static String getProviderName(Context context) {
        // This must equal the authorities value declared for the provider, or
        // FileProvider.getUriForFile rejects it.
        return context.getPackageName() + ".app.file.zqcf.provider";
    }

}
