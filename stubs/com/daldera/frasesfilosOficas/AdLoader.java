// Stand-in for the ad network's loader, which is not rebuilt here: it loads no ad and leaves the
// ad area as the layout gives it.
package com.daldera.frasesfilosOficas;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout) {
    }
}
