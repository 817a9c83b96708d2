package com.dorvolix.colorflashlight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** The host's device parts for the screens, shared by the start and the tests. */
final class Host {

    private Host() {
    }

    /**
     * A camera with torch mode, the flash feature when asked for, and a media player that plays
     * the raw sounds.
     */
    static void setUpDevice(boolean flashFeature) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Torch must be among the supported modes for the screens to light the flash.
        shadowOf(parameters).setSupportedFlashModes("off", "on", "auto", "torch");
        camera.setParameters(parameters);
        // Released so that the screen under test can open the camera.
        camera.release();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flashFeature);

        // Every sound is given a 1000 ms duration and no preparation delay, so players can start
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The "MyPrefsFile" preferences that the screens keep their settings in. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LocalAdvertisingActivity.PREFS_NAME, 0);
    }

    /** A flashlight screen of the given type, opened as the program opens it, and resumed. */
    static ActivityController<ChristActivity> flashlight(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChristActivity.class).putExtra("flashlightType", type);
        return Robolectric.buildActivity(ChristActivity.class, intent).setup();
    }

    /** The night light with the given option stored, opened as the program opens it, and resumed. */
    static ActivityController<NightLight> nightLight(int option) {
        // The option is stored before the screen is built because the screen reads it when it is
        // created.
        prefs().edit().putInt("selectedNightlightOption", option).commit();
        return Robolectric.buildActivity(NightLight.class).setup();
    }

    /** The name of the raw sound that a player was made from, or null. */
    static String soundOf(MediaPlayer player) throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // The URI must match the one the screen hands to its player: the package name and the
            // resource id of each raw field.
            DataSource sound = DataSource.toDataSource("android.resource://com.dorvolix.colorflashlight/" + field.getInt(null));
            if (sound.equals(shadowOf(player).getDataSource())) {
                return field.getName();
            }
        }
        return null;
    }

    /**
     * For the night light: frames come only as the clock is moved on (see run), or its
     * self-restarting animations never let the main looper idle.
     */
    static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets real time pass for the patterns' background tasks while the main looper keeps up. */
    static void run(long millis) throws InterruptedException {
        // Real sleeps let background tasks advance, and each 10 ms step also runs what they posted
        // to the main looper.
        for (long passed = 0; passed < millis; passed += 10) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
