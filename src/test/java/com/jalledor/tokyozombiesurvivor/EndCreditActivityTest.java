/*
 * Before each test the launcher screen is opened through Device.launch, and Device.player holds
 * the MediaPlayer it created; after each test the screen is torn down. The tests check the order
 * of the credit images and the Exit button, Skip and the release of the track, that a drag leaves
 * the credits unscrolled, and that the track stops on pause and plays looping on resume.
 */
package com.jalledor.tokyozombiesurvivor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class EndCreditActivityTest {

    private ActivityController<? extends Activity> controller;
    private Activity screen;

    @Before
    public void launch() throws Exception {
        controller = Device.launch();
        screen = controller.get();
    }

    @After
    public void close() {
        // The skip test destroys the screen itself, so teardown runs the lifecycle only for a
        // screen that has not ended.
        if (!screen.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void wholeCreditShowsEachImageInTurnThenExitFinishes() throws Exception {
        View exit = screen.findViewById(R.id.btnExitCredit);
        ImageView back = screen.findViewById(R.id.endBackImage01);
        assertTrue(Device.player.isPlaying());
        assertEquals(View.INVISIBLE, exit.getVisibility());

        List<Integer> shown = new ArrayList<>();
        // Real time runs for up to three minutes. Each poll records the background's resource id
        // only when it differs from the last one recorded, so an image seen over many polls counts
        // once: polls seeing end_01, end_01, end_05 record [end_01, end_05]. An id of 0 (no
        // drawable) is never recorded.
        assertTrue(Device.runUntil(() -> {
            Drawable image = back.getDrawable();
            int id = image == null ? 0 : shadowOf(image).getCreatedFromResId();
            // The Integer from the list unboxes here, so the ids are compared by value.
            if (id != 0 && (shown.isEmpty() || shown.get(shown.size() - 1) != id)) {
                shown.add(id);
            }
            return exit.getVisibility() == View.VISIBLE;
        }, Duration.ofMinutes(3)));
        // The seven images are expected in this order, which is not their numeric order.
        assertEquals(Arrays.asList(R.drawable.end_01, R.drawable.end_05, R.drawable.end_02,
                R.drawable.end_06, R.drawable.end_04, R.drawable.end_03, R.drawable.end_07), shown);

        exit.performClick();
        assertTrue(screen.isFinishing());
        controller.pause();
        assertFalse(Device.player.isPlaying());
    }

    @Test
    public void skipFinishesTheScreenAndItsEndReleasesTheTrack() {
        screen.findViewById(R.id.btnSkipCredit).performClick();
        assertTrue(screen.isFinishing());
        // ShadowMediaPlayer reports END only after release, so this checks that the screen's
        // teardown releases the track.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Device.player).getState());
    }

    @Test
    public void aDragOnTheCreditsDoesNotScrollThem() {
        View scroll = screen.findViewById(R.id.scroll01);
        // The timer may already have moved the credits a tick or two; the drag must add nothing.
        int before = scroll.getScrollY();
        long t = SystemClock.uptimeMillis();
        // The down must be consumed, or the move and up that follow would not reach the scroll
        // view; the finger then drags 300 pixels upward within 100 ms.
        assertTrue(scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0)));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(before, scroll.getScrollY());
    }

    @Test
    public void pauseStopsTheTrackAndResumePlaysItLooping() {
        // Looping is off at the start and expected on only after a pause and resume.
        assertFalse(Device.player.isLooping());
        controller.pause();
        assertFalse(Device.player.isPlaying());
        controller.resume();
        assertTrue(Device.player.isPlaying());
        assertTrue(Device.player.isLooping());
    }
}
