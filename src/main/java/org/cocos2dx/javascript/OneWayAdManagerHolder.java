/*
 * Bridges a OneWay rewarded-video ad to the Cocos JavaScript layer through static state. init
 * configures the SDK with the publish ID and stores the activity. loadVideoAd destroys any earlier
 * ad, creates a new one and starts loading; its listener sets the ready flag and reports load
 * success, a completed close or an SDK error to JS on the GL thread. showVideoAd plays the ad only
 * when both the flag and the SDK say it is ready, and sends a failure to JS when an ad exists but
 * is not ready.
 */
package org.cocos2dx.javascript;

import android.os.Handler;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class OneWayAdManagerHolder {
	
	// 调试模式
	private static Boolean debug = false;

	// 游戏上下文
	private static Cocos2dxActivity context;

	// 线程
	private static Handler handler;

	// 应用ID
	private static String publishId = "";

	// 激励视频广告
	private static OWRewardedAd owRewardedAd;
	
	/**
	 * Cleared at each load and set in onAdReady; showVideoAd also asks the SDK's isReady before
	 * playing.
	 */
	private static boolean isVideoReady = false;
	
    public static final void destroy() 
	{
    	// Does nothing when no ad has been created yet.
    	if( owRewardedAd != null ){
    		owRewardedAd.destory();
    	}
	}
	
    public static final void init(Cocos2dxActivity ctx, String pubId) 
    {
    	context = ctx;
    	publishId = pubId;
		
    	OnewaySdk.configure(context, publishId);
		// Passes the debug field, false as declared.
		OnewaySdk.setDebugMode(debug);
        
    	System.out.println("OneWayAdManagerHolder publishId="+publishId);
    }
	
    // 加载激励视频
    public static final void loadVideoAd(String placementId)
    {
		System.out.println("-----------------------loadVideoAd: publishId="+publishId+" placementId="+placementId);
		
		// The previous ad is destroyed before a new one is created, so only one OWRewardedAd is
		// held at a time.
		if ( owRewardedAd != null ) {
			owRewardedAd.destory();
			owRewardedAd = null;
		}
		
		isVideoReady = false;
		
		owRewardedAd = new OWRewardedAd(context, placementId, new OWRewardedAdListener() {
    		@Override
    		public void onAdReady() {
				// Readiness is reported to JS through the load-success handler.
				isVideoReady = true;
				// Queued on the GL thread because the JS engine runs there, not on the SDK's
				// callback thread.
				context.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						// 回调Cocos视频加载成功
						String jsfun = "Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()";
						Cocos2dxJavascriptJavaBridge.evalString(jsfun);
					}
				});
    		}

    		@Override
    		public void onAdShow(String placementid) {

    		}

    		@Override
    		public void onAdFinish(String placementId, OnewayAdCloseType closeType,
    				String transactionId) {
                
    		}

    		@Override
    		public void onAdClick(String placementId) {
    		}
			
    		@Override
    		public void onAdClose(String placementId, OnewayAdCloseType closeType) {
    			// Only a close of type COMPLETED calls the show-success handler. Any other close
    			// type sends nothing.
    			if (closeType == OnewayAdCloseType.COMPLETED) {
    				context.runOnGLThread(new Runnable() {
    					@Override
    					public void run() {
    						// 回调Cocos广告播放成功
    						String jsfun = "Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()";
    						Cocos2dxJavascriptJavaBridge.evalString(jsfun);
    					}
    				});
    			}
    		}

    		@Override
    		public void onSdkError(OnewaySdkError code, String msg) {
    			// An SDK error is not tied to load or show here, so both failure handlers get the
    			// fixed text onSdkError, with show-fail sent first.
    			context.runOnGLThread(new Runnable() {
    				@Override
    				public void run() {
    					// 回调Cocos出错
    					String jsFunc = "Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onSdkError\")";
    					Cocos2dxJavascriptJavaBridge.evalString(jsFunc);
						jsFunc = "Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"onSdkError\")";
    					Cocos2dxJavascriptJavaBridge.evalString(jsFunc);
    				}
    			});
    		}
    	});
        
        owRewardedAd.loadAd();
    }
    
    // 显示激励视频
    public static final void showVideoAd(String placementId)
    {
		System.out.println("-----------------------showVideoAd: publishId="+publishId+" placementId="+placementId);
    	// When no ad has been created, the request is dropped and JS hears nothing.
    	if ( owRewardedAd != null ) {
    		
    		// Both checks must pass: the flag shows onAdReady fired for this load, and isReady
    		// asks the SDK itself.
    		if(isVideoReady && owRewardedAd.isReady()) {
        		// 播放激励视频
        		owRewardedAd.show(context);
        	}else {
        		context.runOnGLThread(new Runnable() {
        			@Override
        			public void run() {
        				// This handler name differs from the load and show failure handlers, and
        				// the guard skips the call if Ad does not define it.
        				String jsfun = "Ad.onAndroidFailCallback && Ad.onAndroidFailCallback(\"showVideoAdError\")";
        				Cocos2dxJavascriptJavaBridge.evalString(jsfun);
        			}
        		});
        	}
    	}
    }
}
