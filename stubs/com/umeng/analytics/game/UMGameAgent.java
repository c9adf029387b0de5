// Stand-in for the Umeng game analytics service: it logs each event id under the tag
// "UMGameAgent" instead of sending it.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("UMGameAgent", eventId);
    }
}
