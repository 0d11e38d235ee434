/*
 * Produces a context whose resources use a chosen locale. It picks one of three ways to apply the
 * locale, depending on what the platform supports, and wraps the result.
 */
package allo.ua.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrapWithLocale(Context context, Locale selected) {
        Configuration newConfig;
        Resources res = context.getResources();
        newConfig = new Configuration(res.getConfiguration());

        // This branch also replaces the process-wide default LocaleList, which affects code
        // outside the returned context.
        if (VersionUtils.hasLocaleListSupport()) {
            newConfig.setLocale(selected);
            NoopUtils.doNothing();
            LocaleList localeList = LocaleListUtils.toLocaleList(new Locale[]{selected});
            LocaleList.setDefault(localeList);
            newConfig.setLocales(localeList);
            context = context.createConfigurationContext(newConfig);
        } else if (VersionUtils.hasConfigurationContextSupport()) {
            newConfig.setLocale(selected);
            context = context.createConfigurationContext(newConfig);
        } else {
            // On the oldest path, the given context's own resources are changed in place and the
            // original context is wrapped, not a new one.
            newConfig.locale = selected;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }

}
