// Stand-in for Google Mobile Ads' AdView: a banner frame that never gets an ad, so it stays
// empty; it keeps the unit id and size it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad network answers here, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
        removeAllViews();
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
