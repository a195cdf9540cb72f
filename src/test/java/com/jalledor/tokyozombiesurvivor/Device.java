package com.jalledor.tokyozombiesurvivor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part under Robolectric, for the start and the tests: the ending track made known
 * to Robolectric's MediaPlayer, the launcher screen opened with its first frame laid out before the
 * credit timer's first tick, and real time let pass while the main looper runs.
 */
final class Device {

    /** The last MediaPlayer that the app created. */
    static MediaPlayer player;

    private Device() {}

    /** Opens the manifest's launcher screen as a device would, up to visible. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The track is as long as the credits take its music to be (intMusicLength).
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.ending01),
                new ShadowMediaPlayer.MediaInfo(150000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(pkg);
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, launcher).create();
        // The device's first frame, laid out at the display's size before the timer ticks.
        View decor = controller.get().getWindow().getDecorView();
        DisplayMetrics dm = controller.get().getResources().getDisplayMetrics();
        decor.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        return controller.start().postCreate(null).resume().visible();
    }

    /** Lets real time pass, running the main looper, until done is true or the limit passes. */
    static boolean runUntil(BooleanSupplier done, Duration limit) throws InterruptedException {
        long last = System.nanoTime();
        long end = last + limit.toNanos();
        while (!done.getAsBoolean()) {
            if (last > end) {
                return false;
            }
            Thread.sleep(40);
            // The looper's clock moves as far as real time did, so animations last as on a device.
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
        return true;
    }
}
