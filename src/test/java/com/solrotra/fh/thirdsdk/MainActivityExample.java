/*
 * Results are read back from Robolectric's captured log: game messages under the UnityPlayer tag,
 * role outcomes under the Unity tag, and started Intents from the Activity's shadow.
 */
package com.solrotra.fh.thirdsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The app's start: Robolectric launches MainActivity from the manifest, then this does what the
 * game's scripts do and prints every message the game receives. Run: mvn test -Dtest=MainActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {

    /**
     * Uses the keys MainActivity parses for a role; RoleId is present, so the reports succeed once
     * someone is logged in.
     */
    private static final String ROLE = "{\"RoleId\":\"10086\",\"RoleName\":\"Hero\",\"RoleLevel\":\"1\","
            + "\"ServerId\":\"1\",\"ServerName\":\"S1\",\"TimeCreate\":\"1765800000\",\"TimeUpgrade\":\"1765803600\"}";

    /**
     * Index of the next UnityPlayer log entry to print, so each received call prints only what
     * arrived since the previous one.
     */
    private int printed;

    @Test
    public void play() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        received("launch");
        // Login must come before the role reports, because a report fails while nobody is signed
        // in.
        game.RaUserLogin();
        received("RaUserLogin");
        game.RoleCreate(ROLE);
        game.RoleEnterGame(ROLE);
        game.RoleUpgrade(ROLE);
        // Role results reach the game's log only, not the game.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Unity")) {
            if (log.msg.startsWith("SDK 上报")) {
                System.out.println("role report -> " + log.msg);
            }
        }
        System.out.println("GetSDKParam returns " + game.GetSDKParam());
        game.RaUserSwitch();
        received("RaUserSwitch");
        game.RaOpenSDKCustomerService();
        System.out.println("RaOpenSDKCustomerService opens " + shadowOf(game).getNextStartedActivity().getDataString());
        game.RaDoExitGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        received("RaDoExitGame, confirmed");
    }

    /** Runs what the main thread has queued, then prints what the game has received since. */
    private void received(String after) {
        // Idling first delivers posted results, such as the init result after launch, before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        for (; printed < logs.size(); printed++) {
            // Only entries starting with Main. are messages to the game; other UnityPlayer entries
            // are skipped but still counted past.
            if (logs.get(printed).msg.startsWith("Main.")) {
                System.out.println(after + " -> " + logs.get(printed).msg);
            }
        }
    }
}
