/*
 * Connects a Unity game to the FYAdSDK ad library. A single instance built by aa registers an ad
 * listener, adds to the SDK's params and ad-unit JSON, then configures and starts the SDK in bb.
 * Unity calls methods such as cc, ee and ff to show ads, ask for load state or enable
 * interstitials. The listener turns SDK callbacks into JSON strings sent through SendMessage2u3d
 * to ReceiveMessage on the SDKSupervisorDemo object, where msgType 0, 1 and 2 tell status, reward
 * and play-state messages apart. The stored activity is shared by analytics events, UI-thread
 * posting, clipboard and notch lookups.
 */
package com.f.a.b.c;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.feiyue.sdk.a.FYAdSDK;
import com.freegame.carsmasher.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;

import notchtools.geek.com.notchtools.NotchTools;

import org.json.JSONObject;

public class abc {

    /**
     * Bound once by aa; every method that needs a context, window or UI thread reads it, so aa
     * must run before any of them.
     */
    Activity activity;

    static String TAG = "CS";
    static String utm_source = "empty";

    public static void SendMessage2u3d(String str, String msg) {
        final FYAdSDK instance = FYAdSDK.getInstance();
        if (instance.isLog()) {
            // Logs only when the SDK's log flag is on; the message text goes to Unity unchanged.
            Log.d(TAG, "SendMessage2u3d " + msg);
        }
        UnityPlayer.UnitySendMessage("SDKSupervisorDemo", "ReceiveMessage", msg);
    }

    int viewAdTime2 = 0;
    int viewAdTime1 = 0;
    /**
     * Default SDK settings as a JSON string with 0/1 flags; aa parses it, adds bannerHeight and
     * buildType, and writes it back, so its final form exists only after aa has run.
     */
    public String params = "{" +
            "\"isShowReview\":" + 0 + "," +
            "\"reviewUrl\":\"\"," +
            "\"isUseUmeng\":" + 1 + "," +
            "\"umengAppkey\":\"" + "YOUR_UMENG_APPKEY" + "\"," +
            "\"umengChannel\":\"" + "fycs0102" + "\"," +
            "\"isUseGameAnalytics\":" + 0 + "," +
            "\"gameAnalyticsGamekey\":\"" + "" + "\"," +
            "\"gameAnalyticsSecretkey\":\"" + "" + "\"," +
            "\"isVerifySign\":" + 0 + "," +
            "\"isCommonLog\":" + 0 +
            "}";
    /**
     * Most callbacks wrap their work in try/catch so a JSON or analytics failure is printed rather
     * than thrown back into the SDK.
     */
    FYAdSDK.AdsUtilsListener listener = new FYAdSDK.AdsUtilsListener() {
        @Override
        public void onLoaded(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform) {

        }

        @Override
        public void onError(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform, String s) {

        }

        @Override
        public void onImpression(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform) {
            try {
                // Banner impressions are not sent to Unity; other types report msgType 2 with
                // adPlayStatus 1, and adType is the enum ordinal, the same number Unity passes to
                // cc and ee.
                if (adType != FYAdSDK.AdType.BANNER) {
                    JSONObject msg = new JSONObject();
                    msg.put("msgType", 2);
                    msg.put("adType", adType.ordinal());
                    msg.put("adPlatform", adPlatform.getValue());
                    msg.put("adPlayStatus", 1);
                    msg.put("function", "receivedAdMsg");
                    SendMessage2u3d("ReceiveMessage", msg.toString());
                }
                // A separate inner try lets logAdImpressionEvent still run when the analytics call
                // fails; the event name is IMP_ plus the type name, e.g. IMP_INTERSTITIAL.
                try {
                    UMGameAgent.onEvent(activity, "IMP_" + adType.name());
                } catch (Exception ignored) {
                }
                logAdImpressionEvent(adType.name(), adPlatform.name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdStatus(FYAdSDK.AdType adType, int status, String msg) {
            try {
                // For non-banner types the raw status goes to Unity as hasAd with msgType 0; a
                // banner status instead makes the banner show again at place -1, and Unity gets
                // nothing.
                if (adType != FYAdSDK.AdType.BANNER) {
                    JSONObject msgJson = new JSONObject();
                    msgJson.put("msgType", 0);
                    msgJson.put("adType", adType.ordinal());
                    msgJson.put("hasAd", status);
                    msgJson.put("function", "receivedAdMsg");
                    SendMessage2u3d("ReceiveMessage", msgJson.toString());
                } else {
                    FYAdSDK.getInstance().setAdPlace(-1);
                    FYAdSDK.getInstance().showBannerAd();
                }
                // Only status 1 is counted as a fill for analytics, logged as FILL_ plus the type
                // name.
                if (status == 1) {
                    try {
                        UMGameAgent.onEvent(activity, "FILL_" + adType.name());
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform) {
            try {
                // Unlike onImpression, closes are reported for every type, banners included, with
                // adPlayStatus 0 so Unity can pair it with the earlier 1.
                JSONObject msgJson = new JSONObject();
                msgJson.put("msgType", 2);
                msgJson.put("adType", adType.ordinal());
                msgJson.put("adPlatform", adPlatform.getValue());
                msgJson.put("adPlayStatus", 0);
                msgJson.put("function", "receivedAdMsg");
                SendMessage2u3d("ReceiveMessage", msgJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequest(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform, String msg) {
            try {
                UMGameAgent.onEvent(activity, "REQ_" + adType.name());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onReward(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform, int reward) {
            // Rewards of zero or less are dropped; a positive one goes to Unity as msgType 1, e.g.
            // reward 50 gives a message carrying "reward":50.
            if (reward > 0) {
                try {
                    JSONObject msg = new JSONObject();
                    msg.put("msgType", 1);
                    msg.put("adType", adType.ordinal());
                    msg.put("reward", reward);
                    msg.put("function", "receivedAdMsg");
                    SendMessage2u3d("receivedAdMsg", msg.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSkipped(FYAdSDK.AdType adType, FYAdSDK.AdPlatform adPlatform) {
            Log.d(TAG, "onSkipped " + adType.name());
        }
    };

    /**
     * Singleton instance, assigned only inside the synchronized aa.
     */
    private static abc bridge;

    /**
     * Returns the one bridge, creating it on the first call; later calls ignore their activity
     * argument and keep the first one. Setup order: the listener and config file name are set,
     * params and ad-unit JSON are built and handed over with setAC, and only then does bb start
     * the SDK.
     */
    public static synchronized abc aa(Activity activity) {
        if (bridge == null) {
            bridge = new abc();
            bridge.activity = activity;
            final FYAdSDK instance = FYAdSDK.getInstance();
            instance.setListener(bridge.listener);
            instance.setAssetsConfigFileName("caVryRDr/LTCWRyCyr+m3A==");

            // A failure in this block is printed and setup still goes on to bb, so init runs with
            // whatever was applied before the exception.
            try {
                JSONObject paramsJson = new JSONObject(bridge.params);
                int bannerHeight = Utils.dip2px(activity, 52.0f);
                paramsJson.put("bannerHeight", bannerHeight);
                paramsJson.put("buildType", 0);
                bridge.params = paramsJson.toString();

                //广告接口
                JSONObject adContentJson = new JSONObject();
                String newBanner = "YOUR_BANNER_AD_UNIT_ID";
                // The banner unit is added, and banner control enabled, only for a non-empty id;
                // the default unit is always added.
                if (!Utils.isNullOrEmpty(newBanner)) {
                    adContentJson.put("DI3vaeFX1YHAp5HVpMe1Nw==", newBanner);
                    instance.adInitCtrl(FYAdSDK.AdType.BANNER, true);
                }

                String newDefault = "YOUR_DEFAULT_AD_UNIT_ID";
                adContentJson.put("YVYS0VM0vsT5JGSYoGcq0IgDQZtEoSCU", newDefault);
                instance.setAC(adContentJson);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // bridge is already non-null here, so this call returns it at once rather than
            // building again, and bb runs only on first creation while the lock is held.
            aa(activity).bb();
        }
        return bridge;
    }

    /**
     * The setters come first and init(activity) last; setNotchHeight takes nh, which falls back to
     * 0 if the notch lookup fails.
     */
    public void bb() {
        final FYAdSDK instance = FYAdSDK.getInstance();
        instance.setChannel(Utils.V("fycs0102"));
        instance.setBannerSize(0);
        instance.setAutoShowConsent(false);
        instance.setNotchHeight(nh());
        instance.setPrivacyAndTeamService(
                "https://docs.example/privacy-policy",
                "https://docs.example/terms-of-service");
        instance.init(activity);
    }

    /**
     * bb turns off automatic consent display, so in this code this is the only path that shows the
     * consent dialog.
     */
    public void sc() {
        FYAdSDK.getInstance().showConsent(true);
    }

    // 展示广告的方法 触发广告
    //unity的接口
    public void cc(String msg) {
        // Expects JSON like {"adType":2,"adPlace":3}, where 0 is banner, 1 interstitial and 2
        // rewarded video; the place is stored in adPlace and given to the SDK before showing, and
        // reward is reset to 0. A missing key throws before anything is shown, and an adType
        // outside the enum throws at values()[adType] and is caught, so no click is logged.
        try {
            final FYAdSDK instance = FYAdSDK.getInstance();
            if (instance.isLog()) {
                Log.d(TAG, "showAds " + msg);
            }
            reward = 0;
            JSONObject msgJson = new JSONObject(msg);
            int adType = msgJson.getInt("adType");
            adPlace = msgJson.getInt("adPlace");
            if (adType == 0) {
                FYAdSDK.getInstance().setAdPlace(adPlace);
                FYAdSDK.getInstance().showBannerAd();
            } else if (adType == 1) {
                FYAdSDK.getInstance().setAdPlace(adPlace);
                FYAdSDK.getInstance().showInterstitialAd();
            } else if (adType == 2) {
                FYAdSDK.getInstance().setAdPlace(adPlace);
                FYAdSDK.getInstance().showRewardeVideodAd();
            }
            logAdClickEvent(FYAdSDK.AdType.values()[adType].name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ee(int adType) {
        final FYAdSDK instance = FYAdSDK.getInstance();
        if (instance.isLog()) {
            Log.d(TAG, "isLoaded " + adType);
        }
        // The load checks run on the UI thread and the answer reaches Unity later as
        // AdsControllerState with status 1 or 0; a type matching no branch reports 0.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isLoaded = false;
                if (adType == FYAdSDK.AdType.BANNER.ordinal()) {
                    isLoaded = FYAdSDK.getInstance().isLoadedBanner();
                } else if (adType == FYAdSDK.AdType.INTERSTITIAL.ordinal()) {
                    isLoaded = FYAdSDK.getInstance().isLoadedInterstitial();
                } else if (adType == FYAdSDK.AdType.REWARDVIDEO.ordinal()) {
                    isLoaded = FYAdSDK.getInstance().isLoadedReawrdVideo();
                }
                try {
                    JSONObject msg = new JSONObject();
                    msg.put("adType", adType);
                    msg.put("status", isLoaded ? 1 : 0);
                    msg.put("function", "AdsControllerState");
                    SendMessage2u3d("ReceiveMessage", msg.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ff(String level) {
        final FYAdSDK instance = FYAdSDK.getInstance();
        if (instance.isLog()) {
            Log.d(TAG, "unlockOverLevel");
        }
        // Enables interstitial control through adInitCtrl, as aa does for banners.
        instance.adInitCtrl(FYAdSDK.AdType.INTERSTITIAL, true);
    }

    /**
     * Passes the activity's pause to the SDK; call it and jj from the matching activity lifecycle
     * callbacks.
     */
    public void ii() {
        FYAdSDK.getInstance().onPause(activity);
    }

    public void jj() {
        FYAdSDK.getInstance().onResume(activity);
    }

    public boolean kk() {
        return FYAdSDK.TEST_MODE;
    }

    /**
     * Shifts by one: number 0 names AdPlatform.values()[1]; an index past the end is caught and
     * gives "".
     */
    public String platformName(int number) {
        try {
            return FYAdSDK.AdPlatform.values()[number + 1].name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a fixed promo card with Title, GameName, IconUrl, Descript and ButtonAction keys;
     * returns "" if building fails.
     */
    public String ce() {
        try {
            JSONObject json = new JSONObject();
            json.put("Title", "恭喜你！全部通关啦！");
            json.put("GameName", "新游推荐：我要开飞机");
            json.put("IconUrl", "app_icon.png");
            json.put("Descript", "想创业成为世界级富豪吗？\n想在世界各地搭建专属飞行航线吗？\n快来打造你的航空帝国吧！");
            json.put("ButtonAction", "https://store.example/app/100000");
            Log.d(TAG, "ce " + json.toString());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Advertising id, falling back to the Android id; the result is also copied to the clipboard.
    public String de() {
        // Starts empty so a failed advertising-id lookup falls through to the Android id; if both
        // fail, "" is returned and nothing is copied.
        String deviceId = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            deviceId = adInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Utils.isNullOrEmpty(deviceId)) {
                deviceId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!Utils.isNullOrEmpty(deviceId)) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", deviceId);
                cm.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "deviceId " + deviceId);
        return deviceId;
    }

    /**
     * Returns the notch height reported for the activity's window, or 0 if the lookup throws; bb
     * hands it to setNotchHeight.
     */
    public int nh() {
        int notchHeight = 0;
        try {
            notchHeight = NotchTools.getFullScreenTools().getNotchHeight(activity.getWindow());
            Log.d(TAG, "notch height " + notchHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notchHeight;
    }

    /**
     * adPlace keeps the last place passed to cc; reward is reset to 0 on every cc call.
     */
    int adPlace = 0;
    int reward = 0;
    int viewAdTime = 0;
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Parallel arrays of 12 entries each: index i pairs payName[i] with payMoney[i], e.g. 7 is
     * "noads" at 5.99, and df formats prices to two decimals, so 5.99f prints as "5.99".
     */
    String[] payName = {"once100g", "100g", "265g", "550g", "1150g", "3125g", "7500g", "noads", "gift01", "gift02", "gift03", "15000g"};
    float[] payMoney = {0.99f, 1.99f, 4.99f, 8.99f, 18.99f, 46.99f, 89.99f, 5.99f, 14.99f, 9.99f, 24.99f, 169.99f};

    public void pay(String index) {
        try {
            // A non-numeric index throws NumberFormatException here, which is caught and printed,
            // so pay never throws to its caller.
            int payIndex = Integer.parseInt(index);
            Log.d(TAG, "payIndex " + payIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dd(String s) {
    }

    public void gg() {
    }

    public void hh(String s) {
    }

    public void logAdClickEvent(String placementId) {
    }

    public void logAdImpressionEvent(String placementId, String value) {
    }
}
