// Stand-in for Google Sign-In's GoogleSignInClient: gives the intent that asks for an account
// (started for a result; see GoogleSignIn) and signs the stored account out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_SCOPES = "scopes";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Asks for an account with the requested scopes; the result names it (see GoogleSignIn). */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SCOPES, options.getScopeUris());
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut(context);
        return Tasks.forResult(null);
    }
}
