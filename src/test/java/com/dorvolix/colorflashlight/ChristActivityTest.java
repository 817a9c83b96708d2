/*
 * Tests the flashlight screen, opened with a "flashlightType" extra that chooses its images and
 * sounds: button images, the camera's flash mode, the media player and its track, the wake lock,
 * the analytics screen view and the first banner. Pause and resume are checked for releasing and
 * taking back the camera and wake lock, and for the settings saved to Host.prefs. The helpers read
 * the screen's private fields "camera" and "mp" by reflection, so those field names must stay as
 * they are. Missing flash hardware leads to an alert or a toast, depending on the type and on the
 * camera's supported modes.
 */
package com.dorvolix.colorflashlight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChristActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.setUpDevice(true);
    }

    /**
     * performClick runs the view's click listener at once, so the result can be checked right
     * after the tap.
     */
    private static void tap(ChristActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns the resource id that the ImageView's drawable was made from, or 0 when it was not
     * loaded from a resource.
     */
    private static int image(ChristActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String flashMode(ChristActivity activity) {
        // The screen sets this field to null while paused, so call it only while the screen is
        // resumed.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        return camera.getParameters().getFlashMode();
    }

    private static MediaPlayer player(ChristActivity activity) {
        // Null while no sound is playing, for example when sound is off.
        return ReflectionHelpers.getField(activity, "mp");
    }

    @Test
    public void opensWithTheTypesOffImageSoundOnWakeLockAnalyticsAndBanner() {
        try (ActivityController<ChristActivity> screen = Host.flashlight(2)) {
            ChristActivity activity = screen.get();
            // Each type has its own image set: type 2 uses the taj images, type 3 the opera images
            // and type 1 the plain flash images.
            assertEquals(R.drawable.taj_flash_off, image(activity, R.id.flashButton));
            assertEquals(R.drawable.sound_on, image(activity, R.id.soundButton));
            // Only the most recent wake lock is checked, and it must be held while the screen is
            // resumed.
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            // The analytics library logs its hits under the "GAv4" tag, so a screen view is found
            // by reading the log.
            assertTrue(ShadowLog.getLogsForTag("GAv4").stream()
                    .anyMatch(log -> log.msg.contains("hitType=screenview, screenName=ChristActivity")));
            ViewGroup placeholder = activity.findViewById(R.id.adPlaceholder);
            assertEquals("facebook ad", ((TextView) placeholder.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void flashButtonLightsTheTorchWithTheTypesSoundAndTurnsItOffCountingOnce() throws Exception {
        try (ActivityController<ChristActivity> screen = Host.flashlight(3)) {
            ChristActivity activity = screen.get();
            tap(activity, R.id.flashButton);
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
            assertEquals(R.drawable.opera_flash_on, image(activity, R.id.flashButton));
            // Type 3 plays "strings_tuning" when the torch comes on, as long as sound is on, which
            // is the default.
            assertEquals("strings_tuning", Host.soundOf(player(activity)));
            assertEquals(State.STARTED, shadowOf(player(activity)).getState());

            tap(activity, R.id.flashButton);
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));
            assertEquals(R.drawable.opera_flash_off, image(activity, R.id.flashButton));
            screen.pause();
            // Read only after pause, so the test expects the count to be written when the screen
            // pauses; one on-and-off cycle adds 1.
            assertEquals(1, Host.prefs().getInt("numberOfTimesUserHasTurnedOnFlashlight", 0));
        }
    }

    @Test
    public void soundButtonFlipsImageAndSettingAndTurningSoundOnWhileLitPlaysTheTypesTrack() throws Exception {
        try (ActivityController<ChristActivity> screen = Host.flashlight(4)) {
            ChristActivity activity = screen.get();
            tap(activity, R.id.soundButton);
            assertEquals(R.drawable.sound_off, image(activity, R.id.soundButton));
            tap(activity, R.id.flashButton);
            // With sound off, lighting the torch creates no player at all.
            assertNull("sound off: no player", player(activity));

            tap(activity, R.id.soundButton);
            assertEquals(R.drawable.sound_on, image(activity, R.id.soundButton));
            // Switching sound back on while the torch is lit starts type 4's track at once,
            // without another flash tap.
            assertEquals("hail_to_the_chief", Host.soundOf(player(activity)));
            assertEquals(State.STARTED, shadowOf(player(activity)).getState());
            screen.pause();
            assertTrue(Host.prefs().getBoolean("musicOn", false));
        }
    }

    @Test
    public void pauseSavesTheTorchAndReleasesCameraAndWakeLockAndResumeTakesThemAgain() {
        try (ActivityController<ChristActivity> screen = Host.flashlight(1)) {
            ChristActivity activity = screen.get();
            tap(activity, R.id.flashButton);
            Camera camera = ReflectionHelpers.getField(activity, "camera");
            screen.pause();
            // Pausing saves whether the torch was on, so resume can light it again.
            assertTrue(Host.prefs().getBoolean("userWantsFlashOn", false));
            assertTrue(shadowOf(camera).isReleased());
            // The field is cleared as well as released, so nothing uses the released camera while
            // the screen is paused.
            assertNull(ReflectionHelpers.getField(activity, "camera"));
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

            screen.resume();
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            // On resume the saved "torch on" state turns the torch back on and restores type 1's
            // image.
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
            assertEquals(R.drawable.flash_on, image(activity, R.id.flashButton));
        }
    }

    @Test
    public void anotherTypeWithoutAFlashShowsAnAlertWhoseOkClosesTheScreen() {
        // This overrides the flash feature that setUp turned on, before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        try (ActivityController<ChristActivity> screen = Host.flashlight(7)) {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert.isShowing());
            // For type 7 without a flash the alert's title is "!".
            assertEquals("!", shadowOf(alert).getTitle().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // finish is reached only through posted work, so the main looper must idle before the
            // screen reports it is finishing.
            shadowOf(getMainLooper()).idle();
            assertTrue(screen.get().isFinishing());
        }
    }

    @Test
    public void anotherTypeWithAFlashShowsNoAlert() {
        // Type 0 on a device that has a flash opens without any alert.
        try (ActivityController<ChristActivity> screen = Host.flashlight(0)) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(screen.get().isFinishing());
        }
    }

    @Test
    public void aCameraWithoutTorchShowsAToastAndTurnsNothingOn() {
        // Replaces the torch-capable modes that setUp configured, before the screen opens its
        // camera; the test relies on the screen's camera seeing these parameters.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "on", "auto");
        camera.setParameters(parameters);
        camera.release();
        try (ActivityController<ChristActivity> screen = Host.flashlight(1)) {
            ChristActivity activity = screen.get();
            tap(activity, R.id.flashButton);
            assertEquals("!", ShadowToast.getTextOfLatestToast());
            // Only checks that the torch is not lit, not which mode is left set.
            assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode(activity)));
            assertEquals(R.drawable.flash_off, image(activity, R.id.flashButton));
            assertNull(player(activity));
        }
    }

    @Test
    public void theCountAndSoundSettingCarryOverToTheNextScreen() {
        // Closing the first controller ends that screen, so the second screen must read the count
        // and the sound setting from preferences.
        try (ActivityController<ChristActivity> first = Host.flashlight(1)) {
            ChristActivity activity = first.get();
            tap(activity, R.id.soundButton);
            tap(activity, R.id.flashButton);
            tap(activity, R.id.flashButton);
        }
        try (ActivityController<ChristActivity> second = Host.flashlight(1)) {
            ChristActivity activity = second.get();
            assertEquals(R.drawable.sound_off, image(activity, R.id.soundButton));
            tap(activity, R.id.flashButton);
            tap(activity, R.id.flashButton);
            second.pause();
            // One on-and-off cycle on each screen gives a total of 2, so the count adds up across
            // screens instead of restarting.
            assertEquals(2, Host.prefs().getInt("numberOfTimesUserHasTurnedOnFlashlight", 0));
            assertFalse(Host.prefs().getBoolean("musicOn", true));
        }
    }
}
