package allo.ua.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps; each throws ActivityNotFoundException when no app can take the intent.
 */
public class IntentUtil {

    public static void openUrl(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openEmail(String email, Context context) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void callPhone(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
