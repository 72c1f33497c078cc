// Stand-in for the ads SDK, which no registry here serves: no ad server, no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The app id given to initialize, null until then. */
    static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
