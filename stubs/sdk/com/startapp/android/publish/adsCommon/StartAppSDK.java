/* Stand-in for the StartApp SDK's StartAppSDK: there is no ad network to start. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
