/* Stand-in for Facebook Audience Network's NativeAd. */
package com.facebook.ads;

public class NativeAd implements Ad {
    public void destroy() {
    }
}
