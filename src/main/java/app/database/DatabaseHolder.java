/*
 * Gets the ORMLite OrmDBHelper from OpenHelperManager on the first call, then hands that same
 * cached helper to every later caller.
 */
package app.database;

import allo.ua.data.ormDatabase.OrmDBHelper;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public abstract class DatabaseHolder {

    private static OrmDBHelper helper;

    public static OrmDBHelper getHelper(Context context) {
        if (helper == null) {
            helper = OpenHelperManager.getHelper(context, OrmDBHelper.class);
        }

        return helper;
    }
}
