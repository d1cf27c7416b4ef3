// Stand-in for the AdMob mediation adapter class: the code names it only as the key of the
// network extras it adds to an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
