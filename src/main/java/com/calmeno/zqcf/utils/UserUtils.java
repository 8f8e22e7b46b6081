/*
 * Keeps the signed-in user's profile, flags, token and company ids in SharedPrefsUtils behind one
 * shared instance. Setters return the instance so calls can be chained, and several string setters
 * ignore null or empty values so the stored value stays. Login state lives under the "isLogin"
 * key: login writes true, and logOut clears the store and then writes false. exitLogin removes the
 * JPush alias before logging out.
 */
package com.calmeno.zqcf.utils;

import android.text.TextUtils;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;

public class UserUtils {

    /**
     * The only instance is made by the Singleton holder class when getInstance first touches it.
     */
    private UserUtils() {
    }

    private String TAG = "UserUtils";
    //用户

    private String USERNAME = "username";
    private String ISAUTHOR = "isAuthor";
    private String ID = "id";
    private String TOKEN = "token";
    private String BINDPHONE = "bindphont";
    /**
     * This key is built from the class name, so renaming or moving the class changes the key and
     * older stored values are no longer read.
     */
    private String BINDWX = UserUtils.class.getName() + "BINDWX";

    private String USERPOSTER = "userPoster";
    private String PHONENUMBER = "phoneNumber";
    private String CHECKUSERNAME = "CHECKUSERNAME";
    private String ALIAS = "alias";
    /**
     * Unlike the instance key fields above, these keys are static constants.
     */
    private static final String IS_CHECK_PHONE = "IS_CHECK_PHONE";
    private static final String PUSH_STATUS_BOOLEAN = "PUSH_STATUS_BOOLEAN";

    private static class Singleton {
        private static UserUtils mUserUtils = new UserUtils();
    }
    /**
     * Returns this so further setters can be chained.
     */
    public UserUtils setPushStatus(boolean b) {
        SharedPrefsUtils.putBoolean(PUSH_STATUS_BOOLEAN, b);
        return this;
    }

    public boolean getPushStatus() {
        return SharedPrefsUtils.getBoolean(PUSH_STATUS_BOOLEAN);
    }

    public UserUtils saveIsCheckPhont(int checkPhone) {
        SharedPrefsUtils.putInt(IS_CHECK_PHONE, checkPhone);
        return this;
    }

    public int getIsCheckPhone() {
        return SharedPrefsUtils.getInt(IS_CHECK_PHONE);
    }

    public UserUtils saveCheckusername(int checkusername) {
        SharedPrefsUtils.putInt(CHECKUSERNAME, checkusername);
        return this;
    }

    /**
     * True only when the stored int equals 1; 0, 2 or any other value gives false.
     */
    public boolean getChecckUserName() {
        return SharedPrefsUtils.getInt(CHECKUSERNAME) == 1;
    }

    public static UserUtils getInstance() {
        return Singleton.mUserUtils;
    }

    public String getPhoneNumber() {
        return SharedPrefsUtils.getString(PHONENUMBER);
    }

    public UserUtils savePhoneNumber(String phoneNumber) {
        SharedPrefsUtils.putString(PHONENUMBER, phoneNumber);
        return this;
    }
    public UserUtils saveBindPhone(boolean bindIphone) {
        SharedPrefsUtils.putBoolean(BINDPHONE, bindIphone);
        return this;
    }

    public boolean getBindPhone() {
        return SharedPrefsUtils.getBoolean(BINDPHONE);
    }

    public int getBindWx() {
        return SharedPrefsUtils.getInt(BINDWX);
    }

    public UserUtils saveBindWx(int bindWx) {
        SharedPrefsUtils.putInt(BINDWX, bindWx);
        return this;
    }

    public String getUserposter() {
        return SharedPrefsUtils.getString(USERPOSTER);
    }

    public UserUtils saveUserposter(String poster) {
        // A null or empty poster keeps the earlier value. getInstance() is the same object as
        // this, so chaining still works.
        if (TextUtils.isEmpty(poster)) return getInstance();

        SharedPrefsUtils.putString(USERPOSTER, poster);
        return this;
    }

    public String getUsername() {
        return SharedPrefsUtils.getString(USERNAME);
    }

    public UserUtils saveUsername(String username) {
        if (TextUtils.isEmpty(username)) return getInstance();

        SharedPrefsUtils.putString(USERNAME, username);
        return this;
    }

    public boolean getIsAuthor() {
        // Passes true as the default for this flag, while the other boolean getters rely on
        // SharedPrefsUtils' own default.
        return SharedPrefsUtils.getBoolean(ISAUTHOR, true);
    }

    public UserUtils saveIsAuthor(boolean isAuthor) {
        SharedPrefsUtils.putBoolean(ISAUTHOR, isAuthor);
        return this;
    }

    public int getUserId() {
        return SharedPrefsUtils.getInt(ID);
    }

    /**
     * Id 0 is rejected before the lookup, so it never counts as the current user's, even when the
     * stored id is 0.
     */
    public static boolean isMine(int id) {
        if (id == 0) {
            return false;
        }
        return UserUtils.getInstance().getUserId() == id;
    }

    public UserUtils saveUserId(int id) {
        SharedPrefsUtils.putInt(ID, id);
        return this;
    }

    public UserUtils saveToken(String token) {
        SharedPrefsUtils.putString(TOKEN, token);
        return this;
    }

    public String getToken() {
        return SharedPrefsUtils.getString(TOKEN);
    }

    /**
     * The literal "isLogin" key is shared with login and logOut, and false is given when it is
     * unset.
     */
    public boolean loginStatus() {
        return SharedPrefsUtils.getBoolean("isLogin", false);
    }


    public String getAlas() {
        return SharedPrefsUtils.getString(ALIAS);
    }

    public UserUtils saveAlias(String Alias) {
        if (TextUtils.isEmpty(Alias)) return getInstance();
        SharedPrefsUtils.putString(ALIAS, Alias);
        return this;
    }

    /**
     * isLogin is written after clear(), so the flag is present with the value false once the rest
     * is cleared.
     */
    public UserUtils logOut() {
        SharedPrefsUtils.clear();
        SharedPrefsUtils.putBoolean("isLogin", false);

        return this;
    }

    public UserUtils login() {
        SharedPrefsUtils.putBoolean("isLogin", true);
        return this;
    }

    public static boolean isLogin() {
        return UserUtils.getInstance().loginStatus();
    }

    public static void exitLogin() {
        //解绑别名
        JpushUtils.deleteAlias(CommonParam.getInstance().getApplication());
        UserUtils.getInstance().logOut();
    }

    /**
     * Each company-id variant below has its own key. Every setter ignores null or empty ids, and
     * the getters are static, so they need no instance.
     */
    public UserUtils setCompanyId(String CompanyId) {
        if (TextUtils.isEmpty(CompanyId)) return getInstance();
        SharedPrefsUtils.putString("companyId", CompanyId);
        return this;
    }

    public static String getCompanyId() {
        return SharedPrefsUtils.getString("companyId");
    }

    public UserUtils setCompanyIdHalf(String CompanyId) {
        if (TextUtils.isEmpty(CompanyId)) return getInstance();
        SharedPrefsUtils.putString("companyIdHalf", CompanyId);
        return this;
    }

    public static String getCompanyIdHalf() {
        return SharedPrefsUtils.getString("companyIdHalf");
    }

    public UserUtils setLQPeriodCompanyId(String CompanyId) {
        if (TextUtils.isEmpty(CompanyId)) return getInstance();
        SharedPrefsUtils.putString("lqPeriodCompanyId", CompanyId);
        return this;
    }

    public static String getLQPeriodCompanyId() {
        return SharedPrefsUtils.getString("lqPeriodCompanyId");
    }

    public UserUtils setLQCompanyId(String CompanyId) {
        if (TextUtils.isEmpty(CompanyId)) return getInstance();
        SharedPrefsUtils.putString("lqCompanyId", CompanyId);
        return this;
    }

    public static String getLQCompanyId() {
        return SharedPrefsUtils.getString("lqCompanyId");
    }

    public UserUtils setLQCompanyIdHalf(String CompanyId) {
        if (TextUtils.isEmpty(CompanyId)) return getInstance();
        SharedPrefsUtils.putString("lqCompanyIdHalf", CompanyId);
        return this;
    }

    public static String getLQCompanyIdHalf() {
        return SharedPrefsUtils.getString("lqCompanyIdHalf");
    }
}
