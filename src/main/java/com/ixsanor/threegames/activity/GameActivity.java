/*
 * Runs one timed reaction test in phases driven by main-thread Handler messages. A countdown shows
 * the rules, then a practice round gives feedback on each number. A second countdown follows, then
 * a scored round stores one result per number in mRecordList before a feedback form appears. Each
 * phase starts the next from its final message, and all phases share the number sequence, the
 * index, the tap timestamps and two randomly chosen special digits. The game version in GameInfo
 * decides which taps count as right, and the shared App.CAN_PLAY_GAME flag stays false from init
 * until onDestroy.
 */
package com.ixsanor.threegames.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixsanor.threegames.App;
import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;
import com.ixsanor.threegames.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameActivity extends BaseActivity {
    /**
     * The same key is used for the launch Intent extra and the saved-state Bundle, so init can
     * read the GameInfo from either one.
     */
    private static final String PARAM_GAME_INFO = "gameInfo";
    private GameInfo mGameInfo;

    @BindView(R.id.game_hint)
    TextView mTVGameHint;

    @BindView(R.id.number)
    TextView mTVNumber;

    @BindView(R.id.pre_game_hint)
    TextView mTVPreGameHint;

    @BindView(R.id.click_area)
    View mVClickArea;

    @BindView(R.id.form)
    ConstraintLayout mCLForm;

    /**
     * Seconds left in whichever countdown is running; both the rules countdown and the pre-game
     * countdown decrement it.
     */
    private int mCurrentPreGameCountDown = 0;
    private Handler mPreGameHandler;
    private Handler mPractiseHandler;
    /**
     * Sequence for the current round, rebuilt by startGame for both the practice round and the
     * scored round.
     */
    private Integer[] mPractiseNumbers;
    private int mCurrentPractiseIndex;
    /**
     * One getClickResult value for each shown number, filled only in the scored round and replaced
     * with a new list on every startGame.
     */
    private List<Integer> mRecordList;
    /**
     * True only while a number is on screen; clickNumber ignores taps at any other time.
     */
    private boolean mClickable = false;
    /**
     * Stays 0 until the first tap while a number is shown, and later taps keep that first time.
     */
    private long mClickTime = 0;
    /**
     * Time at which the current number appeared; the reaction time is mClickTime minus this.
     */
    private long mCurrentTime = 0;
    /**
     * Digits from 0 to 9, picked once per screen, with the second always different from the first.
     */
    private int mSpecialNumberOne, mSpecialNumberTwo;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_game_one;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A fresh launch reads the GameInfo from the Intent, and a recreated screen reads it from
        // the Bundle. Either way the flow restarts at the rules countdown, because only the
        // GameInfo is restored and not the progress.
        if (savedInstanceState == null) {
            mGameInfo = getIntent().getParcelableExtra(PARAM_GAME_INFO);
        } else {
            mGameInfo = savedInstanceState.getParcelable(PARAM_GAME_INFO);
        }

        startPrePractise();

        App.CAN_PLAY_GAME = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_GAME_INFO, mGameInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        mGameInfo = savedInstanceState.getParcelable(PARAM_GAME_INFO);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // init always creates mPreGameHandler, so it needs no null check, while mPractiseHandler
        // exists only once a round has started. Cancelling pending messages stops a countdown or
        // round from touching views after the screen is gone.
        mPreGameHandler.removeCallbacksAndMessages(null);
        if (mPractiseHandler != null) {
            mPractiseHandler.removeCallbacksAndMessages(null);
        }
        App.CAN_PLAY_GAME = true;
    }

    @OnClick(R.id.click_area)
    public void clickNumber() {
        // Only the first tap during a number's display is kept; taps during intervals and
        // countdowns are ignored because mClickable is false then.
        if (mClickable && mClickTime == 0) {
            mClickTime = System.currentTimeMillis();
        }
    }

    @OnClick(R.id.sure)
    public void clickSure() {
        // Replaces the form with a thank-you message and closes the screen 3000 ms later.
        hideAllView();
        mTVPreGameHint.setGravity(Gravity.CENTER);
        mTVPreGameHint.setText("數據提交成功\n\n謝謝參與");
        mTVPreGameHint.setVisibility(View.VISIBLE);
        new Handler(getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                finish();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 3000);
    }

    private void startPrePractise() {
        hideAllView();

        // The special digits must exist before the countdown text uses them and before any
        // sequence is built from them.
        mSpecialNumberOne = getRandomNumber();
        mSpecialNumberTwo = getRandomNumber(mSpecialNumberOne);

        // One message per second: with a duration of 3 the text shows 3, 2 and 1, and the fourth
        // message, about three seconds after the first, hides the text and starts the practice
        // round.
        mCurrentPreGameCountDown = mGameInfo.getPractiseDurationSecond();
        mPreGameHandler = new Handler(getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mCurrentPreGameCountDown > 0) {
                    mTVPreGameHint.setVisibility(View.VISIBLE);
                    mTVPreGameHint.setGravity(Gravity.START);
                    mTVPreGameHint.setText(Html.fromHtml(
                            getPrePractiseText(mSpecialNumberOne, mSpecialNumberTwo, mCurrentPreGameCountDown),
                            Html.FROM_HTML_MODE_LEGACY));
                    mCurrentPreGameCountDown--;
                    mPreGameHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mTVPreGameHint.setVisibility(View.GONE);
                    startGame(true);
                }
                return true;
            }
        });
        mPreGameHandler.sendEmptyMessage(0);
    }

    private String getPreGameText(int second) {
        return String.format(Locale.TRADITIONAL_CHINESE,
                "練習結束，<br/><br/><font color='#cc0000'>%1$d</font>秒后進入正式測試", second);
    }

    private String getPrePractiseText(int numberOne, int numberTwo, int second) {
        // Version two's text names both special digits, while versions one and three name only the
        // first. Any other version gets an empty text, so the countdown still runs but shows
        // nothing.
        switch (mGameInfo.gameVersion) {
            case GameInfo.VERSION_GAME_ONE:
                return String.format(Locale.TRADITIONAL_CHINESE,
                        "當屏幕出現數字<font color='#cc0000'>%1$d</font>的時候，<br/>請您以最快的速度按下<br/><br/>正式開始前，會有小段練習<br/><br/><font color='#cc0000'>%2$d</font>秒后進入練習", mSpecialNumberOne, second);
            case GameInfo.VERSION_GAME_TWO:
                return String.format(Locale.TRADITIONAL_CHINESE,
                        "當數字<font color='#cc0000'>%1$d</font>,<font color='#cc0000'>%2$d</font>連續出現時，<br/><font color='#cc0000'>%1$d</font>出現時不要按下，<br/><font color='#cc0000'>%2$d</font>出現時，<br/>請您以最快的速度按下<br/><br/>正式開始前，會有小段練習<br/><br/><font color='#cc0000'>%3$d</font>秒后進入練習", numberOne, numberTwo, second);
            case GameInfo.VERSION_GAME_THREE:
                return String.format(Locale.TRADITIONAL_CHINESE,
                        "除數字<font color='#cc0000'>%1$d</font>以外的數字出現時，<br/>請您以最快的速度按下<br/><br/>正式開始前，會有小段練習<br/><br/><font color='#cc0000'>%2$d</font>秒后進入練習", numberOne, second);
            default:
                return "";
        }
    }

    private void startGame(boolean isPractise) {
        hideAllView();
        // The count of filler digits comes from practiseOccurrenceNumber in practice and from
        // errorNumberOccurrenceNumber in the scored round. Both rounds add
        // correctNumberOccurrenceNumber special occurrences.
        mPractiseNumbers = getPractiseNumbers(isPractise ? mGameInfo.practiseOccurrenceNumber : mGameInfo.errorNumberOccurrenceNumber);
        mRecordList = new ArrayList<>();
        mCurrentPractiseIndex = 0;
        restoreClickInfo(false);
        // Message 0 shows the number at the index and schedules message 1 after displayDuration.
        // Message 1 hides the number, judges the tap, advances the index and schedules message 0
        // after intervalDuration. The round ends when message 0 finds the index past the end.
        mPractiseHandler = new Handler(getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (mCurrentPractiseIndex == mPractiseNumbers.length) {
                            restoreClickInfo(false);
                            // The isPractise flag captured by this handler decides what comes
                            // next: practice leads to the second countdown, and the scored round
                            // leads to the form.
                            if (isPractise) {
                                startPregame();
                            } else {
                                startFeedBack();
                            }
                        } else {
                            restoreClickInfo(true);
                            mCurrentTime = System.currentTimeMillis();
                            mTVNumber.setVisibility(View.VISIBLE);
                            mTVGameHint.setVisibility(View.GONE);
                            mTVNumber.setText(String.valueOf(mPractiseNumbers[mCurrentPractiseIndex]));
                            mPractiseHandler.sendEmptyMessageDelayed(1, mGameInfo.displayDuration);
                        }
                        break;
                    case 1:
                        mTVNumber.setVisibility(View.GONE);
                        // The result is judged before the index is advanced, so getClickResult
                        // sees the number that was just shown.
                        if (isPractise) {
                            mTVGameHint.setText(Html.fromHtml(getGameHint(), Html.FROM_HTML_MODE_LEGACY));
                            mTVGameHint.setVisibility(View.VISIBLE);
                        } else {
                            mRecordList.add(getClickResult());
                        }
                        // Closing the tap window here means a tap during the interval cannot count
                        // toward the next number.
                        restoreClickInfo(false);
                        mCurrentPractiseIndex++;
                        mPractiseHandler.sendEmptyMessageDelayed(0, mGameInfo.intervalDuration);
                        break;
                }
                return true;
            }
        });
        mPractiseHandler.sendEmptyMessage(0);
    }

    private void startPregame() {

        hideAllView();

        // This countdown reuses the practice duration, so both countdowns last the same number of
        // seconds.
        mCurrentPreGameCountDown = mGameInfo.getPractiseDurationSecond();

        mPreGameHandler = new Handler(getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mCurrentPreGameCountDown > 0) {
                    mTVPreGameHint.setVisibility(View.VISIBLE);
                    mTVPreGameHint.setGravity(Gravity.CENTER);
                    mTVPreGameHint.setText(Html.fromHtml(
                            getPreGameText(mCurrentPreGameCountDown),
                            Html.FROM_HTML_MODE_LEGACY));
                    mCurrentPreGameCountDown--;
                    mPreGameHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mTVPreGameHint.setVisibility(View.GONE);
                    startGame(false);
                }
                return true;
            }
        });
        mPreGameHandler.sendEmptyMessage(0);

    }

    private void startFeedBack() {
        hideAllView();
        mCLForm.setVisibility(View.VISIBLE);
    }

    private String getGameHint() {

        String result;

        int status = getClickResult();

        switch (status) {
            case GameInfo.CLICK_RIGHT:
                result = "正確";
                break;
            case GameInfo.CLICK_WRONG:
                result = "錯誤";
                break;
            default:
                result = "錯失";
                break;
        }

        // A time is added only for a right answer that involved a tap. For example, a number shown
        // at 1000 ms and tapped at 1350 ms reports 350.
        if (mClickTime != 0 && status == GameInfo.CLICK_RIGHT) {
            result += String.format(Locale.TRADITIONAL_CHINESE, "<br/>反應時間: <font color='#cc0000'>%1$d</font> 毫秒", mClickTime - mCurrentTime);
        }

        return result;
    }

    /**
     * Returns GameInfo.CLICK_RIGHT, CLICK_WRONG or CLICK_MISS. Version 1 expects a tap only on
     * the first special number. Version 2 expects a tap only on the second special number when it
     * comes right after the first. Version 3 expects a tap on every number except the first
     * special number.
     */
    private int getClickResult() {
        // At index 0, -1 stands for no previous number; it can never equal a special digit,
        // because those range from 0 to 9.
        int previousNumber = mCurrentPractiseIndex == 0 ? -1 : mPractiseNumbers[mCurrentPractiseIndex - 1];
        int currentNumber = mPractiseNumbers[mCurrentPractiseIndex];

        if (mGameInfo.gameVersion == GameInfo.VERSION_GAME_ONE) {
            if (mClickTime == 0) {
                if (mSpecialNumberOne == currentNumber) {
                    return GameInfo.CLICK_MISS;
                } else {
                    return GameInfo.CLICK_RIGHT;
                }
            } else {
                if (mSpecialNumberOne == currentNumber) {
                    return GameInfo.CLICK_RIGHT;
                } else {
                    return GameInfo.CLICK_WRONG;
                }
            }
        } else if (mGameInfo.gameVersion == GameInfo.VERSION_GAME_TWO) {

            // In version two a tap on the very first number is always wrong, because no pair can
            // end there.
            if (previousNumber < 0 && mClickTime != 0) {
                // Click first number
                return GameInfo.CLICK_WRONG;
            }

            if (mClickTime == 0) {
                // Example with specials 3 and 7: a 7 right after a 3 with no tap gives MISS, and
                // with a tap gives RIGHT. A tap on any other number gives WRONG, and no tap on any
                // other number gives RIGHT.
                if (previousNumber == mSpecialNumberOne && currentNumber == mSpecialNumberTwo) {
                    return GameInfo.CLICK_MISS;
                } else {
                    return GameInfo.CLICK_RIGHT;
                }
            } else {
                if (previousNumber == mSpecialNumberOne && currentNumber == mSpecialNumberTwo) {
                    return GameInfo.CLICK_RIGHT;
                } else {
                    return GameInfo.CLICK_WRONG;
                }
            }
        } else if (mGameInfo.gameVersion == GameInfo.VERSION_GAME_THREE) {
            if (mClickTime == 0) {
                if (mSpecialNumberOne == currentNumber) {
                    return GameInfo.CLICK_RIGHT;
                } else {
                    return GameInfo.CLICK_MISS;
                }
            } else {
                if (mSpecialNumberOne == currentNumber) {
                    return GameInfo.CLICK_WRONG;
                } else {
                    return GameInfo.CLICK_RIGHT;
                }
            }
        } else {
            // An unknown version counts every number as missed.
            return GameInfo.CLICK_MISS;
        }

    }

    /**
     * Builds errorNumbers random digits other than the first special digit, then inserts special
     * occurrences correctNumberOccurrenceNumber times at random positions. In version two each
     * insertion is the pair first-then-second. For example, 5 fillers and 2 occurrences give 9
     * numbers in version two and 7 in versions one and three.
     */
    private Integer[] getPractiseNumbers(int errorNumbers) {
        List<Integer> numbers = new ArrayList<>();

        for (int i = 0; i < errorNumbers; i++) {
            numbers.add(getRandomNumber(mSpecialNumberOne));
        }

        for (int i = 0; i < mGameInfo.correctNumberOccurrenceNumber; i++) {
            // rand runs from 0 to size minus 1, so an insertion goes in front of an existing
            // element and never at the end. On an empty list rand is 0, and add(0, ...) still
            // works.
            int rand = (int) (Math.random() * numbers.size());
            switch (mGameInfo.gameVersion) {
                case GameInfo.VERSION_GAME_ONE:
                case GameInfo.VERSION_GAME_THREE:
                default:
                    numbers.add(rand, mSpecialNumberOne);
                    break;
                case GameInfo.VERSION_GAME_TWO:
                    // The pair goes in at once when rand is the first or last index, or the list
                    // has at most two items. It also goes in when the slot is neither between the
                    // halves of an existing first-second pair nor directly before one. Otherwise i
                    // is decremented, so the loop draws another position.
                    if (rand == 0 || rand == numbers.size() - 1 || numbers.size() <= 2 || (numbers.get(rand - 1) != mSpecialNumberOne || numbers.get(rand) != mSpecialNumberTwo) && (numbers.get(rand) != mSpecialNumberOne || numbers.get(rand + 1) != mSpecialNumberTwo)) {
                        numbers.add(rand, mSpecialNumberOne);
                        numbers.add(rand + 1, mSpecialNumberTwo);
                    } else {
                        i--;
                    }
                    break;
            }
        }

        return numbers.toArray(new Integer[0]);
    }

    /**
     * Passed true when a number appears and false between numbers; it also clears both timestamps,
     * so each number starts with no tap.
     */
    private void restoreClickInfo(boolean clickable) {
        mClickable = clickable;
        mClickTime = 0;
        mCurrentTime = 0;
    }

    private int getRandomNumber() {
        // Math.random returns a value in [0, 1), so this yields a digit from 0 to 9.
        return (int) (Math.random() * 10);
    }

    private int getRandomNumber(int notEqual) {
        int number = getRandomNumber();
        // Retries by recursion until the draw differs; with ten equally likely digits, each
        // attempt succeeds nine times in ten.
        if (number == notEqual) {
            return getRandomNumber(notEqual);
        } else {
            return number;
        }
    }

    private void hideAllView() {
        // Hides every direct child of the root layout except the tap area, so taps keep reaching
        // clickNumber whatever is shown. Each phase calls this first and then shows only what it
        // needs.
        ConstraintLayout rootView = getWindow().getDecorView().findViewById(R.id.root);

        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i).getId() != R.id.click_area) {
                rootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any Context can launch the screen; the GameInfo travels as a Parcelable extra that init
     * reads back.
     */
    public static void LAUNCH_GAME_ONE(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(PARAM_GAME_INFO, gameInfo);
        // GameService opens pushed games from outside any activity, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
