// Stand-in for the ads SDK, which no registry here serves: an empty banner that asks no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the request as the view's tag; as with the SDK, MobileAds must be initialized first. */
    public void loadAd(AdRequest request) {
        if (MobileAds.appId == null) {
            throw new IllegalStateException("MobileAds.initialize was not called");
        }
        setTag(request);
    }
}
