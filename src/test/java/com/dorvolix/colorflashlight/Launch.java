/*
 * Runs the screen chosen by system properties in place of asserting anything about it. It sets up
 * the device, builds the screen through Host, idles the main looper, performs the taps, and lets
 * real time pass so that background patterns can run. It then prints the view tree under the
 * content view, with any open alert and, for the flashlight, the camera and sound state, and draws
 * the whole window into a PNG. After the screen closes it prints the toasts and the log lines
 * under the analytics, ad network and advertising tags, so that effects of leaving the screen can
 * be seen too.
 */
package com.dorvolix.colorflashlight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: opens one screen on the host, taps views by id name, lets it run, prints what is on
 * screen and saves it as target/screen-*.png, then leaves it and prints what that sent.
 *
 *   -Dscreen=flashlight -Dtype=1..4 (or another value) [-Dflash=no: no camera flash feature]
 *   -Dscreen=nightlight -Doption=1..20 -Dcolor1=#RRGGBB -Dcolor2=#RRGGBB
 *   -Dtap=flashButton,soundButton  -Dseconds=3
 *
 * Named so that a plain "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The flash feature is on unless the property is exactly "no".
        Host.setUpDevice(!"no".equals(System.getProperty("flash")));
        // Any value other than "nightlight", including none, opens the flashlight.
        boolean nightLight = "nightlight".equals(System.getProperty("screen", "flashlight"));
        ActivityController<? extends Activity> controller;
        String name;
        if (nightLight) {
            // Must come before the night light is built, because its self-restarting animations
            // would otherwise keep the main looper from ever going idle.
            Host.pauseFrames();
            int option = Integer.getInteger("option", 1);
            // The two colours go into the default shared preferences, not into Host.prefs;
            // Color.parseColor throws on a malformed value such as "#12".
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("color1", Color.parseColor(System.getProperty("color1", "#00FFFF")))
                    .putInt("color2", Color.parseColor(System.getProperty("color2", "#FF00FF"))).commit();
            controller = Host.nightLight(option);
            name = "nightlight-" + option;
        } else {
            // Integer.getInteger falls back to the default when the property is missing or is not
            // a number.
            int type = Integer.getInteger("type", 1);
            controller = Host.flashlight(type);
            name = "flashlight-" + type;
        }
        try (ActivityController<? extends Activity> screen = controller) {
            Activity activity = screen.get();
            // Runs the work that the screen posted during setup before any tap.
            shadowOf(getMainLooper()).idle();
            // Splitting an empty string gives one empty element, so with no "tap" property the
            // loop skips that element and taps nothing.
            for (String tap : System.getProperty("tap", "").split(",")) {
                if (!tap.isEmpty()) {
                    System.out.println("tap " + tap);
                    // The name must be an id resource in the app's package, for example
                    // "flashButton".
                    activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
                    shadowOf(getMainLooper()).idle();
                }
            }
            // The night light runs 3 s by default and the flashlight 0 s, in which case Host.run
            // makes no step.
            Host.run(1000L * Integer.getInteger("seconds", nightLight ? 3 : 0));

            System.out.println("\n== " + name + " on screen");
            // Starts from the content view, so the window decoration is left out of the printout.
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("alert: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                        + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            }
            if (!nightLight) {
                // Reads the same private fields that the flashlight tests use; the camera is null
                // while the screen is not resumed.
                Camera camera = ReflectionHelpers.getField(activity, "camera");
                MediaPlayer player = ReflectionHelpers.getField(activity, "mp");
                System.out.println("camera flash mode: " + (camera == null ? "no camera" : camera.getParameters().getFlashMode()));
                System.out.println("sound: " + (player == null ? "none" : Host.soundOf(player) + " " + shadowOf(player).getState()));
            }
            View root = activity.getWindow().getDecorView();
            // Uses the size of the whole window; createBitmap throws if the decor view has not
            // been laid out to a non-zero size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, so the "target" directory must exist in the working directory or
            // the stream fails to open.
            File png = new File("target/screen-" + name + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
        // The try block has closed the screen by now, so whatever happens on leaving, such as an
        // interstitial toast, is included here.
        System.out.println("\n== after leaving");
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toasts shown: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("GAv4") || item.tag.equals("AdNetwork") || item.tag.equals("AdvertisingActivity")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(View view, String indent) {
        // Prints one line per view, indented by two more spaces at each level of the tree.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" ").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Prints nothing for visible views and marks the two other states.
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (view.getBackground() instanceof ColorDrawable) {
            line.append(" colour ").append(hex(((ColorDrawable) view.getBackground()).getColor()));
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // A drawable id of 0 means the image was not loaded from a resource, so no image name
            // is printed for it.
            if (image != null && shadowOf(image).getCreatedFromResId() != 0) {
                line.append(" image ").append(view.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId()));
            }
            if (((ImageView) view).getColorFilter() instanceof PorterDuffColorFilter) {
                line.append(" tint ").append(hex(((PorterDuffColorFilter) ((ImageView) view).getColorFilter()).getColor()));
            }
            if (view.getAnimation() != null) {
                line.append(" animated");
            }
        }
        if (view instanceof TextView) {
            // getTextSize returns pixels, not the sp value that was set.
            line.append(" \"").append(((TextView) view).getText()).append("\" size ").append(((TextView) view).getTextSize());
        }
        if (view instanceof ProgressBar) {
            line.append(" progress ").append(((ProgressBar) view).getProgress());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String hex(int colour) {
        // Prints all eight hex digits including alpha, for example 0xFF102040 becomes "#FF102040";
        // the leading bits of a negative int come out as the high digits rather than a minus sign.
        return String.format("#%08X", colour);
    }
}
