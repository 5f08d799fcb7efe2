/*
 * Bridges a Cocos2d-x JavaScript game to a rewarded-video ad SDK through static methods that share
 * the activity, a lazily built ad manager and the most recently loaded ad. The expected order is
 * init, then loadVideoAd, then showVideoAd. Load results and show outcomes go back to script by
 * evaluating JavaScript strings on the GL thread. The ad itself is shown on the Android UI thread.
 * get reads the values that init stores, and showVideoAd does nothing until a load has succeeded.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTAdManagerHolder {

    /**
     * Passed to the SDK config as its debug switch when get first initialises the SDK.
     */
    private static Boolean debug = false;
    private static String appName = "我去太空挖矿还债";
    private static String appId = "";

    /**
     * Set only by init. It is used to initialise the SDK, to create the native loader and to post
     * work to the GL and UI threads.
     */
    private static Cocos2dxActivity context;
    private static TTAdManager adManager;
    /**
     * Holds the ad from the latest onRewardVideoAdLoad. Each successful load overwrites it, and
     * showVideoAd reads it.
     */
    private static TTRewardVideoAd rewardVideoAd;

    /**
     * Initialises the SDK on the first call and caches the manager, so later calls return the
     * cached instance. The config is built from the static fields at that moment. If get runs
     * before init, the SDK is set up with a null context. A later init does not reconfigure the
     * SDK once adManager is set.
     */
    public static final TTAdManager get() {
        if (adManager == null) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(false)
            .appName(appName)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .allowShowPageWhenScreenLock(true)
            .debug(debug)
            .directDownloadNetworkType(4, 5)
            .supportMultiProcess(false)
            .build());
            adManager = TTAdSdk.getAdManager();
            // The permission request runs only once, together with the one-time SDK
            // initialisation, against the stored activity.
            adManager.requestPermissionIfNecessary(context);
        }
        return adManager;
    }

    /**
     * Only stores the values. SDK initialisation is deferred to the first get call, so init must
     * come before any load.
     */
    public static final void init(Cocos2dxActivity context, String appId) {
        TTAdManagerHolder.context = context;
        TTAdManagerHolder.appId = appId;
        System.out.println("TTAdManagerHolder appId=" + appId);
    }

    public static final void loadVideoAd(String codeId) {

        System.out.println("-----------------------loadVideoAd: appId=" +  appId + " codeId=" + codeId);

        TTAdManager adManager = TTAdManagerHolder.get();
        // Each load call creates a fresh native loader from the application context rather than
        // from the activity.
        TTAdNative adNative = adManager.createAdNative(context.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(10000).setMediaExtra("media_extra").build();

        // Callbacks arrive from the SDK. Those that notify script hop to the engine thread through
        // runOnGLThread before calling Cocos2dxJavascriptJavaBridge.evalString.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                System.out.println("-----------------------onError:" + message);
                context.runOnGLThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        // The `Ad.f && Ad.f(...)` form makes the call a no-op when the script has
                        // not defined the handler. The string argument names the failing callback.
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"onError\")");
                    }
                });
            }
            
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored before script is notified, so a show triggered from the success
                // handler finds it.
                TTAdManagerHolder.rewardVideoAd = ad;
                System.out.println("-----------------------onRewardVideoAdLoad:" + rewardVideoAd.toString());
                context.runOnGLThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        // Load success carries no argument, unlike the failure callback.
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Caching is only logged. Script is told about readiness on load, not here.
                System.out.println("-----------------------onRewardVideoCached:");
            }
        });
    }

    /**
     * Requires a successful load first; rewardVideoAd stays null until onRewardVideoAdLoad has
     * fired, and until then the call returns without notifying JS. codeId is only logged here.
     */
    public static final void showVideoAd(String codeId) {

        System.out.println("-----------------------showVideoAd: appId=" +  appId + " codeId=" + codeId);
        if (rewardVideoAd == null) {
            return;
        }

        // The interaction and download listeners are set again on every show, replacing any set by
        // an earlier show of the same ad object.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            
            @Override
            public void onAdClose() {
                System.out.println("-----------------------onAdClose:");
                context.runOnGLThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        // Closing the ad is what reports show success to script. onRewardVerify
                        // and onVideoComplete only log, so reward amount and name never reach
                        // script.
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()");
                    }
                });
            }

            @Override
            public void onAdShow() {
                System.out.println("-----------------------onAdShow:");
            }

            @Override
            public void onAdVideoBarClick() {
                System.out.println("-----------------------onAdVideoBarClick:");
            }
            
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                System.out.println("-----------------------onRewardVerify:");
            }

            @Override
            public void onSkippedVideo() {
                System.out.println("-----------------------onSkippedVideo:");
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // A skipped video is reported as a show failure with the reason
                        // "onSkippedVideo".
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onSkippedVideo\")");
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                System.out.println("-----------------------onVideoComplete:");
            }

            @Override
            public void onVideoError() {
                System.out.println("-----------------------onVideoError:");
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // A playback error is also reported as a show failure, with the reason
                        // "onVideoError".
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onVideoError\")");
                    }
                });
            }
        });

        // Every download callback only logs; none of them notify script.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
                System.out.println("-----------------------onIdle:");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadActive:");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadPaused:");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadFailed:");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadFinished:");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                System.out.println("-----------------------onInstalled:");
            }
        });
        
        rewardVideoAd.setShowDownLoadBar(true);

        // Showing is posted to the Android UI thread because the ad displays views on the
        // activity. This method itself runs on whatever thread called it from script.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd.showRewardVideoAd(context);
            }
        });
    }

    public static final void destroy() {
    }
}
