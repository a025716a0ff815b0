// Stand-in for Google Mobile Ads' MobileAds (an ad service, not served): a plain stand-in, no ads
// are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
