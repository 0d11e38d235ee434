package app.auth3;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

public final class GoogleAuthUtils {
    /**
     * Static entry point that forwards all three arguments to GoogleAuthUtil.getToken. Its checked
     * exceptions pass through unchanged.
     */
    public static String getToken(Context context, Account account, String scope) throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return GoogleAuthUtil.getToken(context, account, scope);
    }
}
