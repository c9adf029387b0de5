/*
 * Drives the ad bridge abc under Robolectric and checks it only through the log lines the stubs
 * write: messages to the game under "Unity", analytics events under "UMGameAgent", SDK calls under
 * "FYAdSDK" and purchases under "CS". Each test gets its bridge from bridge(), which saves the
 * start-up lines once and then clears the log, so every test compares only the lines its own calls
 * produce. The expected orders follow the FYAdSDK stub: only rewarded video loads at start, and a
 * shown interstitial or rewarded video closes and loads again.
 */
package com.f.a.b.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** abc and the ad SDK keep the first activity for the whole run, as in the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class AbcTest {

    // What reached the game while the bridge started, whichever test started it.
    private static List<String> startMessages;
    private static List<String> startEvents;

    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static abc bridge() {
        abc bridge = abc.aa(newActivity());
        // startsTheBridgeOnce asserts that a second start gives the same bridge, so the start-up
        // lines are logged only in whichever test starts it first; they are saved here, before the
        // clear below, for startsTheBridgeOnce to read whatever the test order.
        if (startMessages == null) {
            startMessages = logs("Unity");
            startEvents = logs("UMGameAgent");
        }
        // After this, a test's logs(...) calls return only the lines made by its own calls.
        ShadowLog.clear();
        return bridge;
    }

    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    // A message to the game as UnityPlayer logs it, from JSON written with single quotes.
    private static String msg(String json) {
        // For example, "{'a':1}" becomes "SDKSupervisorDemo.ReceiveMessage {\"a\":1}", the form
        // the UnityPlayer stub logs as "gameObject.method message".
        return "SDKSupervisorDemo.ReceiveMessage " + json.replace('\'', '"');
    }

    @Test
    public void startsTheBridgeOnce() throws Exception {
        abc bridge = bridge();
        JSONObject params = new JSONObject(bridge.params);
        // @Config's hdpi qualifier fixes the density at 1.5, so the expected 78 pixels stand for
        // 52 dp.
        assertEquals(78, params.getInt("bannerHeight"));
        assertEquals(0, params.getInt("buildType"));
        assertSame(bridge, abc.aa(newActivity()));
        // Only rewarded video (adType 2) is enabled by default in the FYAdSDK stub, so it is the
        // ad that reports hasAd at start, and the loop below checks that no banner (adType 0)
        // message was sent.
        assertTrue(startMessages.contains(msg("{'msgType':0,'adType':2,'hasAd':1,'function':'receivedAdMsg'}")));
        assertTrue(startEvents.contains("IMP_BANNER"));
        for (String message : startMessages) {
            assertFalse(message, message.contains("\"adType\":0"));
        }
    }

    @Test
    public void showsAds() {
        abc bridge = bridge();
        bridge.ee(1);
        bridge.cc("{\"adType\":1,\"adPlace\":3}");
        // Interstitial (adType 1) is not enabled by default in the stub, so its expected status is
        // 0 at this point.
        assertEquals(List.of(msg("{'adType':1,'status':0,'function':'AdsControllerState'}")), logs("Unity"));

        bridge.ff("1");
        // Drops the lines from the ff step so that the list below holds only the two show
        // requests.
        ShadowLog.clear();
        bridge.cc("{\"adType\":1,\"adPlace\":3}");
        bridge.cc("{\"adType\":2,\"adPlace\":4}");
        // Each group follows the stub's show order, impression (adPlayStatus 1), then the reward
        // for rewarded video only, close (adPlayStatus 0), then the reload (hasAd 1).
        assertEquals(List.of(
                msg("{'msgType':2,'adType':1,'adPlatform':0,'adPlayStatus':1,'function':'receivedAdMsg'}"),
                msg("{'msgType':2,'adType':1,'adPlatform':0,'adPlayStatus':0,'function':'receivedAdMsg'}"),
                msg("{'msgType':0,'adType':1,'hasAd':1,'function':'receivedAdMsg'}"),
                msg("{'msgType':2,'adType':2,'adPlatform':0,'adPlayStatus':1,'function':'receivedAdMsg'}"),
                msg("{'msgType':1,'adType':2,'reward':1,'function':'receivedAdMsg'}"),
                msg("{'msgType':2,'adType':2,'adPlatform':0,'adPlayStatus':0,'function':'receivedAdMsg'}"),
                msg("{'msgType':0,'adType':2,'hasAd':1,'function':'receivedAdMsg'}")), logs("Unity"));
        // Checks only that both events are present, not their order or whether other events were
        // logged.
        assertTrue(logs("UMGameAgent").containsAll(List.of("IMP_INTERSTITIAL", "IMP_REWARDVIDEO")));

        ShadowLog.clear();
        bridge.cc("not json");
        // Text that is not JSON and an adType of 3, past the three AdType ordinals, are both
        // expected to send nothing to the game.
        bridge.cc("{\"adType\":3,\"adPlace\":0}");
        assertEquals(List.of(), logs("Unity"));
    }

    @Test
    public void tellsWhetherAnAdIsLoaded() {
        abc bridge = bridge();
        bridge.ee(2);
        bridge.ee(3);
        assertEquals(List.of(msg("{'adType':2,'status':1,'function':'AdsControllerState'}"),
                msg("{'adType':3,'status':0,'function':'AdsControllerState'}")), logs("Unity"));
    }

    @Test
    public void namesPlatforms() {
        abc bridge = bridge();
        // The stub's AdPlatform has only the values -1 (NONE) and 0 (TEST); 1 matches neither and
        // is expected to give an empty string.
        assertEquals("NONE", bridge.platformName(-1));
        assertEquals("TEST", bridge.platformName(0));
        assertEquals("", bridge.platformName(1));
    }

    @Test
    public void givesTheCrossPromotion() throws Exception {
        JSONObject json = new JSONObject(bridge().ce());
        for (String key : new String[] {"Title", "GameName", "IconUrl", "Descript", "ButtonAction"}) {
            // Only the presence of each key is checked, not its value.
            assertTrue(key, json.has(key));
        }
    }

    @Test
    public void copiesTheDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        String id = bridge().de();
        // The AdvertisingIdClient stub keeps one id per process, so this second lookup gives the
        // same id as the one the bridge read.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), id);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reachesTheSdk() {
        abc bridge = bridge();
        bridge.ii();
        bridge.jj();
        bridge.sc();
        List<String> sdk = logs("FYAdSDK");
        // The SDK settings made at start were cleared in bridge(), so exactly these three calls
        // remain; an Activity logs as "android.app.Activity@" plus a hash because Object.toString
        // is not overridden.
        assertEquals(3, sdk.size());
        assertTrue(sdk.get(0).startsWith("onPause android.app.Activity@"));
        assertTrue(sdk.get(1).startsWith("onResume android.app.Activity@"));
        assertEquals("showConsent true https://docs.example/privacy-policy https://docs.example/terms-of-service",
                sdk.get(2));
        assertTrue(bridge.kk());
        assertEquals(0, bridge.nh());
        ShadowLog.clear();
        bridge.pay("x");
        bridge.pay("7");
        // "x" is not a number and is expected to log nothing under "CS"; only "7" gives a line.
        assertEquals(List.of("payIndex 7"), logs("CS"));
    }
}
