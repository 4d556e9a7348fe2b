/*
 * Runs GameActivity under Robolectric's simulated clock, as a scripted player who judges each
 * number shown. The first test covers version 1 from start to finish. The game blocks
 * App.CAN_PLAY_GAME while it lives. Practice yields all three verdicts, then the form appears and
 * is submitted. The screen closes exactly 3 seconds later, and destroying it lifts the block. The
 * second test checks only the practice verdicts of versions 2 and 3.
 */
package com.ixsanor.threegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ixsanor.threegames.activity.GameActivity;
import com.ixsanor.threegames.bean.GameInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends TestSupport {

    @Test
    public void gameRunsFromInstructionsThroughPractiseToFormAndCloses() {
        ActivityController<GameActivity> game = launch(1);
        GameActivity activity = game.get();
        assertFalse(App.CAN_PLAY_GAME);
        // A size of 3 means the player's script drew a correct, a wrong and a missed verdict.
        assertEquals(3, practise(activity, 1).size());

        View form = activity.findViewById(R.id.form);
        // Capped at 60 simulated seconds, so a form that never shows fails the assertion below
        // instead of looping forever.
        for (int i = 0; i < 60 && form.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(View.VISIBLE, form.getVisibility());
        click(activity.findViewById(R.id.sure));
        assertEquals("數據提交成功\n\n謝謝參與", ((TextView) activity.findViewById(R.id.pre_game_hint)).getText().toString());
        // Together with the next step, this brackets the close at 3 seconds after submitting: not
        // yet finishing at 2.9 s, finishing by 3.0 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        game.pause().stop().destroy();
        assertTrue(App.CAN_PLAY_GAME);
    }

    @Test
    public void versionsTwoAndThreeJudgeTapsByTheirOwnRule() {
        for (int version = 2; version <= 3; version++) {
            ActivityController<GameActivity> game = launch(version);
            assertEquals(3, practise(game.get(), version).size());
            game.pause().stop().destroy();
        }
    }

    private ActivityController<GameActivity> launch(int version) {
        // LAUNCH_GAME_ONE only starts an activity, so the started intent is taken from the
        // application's shadow and built into a real activity.
        GameActivity.LAUNCH_GAME_ONE(RuntimeEnvironment.getApplication(), GameInfo.EXERCISE(version));
        return Robolectric.buildActivity(GameActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /**
     * Plays the practice round as a player who taps every target number but the second, and only
     * the first of the other numbers; checks each verdict shown and returns those seen.
     */
    private Set<String> practise(GameActivity activity, int version) {
        TextView hint = activity.findViewById(R.id.pre_game_hint);
        TextView number = activity.findViewById(R.id.number);
        TextView verdict = activity.findViewById(R.id.game_hint);
        // The instructions name the special numbers first, then the seconds left.
        String digits = hint.getText().toString().replaceAll("\\D", "");
        // For example, a hint naming 3 and 7 with 30 seconds left gives one = 3 and two = 7.
        int one = digits.charAt(0) - '0', two = digits.charAt(1) - '0';

        Set<String> seen = new HashSet<>();
        // previous starts at -1, so in version 2 the first number shown can never complete a pair.
        int previous = -1, targets = 0, others = 0;
        boolean shown = false, target = false, tap = false;
        // Ends when the hint says practice is over, or after 100 simulated seconds.
        for (int i = 0; i < 100 && !hint.getText().toString().startsWith("練習結束"); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The shown flag makes each number be judged once, when it appears. It is cleared only
            // when its verdict shows.
            if (number.getVisibility() == View.VISIBLE && !shown) {
                shown = true;
                int current = Integer.parseInt(number.getText().toString());
                // Version 1 targets the first special number. Version 2 targets the second special
                // number directly after the first. Version 3 targets every number except the first
                // special.
                target = version == 1 ? current == one : version == 2 ? previous == one && current == two : current != one;
                // Targets are tapped except the second one (targets++ != 1). Of the other numbers,
                // only the first is tapped (others++ == 0). For targets seen in order as 0, 1, 2,
                // this gives tap, skip, tap.
                tap = target ? targets++ != 1 : others++ == 0;
                if (tap) {
                    click(activity.findViewById(R.id.click_area));
                }
                previous = current;
            } else if (verdict.getVisibility() == View.VISIBLE && shown) {
                shown = false;
                // Tapping a target or skipping a non-target is correct. A tap on a non-target is
                // wrong, and a skipped target is missed.
                String expected = tap == target ? "正確" : tap ? "錯誤" : "錯失";
                String text = verdict.getText().toString();
                // The reaction time must appear only for a tapped target.
                assertTrue(text, text.startsWith(expected) && text.contains("反應時間") == (tap && target));
                seen.add(expected);
            }
        }
        return seen;
    }
}
