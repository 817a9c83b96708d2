package com.dorvolix.colorflashlight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The host's device parts for the screens, shared by the start and the tests. */
final class Host {

    private Host() {
    }

    /**
     * A camera with torch mode, the flash feature when asked for, and a media player that plays
     * the raw sounds; a player's data source is the name of the raw sound it was made from.
     */
    static void setUpDevice(boolean flashFeature) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "on", "auto", "torch");
        camera.setParameters(parameters);
        camera.release();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flashFeature);

        Map<Long, String> sounds = new HashMap<>();
        for (Field field : R.raw.class.getFields()) {
            try (AssetFileDescriptor fd = app.getResources().openRawResourceFd(field.getInt(null))) {
                sounds.put(fd.getStartOffset(), field.getName());
            }
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> sounds.get(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames come only as the clock is moved on, or the self-restarting animations never let the looper idle.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets real time pass for the patterns' background tasks while the main looper keeps up. */
    static void run(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
