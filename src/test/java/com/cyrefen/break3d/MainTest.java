/*
 * Robolectric tests that drive the launcher activity UnityMain and the game activity Main, then
 * read the outcome from static state and from log lines. The OneSDK and UnityPlayer stubs keep
 * what Main hands them and log each call under the tags "OneSDK" and "UnityPlayer", so order and
 * arguments are checked by comparing log messages. GameHelper.mainActivity is static and outlives
 * any one activity, so every test first clears it.
 */
package com.cyrefen.break3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.douapp.ads.OneAdChannelUpArpu;
import com.douapp.onesdk.OneSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void noMain() {
        // Static state carries across tests in the same JVM, so a Main registered by an earlier
        // test would otherwise still be visible here.
        GameHelper.mainActivity = null;
    }

    /** Job 1, and the README's start command: the launcher's intent starts UnityMain, which starts Main. */
    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.cyrefen.break3d");
        UnityMain unityMain = Robolectric.buildActivity(UnityMain.class, launch).setup().get();
        // getNextStartedActivity pops the intent UnityMain passed to startActivity, or gives null
        // if it started none.
        Intent started = shadowOf(unityMain).getNextStartedActivity();
        assertEquals(Main.class.getName(), started.getComponent().getClassName());
        assertTrue(unityMain.isFinishing());
        // Main is built from that same intent, as the system would do, and must register itself as
        // GameHelper.mainActivity during setup.
        Main main = Robolectric.buildActivity(Main.class, started).setup().get();
        assertSame(main, GameHelper.mainActivity);
    }

    @Test
    public void launchWhileMainExistsOnlyFinishes() {
        Robolectric.buildActivity(Main.class).setup();
        UnityMain unityMain = Robolectric.buildActivity(UnityMain.class).setup().get();
        assertNull(shadowOf(unityMain).getNextStartedActivity());
        assertTrue(unityMain.isFinishing());
    }

    @Test
    public void startUpRegistersWithOneSdk() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertSame(main, OneSDK.getActivity());
        NotificationChannel channel = main.getSystemService(NotificationManager.class)
                .getNotificationChannel(main.getString(R.string.channel_id));
        assertEquals(main.getString(R.string.channel_name), channel.getName().toString());
        assertEquals(main.getString(R.string.channel_description), channel.getDescription());
        // The OneSDK stub stores the very lists Main passes, so these sizes are what Main
        // registered.
        assertEquals(0, OneSDK.paymentChannels.size());
        assertEquals(7, OneSDK.analyticses.size());
        assertTrue(OneSDK.adChannels.get(0) instanceof OneAdChannelUpArpu);
        assertTrue(main.findViewById(R.id.banner_id).getParent() instanceof UnityPlayer);
        assertSame(main, GameHelper.mainActivity);
    }

    @Test
    public void lifecycleIsForwardedToOneSdk() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Called directly because no other activity returns a result here; RESULT_OK is -1, hence
        // "onActivityResult(7, -1)" in the expected log.
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.newIntent(new Intent("reminder"));
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSDK")) {
            calls.add(item.msg);
        }
        // The four set-up calls must come before onCreate, and each later lifecycle event must be
        // forwarded once and in order.
        assertEquals(Arrays.asList("initialize", "AddPaymentChannels(0)", "AddAnalyticses(7)", "AddAdChannels(1)",
                "onCreate", "onStart", "onResume", "onActivityResult(7, -1)",
                "onNewIntent(Intent { act=reminder })", "onPause", "onStop", "onDestroy"), calls);
        assertNull(GameHelper.mainActivity);
    }

    @Test
    public void backPressNotConsumedClosesMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The stub's onBackPressed returns false, meaning not consumed, so Main must fall back to
        // default back handling and finish.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameBridge() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        List<Looper> ranOn = new ArrayList<>();
        // A plain Thread has no looper, so the runnable would record null if it ran on the game
        // thread itself.
        Thread game = new Thread(() -> main.runOnJavaThread(() -> ranOn.add(Looper.myLooper())));
        game.start();
        game.join();
        // Work posted to the paused main looper waits until idled; afterwards the list must hold
        // exactly the main looper, once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper()), ranOn);

        main.sendMessage("onReward", "coins");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("UnityPlayer");
        // The last "UnityPlayer" line is checked because UnityPlayerActivity logs under the same
        // tag.
        assertEquals("UnitySendMessage(NativeCallBack, onReward, coins)", sent.get(sent.size() - 1).msg);
    }
}
