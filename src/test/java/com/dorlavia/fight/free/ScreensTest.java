/*
 * Checks the timing of the loading and exit screens by moving the main looper's clock forward.
 * Launcher must start MainActivity and finish after two seconds. An open consent must hold that
 * hand-off until the consent ends. Back on the game must finish it and open PLoadingBackActivity,
 * which closes itself soon after.
 */
package com.dorlavia.fight.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlavia.android.util.loading.LoadingConsentListener;
import com.dorlavia.android.util.loading.PLoadingBackActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void idle(long millis) {
        // idleFor runs everything posted up to the new time, which is how the delayed hand-offs
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherHandsOnToMainAfterTwoSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, launch).setup().get();
        // At one second, nothing has started yet.
        idle(1000);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void openConsentHoldsTheHandOnUntilItEnds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LoadingConsentListener consent = new LoadingConsentListener(launcher);
        // Marking the consent as shown returns true here and holds the hand-off.
        assertTrue(consent.markConsentShown());
        idle(2000);
        // The two-second timer has fired, but with consent open it only set pendingFinish and
        // started nothing.
        assertTrue(launcher.pendingFinish);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Ending the consent performs the held hand-off at once, with no further idling.
        consent.markConsentTerminated();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backOnTheGameLeavesThroughTheExitScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(PLoadingBackActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The exit screen is built from the very intent main started, and it is still open right
        // after setup.
        PLoadingBackActivity back = Robolectric.buildActivity(PLoadingBackActivity.class, exit).setup().get();
        assertFalse(back.isFinishing());
        // By 1100 ms, it has finished itself.
        idle(1100);
        assertTrue(back.isFinishing());
    }
}
