/*
 * Tests the night light screen, whose stored "selectedNightlightOption" from 1 to 20 chooses a
 * still screen, a timed colour pattern, an animated image or the marquee text. Every test starts
 * from two known colours in the default shared preferences and with frames paused, so that
 * animations move only as the tests advance the clock. The tests use pass to advance the main
 * looper alone, and Host.run where background tasks need real time as well. The colour collector,
 * the added-image finder and the touch helper read the screen the same way in every test; speeds
 * and texts go through Host.prefs.
 */
package com.dorvolix.colorflashlight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NightLightTest {

    /**
     * Stored as "color1" and "color2" in setUp; still screens are expected to use the first as
     * background and the second as the image tint and marquee text colour.
     */
    private static final int COLOR_1 = 0xFF102040;
    private static final int COLOR_2 = 0xFFFFD040;

    /** Each option with a slider, and the key it saves its speed under. */
    private static final Object[][] SPEED_KEYS = {
            {2, "twoColorsFlipSpeed"}, {4, "spiralSpeed"}, {5, "heartSpeed"}, {7, "chasingLightsSpeed"},
            {8, "twoColorsSwapSpeed"}, {9, "starsTwinkleSpeed"}, {11, "spiralSpeed"}, {12, "quartersSwapSpeed"},
            {13, "eightColorsFlipSpeed"}, {15, "circleArrowSpeed"}, {16, "eyeSpeed"}, {17, "ballSpeed"},
            {19, "spiralSpeed"}};

    @Before
    public void setUp() throws Exception {
        Host.setUpDevice(true);
        // Without this the screen's restarting animations would keep the looper busy, so idling
        // would never finish.
        Host.pauseFrames();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("color1", COLOR_1).putInt("color2", COLOR_2).commit();
    }

    /** Moves the clock on a frame at a time, so that animations run. */
    private static void pass(long millis) {
        // Steps the clock by 10 ms at a time without sleeping, so only main-looper work runs and
        // background tasks make no progress; pass(5000) makes 500 steps.
        for (long passed = 0; passed < millis; passed += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Every colour on screen below a view: backgrounds and image tints, in tree order. */
    private static List<Integer> colours(View view) {
        // Gathers the colours depth first, so two equal lists mean the same colours in the same
        // places.
        List<Integer> colours = new ArrayList<>();
        if (view.getBackground() instanceof ColorDrawable) {
            colours.add(((ColorDrawable) view.getBackground()).getColor());
        }
        if (view instanceof ImageView && ((ImageView) view).getColorFilter() != null) {
            // Any colour filter present is assumed to be a PorterDuffColorFilter; any other kind
            // would make this cast throw.
            colours.add(((PorterDuffColorFilter) ((ImageView) view).getColorFilter()).getColor());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                colours.addAll(colours(((ViewGroup) view).getChildAt(i)));
            }
        }
        return colours;
    }

    /** The image view that an option added to the screen. */
    private static ImageView addedImage(NightLight activity) {
        // Looks only at direct children of the layout and returns the first ImageView, or null for
        // options that add none.
        ViewGroup layout = activity.findViewById(R.id.nightLightLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                return (ImageView) layout.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(NightLight activity) {
        // Calls onTouchEvent directly with a down event at (10, 10) and times of 0, without going
        // through view dispatch.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void stillScreensShowColour1WithTheirImageTintedInColour2() {
        // Each pair gives an option and the image it should show; a 0 means that option adds no
        // image.
        int[][] screens = {{1, 0}, {3, R.drawable.arrow}, {10, R.drawable.skull}, {14, R.drawable.rabbit},
                {18, R.drawable.witch}, {20, R.drawable.buddha}};
        for (int[] screen : screens) {
            try (ActivityController<NightLight> controller = Host.nightLight(screen[0])) {
                NightLight activity = controller.get();
                View layout = activity.findViewById(R.id.nightLightLayout);
                assertEquals(COLOR_1, ((ColorDrawable) layout.getBackground()).getColor());
                ImageView image = addedImage(activity);
                if (screen[1] == 0) {
                    assertNull(image);
                } else {
                    assertEquals(screen[1], shadowOf(image.getDrawable()).getCreatedFromResId());
                    assertEquals(COLOR_2, ((PorterDuffColorFilter) image.getColorFilter()).getColor());
                }
                // The still screens have no speed, so their slider stays hidden.
                assertEquals(View.GONE, activity.findViewById(R.id.seekBar).getVisibility());
            }
        }
    }

    @Test
    public void timedPatternsChangeTheirColoursOverTime() throws Exception {
        for (Object[] speed : SPEED_KEYS) {
            // Sets every speed key to 100 so that each timed pattern changes as often as the test
            // can see.
            Host.prefs().edit().putInt((String) speed[1], 100).commit();
        }
        // The patterns run in background tasks, so Host.run is needed; up to 300 steps of 10 ms
        // wait at most about 3 s for a second distinct set of colours.
        for (int option : new int[] {2, 7, 8, 9, 12, 13, 15}) {
            try (ActivityController<NightLight> controller = Host.nightLight(option)) {
                View screen = controller.get().findViewById(R.id.nightLightLayout);
                Set<List<Integer>> seen = new HashSet<>();
                seen.add(colours(screen));
                // The first tick may wait out the slider's pace from before the saved speed was set.
                for (int tick = 0; tick < 300 && seen.size() < 2; tick++) {
                    Host.run(10);
                    seen.add(colours(screen));
                }
                assertTrue("option " + option, seen.size() > 1);
            }
        }
    }

    @Test
    public void animatedImagesShowTheSliderRunAndStartAgain() throws Exception {
        Host.prefs().edit().putInt("spiralSpeed", 100).putInt("heartSpeed", 100).putInt("eyeSpeed", 100)
                .putInt("ballSpeed", 100).commit();
        for (int option : new int[] {4, 5, 11, 16, 17, 19}) {
            try (ActivityController<NightLight> controller = Host.nightLight(option)) {
                NightLight activity = controller.get();
                // The animated view differs by option: the eye for 16, the first child of color_2
                // for 19, and the added image for the others.
                View image = option == 16 ? activity.findViewById(R.id.eye_1)
                        : option == 19 ? ((ViewGroup) activity.findViewById(R.id.color_2)).getChildAt(0)
                        : addedImage(activity);
                Animation first = image.getAnimation();
                assertNotNull("option " + option, first);
                assertEquals("option " + option, View.VISIBLE, activity.findViewById(R.id.seekBar).getVisibility());
                // The first 100 ms let the animation start, so its start time is set before it is
                // read.
                pass(100);
                long firstStart = first.getStartTime();
                pass(1000);
                Animation now = image.getAnimation();
                assertTrue("option " + option + " started again",
                        now != first || now.getStartTime() != firstStart);
                assertFalse(now.hasEnded());
            }
        }
    }

    @Test
    public void aTouchShowsTheSliderWhoseMoveSavesTheSpeedAndTimesTheNextTurn() {
        try (ActivityController<NightLight> controller = Host.nightLight(4)) {
            NightLight activity = controller.get();
            SeekBar seekBar = activity.findViewById(R.id.seekBar);
            // The slider shows at first and is expected to be hidden again 5 s after opening.
            pass(5000);
            assertEquals(View.GONE, seekBar.getVisibility());
            touch(activity);
            assertEquals(View.VISIBLE, seekBar.getVisibility());

            seekBar.setProgress(90);
            // Moving the slider saves at once to the spiral key that option 4 uses.
            assertEquals(90, Host.prefs().getInt("spiralSpeed", 0));
            pass(1200);
            // The next turn, after 1200 ms, picks up the new speed: 2100 - 90 * 20 = 300 ms.
            assertEquals(2100 - 90 * 20, addedImage(activity).getAnimation().getDuration());
        }
    }

    @Test
    public void eachOptionReadsAndSavesItsOwnSpeedKey() {
        for (Object[] speed : SPEED_KEYS) {
            // Options 4, 11 and 19 share "spiralSpeed", so the key is written again before each
            // option opens.
            Host.prefs().edit().putInt((String) speed[1], 37).commit();
            try (ActivityController<NightLight> controller = Host.nightLight((Integer) speed[0])) {
                SeekBar seekBar = controller.get().findViewById(R.id.seekBar);
                // The saved speed is expected to set the slider's position when the screen opens.
                assertEquals("option " + speed[0], 37, seekBar.getProgress());
                seekBar.setProgress(64);
                assertEquals("option " + speed[0], 64, Host.prefs().getInt((String) speed[1], 0));
            }
        }
    }

    @Test
    public void theSliderAndTextBarHideFiveSecondsAfterTheLastTouch() {
        try (ActivityController<NightLight> controller = Host.nightLight(2)) {
            NightLight activity = controller.get();
            View seekBar = activity.findViewById(R.id.seekBar);
            pass(3000);
            touch(activity);
            // The touch comes 3 s after opening; if hiding counted from opening, the slider would
            // already be gone during this 4.9 s wait, so the check shows that the 5 s run from the
            // touch.
            pass(4900);
            assertEquals(View.VISIBLE, seekBar.getVisibility());
            pass(200);
            assertEquals(View.GONE, seekBar.getVisibility());
        }
        try (ActivityController<NightLight> controller = Host.nightLight(6)) {
            View textBar = controller.get().findViewById(R.id.textBarLinearLayout);
            // Option 6 shows its text bar as soon as it opens.
            assertEquals(View.VISIBLE, textBar.getVisibility());
            pass(5100);
            assertEquals(View.GONE, textBar.getVisibility());
            touch(controller.get());
            assertEquals(View.VISIBLE, textBar.getVisibility());
        }
    }

    @Test
    public void marqueeShowsTheSavedTextAndDoneOrLeavingTheFieldSavesTheEdit() {
        Host.prefs().edit().putString("marqueeTextString", "Good night").putInt("marqueeTextSize", 30).commit();
        try (ActivityController<NightLight> controller = Host.nightLight(6)) {
            NightLight activity = controller.get();
            TextView marquee = activity.findViewById(R.id.marqueeText);
            assertEquals("Good night", marquee.getText().toString());
            // The saved size is in sp, so 30 is expected as 30 times scaledDensity in pixels.
            assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, marquee.getTextSize(), 0.01);
            assertEquals(COLOR_2, marquee.getCurrentTextColor());

            EditText editText = activity.findViewById(R.id.editText);
            editText.setText("Sleep well");
            // The Done action saves the edit straight to the marquee and to preferences.
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("Sleep well", marquee.getText().toString());
            assertEquals("Sleep well", Host.prefs().getString("marqueeTextString", ""));

            editText.requestFocus();
            editText.setText("Sweet dreams");
            // Losing focus also saves, without any Done action.
            editText.clearFocus();
            assertEquals("Sweet dreams", marquee.getText().toString());
            assertEquals("Sweet dreams", Host.prefs().getString("marqueeTextString", ""));
        }
    }

    @Test
    public void theTextSizeButtonsStepByTenAndSaveIt() {
        try (ActivityController<NightLight> controller = Host.nightLight(6)) {
            NightLight activity = controller.get();
            TextView marquee = activity.findViewById(R.id.marqueeText);
            float scale = activity.getResources().getDisplayMetrics().scaledDensity;
            activity.findViewById(R.id.plusText).performClick();
            activity.findViewById(R.id.plusText).performClick();
            // Two steps up give 60, so with steps of ten the size starts at 40; one step down
            // gives 50, and that value is saved.
            assertEquals(60 * scale, marquee.getTextSize(), 0.01);
            activity.findViewById(R.id.minusText).performClick();
            assertEquals(50 * scale, marquee.getTextSize(), 0.01);
            assertEquals(50, Host.prefs().getInt("marqueeTextSize", 0));
        }
    }

    @Test
    public void leavingStopsThePatternReleasesTheWakeLockShowsTheInterstitialAndSendsTheMinutes() {
        // Kept outside the try block so that the pattern's task can be checked after the screen
        // closes.
        AsyncTask<?, ?, ?> task;
        try (ActivityController<NightLight> controller = Host.nightLight(8)) {
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            task = ReflectionHelpers.getField(controller.get(), "myAsyncTask8");
            // Moves the start back by 125 s, which the analytics event is expected to report as 2
            // minutes.
            controller.get().startNightLightTime -= 125_000;
        }
        assertTrue(task.isCancelled());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Leaving the screen shows the facebook interstitial, as a toast here.
        assertEquals("facebook interstitial", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("GAv4").stream()
                .anyMatch(log -> log.msg.contains("action=2, category=NewNightLightTimeInMins")));
    }

    @Test
    public void aPausedPatternChangesNoMoreColoursAndAResumeShowsItOnce() throws Exception {
        // The fastest speed, so any change still running while paused would show within the 800 ms
        // of real time that follow.
        Host.prefs().edit().putInt("twoColorsSwapSpeed", 100).commit();
        try (ActivityController<NightLight> controller = Host.nightLight(8)) {
            ViewGroup screen = controller.get().findViewById(R.id.nightLightLayout);
            int views = screen.getChildCount();
            controller.pause();
            Host.run(300);
            // The first 300 ms let any change that was already under way finish before the
            // snapshot is taken.
            List<Integer> paused = colours(screen);
            Host.run(500);
            assertEquals(paused, colours(screen));
            controller.resume();
            // An equal child count shows that resuming does not add the pattern's views a second
            // time.
            assertEquals(views, screen.getChildCount());
        }
    }
}
