// Stand-in for the OneWay ad SDK's entry point (an ad service: it is not rebuilt here).
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {

    // The stand-in has nothing to set up.
    public static void configure(Context context, String publishId) {
    }

    public static void setDebugMode(boolean debugMode) {
    }
}
