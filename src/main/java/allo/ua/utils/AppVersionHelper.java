/*
 * Decides whether the app's hard-coded current version needs updating, using a semicolon-separated
 * list of version strings, and shows update prompts. checkAppVersion trims the list and
 * evaluateVersions reports 0, 1 or 2 through OnVersionChecked. Both helpers behind that decision
 * sort the list with VersionComparator, which orders versions by their numeric dotted parts. One
 * showUpdateDialog variant throttles the sheet through timestamps in preferences. The other shows
 * a forced or optional prompt and reports when it closes.
 */
package allo.ua.utils;

import allo.ua.ui.activities.main.MainActivity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.feedback2.FeedbackDialogFragment;
import app.forceupdate.ForcedAppUpdateFragment;
import app.logging.Logger;
import app.phoneverify.UpdateAppBottomSheet;
import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppVersionHelper {
    /**
     * Null or empty input gives 0. Take "7.1.0;7.2.0": the current version is listed and is the
     * highest, giving 0. "7.2.0;7.3.0" lists it, but 7.3.0 is higher, giving 2. "7.3.0;7.4.0"
     * neither lists it nor is it at least 7.4.0, giving 1. A current version above every listed
     * one also gives 0.
     */
    private void evaluateVersions(OnVersionChecked onVersionChecked, String versions) {
        if (Utils.isNullOrEmpty(versions)) {
            onVersionChecked.onVersionResult(0);
            return;
        }
        String[] versionsArray = versions.split(";");
        boolean weSupportThisVersion = false;
        for (String version : versionsArray) {
            if (version.equalsIgnoreCase("7.2.0")) {
                weSupportThisVersion = true;
            }
        }
        if (weSupportThisVersion || isSupportedVersion(versionsArray)) {
            if (isLastVersion(versionsArray) || isSupportedVersion(versionsArray)) {
                onVersionChecked.onVersionResult(0);
                Logger.debug("NO_UPDATES: ");
            } else {
                onVersionChecked.onVersionResult(2);
                Logger.debug("isThisLastVersion(versions): %s", isLastVersion(versionsArray));
            }
        } else {
            onVersionChecked.onVersionResult(1);
            Logger.debug("weSupportThisVersion: %s", weSupportThisVersion);
        }
    }

    /**
     * Sorts a copy in ascending version order, so the last element is the highest. That element is
     * compared case-insensitively with the current version after the suffixes are stripped.
     */
    private boolean isLastVersion(String... versions) {
        List<String> list = new ArrayList<>(Arrays.asList(versions));
        Collections.sort(list, new VersionComparator());
        String version = "7.2.0".replace("-DEBUG", "").replace("-ALTERNATIV", "");
        Logger.debug("sorting LIST%s", list.toString());
        Logger.debug("isThisLastVersion%s", list.get(list.size() - 1));
        Logger.debug("version%s", version);
        return list.get(list.size() - 1).equalsIgnoreCase(version);
    }

    /**
     * True when the highest listed version is an empty string, or when the current version
     * compares equal to or above it. Lower entries are never consulted.
     */
    private boolean isSupportedVersion(String... versions) {
        List<String> list = new ArrayList<>(Arrays.asList(versions));
        Comparator<String> comparator = new VersionComparator();
        Collections.sort(list, comparator);
        String currentVersion = "7.2.0".replace("-DEBUG", "").replace("-ALTERNATIV", "").replace("-PRODUCTION", "");
        String server = list.get(list.size() - 1);
        int result;
        if (server.isEmpty()) {
            return true;
        } else {
            result = comparator.compare(currentVersion, server);
            return result >= 0;
        }
    }

    /**
     * supportVersions must not be null, since trim() runs before evaluateVersions checks for null
     * or empty.
     */
    public void checkAppVersion(String supportVersions, OnVersionChecked listener) {
        String versions = supportVersions.trim();
        evaluateVersions(listener, versions);
    }

    /**
     * The sheet appears only once the stored next-check time has passed. The next check is then
     * set to now plus 86,400,000 ms (24 hours) and the counter is incremented whether or not the
     * sheet was shown. context must be a MainActivity because of the cast.
     */
    public void showUpdateDialog(Context context) {
        long timeUpdate = AppPrefs.getInstance().getCheckVersionTime();
        long daysCounter = AppPrefs.getInstance().getCheckVersionState();
        if (timeUpdate < System.currentTimeMillis()) {
            UpdateAppBottomSheet.createInstance().show(((MainActivity)context).getSupportFragmentManager(), FeedbackDialogFragment.Companion.getTAG());
        }
        daysCounter++;
        long timeToCheck =  System.currentTimeMillis() +  86400000L;
        AppPrefs.getInstance().setCheckVersionTime(timeToCheck);
        AppPrefs.getInstance().setCheckVersionState(daysCounter);
    }

    /**
     * The update prompt over any screen, such as the launch screen: the full-screen forced update
     * when force is true, the update sheet otherwise. onClose runs when the prompt goes away.
     */
    public void showUpdateDialog(Activity activity, boolean force, Runnable onClose) {
        DialogFragment dialog = force ? new ForcedAppUpdateFragment() : UpdateAppBottomSheet.createInstance();
        // ON_DESTROY fires whether the user dismisses the dialog or the host activity is torn
        // down, so onClose runs in both cases. activity must be a FragmentActivity.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) onClose.run();
        });
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), FeedbackDialogFragment.Companion.getTAG());
    }

    // result: 0 - no update needed, 1 - current version is not supported, 2 - a newer version exists
    public interface OnVersionChecked{
        void onVersionResult(int result);
    }

    /**
     * Compares dotted version strings part by part as integers, treating missing parts as zero.
     * "7.2" equals "7.2.0", and "7.10.0" is above "7.9.1" because 10 > 9. A non-numeric part makes
     * Integer.parseInt throw NumberFormatException.
     */
    private class VersionComparator implements Comparator<String> {

        private int[] toIntArray(String[] array, int maxlen) {
            int[] result = new int[maxlen];
            for (int i = 0; i < array.length; i++) {
                result[i] = Integer.parseInt(array[i]);
            }
            return result;
        }

        @Override
        public int compare(String o1, String o2) {
            String[] arr1 = o1.split("\\.");
            String[] arr2 = o2.split("\\.");
            // The array length is the longer string's character count, which is never less than
            // its number of parts, so every part fits and the remaining slots stay zero.
            int max = o1.length() > o2.length() ? o1.length() : o2.length();
            int[] parts1 = toIntArray(arr1, max);
            int[] parts2 = toIntArray(arr2, max);
            int size = parts1.length > parts2.length ? parts1.length : parts2.length;
            for (int j = 0; j < size; j++) {
                if (parts1[j] > parts2[j]) return 1;
                if (parts1[j] < parts2[j]) return -1;
            }
            return 0;
        }
    }
}
