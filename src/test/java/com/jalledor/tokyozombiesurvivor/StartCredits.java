package com.jalledor.tokyozombiesurvivor;

import android.app.Activity;
import android.view.View;

import java.time.Duration;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: {@code mvn -q test -Dtest=StartCredits}. A run ends as a screen would end it, rated
 * and saved through Globals, then the ending credits play under Robolectric until Exit shows, and
 * Exit is pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCredits {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;

        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        globals.GlobalsInit();
        globals.liveDays = 25;
        globals.intMoveTotal = 30;
        globals.updatePlayerTitleNo(globals.liveDays);
        globals.updateExtraStats();
        globals.saveState();
        String[][] titles = globals.isSecretTitle ? globals.strPlayerSecretTitle : globals.strPlayerTitle;
        System.out.println("Title earned: " + titles[globals.intPlayerTitleNo][0]
                + " (" + globals.intGotTitleCount + " titles in all)");
        System.out.println("Saved: " + new TreeMap<>(globals.pref.getAll()));

        ActivityController<? extends Activity> controller = Device.launch();
        Activity screen = controller.get();
        View exit = screen.findViewById(R.id.btnExitCredit);
        Device.runUntil(() -> exit.getVisibility() == View.VISIBLE, Duration.ofMinutes(3));
        exit.performClick();
        System.out.println("Exit pressed; the credits screen is finishing: " + screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
