/*
 * Copies token, poster, phone, user id and username from a login response into UserUtils in one
 * chained call, then marks the user logged in; a null bean is ignored.
 */
package com.calmeno.utils;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.zqcf.utils.UserUtils;

public class UserUtilsHelper {

    /**
     * 登录成功保存用户信息
     *
     */
    public static void saveUserIfo(UserInfoBean userBean) {
        if (userBean == null) {
            return;
        }
        UserUtils.getInstance()
                .saveToken(userBean.getAppToken())
                .saveUserposter(userBean.getPoster())
                .savePhoneNumber(userBean.getPhone())
                .saveUserId(userBean.getUserId())
                .saveUsername(userBean.getUsername())
                .login();
    }
}
