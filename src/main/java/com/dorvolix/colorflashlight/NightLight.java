/*
 * Runs a full-screen night light that keeps the screen on and paints one of twenty numbered
 * patterns in two colors the user picked. onCreate reads the saved option, sets up the hide timers
 * for the slider and text bar, and holds a wake lock until onDestroy. Each onResume strips the
 * previous pattern's views and calls determineWhichNightlightToDisplay to rebuild it. Moving
 * patterns either chain view Animations whose length is re-read from the slider each cycle, or run
 * an AsyncTask that sleeps off the main thread and publishes ticks so onProgressUpdate repaints
 * from shared phase fields. onPause cancels whichever task the option started.
 */
package com.dorvolix.colorflashlight;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * One activity holds the state of every pattern: the light, eye and star fields point into
 * whichever pattern layout was inflated last. The ad calls in onCreate and onDestroy are inherited
 * from LocalAdvertisingActivity, and the two colors are read fresh from the default shared
 * preferences each time a view is painted.
 */
public class NightLight extends LocalAdvertisingActivity {

    /**
     * Acquired in onCreate with no timeout and released only in onDestroy, so it stays held across
     * pause and resume for as long as the activity exists.
     */
    private PowerManager.WakeLock wl;
    /**
     * Name of the private preferences file that holds the chosen option, the per-pattern slider
     * positions and the marquee text and size. The two colors are kept elsewhere, in the default
     * shared preferences, under COLOR_1 and COLOR_2.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Key of the first color in the default shared preferences, read with the fallback 0xFF00FFFF
     * when nothing was saved. The still-image patterns use it as the background, while the light
     * patterns use it for whichever lights are currently lit.
     */
    private static final String COLOR_1 = "color1";
    /**
     * Key of the second color, read with the fallback 0xFFFF00FF. Image patterns tint their
     * drawing with it, and the light patterns use it both for the background and for the unlit
     * lights, so unlit lights blend into the background.
     */
    private static final String COLOR_2 = "color2";

    /**
     * Opened in onCreate on the file named by PREFS_NAME in mode 0 (MODE_PRIVATE); it supplies
     * selectedNightlightOption, every speed key, marqueeTextString and marqueeTextSize.
     */
    SharedPreferences settings;
    /**
     * A single editor shared by every slider, text and size listener; each change is saved with
     * commit(), which writes synchronously on the main thread before it returns.
     */
    SharedPreferences.Editor editor;

    private Thread thread2;
    private Handler handler2 = new Handler();

    private Thread thread7;
    private Handler handler7 = new Handler();

    private Thread thread8;
    private Handler handler8 = new Handler();

    private Thread thread9;
    private Handler handler9 = new Handler();

    private Thread thread12;
    private Handler handler12 = new Handler();

    private Thread thread13;
    private Handler handler13 = new Handler();

    private Thread thread15;
    private Handler handler15 = new Handler();

    /**
     * For any one activity, at most one of these tasks is created: the one whose number matches
     * selectedNightlightOption, in the show method for that option. onPause cancels it through the
     * same number, and the next onResume replaces it with a fresh task.
     */
    MyAsyncTask2 myAsyncTask2;
    MyAsyncTask7 myAsyncTask7;
    MyAsyncTask8 myAsyncTask8;
    MyAsyncTask9 myAsyncTask9;
    MyAsyncTask12 myAsyncTask12;
    MyAsyncTask13 myAsyncTask13;
    MyAsyncTask15 myAsyncTask15;

    /**
     * Analytics tracker built in onCreate from the R.xml.analytics configuration; it records one
     * screen view and the chosen option at creation, and the whole minutes spent at destruction.
     */
    Tracker tracker;

    /**
     * The root RelativeLayout with id nightLightLayout. allOneColor and the still-image patterns
     * look up the same view again by id and add their images to it, so the child sweep in onResume
     * removes those images along with any inflated pattern layout.
     */
    private ViewGroup mContainerView;
    /**
     * Point into the thirty-light layout inflated last by showChasingLights, showStars or
     * showCircleArrow. They are reassigned each time one of those runs, and the matching task's
     * onProgressUpdate repaints through them, so they are valid only for the pattern that set
     * them.
     */
    ImageView light1,
            light2,
            light3,
            light4,
            light5,
            light6,
            light7,
            light8,
            light9,
            light10,
            light11,
            light12,
            light13,
            light14,
            light15,
            light16,
            light17,
            light18,
            light19,
            light20,
            light21,
            light22,
            light23,
            light24,
            light25,
            light26,
            light27,
            light28,
            light29,
            light30;
    /**
     * The two rotating images of option 16, found in its inflated layout; each one's animation
     * listener restarts its own animation on the same view.
     */
    ImageView eye1, eye2;

    /**
     * Phase shared by the tasks of options 2, 8 and 13, which flip it between 0 and 1, and by
     * option 12, which counts it from 0 to 7. It starts at 0 when the activity is created and no
     * show method resets it, so after a pause and resume the new task carries on from the last
     * phase.
     */
    int whichSide;
    /**
     * Which of the three interleaved light sets is lit for option 7: 0, 1 or 2. MyAsyncTask7
     * advances it after each sleep, and showChasingLights sets it back to 0.
     */
    int chasingLightOrder;
    /**
     * Which of the six five-light groups is lit for option 15, counted 0 through 5 by
     * MyAsyncTask15 and reset to 0 by showCircleArrow before the task starts.
     */
    int circleArrowOrder;
    /**
     * Layout inflated by the last show method that inflates one. The task updates and the marquee
     * size buttons look their views up through it, so the matching show method must have run
     * first, or findViewById has nothing to search.
     */
    ViewGroup newView;

    /**
     * Each speed field mirrors a slider position from 0 to 100 (the max every show method sets),
     * restored from and saved to a settings key spelled the same as the field; the trailing number
     * is the option that uses it.
     */
    int chasingLightsSpeed; // 7
    int eightColorsFlipSpeed; // 13
    int twoColorsFlipSpeed; // 2
    int twoColorsSwapSpeed; // 8
    int quartersSwapSpeed; // 12
    /**
     * The "spiralSpeed" key is also read and written by trippySpiral (option 11) and showNinja
     * (option 19), so moving the slider in any of those three options changes the starting speed
     * of the other two.
     */
    int spiralSpeed; // 4
    int heartSpeed; // 5
    int eyeSpeed; // 16
    int circleArrowSpeed; // 15
    int starsTwinkleSpeed; // 9
    /**
     * Falls back to "TEXT" when nothing is saved; replaced whenever the edit field loses focus or
     * the keyboard's Done action fires.
     */
    String marqueeTextString; // 6
    /**
     * Marquee size in scaled pixels, default 40; decreaseTextSize and increaseTextSize step it by
     * 10 and save it.
     */
    int marqueeTextSize;
    int ballSpeed; // 17
    int starsShowing;


    /**
     * Read once in onCreate with a default of 1 and not assigned again, so the switches in
     * onResume, onPause and onTouchEvent all act on the same option for the life of the activity.
     */
    int selectedNightlightOption;
    SeekBar seekBar;
    LinearLayout textBarLinearLayout;

    /**
     * Built on the main thread by startSeekBarHandler during onCreate. showSeekBar and every
     * slider listener remove the runnable and post it again, so the slider hides 5 s after the
     * latest touch or change.
     */
    public Handler seekBarHandler;
    public Runnable seekBarRunnable;
    /**
     * Same arrangement for the marquee text bar of option 6; the edit field's focus listener also
     * removes this runnable while typing and posts it with a 100 ms delay when editing ends.
     */
    public Handler textBarHandler;
    public Runnable textBarRunnable;

    /**
     * Wall-clock milliseconds taken in onCreate; onDestroy subtracts this from stopNightLightTime
     * and reports the difference in whole minutes.
     */
    long startNightLightTime;
    long stopNightLightTime;

    /**
     * Runs once per instance. It sets the window up before setContentView, reads the saved option,
     * and hides the slider and text bar. It builds their hide handlers before the first onResume,
     * because building a pattern may show a control and post to its handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit at full brightness.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
        // restarts the user-activity timer on release, so the screen does not go dark the instant
        // onDestroy lets go.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "tag");
        // Taken without a timeout, so only the release in onDestroy ends it.
        wl.acquire();

        // Analytics setup logs only errors, configures the tracker from R.xml.analytics with
        // advertising-id collection switched on, and sends one screen-view hit under the
        // activity's class name.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.getLogger().setLogLevel(Logger.LogLevel.ERROR);
        tracker = analytics.newTracker(R.xml.analytics);
        tracker.enableAdvertisingIdCollection(true);
        tracker.setScreenName(getLocalClassName());
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // requestWindowFeature has to come before setContentView, or the framework throws. The
        // fullscreen flag hides the status bar so the pattern can use the whole display.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nightlight);
        // Setting windowAnimations on the live window attributes picks the style that supplies
        // this window's enter and exit animations.
        getWindow().getAttributes().windowAnimations = R.style.NightlightActivityAnimation;

        // Mode 0 is MODE_PRIVATE. The editor is created once and kept, so every listener below
        // writes through the same instance.
        settings = getSharedPreferences(PREFS_NAME, 0);
        editor = settings.edit();

        // The root layout; onResume removes its pattern children before each rebuild, keeping only
        // the slider and text bar.
        mContainerView = (ViewGroup) findViewById(R.id.nightLightLayout);

        // Option 1, a single solid color, is used when no option was ever saved.
        selectedNightlightOption = settings.getInt("selectedNightlightOption", 1);

        // The option number goes out as both action and label, once per creation rather than once
        // per resume.
        tracker.send(new HitBuilders.EventBuilder().setCategory("NightLightOption").setAction(Integer.toString(selectedNightlightOption)).setLabel(Integer.toString(selectedNightlightOption)).build());

        startNightLightTime = System.currentTimeMillis();

        // The slider and text bar start hidden. determineWhichNightlightToDisplay shows the one a
        // pattern uses right after building it, which also starts its 5 s hide timer.
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setVisibility(View.GONE);

        textBarLinearLayout = (LinearLayout) findViewById(R.id.textBarLinearLayout);
        textBarLinearLayout.setVisibility(View.GONE);

        // Both handlers must exist before onResume, since determineWhichNightlightToDisplay calls
        // showSeekBar or showTextBar, and those post to them straight away.
        startSeekBarHandler();
        startTextBarHandler();
        // Inherited ad request; the matching display call is in onDestroy.
        requestLocalInterstitialAd();
    }

    /**
     * This overload takes an Intent and a start id, so it is not the no-argument lifecycle
     * callback; it only forwards to super.onStart() when something calls it directly.
     */
    public void onStart(Intent intent, int startId) {
        super.onStart();
    }

    /**
     * Rebuilds the pattern on every return to the foreground, including the first one right after
     * onCreate, so each resume starts a new AsyncTask and fresh animations.
     */
    @Override
    public void onResume() {
        super.onResume();

        // When the Activity comes back into view the below code is run,
        // which determines which nightlight option was chosen and
        // calls that method so the screen will be set. The views of the last resume's pattern go
        // first, keeping the layout's slider and text bar, so the pattern shows only once.
        for (int i = mContainerView.getChildCount() - 1; i >= 0; i--) {
            // Walking from the last index down keeps the indices still to be visited valid after
            // removeViewAt; counting upward would skip the child that slides into each removed
            // slot.
            View child = mContainerView.getChildAt(i);
            // The slider and text bar come from the layout and carry their listeners and timers,
            // so they are kept while everything the show methods added goes.
            if (child != seekBar && child != textBarLinearLayout) {
                mContainerView.removeViewAt(i);
            }
        }
        // After the sweep, the screen holds only the root layout, its background color and the two
        // hidden or visible controls, so the show method starts from a bare screen.
        determineWhichNightlightToDisplay();
    }

    /**
     * Stops the background loop of the option that has one. The task field is never null here,
     * because the onResume before this pause created it.
     */
    @Override
    public void onPause() {
        super.onPause();

        // When the Activity moves out of view the below code is run,
        // which stops the AsyncTask (thread) for that nightlight option.
        switch (selectedNightlightOption) {
        // cancel(true) interrupts the task's thread: the Thread.sleep throws InterruptedException,
        // the catch prints it, and the loop's isCancelled() test then ends doInBackground. Options
        // with no AsyncTask fall through the switch.
        case 2:
            myAsyncTask2.cancel(true);
            break;
        case 7:
            myAsyncTask7.cancel(true);
            break;
        case 8:
            myAsyncTask8.cancel(true);
            break;
        case 9:
            myAsyncTask9.cancel(true);
            break;
        case 12:
            myAsyncTask12.cancel(true);
            break;
        case 13:
            myAsyncTask13.cancel(true);
            break;
        case 15:
            myAsyncTask15.cancel(true);
            break;
        }

    }

    /**
     * Releases the wake lock, shows the interstitial, and reports how many whole minutes the night
     * light was on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // release() on a reference-counted lock that is not held throws a RuntimeException, hence
        // the null and isHeld checks. Any exception from the release is dropped so the rest of
        // teardown still runs.
        if (wl != null) {
            if (wl.isHeld()) {
                try {
                    wl.release();
                } catch (Exception ex) {
                }
            }
        }

        // Inherited ad display, paired with the request made in onCreate.
        displayInterstitialAd();

        stopNightLightTime = System.currentTimeMillis();
        long totalTime = stopNightLightTime - startNightLightTime;
        // The cast binds before the division, so the millisecond count becomes an int and is then
        // divided by 60000 with truncation: 150000 ms reports 2, and anything under 60000 ms
        // reports 0.
        int totalTimeInt = (int) totalTime / 60000;
        // Sends the minute count as the event action under its own category, with no label.
        tracker.send(new HitBuilders.EventBuilder().setCategory("NewNightLightTimeInMins")
                .setAction(Integer.toString(totalTimeInt))
                .build());
    }

    /**
     * Called for touches that no child view consumed. It re-shows the control the current pattern
     * uses and restarts that control's 5 s hide timer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The options that show the slider or the text bar here are the same ones that show it in
        // determineWhichNightlightToDisplay. Options 1, 3, 10, 14, 18 and 20 have no control, so
        // touching them does nothing.
        switch (selectedNightlightOption) {
        case 1:
            break;
        case 2:
            showSeekBar();
            break;
        case 3:
            break;
        case 4:
            showSeekBar();
            break;
        case 5:
            showSeekBar();
            break;
        case 6:
            showTextBar();
            break;
        case 7:
            showSeekBar();
            break;
        case 8:
            showSeekBar();
            break;
        case 9:
            showSeekBar();
            break;
        case 10:
            break;
        case 11:
            showSeekBar();
            break;
        case 12:
            showSeekBar();
            break;
        case 13:
            showSeekBar();
            break;
        case 14:
            break;
        case 15:
            showSeekBar();
            break;
        case 16:
            showSeekBar();
            break;
        case 17:
            showSeekBar();
            break;
        case 18:
            break;
        case 19:
            showSeekBar();
            break;
        case 20:
            break;
        }
        // Returning true consumes every event, including moves, so a dragging finger keeps pushing
        // the hide back.
        return true;
    }

    /**
     * Shows the speed slider and schedules its hiding. Removing the pending hide first leaves one
     * hide in the queue, so the slider disappears 5000 ms after the latest call instead of after
     * the earliest one.
     */
    public void showSeekBar() {
        seekBar.setVisibility(View.VISIBLE);
        seekBarHandler.removeCallbacks(seekBarRunnable);
        seekBarHandler.postDelayed(seekBarRunnable, 5000);
    }

    /**
     * Same timing as showSeekBar, for the marquee text bar of option 6.
     */
    public void showTextBar() {
        textBarLinearLayout.setVisibility(View.VISIBLE);
        textBarHandler.removeCallbacks(textBarRunnable);
        textBarHandler.postDelayed(textBarRunnable, 5000);
    }

    /**
     * Maps the saved option to its builder. Every option that has a speed slider or a text bar
     * also shows that control, so the current value is visible for five seconds after each resume.
     * A number outside 1 to 20 matches no case, and the bare root layout stays as onResume left
     * it.
     */
    public void determineWhichNightlightToDisplay() {

        switch (selectedNightlightOption) {
        case 1:
            allOneColor();
            break;
        case 2:
            twoColorsFlip();
            showSeekBar();
            break;
        case 3:
            showArrow();
            break;
        case 4:
            showSpiral();
            showSeekBar();
            break;
        case 5:
            showHeart();
            showSeekBar();
            break;
        case 6:
            showText();
            showTextBar();
            break;
        case 7:
            showChasingLights();
            showSeekBar();
            break;
        case 8:
            twoColorsSwap();
            showSeekBar();
            break;
        case 9:
            showStars();
            showSeekBar();
            break;
        case 10:
            showSkull();
            break;
        case 11:
            trippySpiral();
            showSeekBar();
            break;
        case 12:
            showQuarters();
            showSeekBar();
            break;
        case 13:
            eightColorsFlip();
            showSeekBar();
            break;
        case 14:
            showRabbit();
            break;
        case 15:
            showCircleArrow();
            showSeekBar();
            break;
        case 16:
            showEyes();
            showSeekBar();
            break;
        case 17:
            showBall();
            showSeekBar();
            break;
        case 18:
            showWitch();
            break;
        case 19:
            showNinja();
            showSeekBar();
            break;
        case 20:
            showBuddha();
            break;
        }
    }

    public void startSeekBarHandler() {
        // The runnable hides the slider and clears any duplicate post of itself. The Handler below
        // is created on the main thread in onCreate, so it binds to the main looper and the
        // runnable may touch views.
        seekBarRunnable = new Runnable() {
            @Override
            public void run() {
                // Drops any copy of this runnable still queued, so a stale post cannot hide the
                // slider again later.
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBar.setVisibility(View.GONE);
            }
        };
        seekBarHandler = new Handler();
    }

    /**
     * Builds the text bar's hide runnable and handler, in the same way as startSeekBarHandler.
     */
    public void startTextBarHandler() {
        textBarRunnable = new Runnable() {
            @Override
            public void run() {
                textBarHandler.removeCallbacks(textBarRunnable);
                textBarLinearLayout.setVisibility(View.GONE);
            }
        };
        textBarHandler = new Handler();
    }

    /**
     * Option 1 paints the root layout in the first color and adds no views, so it needs no task,
     * slider or cleanup.
     */
    public void allOneColor(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
    }

    /**
     * Option 2 inflates a two-panel layout and paints one panel in each color. It starts
     * MyAsyncTask2 to swap them, restores the slider from "twoColorsFlipSpeed" and raises the
     * slider above the new panels.
     */
    public void twoColorsFlip() {

        // Passing the container with attachToRoot false gives the new views the container's layout
        // params without attaching them; addView then attaches the layout exactly once.
        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_2_two_colors_flip, mContainerView, false);

        mContainerView.addView(newView);

        final LinearLayout linearLayoutColor1 = (LinearLayout) newView.findViewById(R.id.color_1);
        LinearLayout linearLayoutColor2 = (LinearLayout) newView.findViewById(R.id.color_2);
        linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // execute() runs doInBackground on AsyncTask's background executor; each publishProgress
        // there comes back on the main thread as onProgressUpdate.
        myAsyncTask2 = new MyAsyncTask2();
        myAsyncTask2.execute();

        // A max of 100 makes the task's delay, 2100 - progress*20, run from 2100 ms at 0 down to
        // 100 ms at 100; the default of 50 gives 1100 ms between swaps.
        seekBar.setMax(100);
        twoColorsFlipSpeed = settings.getInt("twoColorsFlipSpeed", 50);
        seekBar.setProgress(twoColorsFlipSpeed);

        // The listener is attached after setProgress, so restoring the saved value does not write
        // it straight back. Later changes save the new value with commit and push the hide back
        // another 5 s. The task reads the slider itself at every sleep, so a new speed applies
        // from its next pass.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                twoColorsFlipSpeed = progress;
                editor.putInt("twoColorsFlipSpeed", twoColorsFlipSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // bringToFront moves the slider to the end of the root's children; later children draw on
        // top, so the slider stays visible over the panels just added.
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 2. Each pass publishes a tick, sleeps for the slider-derived
     * delay, then flips whichSide, so the main thread repaints the current phase and the next tick
     * shows the other one.
     */
    private class MyAsyncTask2 extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                // The formatted time is the value handed to publishProgress; each call queues one
                // onProgressUpdate on the main thread.
                time = getTime();
                publishProgress(time);
                try {
                    // At progress 50 this is 2100 - 1000 = 1100 ms; at 100 it bottoms out at 100
                    // ms.
                    Thread.sleep(2100 - seekBar.getProgress() * 20);

                    // The flip sits inside the try after the sleep, so a cancel that interrupts
                    // the sleep skips the flip and the phase stays as it was last shown.
                    if (whichSide == 0) {
                        whichSide = 1;
                    } else {
                        whichSide = 0;
                    }

                } catch (InterruptedException e) {
                    // An interruption caused by cancel(true) lands here; the loop condition then
                    // sees the task as cancelled and ends.
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // The panels are looked up through newView on every tick, and both colors are re-read
            // from preferences, so a color saved elsewhere shows on the next tick.
            LinearLayout linearLayoutColor1 = (LinearLayout) newView.findViewById(R.id.color_1);
            LinearLayout linearLayoutColor2 = (LinearLayout) newView.findViewById(R.id.color_2);

            // Phase 0 repeats the arrangement twoColorsFlip painted at the start, with the first
            // panel in the first color; phase 1 crosses the colors over.
            if (whichSide == 0) {
                linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            } else {
                linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            }
        }
    }

    /**
     * Formats the current local time in the default locale's time style; the loops call it once
     * per pass to produce the value they publish.
     */
    private String getTime() {
        Calendar calendar = Calendar.getInstance();
        DateFormat formatTime = DateFormat.getTimeInstance();
        return formatTime.format(calendar.getTime());
    }

    /**
     * Option 3 shows a still arrow drawing tinted with the second color over a first-color
     * background. The image fills the root, less a 15 px margin on each side, and stays until
     * onResume clears it.
     */
    public void showArrow(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        ImageView img1 = new ImageView(this);
        // The image goes straight into the root layout, not into an inflated child, which is why
        // the child sweep in onResume is what removes it.
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.arrow);
        // setColorFilter with a plain color uses SRC_ATOP, so the opaque pixels of the drawing
        // take the second color while its transparent parts let the background show through.
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
    }

    /**
     * Option 4 spins a tinted spiral counter-clockwise one full turn per cycle. Each turn's end
     * re-reads the slider and starts the next turn, so a speed change applies from the following
     * turn.
     */
    public void showSpiral(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        seekBar.setMax(100);
        // Reads the shared "spiralSpeed" value, which options 11 and 19 also use.
        spiralSpeed = settings.getInt("spiralSpeed", 50);
        seekBar.setProgress(spiralSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                spiralSpeed = progress;
                editor.putInt("spiralSpeed", spiralSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        final ImageView img1 = new ImageView(this);
        // FIT_CENTER scales the drawing to fit inside the margins while keeping its aspect ratio,
        // centered, so it rotates about the middle of the screen.
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.spiral);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // Rotating from 0 to -360 degrees about the image's own center (0.5, 0.5 relative to self)
        // makes one counter-clockwise turn. LinearInterpolator keeps the angular speed constant,
        // with no ease-in or ease-out where one turn meets the next.
        final RotateAnimation anim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        // Progress 50 gives a 1100 ms turn; progress 0 gives 2100 ms and progress 100 gives 100
        // ms.
        anim.setDuration(2100 - seekBar.getProgress() * 20);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation arg0) {
            }
            public void onAnimationRepeat(Animation arg0) {
            }
            // Restarting from onAnimationEnd instead of setting a repeat count lets the duration
            // be recomputed between turns.
            public void onAnimationEnd(Animation arg0) {
                anim.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim);
            }

        });
        img1.startAnimation(anim);
    }

    /**
     * Option 5 alternates two animations loaded from resources, zoom_in and zoom_out, on a tinted
     * heart. Each end starts the other, and both durations are refreshed from the slider at every
     * switch.
     */
    public void showHeart(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        final ImageView img1 = new ImageView(this);
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.heart);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        seekBar.setMax(100);
        heartSpeed = settings.getInt("heartSpeed", 50);
        seekBar.setProgress(heartSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heartSpeed = progress;
                editor.putInt("heartSpeed", heartSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        // Loaded with AnimationUtils, so the resources must describe view animations; the
        // durations set below replace whatever length they define.
        final Animation zoomIn = AnimationUtils.loadAnimation(this, R.animator.zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(this, R.animator.zoom_out);

        // Only zoomIn gets a duration before the first run; zoomOut is given its length in
        // zoomIn's end listener, just before it starts. At the default 50 each half lasts 1100 ms,
        // so one full pulse takes 2.2 s.
        zoomIn.setDuration(2100 - seekBar.getProgress() * 20);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {}
            public void onAnimationRepeat(Animation arg0) {}
            public void onAnimationEnd(Animation arg0) {
                zoomIn.setDuration(2100 - seekBar.getProgress() * 20);
                zoomOut.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(zoomOut);
            }
        });
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {}
            public void onAnimationRepeat(Animation arg0) {}
            public void onAnimationEnd(Animation arg0) {
                zoomIn.setDuration(2100 - seekBar.getProgress() * 20);
                zoomOut.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(zoomIn);
            }
        });
        // Starts the chain with zoomIn; from here the two listeners hand the image back and forth
        // until the view is removed.
        img1.startAnimation(zoomIn);
    }

    /**
     * Option 6 scrolls saved text in the second color across a first-color background. The edit
     * field applies and saves new text when it loses focus or when the Done action fires.
     */
    public void showText(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // The marquee layout is inflated into the root like the other pattern layouts, so onResume
        // removes it and newView points at it for the size buttons.
        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_6_marquee, mContainerView, false);
        mContainerView.addView(newView);
        final TextView marqueeText = (TextView) newView.findViewById(R.id.marqueeText);
        marqueeText.setTextColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        // A TextView marquee scrolls only while the view is selected or focused; selecting it
        // starts the scroll without taking focus.
        marqueeText.setSelected(true);
        marqueeTextString = settings.getString("marqueeTextString", "TEXT");
        marqueeText.setText(marqueeTextString);
        // setTextSize with a bare number is in scaled pixels, so the stored 40 follows the user's
        // font-size setting.
        marqueeTextSize = settings.getInt("marqueeTextSize", 40);
        marqueeText.setTextSize(marqueeTextSize);

        // Pre-filled with the current marquee text, so editing starts from what is on screen.
        final EditText editText = (EditText) findViewById(R.id.editText);
        editText.setText(marqueeTextString);
        // Gaining focus cancels the pending hide, so the bar stays up while the user types. Losing
        // focus copies the field to the marquee, saves it, and hides the bar 100 ms later.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textBarHandler.removeCallbacks(textBarRunnable);
                }
                if (!hasFocus) {
                    marqueeText.setText(editText.getText().toString());
                    editor.putString("marqueeTextString", editText.getText().toString());
                    editor.commit();
                    textBarHandler.postDelayed(textBarRunnable, 100);
                }
            }
        });
        // On Done the typed text is applied and saved in the same way as on focus loss, and the
        // bar hides after 100 ms. Other actions are ignored.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent arg2) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String input = tv.getText().toString();
                    marqueeText.setText(input);
                    editor.putString("marqueeTextString", editText.getText().toString());
                    editor.commit();
                    textBarHandler.postDelayed(textBarRunnable, 100);
                }
                // Returning false marks the action as unhandled, so the editor's default Done
                // handling still runs after this.
                return false;
            }
        });
    }

    /**
     * Shrinks the marquee by 10 scaled pixels, saves the size and restarts the bar's 5 s hide. No
     * floor is applied, so from the default 40 four presses reach 0. It finds the marquee through
     * newView, so it relies on showText having inflated that layout.
     */
    public void decreaseTextSize(View view) {
        final TextView marqueeText = (TextView) newView.findViewById(R.id.marqueeText);
        marqueeTextSize = marqueeTextSize - 10;
        marqueeText.setTextSize(marqueeTextSize);
        editor.putInt("marqueeTextSize", marqueeTextSize);
        editor.commit();
        textBarHandler.removeCallbacks(textBarRunnable);
        textBarHandler.postDelayed(textBarRunnable, 5000);
    }

    /**
     * Mirror of decreaseTextSize that grows the marquee by 10 with no ceiling: 40 becomes 50, then
     * 60, and so on, each step saved at once.
     */
    public void increaseTextSize(View view) {
        final TextView marqueeText = (TextView) newView.findViewById(R.id.marqueeText);
        marqueeTextSize = marqueeTextSize + 10;
        marqueeText.setTextSize(marqueeTextSize);
        editor.putInt("marqueeTextSize", marqueeTextSize);
        editor.commit();
        textBarHandler.removeCallbacks(textBarRunnable);
        textBarHandler.postDelayed(textBarRunnable, 5000);
    }

    /**
     * Option 7 lays out thirty lights in three interleaved sets: 1, 4, ... 28; 2, 5, ... 29; and
     * 3, 6, ... 30. One set at a time takes the first color and the other two match the
     * background, so the lit set seems to step along the row.
     */
    public void showChasingLights() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_7_lights, mContainerView, false);

        mContainerView.addView(newView);

        // The fields are rebound to this layout's views; MyAsyncTask7 repaints through them.
        light1 = (ImageView) newView.findViewById(R.id.light_1);
        light2 = (ImageView) newView.findViewById(R.id.light_2);
        light3 = (ImageView) newView.findViewById(R.id.light_3);
        light4 = (ImageView) newView.findViewById(R.id.light_4);
        light5 = (ImageView) newView.findViewById(R.id.light_5);
        light6 = (ImageView) newView.findViewById(R.id.light_6);
        light7 = (ImageView) newView.findViewById(R.id.light_7);
        light8 = (ImageView) newView.findViewById(R.id.light_8);
        light9 = (ImageView) newView.findViewById(R.id.light_9);
        light10 = (ImageView) newView.findViewById(R.id.light_10);
        light11 = (ImageView) newView.findViewById(R.id.light_11);
        light12 = (ImageView) newView.findViewById(R.id.light_12);
        light13 = (ImageView) newView.findViewById(R.id.light_13);
        light14 = (ImageView) newView.findViewById(R.id.light_14);
        light15 = (ImageView) newView.findViewById(R.id.light_15);
        light16 = (ImageView) newView.findViewById(R.id.light_16);
        light17 = (ImageView) newView.findViewById(R.id.light_17);
        light18 = (ImageView) newView.findViewById(R.id.light_18);
        light19 = (ImageView) newView.findViewById(R.id.light_19);
        light20 = (ImageView) newView.findViewById(R.id.light_20);
        light21 = (ImageView) newView.findViewById(R.id.light_21);
        light22 = (ImageView) newView.findViewById(R.id.light_22);
        light23 = (ImageView) newView.findViewById(R.id.light_23);
        light24 = (ImageView) newView.findViewById(R.id.light_24);
        light25 = (ImageView) newView.findViewById(R.id.light_25);
        light26 = (ImageView) newView.findViewById(R.id.light_26);
        light27 = (ImageView) newView.findViewById(R.id.light_27);
        light28 = (ImageView) newView.findViewById(R.id.light_28);
        light29 = (ImageView) newView.findViewById(R.id.light_29);
        light30 = (ImageView) newView.findViewById(R.id.light_30);

        // The starting frame lights the set that begins at 1. The task publishes its first tick
        // before its first sleep, so the light moves to the set that begins at 2 almost at once.
        light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // The background uses the second color, the same as the unlit lights, so only the lit set
        // stands out.
        LinearLayout linearLayoutBackground = (LinearLayout) newView.findViewById(R.id.linearLayoutBackground);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // Phase 0 makes the first tick light the set that begins at 2, the set right after the
        // starting frame.
        chasingLightOrder = 0;

        // Started before the slider is restored, like the other task-driven patterns; the loop
        // reads the slider at each sleep rather than a stored speed.
        myAsyncTask7 = new MyAsyncTask7();
        myAsyncTask7.execute();

        // Max 100 with a delay of 1050 - progress*10 gives 1050 ms at 0, 550 ms at the default 50
        // and 50 ms at 100.
        seekBar.setMax(100);
        chasingLightsSpeed = settings.getInt("chasingLightsSpeed", 50);
        seekBar.setProgress(chasingLightsSpeed);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chasingLightsSpeed = progress;
                editor.putInt("chasingLightsSpeed", chasingLightsSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 7. It publishes a tick, sleeps for the slider delay, then moves
     * chasingLightOrder from 0 to 1, 1 to 2, or 2 back to 0.
     */
    private class MyAsyncTask7 extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    // At the default 50 the lit set moves every 550 ms, so the light covers all
                    // three sets in 1.65 s.
                    Thread.sleep(1050 - seekBar.getProgress() * 10);

                    if (chasingLightOrder == 0) {
                        chasingLightOrder = 1;
                    } else if (chasingLightOrder == 1) {
                        chasingLightOrder = 2;
                    } else if(chasingLightOrder == 2) {
                        chasingLightOrder = 0;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // Phase 0 lights the set that begins at 2, phase 1 the set that begins at 3, and phase
            // 2 the set that begins at 1. Starting from the setup frame, the light runs 1, 2, 3, 1
            // and so on. Every light is repainted on each tick, so each frame is complete without
            // depending on the previous one.
            if(chasingLightOrder == 0){
                light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            } else if(chasingLightOrder == 1){
                // The set that begins at 3 turns lit, and the other twenty lights return to the
                // background color.
                light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            } else if(chasingLightOrder == 2){
                // The set that begins at 1 is lit again, which brings back the starting frame.
                light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            }
        }
    }

    /**
     * Option 8 makes the whole inflated panel alternate between the two colors, driven by
     * MyAsyncTask8 at 2100 - progress*20 ms per color.
     */
    public void twoColorsSwap() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_8_two_colors_slide, mContainerView, false);

        mContainerView.addView(newView);

        // Starts in the first color, which is also what the task's first tick, at phase 0, paints.
        LinearLayout wholeScreenFragment = (LinearLayout) newView.findViewById(R.id.whole_screen_fragment);
        wholeScreenFragment.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        myAsyncTask8 = new MyAsyncTask8();
        myAsyncTask8.execute();

        // Same slider range as option 2: 1100 ms per color at the default 50, and 100 ms at 100.
        seekBar.setMax(100);
        twoColorsSwapSpeed = settings.getInt("twoColorsSwapSpeed", 50);
        seekBar.setProgress(twoColorsSwapSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                twoColorsSwapSpeed = progress;
                editor.putInt("twoColorsSwapSpeed", twoColorsSwapSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 8, with the same timing and the same whichSide flip as
     * MyAsyncTask2, so the two patterns run at the same rate for the same slider value.
     */
    private class MyAsyncTask8 extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    // Delay 2100 - progress*20: 2100 ms at 0, 1100 ms at 50, 100 ms at 100.
                    Thread.sleep(2100 - seekBar.getProgress() * 20);

                    if (whichSide == 0) {
                        whichSide = 1;
                    } else {
                        whichSide = 0;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            LinearLayout wholeScreenFragment = (LinearLayout) newView.findViewById(R.id.whole_screen_fragment);
            wholeScreenFragment.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));

            // Phase 0 shows the first color and phase 1 the second; the panel and both colors are
            // looked up again on every tick.
            if (whichSide == 0) {
                wholeScreenFragment.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
            } else {
                wholeScreenFragment.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
            }
        }
    }

    /**
     * Option 9 starts thirty star images in a fixed mix of the two colors over a second-color
     * background. MyAsyncTask9 then toggles one randomly picked star on each tick, so stars seem
     * to wink in and out.
     */
    public void showStars() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_9_stars, mContainerView, false);

        mContainerView.addView(newView);

        // Rebinds the shared light fields to this layout's stars; the task's switch repaints
        // through them.
        light1 = (ImageView) newView.findViewById(R.id.light_1);
        light2 = (ImageView) newView.findViewById(R.id.light_2);
        light3 = (ImageView) newView.findViewById(R.id.light_3);
        light4 = (ImageView) newView.findViewById(R.id.light_4);
        light5 = (ImageView) newView.findViewById(R.id.light_5);
        light6 = (ImageView) newView.findViewById(R.id.light_6);
        light7 = (ImageView) newView.findViewById(R.id.light_7);
        light8 = (ImageView) newView.findViewById(R.id.light_8);
        light9 = (ImageView) newView.findViewById(R.id.light_9);
        light10 = (ImageView) newView.findViewById(R.id.light_10);
        light11 = (ImageView) newView.findViewById(R.id.light_11);
        light12 = (ImageView) newView.findViewById(R.id.light_12);
        light13 = (ImageView) newView.findViewById(R.id.light_13);
        light14 = (ImageView) newView.findViewById(R.id.light_14);
        light15 = (ImageView) newView.findViewById(R.id.light_15);
        light16 = (ImageView) newView.findViewById(R.id.light_16);
        light17 = (ImageView) newView.findViewById(R.id.light_17);
        light18 = (ImageView) newView.findViewById(R.id.light_18);
        light19 = (ImageView) newView.findViewById(R.id.light_19);
        light20 = (ImageView) newView.findViewById(R.id.light_20);
        light21 = (ImageView) newView.findViewById(R.id.light_21);
        light22 = (ImageView) newView.findViewById(R.id.light_22);
        light23 = (ImageView) newView.findViewById(R.id.light_23);
        light24 = (ImageView) newView.findViewById(R.id.light_24);
        light25 = (ImageView) newView.findViewById(R.id.light_25);
        light26 = (ImageView) newView.findViewById(R.id.light_26);
        light27 = (ImageView) newView.findViewById(R.id.light_27);
        light28 = (ImageView) newView.findViewById(R.id.light_28);
        light29 = (ImageView) newView.findViewById(R.id.light_29);
        light30 = (ImageView) newView.findViewById(R.id.light_30);

        light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // Seeds the per-star toggle flags. For each star, false makes its next pick paint the
        // first color, and true makes it paint the second.
        star1 = false;
        star2 = false;
        star3 = true;
        star4 = true;
        star5 = false;
        star6 = true;
        star7 = false;
        star8 = false;
        star9 = false;
        star10 = false;
        star11 = false;
        star12 = false;
        star13 = true;
        star14 = false;
        star15 = false;
        star16 = false;
        star17 = true;
        star18 = false;
        star19 = false;
        star20 = true;
        star21 = false;
        star22 = true;
        star23 = false;
        star24 = false;
        star25 = false;
        star26 = false;
        star27 = true;
        star28 = false;
        star29 = true;
        star30 = false;

        // The background takes the second color, so a star in that color looks switched off.
        LinearLayout linearLayoutBackground = (LinearLayout) newView.findViewById(R.id.linearLayoutBackground);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        chasingLightOrder = 0;

        myAsyncTask9 = new MyAsyncTask9();
        myAsyncTask9.execute();

        // Star ticks use a delay of 110 - progress ms: 110 ms at 0, 60 ms at the default 50 and 10
        // ms at 100, far faster than the other tasks because each tick changes only one star.
        seekBar.setMax(100);
        starsTwinkleSpeed = settings.getInt("starsTwinkleSpeed", 50);
        seekBar.setProgress(starsTwinkleSpeed);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                starsTwinkleSpeed = progress;
                editor.putInt("starsTwinkleSpeed", starsTwinkleSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 9. It has no phase of its own: it publishes a tick, sleeps 110 -
     * progress ms, and leaves the choice of star to onProgressUpdate.
     */
    private class MyAsyncTask9 extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    // With no counter to advance, an interrupted sleep only skips to the
                    // cancellation check.
                    Thread.sleep(110 - seekBar.getProgress());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // A new Random is created on every tick.
            Random rand = new Random();
            // nextInt(30) returns 0 to 29, so adding 1 gives a star number from 1 to 30, each
            // equally likely. The same star can be picked on two ticks in a row, in which case it
            // toggles back.
            int randomNumber = rand.nextInt(30) + 1;

            // Every case follows one rule for its own star. A false flag paints the first color
            // and sets the flag true; a true flag paints the second color and clears it.
            switch (randomNumber) {
            case 1:
                if (!star1) {
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star1 = true;
                } else {
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star1 = false;
                }
                break;
            case 2:
                if (!star2) {
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star2 = true;
                } else {
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star2 = false;
                }
                break;
            case 3:
                if (!star3) {
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star3 = true;
                } else {
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star3 = false;
                }
                break;
            case 4:
                if (!star4) {
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star4 = true;
                } else {
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star4 = false;
                }
                break;
            case 5:
                if (!star5) {
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star5 = true;
                } else {
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star5 = false;
                }
                break;
            case 6:
                if (!star6) {
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star6 = true;
                } else {
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star6 = false;
                }
                break;
            case 7:
                if (!star7) {
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star7 = true;
                } else {
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star7 = false;
                }
                break;
            case 8:
                if (!star8) {
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star8 = true;
                } else {
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star8 = false;
                }
                break;
            case 9:
                if (!star9) {
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star9 = true;
                } else {
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star9 = false;
                }
                break;
            case 10:
                if (!star10) {
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star10 = true;
                } else {
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star10 = false;
                }
                break;
            case 11:
                if (!star11) {
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star11 = true;
                } else {
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star11 = false;
                }
                break;
            case 12:
                if (!star12) {
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star12 = true;
                } else {
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star12 = false;
                }
                break;
            case 13:
                if (!star13) {
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star13 = true;
                } else {
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star13 = false;
                }
                break;
            case 14:
                if (!star14) {
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star14 = true;
                } else {
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star14 = false;
                }
                break;
            case 15:
                if (!star15) {
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star15 = true;
                } else {
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star15 = false;
                }
                break;
            case 16:
                if (!star16) {
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star16 = true;
                } else {
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star16 = false;
                }
                break;
            case 17:
                if (!star17) {
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star17 = true;
                } else {
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star17 = false;
                }
                break;
            case 18:
                if (!star18) {
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star18 = true;
                } else {
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star18 = false;
                }
                break;
            case 19:
                if (!star19) {
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star19 = true;
                } else {
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star19 = false;
                }
                break;
            case 20:
                if (!star20) {
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star20 = true;
                } else {
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star20 = false;
                }
                break;
            case 21:
                if (!star21) {
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star21 = true;
                } else {
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star21 = false;
                }
                break;
            case 22:
                if (!star22) {
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star22 = true;
                } else {
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star22 = false;
                }
                break;
            case 23:
                if (!star23) {
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star23 = true;
                } else {
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star23 = false;
                }
                break;
            case 24:
                if (!star24) {
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star24 = true;
                } else {
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star24 = false;
                }
                break;
            case 25:
                if (!star25) {
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star25 = true;
                } else {
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star25 = false;
                }
                break;
            case 26:
                if (!star26) {
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star26 = true;
                } else {
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star26 = false;
                }
                break;
            case 27:
                if (!star27) {
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star27 = true;
                } else {
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star27 = false;
                }
                break;
            case 28:
                if (!star28) {
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star28 = true;
                } else {
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star28 = false;
                }
                break;
            case 29:
                if (!star29) {
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star29 = true;
                } else {
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star29 = false;
                }
                break;
            case 30:
                if (!star30) {
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    star30 = true;
                } else {
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    star30 = false;
                }
                break;
            }
        }
    }

    /**
     * Toggle state of each star for option 9, seeded in showStars and flipped in
     * MyAsyncTask9.onProgressUpdate. After any toggle, true means the star was just painted the
     * first color.
     */
    boolean star1, star2, star3, star4, star5, star6, star7, star8, star9, star10,
            star11, star12, star13, star14, star15, star16, star17, star18, star19, star20,
            star21, star22, star23, star24, star25, star26, star27, star28, star29, star30;

    /**
     * Option 10 shows a still tinted drawing over the first color, built the same way as
     * showArrow: a 15 px margin, SRC_ATOP tint, and no slider or task.
     */
    public void showSkull(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        ImageView img1 = new ImageView(this);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.skull);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
    }

    /**
     * Option 11 spins a multicolor swirl on a black background, counter-clockwise, using the
     * "spiralSpeed" value shared with options 4 and 19.
     */
    public void trippySpiral(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        // A fixed opaque black background is used instead of a stored color, so the two user
        // colors play no part in this pattern.
        linearLayoutBackground.setBackgroundColor(0xFF000000);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        seekBar.setMax(100);
        spiralSpeed = settings.getInt("spiralSpeed", 50);
        seekBar.setProgress(spiralSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                spiralSpeed = progress;
                editor.putInt("spiralSpeed", spiralSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        final ImageView img1 = new ImageView(this);
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayoutBackground.addView(img1, params);
        // No color filter is applied, so the swirl keeps the colors of its own drawable.
        img1.setImageResource(R.drawable.rainbow_swirl);

        final RotateAnimation anim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        // Turn time 2500 - progress*20: 2500 ms at 0, 1500 ms at 50 and 500 ms at 100, so at the
        // same slider value this swirl turns 400 ms slower than showSpiral.
        anim.setDuration(2500 - seekBar.getProgress() * 20);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation arg0) {
            }
            public void onAnimationRepeat(Animation arg0) {
            }
            // Recomputes the same formula before restarting, so a slider change applies from the
            // next turn.
            public void onAnimationEnd(Animation arg0) {
                anim.setDuration(2500 - seekBar.getProgress() * 20);
                img1.startAnimation(anim);
            }

        });
        img1.startAnimation(anim);
    }

    /**
     * Option 12 starts four panels in the first color. MyAsyncTask12 then walks an eight-step
     * cycle in which the second color fills q1 to q4 one panel at a time, after which the first
     * color takes them back in the same order.
     */
    public void showQuarters(){

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_12_four_quarters, mContainerView, false);

        mContainerView.addView(newView);

        LinearLayout q1 = (LinearLayout) newView.findViewById(R.id.q1);
        LinearLayout q2 = (LinearLayout) newView.findViewById(R.id.q2);
        LinearLayout q3 = (LinearLayout) newView.findViewById(R.id.q3);
        LinearLayout q4 = (LinearLayout) newView.findViewById(R.id.q4);

        // The starting frame matches step 0 of the task, so the first tick changes nothing on
        // screen.
        q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // This task counts whichSide upward, from whatever value the field holds, through the
        // eight steps.
        myAsyncTask12 = new MyAsyncTask12();
        myAsyncTask12.execute();

        seekBar.setMax(100);
        quartersSwapSpeed = settings.getInt("quartersSwapSpeed", 50);
        seekBar.setProgress(quartersSwapSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                quartersSwapSpeed = progress;
                editor.putInt("quartersSwapSpeed", quartersSwapSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 12. It publishes a tick, sleeps, then advances whichSide by one
     * and wraps from 7 back to 0.
     */
    private class MyAsyncTask12 extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    // Delay 1550 - progress*15: 1550 ms at 0, 800 ms at 50 and 50 ms at 100. At
                    // the default, one full eight-step cycle takes 8 × 800 = 6.4 s.
                    Thread.sleep(1550 - seekBar.getProgress() * 15);

                    // Step 7 is the last one, so the count wraps back to 0 there.
                    if (whichSide == 7) {
                        whichSide = 0;
                    } else {
                        whichSide++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            LinearLayout q1 = (LinearLayout) newView.findViewById(R.id.q1);
            LinearLayout q2 = (LinearLayout) newView.findViewById(R.id.q2);
            LinearLayout q3 = (LinearLayout) newView.findViewById(R.id.q3);
            LinearLayout q4 = (LinearLayout) newView.findViewById(R.id.q4);

            // Steps: 0 all first color; 1 q1 second; 2 q1-q2 second; 3 q1-q3 second; 4 all second;
            // 5 q2-q4 second with q1 back to first; 6 q3-q4 second; 7 only q4 second; then 0
            // again.
            switch(whichSide) {
                case 0:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    break;
                case 1:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    break;
                case 2:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    break;
                case 3:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    break;
                case 4:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 5:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 6:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 7:
                    q1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    q4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
            }
        }
    }

    /**
     * Option 13 starts eight panels in the order first, second, first, second, second, first,
     * second, first, and each tick inverts every panel, so the checkered look flips back and
     * forth.
     */
    public void eightColorsFlip() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_13_eight_colors_flip, mContainerView, false);

        mContainerView.addView(newView);

        LinearLayout linearLayoutColor1 = (LinearLayout) newView.findViewById(R.id.linear_layout_1);
        LinearLayout linearLayoutColor2 = (LinearLayout) newView.findViewById(R.id.linear_layout_2);
        LinearLayout linearLayoutColor3 = (LinearLayout) newView.findViewById(R.id.linear_layout_3);
        LinearLayout linearLayoutColor4 = (LinearLayout) newView.findViewById(R.id.linear_layout_4);
        LinearLayout linearLayoutColor5 = (LinearLayout) newView.findViewById(R.id.linear_layout_5);
        LinearLayout linearLayoutColor6 = (LinearLayout) newView.findViewById(R.id.linear_layout_6);
        LinearLayout linearLayoutColor7 = (LinearLayout) newView.findViewById(R.id.linear_layout_7);
        LinearLayout linearLayoutColor8 = (LinearLayout) newView.findViewById(R.id.linear_layout_8);

        // The starting colors match phase 0 of the task, so the first tick repaints the same
        // frame.
        linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        linearLayoutColor3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        linearLayoutColor4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        linearLayoutColor5.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        linearLayoutColor6.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        linearLayoutColor7.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        linearLayoutColor8.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // Shares whichSide with options 2 and 8 and flips it between 0 and 1 at 2100 - progress*20
        // ms.
        myAsyncTask13 = new MyAsyncTask13();
        myAsyncTask13.execute();

        seekBar.setMax(100);
        eightColorsFlipSpeed = settings.getInt("eightColorsFlipSpeed", 50);
        seekBar.setProgress(eightColorsFlipSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eightColorsFlipSpeed = progress;
                editor.putInt("eightColorsFlipSpeed", eightColorsFlipSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 13, with the same timing and flip as MyAsyncTask2; only the
     * repaint differs.
     */
    private class MyAsyncTask13 extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    // 1100 ms between flips at the default 50.
                    Thread.sleep(2100 - seekBar.getProgress() * 20);

                    if (whichSide == 0) {
                        whichSide = 1;
                    } else {
                        whichSide = 0;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            LinearLayout linearLayoutColor1 = (LinearLayout) newView.findViewById(R.id.linear_layout_1);
            LinearLayout linearLayoutColor2 = (LinearLayout) newView.findViewById(R.id.linear_layout_2);
            LinearLayout linearLayoutColor3 = (LinearLayout) newView.findViewById(R.id.linear_layout_3);
            LinearLayout linearLayoutColor4 = (LinearLayout) newView.findViewById(R.id.linear_layout_4);
            LinearLayout linearLayoutColor5 = (LinearLayout) newView.findViewById(R.id.linear_layout_5);
            LinearLayout linearLayoutColor6 = (LinearLayout) newView.findViewById(R.id.linear_layout_6);
            LinearLayout linearLayoutColor7 = (LinearLayout) newView.findViewById(R.id.linear_layout_7);
            LinearLayout linearLayoutColor8 = (LinearLayout) newView.findViewById(R.id.linear_layout_8);

            // Phase 0 repeats the starting arrangement exactly.
            if(whichSide == 0) {
                linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor5.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor6.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor7.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor8.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
            } else {
                // Phase 1 writes each neighboring pair crosswise, which amounts to inverting every
                // panel: panel 1 becomes the second color, panel 2 the first, panel 5 the first,
                // panel 6 the second, and so on.
                linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor4.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor3.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor6.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor5.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                linearLayoutColor8.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                linearLayoutColor7.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
            }
        }
    }

    /**
     * Option 14 shows a still tinted drawing over the first color, built like the other still
     * images. Touch leaves it alone because it has no slider.
     */
    public void showRabbit() {

        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        ImageView img1 = new ImageView(this);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.rabbit);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

    }

    /**
     * Option 15 lights thirty lights in six groups of five: 1,8,15,20,25; 2,9,16,21,26;
     * 3,10,17,22,27; 4,11,18,23,28; 5,12,13,24,29; 6,7,14,19,30. One group at a time takes the
     * first color, and the lit group advances by one on each tick.
     */
    public void showCircleArrow() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_15_moving_arrow, mContainerView, false);

        mContainerView.addView(newView);

        // The task reads this counter, so it is reset before the task starts and the first tick
        // lights the group that begins at 1.
        circleArrowOrder = 0;

        light1 = (ImageView) newView.findViewById(R.id.light_1);
        light2 = (ImageView) newView.findViewById(R.id.light_2);
        light3 = (ImageView) newView.findViewById(R.id.light_3);
        light4 = (ImageView) newView.findViewById(R.id.light_4);
        light5 = (ImageView) newView.findViewById(R.id.light_5);
        light6 = (ImageView) newView.findViewById(R.id.light_6);
        light7 = (ImageView) newView.findViewById(R.id.light_7);
        light8 = (ImageView) newView.findViewById(R.id.light_8);
        light9 = (ImageView) newView.findViewById(R.id.light_9);
        light10 = (ImageView) newView.findViewById(R.id.light_10);
        light11 = (ImageView) newView.findViewById(R.id.light_11);
        light12 = (ImageView) newView.findViewById(R.id.light_12);
        light13 = (ImageView) newView.findViewById(R.id.light_13);
        light14 = (ImageView) newView.findViewById(R.id.light_14);
        light15 = (ImageView) newView.findViewById(R.id.light_15);
        light16 = (ImageView) newView.findViewById(R.id.light_16);
        light17 = (ImageView) newView.findViewById(R.id.light_17);
        light18 = (ImageView) newView.findViewById(R.id.light_18);
        light19 = (ImageView) newView.findViewById(R.id.light_19);
        light20 = (ImageView) newView.findViewById(R.id.light_20);
        light21 = (ImageView) newView.findViewById(R.id.light_21);
        light22 = (ImageView) newView.findViewById(R.id.light_22);
        light23 = (ImageView) newView.findViewById(R.id.light_23);
        light24 = (ImageView) newView.findViewById(R.id.light_24);
        light25 = (ImageView) newView.findViewById(R.id.light_25);
        light26 = (ImageView) newView.findViewById(R.id.light_26);
        light27 = (ImageView) newView.findViewById(R.id.light_27);
        light28 = (ImageView) newView.findViewById(R.id.light_28);
        light29 = (ImageView) newView.findViewById(R.id.light_29);
        light30 = (ImageView) newView.findViewById(R.id.light_30);

        // The starting frame lights the group that begins at 1, matching case 0 of the task.
        light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // The background takes the second color, like the unlit lights, so only the lit group
        // stands out.
        LinearLayout linearLayoutBackground = (LinearLayout) newView.findViewById(R.id.linearLayoutBackground);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        chasingLightOrder = 0;

        myAsyncTask15 = new MyAsyncTask15();
        myAsyncTask15.execute();

        seekBar.setMax(100);
        // Delay 1050 - progress*10, so at the default 50 each step lasts 550 ms and a full
        // six-step round takes 3.3 s.
        circleArrowSpeed = settings.getInt("circleArrowSpeed", 50);
        seekBar.setProgress(circleArrowSpeed);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                circleArrowSpeed = progress;
                editor.putInt("circleArrowSpeed", circleArrowSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();
    }

    /**
     * Background loop for option 15. It publishes a tick, sleeps, then moves circleArrowOrder one
     * step along 0 to 5 and back to 0.
     */
    private class MyAsyncTask15 extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            String time;

            do {
                time = getTime();
                publishProgress(time);
                try {
                    Thread.sleep(1050 - seekBar.getProgress() * 10);

                    // Five is the last group index, so the count wraps there.
                    if (circleArrowOrder == 5) {
                        circleArrowOrder = 0;
                    } else {
                        circleArrowOrder++;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isCancelled());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // Case k lights group k and repaints the other twenty-five lights in the second color,
            // so each frame is complete no matter which frame came before.
            switch (circleArrowOrder) {
                case 0:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 1:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 2:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 3:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 4:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    break;
                case 5:
                    light1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light8.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light15.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light20.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light25.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light9.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light16.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light21.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light26.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light3.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light10.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light17.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light22.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light27.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light4.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light11.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light18.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light23.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light28.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light5.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light12.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light13.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light24.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light29.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_2, 0xFFFF00FF));
                    light6.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light7.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light14.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light19.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    light30.setColorFilter(PreferenceManager.getDefaultSharedPreferences(NightLight.this).getInt(COLOR_1, 0xFF00FFFF));
                    break;
            }
        }
    }

    /**
     * Option 16 spins two tinted images in opposite directions at the same slider-driven speed.
     * Each image restarts its own animation when a turn ends.
     */
    public void showEyes() {

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_16_eyes, mContainerView, false);

        mContainerView.addView(newView);

        eye1 = (ImageView) newView.findViewById(R.id.eye_1);
        eye2 = (ImageView) newView.findViewById(R.id.eye_2);

        // Both images take the second color; the background below takes the first.
        eye1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        eye2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // Looked up through the activity, whose search covers the whole view tree, including the
        // layout just added.
        LinearLayout linearLayoutBackground = (LinearLayout) findViewById(R.id.linearLayoutBackground);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // 2100 - progress*20 per turn: 1100 ms at the default 50.
        seekBar.setMax(100);
        eyeSpeed = settings.getInt("eyeSpeed", 50);
        seekBar.setProgress(eyeSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eyeSpeed = progress;
                editor.putInt("eyeSpeed", eyeSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        // eye1 turns counter-clockwise from 0 to -360 degrees; anim2 below goes to +360, so eye2
        // turns clockwise.
        final RotateAnimation anim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2100 - seekBar.getProgress() * 20);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {}
            public void onAnimationRepeat(Animation arg0) {}
            // Refreshing the duration before each restart keeps both images on the current slider
            // speed; because they restart independently, they can drift slightly out of step.
            public void onAnimationEnd(Animation arg0) {
                anim.setDuration(2100 - seekBar.getProgress() * 20);
                eye1.startAnimation(anim);
            }

        });
        eye1.startAnimation(anim);

        // Same center pivot and linear speed as anim, mirrored in direction.
        final RotateAnimation anim2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setDuration(2100 - seekBar.getProgress() * 20);
        anim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {}
            public void onAnimationRepeat(Animation arg0) {}
            public void onAnimationEnd(Animation arg0) {
                anim2.setDuration(2100 - seekBar.getProgress() * 20);
                eye2.startAnimation(anim2);
            }

        });
        eye2.startAnimation(anim2);
    }

    /**
     * Display.getSize exists only from API 13 (HONEYCOMB_MR2), which the annotation declares.
     * showBall calls this only on those versions and stores the pixel size in width and height.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void getHeightAndWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    /**
     * Display size in pixels, filled by showBall before it positions and moves the ball.
     */
    int width;
    int height;

    /**
     * Option 17 places a 300 px tinted circle at the bottom center and loops it through four
     * straight legs: to the middle of the right side, to the top center, to the middle of the left
     * side and back to the start. Each leg lasts 2100 - progress*20 ms.
     */
    public void showBall() {

        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // Older versions fall back to Display.getWidth and getHeight, which report the same pixel
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            getHeightAndWidth();
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        // A fixed 300 x 300 px box; the 150 and 75 offsets below are measured against this size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                300, 300);
        // A left margin of width/2 - 150 centers the box, and a top margin of height - 150 puts
        // the box's center on the bottom edge. On a 1080 x 1920 display that is left 390 and top
        // 1770.
        params.setMargins((width/2)-150, height-150, 0, 0);

        seekBar.setMax(100);
        ballSpeed = settings.getInt("ballSpeed", 50);
        seekBar.setProgress(ballSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ballSpeed = progress;
                editor.putInt("ballSpeed", ballSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        final ImageView img1 = new ImageView(this);
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added straight into the root, so the child sweep in onResume removes it.
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.moving_circle);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        // The translations are offsets from the laid-out spot. Leg 1 ends at (width/2 - 75,
        // -height/2 + 75); on 1080 x 1920 that is (465, -885), right and up to about mid-height.
        final TranslateAnimation anim1 = new TranslateAnimation(0, (width/2)-75, 0, (-height/2)+75);
        anim1.setFillEnabled(true);
        anim1.setDuration(2100 - seekBar.getProgress() * 20);
        // Each leg starts where the previous one ended, so the chain has no jumps. Leg 2 runs to
        // (0, -height + 150), which puts the top of the box at y = 0 on the same 1920-pixel
        // display.
        final TranslateAnimation anim2 = new TranslateAnimation((width/2)-75, 0, (-height/2)+75, -height+150);
        anim2.setFillEnabled(true);
        // Leg 3 mirrors leg 1 to the left, ending at (-465, -885) on the example display, and leg
        // 4 returns to (0, 0).
        final TranslateAnimation anim3 = new TranslateAnimation(0, (-width/2)+75, -height+150, (-height/2)+75);
        anim3.setFillEnabled(true);
        final TranslateAnimation anim4 = new TranslateAnimation((-width/2)+75, 0, (-height/2)+75, 0);
        anim4.setFillEnabled(true);

        // Each end listener sets the next leg's duration from the slider just before starting it,
        // so a speed change applies from the next leg.
        anim1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                anim2.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim2);
            }
        });
        anim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                anim3.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim3);
            }
        });
        anim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                anim4.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim4);
            }
        });
        anim4.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                anim1.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim1);
            }
        });
        // Starts the loop. Only anim1 had its duration set above; each of the other legs gets its
        // duration from the listener of the leg before it.
        img1.startAnimation(anim1);
    }

    /**
     * Option 18 shows a still tinted drawing over the first color, built like showArrow, with no
     * slider or task.
     */
    public void showWitch(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        ImageView img1 = new ImageView(this);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.witch);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
    }

    /**
     * Option 19 reuses the two-panel layout of option 2 but paints both panels the first color. It
     * puts a spinning tinted drawing in the second panel and a still one in the first, and it
     * shares the "spiralSpeed" key with options 4 and 11.
     */
    public void showNinja(){

        newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_2_two_colors_flip, mContainerView, false);

        mContainerView.addView(newView);

        final LinearLayout linearLayoutColor1 = (LinearLayout) newView.findViewById(R.id.color_1);
        LinearLayout linearLayoutColor2 = (LinearLayout) newView.findViewById(R.id.color_2);
        linearLayoutColor1.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));
        linearLayoutColor2.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        // One LayoutParams object with a 15 px margin on every side is passed to both images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        seekBar.setMax(100);
        spiralSpeed = settings.getInt("spiralSpeed", 50);
        seekBar.setProgress(spiralSpeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                spiralSpeed = progress;
                editor.putInt("spiralSpeed", spiralSpeed);
                editor.commit();
                seekBarHandler.removeCallbacks(seekBarRunnable);
                seekBarHandler.postDelayed(seekBarRunnable, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.bringToFront();

        final ImageView img1 = new ImageView(this);
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The spinning image lives inside the second panel, so it rotates within that half of the
        // screen.
        linearLayoutColor2.addView(img1, params);
        img1.setImageResource(R.drawable.ninja);

        ImageView img2 = new ImageView(this);
        img2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayoutColor1.addView(img2, params);
        img2.setImageResource(R.drawable.ninja_guy);

        // Both drawings take the second color over the first-color panels.
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
        img2.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));

        final RotateAnimation anim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        // The first turn lasts 3200 - progress*30 ms, which is 1700 ms at 50. The end listener
        // below sets 2100 - progress*20 for every later turn, which is 1100 ms at 50.
        anim.setDuration(3200 - seekBar.getProgress() * 30);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation arg0) {
            }
            public void onAnimationRepeat(Animation arg0) {
            }
            // Recomputes the duration from the slider before each restart, so later turns follow
            // the current speed.
            public void onAnimationEnd(Animation arg0) {
                anim.setDuration(2100 - seekBar.getProgress() * 20);
                img1.startAnimation(anim);
            }

        });
        img1.startAnimation(anim);
    }

    /**
     * Option 20 shows a still tinted drawing over the first color, built the same way as the other
     * still images, with no slider or task.
     */
    public void showBuddha(){
        RelativeLayout linearLayoutBackground = (RelativeLayout) findViewById(R.id.nightLightLayout);
        linearLayoutBackground.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_1, 0xFF00FFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(15, 15, 15, 15);

        ImageView img1 = new ImageView(this);
        linearLayoutBackground.addView(img1, params);
        img1.setImageResource(R.drawable.buddha);
        img1.setColorFilter(PreferenceManager.getDefaultSharedPreferences(this).getInt(COLOR_2, 0xFFFF00FF));
    }
}
