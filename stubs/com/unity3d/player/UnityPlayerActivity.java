// Stand-in for the Unity engine's host activity: shows an empty UnityPlayer view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("UnityPlayer", "UnityPlayerActivity.onCreate");
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
