// Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for (the email address
// and any extra OAuth scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {

    /**
     * Starts with no scopes, while the real DEFAULT_SIGN_IN already asks for the user's id and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, new LinkedHashSet<>());

    private final boolean requestEmail;
    private final Set<Scope> scopes;

    private GoogleSignInOptions(boolean requestEmail, Set<Scope> scopes) {
        this.requestEmail = requestEmail;
        this.scopes = scopes;
    }

    String[] getScopeUris() {
        ArrayList<String> uris = new ArrayList<>();
        if (requestEmail) {
            uris.add("email");
        }
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        return uris.toArray(new String[0]);
    }

    public static final class Builder {
        private boolean requestEmail;
        private final Set<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            requestEmail = options.requestEmail;
            scopes = new LinkedHashSet<>(options.scopes);
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            for (Scope s : scopes) {
                this.scopes.add(s);
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, new LinkedHashSet<>(scopes));
        }
    }
}
