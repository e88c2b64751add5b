// Stand-in for Google's ads SDK, which no registry here serves: no ad server answers here, so an
// interstitial never reports loaded and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Id dropped here; the SDK keeps it.
     */
    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
