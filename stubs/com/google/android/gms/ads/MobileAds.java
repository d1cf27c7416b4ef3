// Stand-in for Google Mobile Ads' MobileAds: there is no ad network here, so starting the SDK
// has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // No ad network to reach: every load reports that there is no ad.
    }
}
