/*
 * Collects static helpers used across the app's screens: form validation that colours an error
 * divider and shows a message, phone and number string cleanup, soft keyboard control, filter and
 * deep-link parameters stored under numbered Bundle keys, filter and banner item styling, and
 * deletion of the app's stored data. Phone validation chains stripPhoneFormatting, a length check
 * and applyValidationState, which routes to showError or clearError on an ErrorDividerHolder.
 * parseDeepLinkParams writes keyN/valueN entries that findPairedValue reads back by name. The only
 * shared static state is clickListener, which ExpandableHeaderTapListener reaches through
 * notifyClickListener after a tap.
 */
package allo.ua.utils;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.ui.checkout.models.FormField;
import allo.ua.ui.widget.TintableImageView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import badges.AuthProvider;
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.google.android.material.textfield.TextInputEditText;
import app.logging.Logger;
import app.prefs.AppPrefs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class Utils {

    /**
     * Run by invokeClickListener; while it is null, taps reported through notifyClickListener do
     * nothing.
     */
    private static ELClickListener clickListener;

    /**
     * Gives an empty string instead of null when the field has no Editable, so callers can use
     * string methods on the result directly.
     */
    public static String getTextOrEmpty(TextInputEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * Encodes a boolean as "1" or "0"; flagToBool reverses it.
     */
    public static String boolToFlag(boolean flag) {
        return flag ? "1" : "0";
    }

    /**
     * Only the exact string "1" gives true, so "0", "true" or " 1" all give false; flag must not
     * be null.
     */
    public static boolean flagToBool(String flag) {
        return flag.equals("1");
    }

    /**
     * Returns null rather than the stored value while hasUserId reports the default placeholder
     * id.
     */
    public static String getUserId() {
        return hasUserId() ? AppPrefs.getInstance().getUserId() : null;
    }

    /**
     * Checks Wi-Fi first, then mobile, then whatever network is active, returning true on the
     * first that reports connected; a null entry for a type is skipped and the next check runs.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /* Picks the status text depending on whether any network is connected */
    public static String getConnectionStatusText(Context context) {
        return context.getString(isNetworkAvailable(context) ? R.string.main_presenter_impl_error_message : R.string.filter_view_model_show_message);
    }

    /**
     * Acts only for an Activity with a focused view: focus is cleared first, then the soft input
     * is toggled if the input method is active; a null or non-Activity context is ignored.
     */
    public static void toggleKeyboard(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            View currentFocusedView = ((Activity) context).getCurrentFocus();
            if (currentFocusedView != null) {
                currentFocusedView.clearFocus();
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        }
    }

    /**
     * Unlike hideKeyboard, this tolerates a null context or a missing input method service and
     * takes the window token from the caller.
     */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        if (context == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Uses the field's own context and window token with no null checks, so editText and the input
     * method service must be present.
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A touch counts as a tap when movement on each axis is at most 5 pixels: down at (10,10) and
     * up at (15,12) gives deltas 5 and 2, a tap; up at (16,10) gives 6, not a tap.
     */
    private static boolean isWithinTapSlop(float startX, float endX, float startY, float endY) {
        float deltaX = Math.abs(startX - endX);
        float deltaY = Math.abs(startY - endY);

        final int touchSlop = 5;

        return !(deltaX > touchSlop) && !(deltaY > touchSlop);
    }

    /**
     * Forces the keyboard open with SHOW_FORCED regardless of focus; the editText only supplies
     * the context.
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns true at the first field with a non-empty error list; null fields and null error
     * lists are skipped, and calling with no fields gives false.
     */
    public static boolean anyHasErrors(FormField... fields) {
        for (FormField field : fields) {
            if (field != null && field.getErrors() != null && !field.getErrors().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * True only when a is above zero and above b: (5, 3) is true, while (-1, -2) is false even
     * though -1 > -2.
     */
    public static boolean isPositiveAndGreater(double a, double b) {
        return a > 0 && a > b;
    }

    /**
     * Reads the isTablet boolean resource, so the answer follows whichever resource qualifiers
     * match the device configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * The stored id counts as present when it differs from the text form of AppPrefs.defaultId;
     * the stored id must not be null for the equals call.
     */
    public static boolean hasUserId() {
        Log.e("###","user id   = " + AppPrefs.getInstance().getUserId());
        return !AppPrefs.getInstance().getUserId().equals(String.valueOf(AppPrefs.defaultId));
    }

    /**
     * Pairs a divider view that is recoloured on error with the text view showing the message;
     * showError and clearError read both through the getters, so both fields must be set before
     * use.
     */
    public static class ErrorDividerHolder {
        protected View view;
        protected AppCompatTextView textView;

        public View getView() {
            return view;
        }

        public AppCompatTextView getTextView() {
            return textView;
        }
    }

    public static class DateErrorDividerHolder extends ErrorDividerHolder {
    }

    public static class DateValidator {
        private DateValidator(){}
    }

    /**
     * Three outcomes: valid clears the error; invalid with an empty phone shows the
     * mandatory-field text; invalid with a non-empty phone shows errorMessage, or leaves the
     * holder unchanged when errorMessage is null. phone must not be null.
     */
    public static void applyValidationState(Context context, boolean isValid, String phone, Utils.ErrorDividerHolder holder, String errorMessage) {
        if (!isValid) {
            if (phone.length() == 0) {
                showError(context, holder, context.getResources().getString(R.string.Field_is_mandatory));
            } else {
                if (errorMessage != null) {
                    showError(context, holder, errorMessage);
                }
            }
        } else {
            Utils.clearError(context, holder);
        }
    }

    /**
     * Restores the divider to itemViewColor and hides the message with GONE so it takes no layout
     * space; a null context or holder makes this a no-op.
     */
    public static void clearError(Context context, ErrorDividerHolder holder) {
        if(context == null || holder == null){
            return;
        }

        holder.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.itemViewColor));
        holder.getTextView().setVisibility(View.GONE);
    }

    /**
     * Colours the divider, sets the text, then makes the message visible; a null context or holder
     * makes this a no-op.
     */
    public static void showError(Context context, ErrorDividerHolder holder, String errorMessage) {
        if(context == null || holder == null){
            return;
        }

        holder.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.error));
        holder.getTextView().setText(errorMessage);
        holder.getTextView().setVisibility(View.VISIBLE);
    }

    /**
     * Removes every character that is not an ASCII digit, so "+38 (050) 12" becomes "3805012".
     */
    public static String digitsOnly(final String input) {
        return input.replaceAll("[^0-9]", "");
    }

    /**
     * Only when ServicesChecker reports the Google provider is a navigation URI built, e.g. lat
     * "50.4" and lon "30.5" give google.navigation:q=50.4,30.5; otherwise only a log message is
     * written.
     */
    public static void openMapsRoute(String lat, String lon, Context context) {
        if (ServicesChecker.getAuthProvider(context) == AuthProvider.GOOGLE) {
            startExternalApp(context, Uri.parse(String.format("google.navigation:q=%s", lat + "," + lon)), "com.google.android.apps.maps", "Google");
        } else {
            LogUtil.logMessage("Impossible to create a route");
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so null and text such as "12a"
     * both give -1, the same result as a real "-1".
     */
    public static int parseIntOrDefault(String val) {
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Same contract as parseIntOrDefault for long values, including -1 for null or unparsable
     * text.
     */
    public static long parseLongOrDefault(String val) {
        try {
            return Long.parseLong(val);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Drops a fixed-length prefix chosen by the first character: "+380501234567" loses 4,
     * "380501234567" loses 3 and "80501234567" loses 2, each giving "501234567". Other leading
     * characters, null and empty pass through; input must be at least as long as the prefix it
     * drops.
     */
    public static String stripCountryCode(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.startsWith("+")) {
                phone = phone.substring(4);
            } else if (phone.startsWith("3")) {
                phone = phone.substring(3);
            } else if (phone.startsWith("8")) {
                phone = phone.substring(2);
            }
        }
        return phone;
    }

    /**
     * String.valueOf turns a null CharSequence into the text "null", so null input here never
     * reaches the empty-string branch of stripPhoneFormatting.
     */
    public static String normalizePhone(CharSequence s) {
        return stripPhoneFormatting(String.valueOf(s));
    }

    /**
     * Drops only hyphens, parentheses and spaces, keeping '+' and digits: "+38 (050) 123-45-67"
     * becomes "+380501234567"; null becomes an empty string.
     */
    public static String stripPhoneFormatting(String phone) {
        if (phone == null) {
            return "";
        }
        char[] chars = phone.toCharArray();
        ArrayList<Character> rs = new ArrayList<>();
        for (char c : chars) {
            if (c == '-' || c == ')' || c == '(' || c == ' ') {
                continue;
            }
            rs.add(c);
        }
        return joinCharacterList(rs);
    }

    /**
     * Skips characters until the first digit 1-9, then keeps everything from it on unchanged:
     * "00120" gives "120" and "0a5" gives "5". Input with no such digit, such as "000", gives an
     * empty string, while null or empty gives "default".
     */
    public static String trimLeadingZeros(String value) {
        if (value == null || value.isEmpty()) {
            return "default";
        }
        char[] chars = value.toCharArray();
        ArrayList<Character> rs = new ArrayList<>();
        boolean everANumbers = false;
        for (char c : chars) {
            if (everANumbers) {
                rs.add(c);
            } else if (c >= '1' && c <= '9') {
                //These variables are only true after if statement passed first time
                everANumbers = true;
                rs.add(c);
            }
        }
        return joinCharacters(rs);
    }

    /**
     * Package-private bridge to the private slop check, used by ExpandableHeaderTapListener.
     */
    static boolean isTapWithin(float startX, float endX, float startY, float endY) {
        return isWithinTapSlop(startX, endX, startY, endY);
    }

    /**
     * Package-private bridge that lets ExpandableHeaderTapListener run the static clickListener.
     */
    static void notifyClickListener() {
        invokeClickListener();
    }

    public static AuthProvider getServiceProvider(Context context) {
        return ServicesChecker.getAuthProvider(context);
    }

    /* Deletes the app's data directories, keeping only lib */
    public static void clearAppData(Context context) {
        // getExternalFilesDir("db") points at files/db under the app's external directory; two
        // parents up is that external directory, which is deleted as a whole.
        File appDirFiles = context.getExternalFilesDir("db");
        if (appDirFiles != null && appDirFiles.exists()) {
            File parentDirFiles = new File(appDirFiles.getParent());
            if (parentDirFiles.exists()) {
                Utils.deleteRecursively(new File(parentDirFiles.getParent()));
            }
        }

        // The cache directory's parent is the app's internal data directory; each other entry in
        // it is deleted recursively and logged. list() must return a non-null array here.
        File appDir = context.getCacheDir();
        File cacheDirectory = new File(appDir.getParent());
        if (cacheDirectory.exists()) {
            String[] fileNames = cacheDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    Utils.deleteRecursively(new File(cacheDirectory, fileName));
                    LogUtil.logMessageWithTag("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }

    public static void setCartId(long cartId) {
        AppPrefs.getInstance().setCartId(cartId);
    }

    /**
     * Children are deleted depth-first before the directory, since File.delete fails on a
     * non-empty directory; the first failing child stops the walk with false, leaving later
     * children in place. A plain file is deleted directly, and null gives false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        }

        return dir != null && dir.delete();
    }

    /**
     * Requests focus now and asks for the keyboard 200 ms later on the view's queue; the catch
     * covers only requestFocus and postDelayed, not the delayed showSoftInput call.
     */
    public static void showKeyboard(Context context, EditText editText){
        try {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
                }
            }, 200);
        } catch (Exception e){
            Logger.logThrowable(e);
        }
    }

    /**
     * Default and selected filter styles differ in icon tint, text colour and background drawable;
     * itemView must contain img_filter as a TintableImageView and txt_filter as an
     * AppCompatTextView.
     */
    public static void applyDefaultItemStyle(View itemView, Context context) {
        ((TintableImageView) itemView.findViewById(R.id.img_filter)).setColorFilter(ContextCompat.getColor(context, R.color.filters_color), PorterDuff.Mode.SRC_IN);
        ((AppCompatTextView) itemView.findViewById(R.id.txt_filter)).setTextColor(ContextCompat.getColor(context, R.color.text));
        itemView.setBackgroundResource(R.drawable.background_filter);
    }

    /**
     * Uses the active colour for both icon and text, with the active background drawable.
     */
    public static void applySelectedItemStyle(View itemView, Context context) {
        ((TintableImageView) itemView.findViewById(R.id.img_filter)).setColorFilter(ContextCompat.getColor(context, R.color.active_filters_color), PorterDuff.Mode.SRC_IN);
        ((AppCompatTextView) itemView.findViewById(R.id.txt_filter)).setTextColor(ContextCompat.getColor(context, R.color.active_filters_color));
        itemView.setBackgroundResource(R.drawable.background_active_filter);
    }

    /**
     * Banner counterpart of the filter styles; the view must contain img_banner and text_banner of
     * the cast types.
     */
    public static void applyDefaultBannerStyle(View view, Context context) {
        view.setBackgroundResource(R.drawable.background_banner_button);
        ((TintableImageView) view.findViewById(R.id.img_banner)).setColorFilter(ContextCompat.getColor(context, R.color.filterImageColor), PorterDuff.Mode.SRC_IN);
        ((AppCompatTextView) view.findViewById(R.id.text_banner)).setTextColor(ContextCompat.getColor(context, R.color.text));
    }

    public static void applySelectedBannerStyle(View view, Context context) {
        view.setBackgroundResource(R.drawable.background_active_banner_button);
        ((TintableImageView) view.findViewById(R.id.img_banner)).setColorFilter(ContextCompat.getColor(context, R.color.active_filters_color), PorterDuff.Mode.SRC_IN);
        ((AppCompatTextView) view.findViewById(R.id.text_banner)).setTextColor(ContextCompat.getColor(context, R.color.active_filters_color));
    }

    /**
     * Builds labels for getFilterLabels: ("brand", "apple") gives "brand-apple".
     */
    private static String joinWithDash(String appended, String name) {
        return appended + "-" + name;
    }

    /**
     * Joins with a comma and a space: ("a", "b") gives "a, b".
     */
    public static String joinWithComma(String appended, String name) {
        return appended + ", " + name;
    }

    /**
     * Takes every key containing "filters_" and keeps the part after the key's first underscore:
     * filters_brand with value apple gives "brand-apple". Order follows the Bundle's key
     * iteration.
     */
    public static ArrayList<String> getFilterLabels(Bundle params) {
        ArrayList<String> filters = new ArrayList<>();
        for (String key : params.keySet()) {
            if (key.contains("filters_")) {
                filters.add(joinWithDash(key.substring(key.indexOf("_") + 1), params.getString(key)));
            }
        }
        return filters;
    }

    /**
     * Fills numbered key/value entries in the given bundle: a "url" first part stores the decoded
     * text StringHelper.substringAfter gives for '=' as value1; "cms=about/page=2" stores
     * cms/about as pair 1 and page/2 as pair 2; anything else is split on '/'. On a decode failure
     * the stack trace is printed and the bundle is returned as filled so far.
     */
    public static Bundle parseDeepLinkParams(String params, Bundle bundle, String compile) {
        String[] splitter = params.split("=");
        try {
            if (splitter[0].equals("url")) {
                bundle.putString("key1", splitter[0]);
                bundle.putString("value1", URLDecoder.decode(StringHelper.substringAfter(params, '='), "UTF-8"));
                return bundle;
            } else if (splitter[0].equals("cms")) {
                bundle.putString("key1", splitter[0]);
                // The cms value must contain '/', or substring with an end index of -1 throws.
                bundle.putString("value1", URLDecoder.decode(splitter[1].substring(0,splitter[1].indexOf("/")), "UTF-8"));
                splitter = params.substring(params.indexOf("/") + 1).split("=");
                bundle.putString("key2", splitter[0]);
                bundle.putString("value2", URLDecoder.decode(splitter[1], "UTF-8"));
                return bundle;
            }
            for (String param : params.split("/")) {
                // For "a=1/b/c=3" on an empty bundle: a gets ceil(0/2)+1 = 1 as key1 and value1, b
                // gets ceil(2/2)+1 = 2 as key2 alone, c gets ceil(3/2)+1 = 3 as key3 and value3.
                // Entries already in the passed bundle shift the numbering.
                int count = (int) Math.ceil(bundle.size() / 2.0) + 1;
                int idx = param.indexOf("=");
                if (idx != -1) {
                    bundle.putString("key" + count, param.substring(0, idx));
                    bundle.putString("value" + count, URLDecoder.decode(param.substring(idx+1), "UTF-8"));
                } else {
                    bundle.putString("key" + count, param);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Scales by densityDpi / 160, the baseline density: at 480 dpi, 16 dp becomes 48 px.
     */
    public static float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi/160f;
        return dp * density;
    }

    /**
     * Divides in float, then widens to double: 90 gives 1.5.
     */
    public static double minutesToHours(int minutes) {
        return minutes / 60f;
    }

    /**
     * Hours are not wrapped at 24 and minutes are zero-padded: 545 gives "9:05", 1500 gives
     * "25:00".
     */
    private static String formatMinutes(int minutes) {
        int hours = minutes / 60;
        int minutesLeft = minutes % 60;
        return String.format(Locale.getDefault(), "%d:%02d", hours, minutesLeft);
    }

    /**
     * Null gives an empty list; String.split keeps inner empty pieces but drops trailing ones, so
     * "a;;b;" gives [a, , b].
     */
    public static ArrayList<String> splitSemicolon(String scheduleTime) {
        ArrayList<String> list = new ArrayList<>();
        if (scheduleTime == null) {
            return list;
        }
        Collections.addAll(list, scheduleTime.split(";"));
        return list;
    }

    /**
     * Returns null for a null bundle or when content-type is not "category"; otherwise joins the
     * labels from getFilterLabels with ';' between them, e.g. "brand-apple;color-red", or returns
     * an empty string when none exist. A present content-type key must hold a non-null string.
     */
    public static String buildCategoryFilter(Bundle arguments) {
        if (arguments == null) {
            return null;
        }
        StringBuilder filter = new StringBuilder();
        if (arguments.containsKey("content-type") && arguments.getString("content-type").equals("category")) {
            ArrayList<String> filterLabels = getFilterLabels(arguments);
            for (String f : filterLabels) {
                filter.append(f);
                if (filterLabels.indexOf(f) != filterLabels.size() - 1) {
                    filter.append(";");
                }
            }
            return filter.toString();
        }
        return null;
    }

    /**
     * Formats both ends with formatMinutes: (545, 1080) gives "9:05 - 18:00".
     */
    public static String formatTimeRange(int fromTime, int toTime) {
        return formatMinutes(fromTime) + " - " + formatMinutes(toTime);
    }

    public interface ELClickListener {
        void onClick();
    }

    private static void invokeClickListener() {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * setPackage limits the intent to the named app, so when that app is absent startActivity
     * throws ActivityNotFoundException and a long toast naming appName is shown instead.
     */
    private static void startExternalApp(Context context, Uri mapUri, String packageName, String appName){
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage(packageName);
        try {
            context.startActivity(mapIntent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.install_google_maps_app, appName), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends the characters in list order into a builder presized to the list length;
     * joinCharacterList does the same for stripPhoneFormatting.
     */
    public static String joinCharacters(ArrayList<Character> list) {
        StringBuilder sb = new StringBuilder(list.size());
        for (char c : list) {
            sb.append(c);
        }
        return sb.toString();
    }

    private static String joinCharacterList(ArrayList<Character> list) {
        StringBuilder sb = new StringBuilder(list.size());
        for (char c : list) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * After formatting is stripped, 13 or more characters count as valid, e.g. "+38 (050)
     * 123-45-67" becomes 13. The application context is used, and the mandatory-field text is
     * passed as the message, so both invalid cases show it; null input becomes "" and is invalid.
     */
    public static boolean validatePhone(String phone, ErrorDividerHolder holder){
        boolean isValidPhone;
        phone = Utils.stripPhoneFormatting(phone);
        isValidPhone = phone.length() >= 13;

        Utils.applyValidationState(
                AlloApplication.getInstance().getApplicationContext(),
                isValidPhone,
                phone, holder,
                AlloApplication.getInstance().getApplicationContext().getString(R.string.Field_is_mandatory)
        );
        return isValidPhone;
    }

    /**
     * With no context textRu is preferred; for language "uk" textUk is preferred; for any other
     * language textRu is preferred. Each choice falls back to the other text when it is null or
     * empty.
     */
    public static String pickLocalizedText(Context context, String textUk, String textRu) {
        if (context == null) {
            return !TextUtils.isEmpty(textRu) ? textRu : textUk;
        }
        String lang = LocaleHelper.getLanguage(context);
        if (lang.equals("uk")) {
            return TextUtils.isEmpty(textUk) ? textRu : textUk;
        } else {
            return !TextUtils.isEmpty(textRu) ? textRu : textUk;
        }
    }

    /**
     * Reverse lookup over parseDeepLinkParams-style entries: finds a key containing "key" whose
     * string value equals the name, strips "key" to get its number and returns valueN; with
     * key2=page and value2=2, looking up "page" gives "2". Entries without a value partner are
     * skipped; null input or no match gives null.
     */
    public static String findPairedValue(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        for (String k : bundle.keySet()) {
            if (bundle.get(k) instanceof String && bundle.getString(k) != null && bundle.getString(k).equals(key) && k.contains("key")) {
                String keyNumber = k.replace("key", "");
                if (keyNumber.isEmpty()) {
                    continue;
                }
                final String valueKey = "value" + keyNumber;
                if (!bundle.containsKey(valueKey)) {
                    continue;
                }
                return bundle.getString(valueKey);
            }
        }
        return null;
    }

    /** Splits "cat-5;price-100,500;" into its filter entries; empty pieces are dropped. */
    public static ArrayList<String> splitFilters(String filters) {
        ArrayList<String> list = new ArrayList<>();
        if (filters != null) {
            for (String filter : filters.split(";")) {
                if (!filter.isEmpty()) {
                    list.add(filter);
                }
            }
        }
        return list;
    }

    /**
     * Detects a tap on an expandable layout's header and updates its arrow icon. Every path
     * returns false, so the touch is never consumed and the views' own handling still runs.
     */
    static class ExpandableHeaderTapListener implements View.OnTouchListener
    {
        /**
         * Position of the last ACTION_DOWN, compared with the ACTION_UP position to decide whether
         * the gesture was a tap.
         */
        private float downX;
        private float downY;

        /**
         * Set by the creating code; the arrow changes only when the touched view is this frame.
         */
        FrameLayout headerFrame;

        ExpandableLayout expandableLayout;

        /**
         * Only gates the callback: a non-null value lets the tap reach Utils.notifyClickListener,
         * which runs the static Utils listener rather than this field.
         */
        Utils.ELClickListener clickListener;

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            int action = event.getAction();
            // Every action other than ACTION_DOWN and ACTION_UP is ignored.
            if (action != MotionEvent.ACTION_DOWN)
            {
                if (action != MotionEvent.ACTION_UP) {
                    return false;
                }
                float upX = event.getX();
                float upY = event.getY();
                // Movement above 5 pixels on either axis between press and release skips both the
                // arrow update and the callback.
                boolean isTap = Utils.isTapWithin(this.downX, upX, this.downY, upY);
                if (isTap)
                {
                    if (view == this.headerFrame) {
                        // An opened layout gets the up arrow and a closed one the down arrow; the
                        // header must contain an ImageView with id img_arrow.
                        if (this.expandableLayout.isOpened()) {
                            ((ImageView)this.expandableLayout.getHeaderLayout().findViewById(R.id.img_arrow)).setImageResource(R.drawable.icon_angle_up);
                        } else {
                            ((ImageView)this.expandableLayout.getHeaderLayout().findViewById(R.id.img_arrow)).setImageResource(R.drawable.icon_angle_down);
                        }
                    }
                    if (this.clickListener != null) {
                        Utils.notifyClickListener();
                    }
                }
                return false;
            }
            this.downX = event.getX();
            this.downY = event.getY();
            return false;
        }
    }
}
