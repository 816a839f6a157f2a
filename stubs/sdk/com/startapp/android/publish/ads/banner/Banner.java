/* Stand-in for the StartApp SDK's Banner: an empty view, as there is no ad to give. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
