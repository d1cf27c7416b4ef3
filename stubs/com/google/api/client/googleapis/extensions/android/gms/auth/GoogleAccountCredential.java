// Stand-in for the Google API client's Android credential, GoogleAccountCredential
// (google-api-client-android), which gets OAuth tokens from Google Play services. There is no
// Play services here to give a token: a request it initializes carries the selected account's
// name as its bearer credential instead, which only a stand-in Drive server accepts.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {

    private Account selectedAccount;

    private GoogleAccountCredential() {
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public final Account getSelectedAccount() {
        return selectedAccount;
    }

    public final void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    @Override
    public void initialize(HttpRequest request) {
        if (selectedAccount != null) {
            request.getHeaders().setAuthorization("Bearer " + selectedAccount.name);
        }
    }
}
