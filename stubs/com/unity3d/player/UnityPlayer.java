// Stand-in for the Unity engine's player view (the engine is not part of this repository):
// a plain FrameLayout that logs the messages sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
