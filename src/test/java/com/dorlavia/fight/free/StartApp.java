/*
 * Walks through the app's start as a single Robolectric test and prints what is in front at each
 * step. It launches Launcher from the package's launch intent. It then advances the main looper
 * two seconds so the loading screen hands on, and builds MainActivity from the intent that was
 * started. Nothing is asserted; if the hand-off did not happen, next is null and the test fails
 * with a NullPointerException.
 */
package com.dorlavia.fight.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the manifest's launcher under Robolectric, then the screen
 * the loading screen hands on to. Run by README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorlavia.fight.free");
        Activity launcher = Robolectric.buildActivity(Launcher.class, launch).setup().get();
        System.out.println("In front: " + launcher.getClass().getSimpleName() + ", showing the logo");
        // Two seconds is the loading screen's hand-off delay, the same one ScreensTest times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher finishing: " + launcher.isFinishing() + "; started: " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The apps button is mentioned only when the layout created one.
        System.out.println("In front: " + main.getClass().getSimpleName() + ", showing "
                + main.gameView.getClass().getSimpleName() + " (brass knuckles, bat, machete, fist) under a top bar with"
                + " the settings button" + (main.appsButton != null ? " and the apps button" : ""));
    }
}
