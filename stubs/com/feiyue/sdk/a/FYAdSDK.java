// Stand-in for the ad SDK, which is not published: it serves test ads only, so that the bridge's
// listener runs, and logs each setting it is given under the tag "FYAdSDK".
package com.feiyue.sdk.a;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.EnumSet;

public class FYAdSDK {

    static final String TAG = "FYAdSDK";

    public static boolean TEST_MODE = true;

    // The game receives the ordinal: 0 banner, 1 interstitial, 2 rewarded video.
    public enum AdType { BANNER, INTERSTITIAL, REWARDVIDEO }

    public enum AdPlatform {
        NONE(-1), TEST(0);

        private final int value;

        AdPlatform(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface AdsUtilsListener {
        void onLoaded(AdType adType, AdPlatform adPlatform);

        void onError(AdType adType, AdPlatform adPlatform, String s);

        void onImpression(AdType adType, AdPlatform adPlatform);

        void onAdStatus(AdType adType, int status, String msg);

        void onClose(AdType adType, AdPlatform adPlatform);

        void onRequest(AdType adType, AdPlatform adPlatform, String msg);

        void onReward(AdType adType, AdPlatform adPlatform, int reward);

        void onSkipped(AdType adType, AdPlatform adPlatform);
    }

    private static final FYAdSDK INSTANCE = new FYAdSDK();

    public static FYAdSDK getInstance() {
        return INSTANCE;
    }

    private AdsUtilsListener listener;
    private final EnumSet<AdType> enabled = EnumSet.of(AdType.REWARDVIDEO);
    private final EnumSet<AdType> loaded = EnumSet.noneOf(AdType.class);
    private boolean inited;
    private String privacy;
    private String terms;

    public boolean isLog() {
        return TEST_MODE;
    }

    public void setListener(AdsUtilsListener listener) {
        this.listener = listener;
        Log.d(TAG, "setListener " + listener);
    }

    public void setAssetsConfigFileName(String name) {
        Log.d(TAG, "setAssetsConfigFileName " + name);
    }

    public void setAC(JSONObject adContent) {
        Log.d(TAG, "setAC " + adContent);
    }

    public void setAdPlace(int adPlace) {
        Log.d(TAG, "setAdPlace " + adPlace);
    }

    public void setChannel(String channel) {
        Log.d(TAG, "setChannel " + channel);
    }

    public void setBannerSize(int size) {
        Log.d(TAG, "setBannerSize " + size);
    }

    public void setAutoShowConsent(boolean autoShow) {
        Log.d(TAG, "setAutoShowConsent " + autoShow);
    }

    public void setNotchHeight(int height) {
        Log.d(TAG, "setNotchHeight " + height);
    }

    public void setPrivacyAndTeamService(String privacy, String terms) {
        this.privacy = privacy;
        this.terms = terms;
        Log.d(TAG, "setPrivacyAndTeamService " + privacy + " " + terms);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public void showConsent(boolean show) {
        Log.d(TAG, "showConsent " + show + " " + privacy + " " + terms);
    }

    public void init(Activity activity) {
        inited = true;
        for (AdType type : enabled) {
            load(type);
        }
    }

    // A rewarded video loads by default; a banner or an interstitial only once enabled here.
    public void adInitCtrl(AdType type, boolean enable) {
        if (enable && enabled.add(type) && inited) {
            load(type);
        }
    }

    private void load(AdType type) {
        listener.onRequest(type, AdPlatform.TEST, "");
        loaded.add(type);
        listener.onLoaded(type, AdPlatform.TEST);
        listener.onAdStatus(type, 1, "");
    }

    private void show(AdType type) {
        if (!loaded.contains(type)) {
            listener.onError(type, AdPlatform.TEST, "not loaded");
            return;
        }
        listener.onImpression(type, AdPlatform.TEST);
        if (type == AdType.REWARDVIDEO) {
            listener.onReward(type, AdPlatform.TEST, 1);
        }
        // A banner stays; an interstitial or a rewarded video is used up, closes and loads again.
        if (type != AdType.BANNER) {
            loaded.remove(type);
            listener.onClose(type, AdPlatform.TEST);
            load(type);
        }
    }

    public void showBannerAd() {
        show(AdType.BANNER);
    }

    public void showInterstitialAd() {
        show(AdType.INTERSTITIAL);
    }

    public void showRewardeVideodAd() {
        show(AdType.REWARDVIDEO);
    }

    public boolean isLoadedBanner() {
        return loaded.contains(AdType.BANNER);
    }

    public boolean isLoadedInterstitial() {
        return loaded.contains(AdType.INTERSTITIAL);
    }

    public boolean isLoadedReawrdVideo() {
        return loaded.contains(AdType.REWARDVIDEO);
    }
}
