// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth), whose real sign-in needs
// Google Play services. A plain sign-in instead: the client's sign-in intent is started for a
// result; the account is signed in when that result intent names it in the "authAccount" extra
// (AccountManager.KEY_ACCOUNT_NAME). It is then stored in the stand-in's own SharedPreferences,
// so getLastSignedInAccount returns it until GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final String PREFS = "google_sign_in_stand_in";
    private static final String KEY_ACCOUNT_NAME = "account_name";

    /** The application whose preferences hold the account; set by getClient. */
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = preferences(context).getString(KEY_ACCOUNT_NAME, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    /** A result that names no account is a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        if (appContext != null) {
            preferences(appContext).edit().putString(KEY_ACCOUNT_NAME, name).apply();
        }
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    static void signOut(Context context) {
        preferences(context).edit().remove(KEY_ACCOUNT_NAME).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
