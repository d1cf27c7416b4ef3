// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in Google account, known by its
// email address, which is also the name of its android.accounts.Account of type "com.google".
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
