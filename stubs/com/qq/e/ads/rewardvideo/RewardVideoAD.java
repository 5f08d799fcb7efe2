// Stand-in for the GDT ad SDK's reward video: an empty placement id fails to load, any other loads;
// a show plays the ad through to the end. The listener hears back on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener, boolean volumeOn) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(new AdError("placement id \"" + placementId + "\" is invalid"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
