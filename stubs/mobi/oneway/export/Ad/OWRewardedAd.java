// Stand-in for the OneWay ad SDK's reward video: an empty placement id fails to load, any other
// becomes ready; a show plays the ad through to the end and uses it up. The listener hears back
// on the main thread, and a destroyed ad is silent and never ready.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onSdkError(OnewaySdkError.INVALID_PLACEMENT, "placement id is empty");
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        String transactionId = UUID.randomUUID().toString();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow(placementId);
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, transactionId);
            listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
        });
    }

    public void destory() {
        ready = false;
        listener = null;
    }
}
