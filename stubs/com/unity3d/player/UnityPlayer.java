// Stand-in for Unity's player: it logs each message that the bridge sends to the game under the
// tag "Unity", as "gameObject.method message".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + " " + message);
    }
}
