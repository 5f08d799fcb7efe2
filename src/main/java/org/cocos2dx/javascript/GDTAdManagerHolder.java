/*
 * Bridges a GDT rewarded-video ad to the Cocos JavaScript layer through static state. init must
 * run first to store the activity and start the SDK with the app ID. loadVideoAd then builds a
 * fresh RewardVideoAD whose listener sets the ready flag and reports load success, the reward or
 * an error back to JS, and showVideoAd plays it only once it has loaded and has not been shown
 * yet. Each report to JS goes through a helper that queues a guarded JS call on the GL thread.
 */
package org.cocos2dx.javascript;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GDTAdManagerHolder {
	
	// 调试模式
	private static Boolean debug = false;

	// 游戏上下文
	private static Cocos2dxActivity context;

	// 应用ID
	private static String appId = "";

	// 激励视频广告
	private static RewardVideoAD rewardVideoAD;
	
	/**
	 * Cleared at the start of each load and set only in onADLoad, so showVideoAd does nothing
	 * while an ad is still loading.
	 */
	private static boolean isAdReady = false;
	
    // 回调Cocos广告load失败
	private static final void callbackLoadFail(String msg)
	{
		System.out.println("-----------------------GDTAdManagerHolder callbackLoadFail: msg="+msg);
		// 转义后作为JS字符串参数传入
		final String arg = msg == null ? "" : msg.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		// The JS engine runs on the GL thread, so the call is queued there instead of running on
		// whichever thread the SDK calls back on.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The && guard skips the call when Ad has no such handler.
				String jsfun = "Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"" + arg + "\")";
				Cocos2dxJavascriptJavaBridge.evalString(jsfun);
			}
		});
	}

    // 回调Cocos广告load成功
	private static final void callbackLoadSuccess()
	{
		System.out.println("-----------------------GDTAdManagerHolder callbackLoadSuccess" );
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String jsfun = "Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()";
				Cocos2dxJavascriptJavaBridge.evalString(jsfun);
			}
		});
	}

    // 回调Cocos广告播放失败
	private static final void callbackShowFail(String msg)
	{
		System.out.println("-----------------------GDTAdManagerHolder callbackShowFail: msg="+msg);
		// 转义后作为JS字符串参数传入
		final String arg = msg == null ? "" : msg.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String jsfun = "Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"" + arg + "\")";
				Cocos2dxJavascriptJavaBridge.evalString(jsfun);
			}
		});
	}

    // 回调Cocos广告播放成功
	private static final void callbackShowSuccess()
	{
		System.out.println("-----------------------GDTAdManagerHolder callbackShowSuccess");
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String jsfun = "Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()";
				Cocos2dxJavascriptJavaBridge.evalString(jsfun);
			}
		});
	}
	
    public static final void destroy() 
	{
		// With the reference gone, showVideoAd's null check stops any play; isAdReady keeps its
		// value.
		rewardVideoAD = null;
	}
	
    /**
     * Must run before loadVideoAd, since the ad constructor and every callback use the stored
     * activity.
     */
    public static final void init(Cocos2dxActivity ctx, String Id) 
    {
    	context = ctx;
    	appId = Id;
		
    	GDTADManager.getInstance().initWith(context, appId);
        
    	System.out.println("GDTAdManagerHolder appId="+appId);
    }
	
    // 加载激励视频
    public static final void loadVideoAd(String placementId)
    {
		System.out.println("-----------------------loadVideoAd: appId="+appId+" adId="+placementId);
		
		// Reset before the new ad is built so that a show request made during loading is ignored.
		isAdReady  = false;
		
		rewardVideoAD = new RewardVideoAD(context,
				placementId,
				new RewardVideoADListener() {

					@Override
					public void onADClick() {

					}

					@Override
					public void onADClose() {

					}

					@Override
					public void onADExpose() {

					}

					@Override
					public void onADLoad() {
						isAdReady = true;
						callbackLoadSuccess();
					}

					@Override
					public void onADShow() {

					}

					@Override
					public void onError(AdError e) {
						// The same error is sent to both failure handlers, because this listener
						// does not tell a load error from a play error.
						callbackLoadFail(e.getErrorMsg());
						callbackShowFail(e.getErrorMsg());
					}

					@Override
					public void onReward() {
						// The reward, not the close, is what JS hears as a successful show.
						callbackShowSuccess();
					}

					@Override
					public void onVideoCached() {

					}

					@Override
					public void onVideoComplete() {
						
					}
				},
				true);

		rewardVideoAD.loadAD();
    }
    
    // 显示激励视频
    public static final void showVideoAd(String placementId)
    {
		System.out.println("-----------------------showVideoAd: appId="+appId+" adId="+placementId);
    	// hasShown keeps one loaded ad from playing twice, so each show needs a new loadVideoAd.
    	if( isAdReady && (rewardVideoAD != null) && !rewardVideoAD.hasShown() ) {
   			rewardVideoAD.showAD(); 
   		}
    }
}
