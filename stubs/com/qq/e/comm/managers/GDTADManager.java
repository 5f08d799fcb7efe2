// Stand-in for the GDT ad SDK's manager (an ad service: it is not rebuilt here).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    // The stand-in has nothing to set up.
    public void initWith(Context context, String appId) {
    }
}
