/*
 * Builds a UserInfoModel from the device model and brand, the Android release, the default locale,
 * the app language, the stored customer id and the package name. It stamps the model with the
 * current time and returns the Single from ApiManager.sendUserInfo.
 */
package userdata;

import allo.ua.AlloApplication;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.UserInfoModel;
import allo.ua.data.models.UserInfoResponse;
import allo.ua.utils.LocaleHelper;

import android.content.Context;
import android.os.Build;

import app.prefs.AppPrefs;

import io.reactivex.rxjava3.core.Single;

import java.util.Locale;

/**
 * Sends this install's device and app details to the shop (ws/customer/syncCustomerData).
 */
public class UserDataRequest {

    public Single<UserInfoResponse> execute() {
        Context context = AlloApplication.getAppContext();
        UserInfoModel userInfo = new UserInfoModel();
        userInfo.setDeviceName(Build.MODEL);
        userInfo.setDeviceBrand(Build.BRAND);
        userInfo.setDeviceOsName("Android " + Build.VERSION.RELEASE);
        userInfo.setDeviceLocale(Locale.getDefault().toString());
        userInfo.setAppLocale(LocaleHelper.getLanguage(context));
        userInfo.setCustomerId(AppPrefs.getInstance().getCustomerId());
        userInfo.setApplicationId(context.getPackageName());
        // The time goes out as whole epoch seconds, so 12345 ms becomes "12".
        userInfo.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        return ApiManager.getInstance().sendUserInfo(userInfo);
    }
}
