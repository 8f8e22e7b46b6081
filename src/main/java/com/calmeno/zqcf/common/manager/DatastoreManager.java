/*
 * Keeps app settings in one RxJava DataStore of Preferences named "app_config", created from the
 * application held by CommonParam. Each public getter or setter maps one fixed key to an int,
 * String or boolean helper. Every helper blocks its caller: a read waits for the first emission of
 * the data flow, and a write waits for the update to complete, so the next read sees the value
 * just written. A key never written yields the default that each getter passes in. CommonParam
 * must already hold its application when getInstance first runs, because the constructor reads it.
 */
package com.calmeno.zqcf.common.manager;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder;
import androidx.datastore.rxjava3.RxDataStore;

import com.calmeno.zqcf.common.CommonParam;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.Optional;
import java.util.UUID;

public class DatastoreManager {

    private static volatile DatastoreManager mManager;

    /**
     * The method is both synchronized and double-checked, so the store is built once, on the first
     * call.
     */
    public synchronized static DatastoreManager getInstance() {
        if (mManager == null) {
            synchronized (DatastoreManager.class) {
                if (mManager == null) {
                    mManager = new DatastoreManager();
                }
            }
        }
        return mManager;
    }

    /**
     * This is the only DataStore instance the helpers read and write.
     */
    private RxDataStore<Preferences> mDataStore;

    private DatastoreManager() {
        mDataStore = new RxPreferenceDataStoreBuilder(CommonParam.getInstance().getApplication(), "app_config").build();
    }

    /**
     * Each constant is the stored key name, and its value type is fixed by the helper that uses
     * it. For example, APP_VERSION_CODE_KEY is always read and written as an int.
     */
    String APP_VERSION_CODE_KEY = "APP_VERSION_CODE_KEY";
    static final String USER_AGREEMENT = "USER_AGREEMENT";
    static final String ANDROID_ID_UUID = "ANDROID_ID_UUID";
    static final String PUSH_REGISTER_ID = "PUSH_REGISTER_ID";
    final String EMOTION_NEW_STATUS_0 = "EMOTION_NEW_STATUS_0";
    final String EMOTION_NEW_STATUS = "EMOTION_NEW_STATUS";
    final String THEME_MODE_NIGHT_STATE = "THEME_MODE_NIGHT_STATE";
    final String FLOAT_WINDOW_STR = "FLOAT_WINDOW_STR";
    final String KEEP_ALIVE_NOTIFICATION_SERVICE_CODE = "KEEP_ALIVE_NOTIFICATION_SERVICE_CODE";
    static final String HTTP_PRO_STATUS = "HTTP_PRO_STATUS";
    static final String HTTP_HTML_URL = "HTTP_HTML_URL";
    static final String HTTP_NEW_HTML_URL = "HTTP_NEW_HTML_URL";
    static final String HTTP_URL = "HTTP_URL";
    static final String HTTP_WEB_SOCKET_URL = "HTTP_WEB_SOCKET_URL";

    public void setUserAgreement(boolean canUser) {
        setBoolean(USER_AGREEMENT, canUser);
    }

    public boolean getUserAgreement() {
        // This returns true until a value has been stored.
        return getBoolean(USER_AGREEMENT, true);
    }

    public int getVersionCode() {
        // A stored version code is never -1 unless -1 itself was written, so -1 marks that nothing
        // was saved.
        return getInt(APP_VERSION_CODE_KEY, -1);
    }

    public void setVersionCode(int code) {
        setInt(APP_VERSION_CODE_KEY, code);
    }

    /**
     * The first call generates a random UUID and stores it, and later calls return the stored
     * value. A stored null or empty string counts as absent and is replaced.
     */
    public String getAndroidUUID() {
        String uuid = getString(ANDROID_ID_UUID, "");
        if (uuid != null && uuid.length() > 0) {
            return uuid;
        }
        uuid = UUID.randomUUID().toString();
        setString(ANDROID_ID_UUID, uuid);
        return uuid;
    }

    public void setPushRegisterId(String registerId) {
        setString(PUSH_REGISTER_ID, registerId);
    }

    public String getPushRegisterId() {
        // This returns null when no id has been stored.
        return getString(PUSH_REGISTER_ID, null);
    }

    public void setEmotionSumStatus(int count) {
        setInt(EMOTION_NEW_STATUS_0, count);
    }

    public int getEmotionSumStatus() {
        return getInt(EMOTION_NEW_STATUS_0, 0);
    }

    public void setEmotionNewStatus(String emotionJsonStr) {
        setString(EMOTION_NEW_STATUS, emotionJsonStr);
    }

    public String getEmotionNewStatus() {
        return getString(EMOTION_NEW_STATUS, null);
    }

    public int getThemeModeType() {
        return getInt(THEME_MODE_NIGHT_STATE, 0);
    }

    public void setThemeModeType(int mode) {
        setInt(THEME_MODE_NIGHT_STATE, mode);
    }

    public void setFloatWindowStr(String str) {
        setString(FLOAT_WINDOW_STR, str);
    }

    public String getFloatWindowStr() {
        return getString(FLOAT_WINDOW_STR, null);
    }

    public void setKeepAliveNotification(int service_code) {
        setInt(KEEP_ALIVE_NOTIFICATION_SERVICE_CODE, service_code);
    }

    public int getKeepAliveNotification() {
        // -1 means no service code has been stored.
        return getInt(KEEP_ALIVE_NOTIFICATION_SERVICE_CODE, -1);
    }

    public void setHttpProStatus(boolean canUser) {
        setBoolean(HTTP_PRO_STATUS, canUser);
    }

    public boolean getHttpProStatus() {
        return getBoolean(HTTP_PRO_STATUS, true);
    }

    public void setHttpUrl(String httpUrl) {
        setString(HTTP_URL, httpUrl);
    }

    /**
     * The caller's url is returned only when nothing is stored under HTTP_URL. The three other URL
     * getters below work the same way.
     */
    public String getHttpUrl(String url) {
        return getString(HTTP_URL, url);
    }

    public void setHttpHtmlUrl(String httpHtmlUrl) {
        setString(HTTP_HTML_URL, httpHtmlUrl);
    }

    public String getHttpHtmlUrl(String url) {
        return getString(HTTP_HTML_URL, url);
    }

    public void setNewHttpHtmlUrl(String httpHtmlUrl) {
        setString(HTTP_NEW_HTML_URL, httpHtmlUrl);
    }

    public String getNewHttpHtmlUrl(String url) {
        return getString(HTTP_NEW_HTML_URL, url);
    }

    public void setWebSocketUrl(String webSocketUrl) {
        setString(HTTP_WEB_SOCKET_URL, webSocketUrl);
    }

    public String getWebSocketUrl(String url) {
        return getString(HTTP_WEB_SOCKET_URL, url);
    }

    /**
     * blockingFirst waits for the first emission of data(); a key that is not stored gives defValue.
     */
    private int getInt(String key, int defValue) {
        Preferences.Key<Integer> prefKey = PreferencesKeys.intKey(key);
        Flowable<Optional<Integer>> valueFlowable = mDataStore.data().map(prefrences -> Optional.ofNullable(prefrences.get(prefKey)));
        Integer number = valueFlowable.blockingFirst().orElse(defValue);
        return number;
    }

    private void setInt(String key, int value) {
        Preferences.Key<Integer> prefKey = PreferencesKeys.intKey(key);
        // updateDataAsync copies the current preferences into a MutablePreferences, sets the key
        // and emits the copy as the new state. blockingGet waits for that write, so the setter
        // returns only after the value is saved, and any write error is rethrown here.
        Single<Preferences> updateResult = mDataStore.updateDataAsync(prefsIn -> {
            MutablePreferences mutablePreferences = prefsIn.toMutablePreferences();
            mutablePreferences.set(prefKey, value);
            return Single.just(mutablePreferences);
        });
        updateResult.blockingGet();
    }

    private String getString(String key, String defValue) {
        Preferences.Key<String> prefKey = PreferencesKeys.stringKey(key);
        Flowable<Optional<String>> valueFlowable = mDataStore.data().map(prefrences -> Optional.ofNullable(prefrences.get(prefKey)));
        // Because defValue may be null, a missing key can return null, as the push id and emotion
        // getters show.
        String str = valueFlowable.blockingFirst().orElse(defValue);
        return str;
    }

    private void setString(String key, String value) {
        Preferences.Key<String> prefKey = PreferencesKeys.stringKey(key);
        Single<Preferences> updateResult = mDataStore.updateDataAsync(prefsIn -> {
            MutablePreferences mutablePreferences = prefsIn.toMutablePreferences();
            mutablePreferences.set(prefKey, value);
            return Single.just(mutablePreferences);
        });
        updateResult.blockingGet();
    }

    private boolean getBoolean(String key, Boolean defValue) {
        Preferences.Key<Boolean> prefKey = PreferencesKeys.booleanKey(key);
        Flowable<Optional<Boolean>> valueFlowable = mDataStore.data().map(prefrences -> Optional.ofNullable(prefrences.get(prefKey)));
        // The result is unboxed on return, so defValue must not be null when the key can be
        // missing; the shown callers pass true.
        Boolean isCheck = valueFlowable.blockingFirst().orElse(defValue);
        return isCheck;
    }

    private void setBoolean(String key, Boolean isCheck) {
        Preferences.Key<Boolean> prefKey = PreferencesKeys.booleanKey(key);
        Single<Preferences> updateResult = mDataStore.updateDataAsync(prefsIn -> {
            MutablePreferences mutablePreferences = prefsIn.toMutablePreferences();
            mutablePreferences.set(prefKey, isCheck);
            return Single.just(mutablePreferences);
        });
        updateResult.blockingGet();
    }

}
