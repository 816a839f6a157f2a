/* Stand-in for the Facebook SDK's FacebookSdk: analytics is not rebuilt here, so it does nothing. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
