/*
 * Wraps one private SharedPreferences file that holds app-wide settings: user profile and ids,
 * tokens, city, cart, notification and onboarding flags, counters and timestamps. init must run
 * with a Context before getInstance returns a usable object. Each getter gives its own default
 * when its key is missing. Setters write either with commit, which is synchronous and returns
 * success, or with apply, which writes to disk in the background after updating memory at once.
 * The user id and Firebase token also pass through static caches, so repeated reads skip the
 * preferences lookup.
 */
package app.prefs;

import allo.ua.utils.LocaleHelper;
import allo.ua.utils.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.ui.util.ThemeType;

import java.util.Date;

public class AppPrefs {
    /**
     * Set by the first init call and never replaced afterwards.
     */
    private static AppPrefs instance;
    /**
     * These static caches are filled on first read and otherwise only by setUserId and
     * setFirebaseToken after a successful commit, or cleared by resetUserId and clearAll.
     */
    private static String firebaseTokenCache;
    private static String userIdCache;
    private SharedPreferences prefs;
    /**
     * setLastPopularListUpdateTime appends the language from LocaleHelper to this key with no
     * separator, so each language keeps its own timestamp.
     */
    private static String popularListUpdateTimeKey = "popular_list_server_update_time";
    /**
     * The user id is stored as a String. When it is missing, getUserId returns
     * String.valueOf(defaultId), which is "-1".
     */
    private static String userIdKey = "user_id";
    private static String clientIdKey = "client_id";
    private static String isShowedGpsKey = "is_showed_gps";
    private static String userNameKey = "user_name";
    private static String userMiddleNameKey = "user_middle_name";
    private static String userGenderKey = "user_gender";
    private static String userBirthdayKey = "user_birthday";
    private static String userLastNameKey = "user_last_name";
    private static String urlToServerKey = "url_to_server";
    private static String userEmailKey = "user_email";
    private static String userPhoneKey = "user_phone";
    private static String userCartIdKey = "user_cart_id";
    private static String enableNotificationKey = "enable_notification";
    private static String enableNotificationLoadingKey = "enable_notification_loading";
    private static String uuidKey = "uuid";
    /**
     * isCitySelected and setCitySelected append "7.2.0", so the real key is
     * "user_select_city7.2.0" and a flag saved under any other suffix is not read.
     */
    private static String userSelectCityKey = "user_select_city";
    /**
     * -1 is the shared "not set" value for the cart id, the client id, the user id ("-1") and the
     * fishka token ("-1"). The field is public and non-final, so changing it shifts all of those
     * defaults together.
     */
    public static int defaultId = -1;

    private AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences("user_allo_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Before init, the exception is created, caught and only printed, so callers get null and fail
     * on their first method call.
     */
    public static AppPrefs getInstance() {
        try {
            if (instance == null) {
                throw new InstantiationException("Unable to instantiate SharedPreferences, need to call a method init(Context context)");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * The first call wins; a Context passed in later calls is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
    }

    @Deprecated
    public void clearAll() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.clear();
        edit.apply();
        userIdCache = null;
        firebaseTokenCache = null;
    }

    /**
     * Afterwards getFishkaToken falls back to "-1" and hasFishkaToken returns false.
     */
    public void clearFishkaData() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove("fishka_token");
        edit.remove("fishka_cartNum");
        edit.apply();
    }

    public void disableSuggestAuthorization() {
        this.prefs.edit().putBoolean("need_show_suggest_authorization", false).apply();
    }

    public String getAdvertisingId() {
        return this.prefs.getString("key_advertising_id", "");
    }

    public String getAnalyticsInstanceId() {
        return this.prefs.getString("google_analytics_app_instance_id", "");
    }

    public String getAnalyticsSessionId() {
        return this.prefs.getString("google_analytics_session_id", "");
    }

    public String getAppVersion() {
        // A fixed string. The city-selected key uses the same text, and getCustomAppVersion falls
        // back to it.
        return "7.2.0";
    }

    /**
     * Returns -1 when no cart was stored. The value is kept as a long; setCartIdFromInt widens
     * ints to match.
     */
    public long getCartId() {
        return this.prefs.getLong(userCartIdKey, defaultId);
    }

    public long getCheckVersionState() {
        return this.prefs.getLong("checkVersionState445", 0L);
    }

    public long getCheckVersionTime() {
        return this.prefs.getLong("checkVersionTime445", 0L);
    }

    public int getCityId() {
        // A missing key gives 4 here, while isCityIdUnset reads the same key with -1 as its
        // default. So with no stored city, getCityId returns 4 and isCityIdUnset returns true at
        // the same time.
        return this.prefs.getInt("cityId", 4);
    }

    public int getClientId() {
        return this.prefs.getInt(clientIdKey, defaultId);
    }

    public int getFavoritesCount() {
        // -1 means no count has been stored yet.
        return this.prefs.getInt("favorites_count", -1);
    }

    public String getFirebaseToken() {
        // The cache is reloaded when it is null or empty. If "" is stored, every call reads the
        // preferences again.
        if (TextUtils.isEmpty(firebaseTokenCache)) {
            firebaseTokenCache = this.prefs.getString("firebase_token", "");
        }
        return firebaseTokenCache;
    }

    public String getFishkaCartNum() {
        return this.prefs.getString("fishka_cartNum", "");
    }

    public String getFishkaToken() {
        // The "-1" default is the value hasFishkaToken compares against.
        return this.prefs.getString("fishka_token", String.valueOf(defaultId));
    }

    public long getLastExtendSession() {
        return this.prefs.getLong("last_extend_session", 0L);
    }

    public String getLocationAnalyticsSent() {
        return this.prefs.getString("location_analytics_is_sent", "");
    }

    public long getLastRestoreCodeSendTime() {
        // -1 when no restore code was sent yet.
        return this.prefs.getLong("last_time_sending_restore_code", -1L);
    }

    public String getNotificationAnalyticsSent() {
        return this.prefs.getString("notification_analytics_is_sent", "");
    }

    public long getQrTimeStamp() {
        return this.prefs.getLong("qr_time_stamp", -1L);
    }

    public long getRtbDirectDate() {
        return this.prefs.getLong("key_rtb_direct_date", 0L);
    }

    public String getServerUrl() {
        return this.prefs.getString(urlToServerKey, "https://shop.example/");
    }

    public String getTeldaTroToken() {
        return this.prefs.getString("service_maintenance_token", "");
    }

    public String getServiceStepModel() {
        // Null, not an empty string, when nothing is stored.
        return this.prefs.getString("service_step_model", null);
    }

    public long getStartCounter() {
        return this.prefs.getLong("start_counter", 0L);
    }

    public String getTheme() {
        // Defaults to the dark theme's value when the user never chose one.
        return this.prefs.getString("key_theme", ThemeType.MODE_DARK.getValue());
    }

    public String getUserBirthday() {
        return this.prefs.getString(userBirthdayKey, null);
    }

    public String getUserEmail() {
        Log.e("###", "user id   = " + getUserId());
        // Returns null while the user id is the "-1" default, even if an email is still stored.
        if (getUserId().equals(String.valueOf(defaultId))) {
            return null;
        }
        return this.prefs.getString(userEmailKey, null);
    }

    public String getUserGender() {
        return this.prefs.getString(userGenderKey, "");
    }

    public String getUserId() {
        // Filled only when null. resetUserId and clearAll null it, and setUserId overwrites it
        // after a successful commit.
        if (userIdCache == null) {
            userIdCache = this.prefs.getString(userIdKey, String.valueOf(defaultId));
        }
        return userIdCache;
    }

    /**
     * The customer id the API asks for is the stored user id.
     */
    public String getCustomerId() {
        return getUserId();
    }

    public String getUserLastName() {
        return this.prefs.getString(userLastNameKey, null);
    }

    public String getUserMiddleName() {
        return this.prefs.getString(userMiddleNameKey, null);
    }

    public String getUserName() {
        return this.prefs.getString(userNameKey, null);
    }

    public String getUserPhone() {
        return this.prefs.getString(userPhoneKey, null);
    }

    public String getUuid() {
        return this.prefs.getString(uuidKey, "");
    }

    public boolean hasFishkaToken() {
        // Any stored value other than "-1" counts, so an empty string gives true: "" does not
        // equal "-1".
        return !getFishkaToken().equals(String.valueOf(defaultId));
    }

    public void hideLoyaltyRegView() {
        this.prefs.edit().putBoolean("loyalty_reg_view_need_hide", true).apply();
    }

    public void incrementStartCounter() {
        // Reads the stored value, adds one and commits. For example, a stored 14 becomes 15, which
        // makes isCounterMilestone true.
        long counter = this.prefs.getLong("start_counter", 0L) + 1;
        this.prefs.edit().putLong("start_counter", counter).commit();
    }

    public boolean isBuyFromOtherCity() {
        return this.prefs.getBoolean("buy_from_other_city", false);
    }

    public boolean isCitySelected() {
        return this.prefs.getBoolean(userSelectCityKey + "7.2.0", false);
    }

    public boolean isCityIdUnset() {
        // Only a missing key, or a stored -1, reports the city as unset.
        return this.prefs.getInt("cityId", -1) == -1;
    }

    public boolean isCounterMilestone() {
        long startCounter = getStartCounter();
        // Only the exact values 15 and 1000 match; 16 or 999 give false.
        return startCounter == 15 || startCounter == 1000;
    }

    public boolean isFirstRun() {
        return this.prefs.getBoolean("is_first_run", true);
    }

    public boolean isFirstStartAfterLangChange() {
        return this.prefs.getBoolean("first_start_after_lang_change", false);
    }

    public boolean isListViewModeGrid() {
        return this.prefs.getBoolean("list_view_mode_grid", true);
    }

    public boolean isLocationPushEnabled() {
        return this.prefs.getBoolean("location_push_enabled", true);
    }

    public boolean isLogEnabled() {
        return this.prefs.getBoolean("AlloLog", true);
    }

    public boolean isLoyaltyRegViewHidden() {
        return this.prefs.getBoolean("loyalty_reg_view_need_hide", false);
    }

    public boolean isNotRtbDirect() {
        return this.prefs.getBoolean("key_is_not_rtb_direct", true);
    }

    public boolean isNotificationEnabled() {
        return this.prefs.getBoolean(enableNotificationKey, true);
    }

    public boolean isNotificationLoadingEnabled() {
        return this.prefs.getBoolean(enableNotificationLoadingKey, false);
    }

    public boolean isOnboardingPassed() {
        return this.prefs.getBoolean("key_oboarding_passed", false);
    }

    public boolean isRateDialogDue() {
        // The stored value is the next time the dialog may appear, not the last time it did. The
        // default 0 makes it due at once.
        return this.prefs.getLong("last_time_open_rate_dialog", 0L) < System.currentTimeMillis();
    }

    public boolean isShowedGps() {
        return this.prefs.getBoolean(isShowedGpsKey, false);
    }

    public boolean isSpecificPushRemoved() {
        return this.prefs.getBoolean("specific_push_is_removed", false);
    }

    public boolean isSuggestAuthorizationNeeded() {
        return this.prefs.getBoolean("need_show_suggest_authorization", true);
    }

    public void markFirstRunDone() {
        this.prefs.edit().putBoolean("is_first_run", false).apply();
    }

    public void postponeRateDialog() {
        // 2592000000 ms is 30 × 24 × 60 × 60 × 1000, so the dialog is pushed 30 days past now.
        long nextPromptTime = System.currentTimeMillis() + 2592000000L;
        this.prefs.edit().putLong("last_time_open_rate_dialog", nextPromptTime).commit();
    }

    public void resetUserId() {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Writes "-1" instead of removing the key, and commits before the cache is dropped, so the
        // next getUserId reloads "-1".
        edit.putString(userIdKey, String.valueOf(defaultId));
        edit.commit();
        userIdCache = null;
    }

    public void setAdvertisingId(String value) {
        this.prefs.edit().putString("key_advertising_id", value).apply();
    }

    public void setAnalyticsInstanceId(String value) {
        this.prefs.edit().putString("google_analytics_app_instance_id", value).apply();
    }

    public void setAnalyticsSessionId(String value) {
        this.prefs.edit().putString("google_analytics_session_id", value).apply();
    }

    public void setBuyFromOtherCity(boolean value) {
        this.prefs.edit().putBoolean("buy_from_other_city", value).apply();
    }

    public void setCartId(long value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(userCartIdKey, value);
        edit.commit();
    }

    public void setCartIdFromInt(int value) {
        // Widened to long so the value goes through putLong. getCartId uses getLong, which throws
        // ClassCastException if the key holds an int.
        setCartId(value);
    }

    public void setCheckVersionState(long value) {
        this.prefs.edit().putLong("checkVersionState445", value).apply();
    }

    public void setCheckVersionTime(long value) {
        this.prefs.edit().putLong("checkVersionTime445", value).apply();
    }

    public void setCityId(int value) {
        this.prefs.edit().putInt("cityId", value).commit();
    }

    public void setCitySelected(boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(userSelectCityKey + "7.2.0", value);
        edit.commit();
    }

    public void setClientId(int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(clientIdKey, value);
        edit.commit();
    }

    public void setCustomAppVersion(String value) {
        this.prefs.edit().putString("custom_app_ver", value).commit();
    }

    public void setEnableNotificationLoading(boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(enableNotificationLoadingKey, value);
        edit.commit();
    }

    public void setFavoritesCount(int value) {
        this.prefs.edit().putInt("favorites_count", value).apply();
    }

    public void setFirebaseToken(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("firebase_token", value);
        // The cache is updated only when commit returns true. On failure, the old cached token
        // keeps being returned.
        if (edit.commit()) {
            firebaseTokenCache = value;
        }
    }

    public void setFirstStartAfterLangChange(boolean value) {
        this.prefs.edit().putBoolean("first_start_after_lang_change", value).apply();
    }

    public void setFishkaCartNum(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("fishka_cartNum", value);
        edit.commit();
    }

    public void setFishkaToken(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("fishka_token", value);
        edit.apply();
    }

    public void setLastRestoreCodeSendTime(long value) {
        this.prefs.edit().putLong("last_time_sending_restore_code", value).commit();
    }

    public void setLastPopularListUpdateTime(Context context, long value) {
        Log.e("###", "setLastPopularListUpdateTime: " + LocaleHelper.getLanguage(context) + "  " + value);
        SharedPreferences.Editor edit = this.prefs.edit();
        // Each language has its own key; the value written here is not read back anywhere in this
        // class.
        edit.putLong(popularListUpdateTimeKey + LocaleHelper.getLanguage(context), value);
        edit.commit();
    }

    public void setListViewModeGrid(boolean value) {
        this.prefs.edit().putBoolean("list_view_mode_grid", value).apply();
    }

    public void setLocationAnalyticsSent(String value) {
        this.prefs.edit().putString("location_analytics_is_sent", value).apply();
    }

    public void setLogEnabled(boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("AlloLog", value);
        edit.commit();
    }

    public void setNotRtbDirect(Boolean value) {
        // A null Boolean throws NullPointerException when unboxed.
        this.prefs.edit().putBoolean("key_is_not_rtb_direct", value.booleanValue()).apply();
    }

    public void setNotificationAnalyticsSent(String value) {
        this.prefs.edit().putString("notification_analytics_is_sent", value).apply();
    }

    public void setNotificationEnabled(boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(enableNotificationKey, value);
        edit.apply();
    }

    public void setOnboardingPassed() {
        this.prefs.edit().putBoolean("key_oboarding_passed", true).apply();
    }

    public void setQrTimeStamp(long value) {
        this.prefs.edit().putLong("qr_time_stamp", value).commit();
    }

    public void setRtbDirectDate(long value) {
        this.prefs.edit().putLong("key_rtb_direct_date", value).apply();
    }

    public void setServerUrl(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(urlToServerKey, value);
        edit.apply();
    }

    public void setTeldaTroToken(String value) {
        this.prefs.edit().putString("service_maintenance_token", value).apply();
    }

    public void setServiceStepModel(String value) {
        this.prefs.edit().putString("service_step_model", value).apply();
    }

    public void setShowedGps(boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(isShowedGpsKey, value);
        edit.commit();
    }

    public void setSpecificPushRemoved(boolean value) {
        this.prefs.edit().putBoolean("specific_push_is_removed", value).apply();
    }

    public void setStartCounter(long value) {
        this.prefs.edit().putLong("start_counter", value).commit();
    }

    public void setTheme(String value) {
        this.prefs.edit().putString("key_theme", value).apply();
    }

    public void setUserBirthday(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userBirthdayKey, value);
        edit.commit();
    }

    public void setUserEmail(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userEmailKey, value);
        edit.commit();
    }

    public void setUserGender(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userGenderKey, value);
        edit.commit();
    }

    public void setUserId(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userIdKey, value);
        // After a successful commit the cache holds exactly the value written. A null value
        // removes the key, so the cache is null and the next getUserId reloads "-1".
        if (edit.commit()) {
            userIdCache = value;
        }
    }

    public void setUserLastName(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userLastNameKey, value);
        edit.commit();
    }

    public void setUserMiddleName(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userMiddleNameKey, value);
        edit.commit();
    }

    public void setUserName(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userNameKey, value);
        edit.commit();
    }

    public void setUserPhone(String value) {
        // Null becomes "" so that Utils.normalizePhone always receives a String.
        if (value == null) {
            value = "";
        }
        String phone = Utils.normalizePhone(value);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(userPhoneKey, phone);
        edit.commit();
    }

    public void setUuid(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(uuidKey, value);
        edit.commit();
    }

    public void updateLastExtendSession() {
        // Stores the current time in epoch milliseconds; getLastExtendSession returns 0 until this
        // is first called.
        this.prefs.edit().putLong("last_extend_session", new Date().getTime()).apply();
    }

    public String getCustomAppVersion() {
        // Falls back to the fixed getAppVersion value when no custom version was stored.
        return this.prefs.getString("custom_app_ver", getAppVersion());
    }

    public int getRadius() {
        // 200 is returned until setRadius stores another value.
        return this.prefs.getInt("search_radius", 200);
    }

    public void setRadius(int value) {
        this.prefs.edit().putInt("search_radius", value).apply();
    }
}
