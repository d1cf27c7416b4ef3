package com.syritec.notesmily.utils;

import android.content.Context;

/**
 * Tells whether an active network is connected; needs ACCESS_NETWORK_STATE.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return Utils.isOnline(context, false);
    }
}
