/*
 * Holds the timing and count settings of one game round and lets them travel between Android
 * components as a Parcelable. Values come from the full constructor or from the fixed EXERCISE
 * preset. The Parcel constructor rebuilds an object by reading the fields in the same order that
 * writeToParcel wrote them.
 */
package com.ixsanor.threegames.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfo implements Parcelable {

    //玩家是否按正确题目选择
    public static final int CLICK_RIGHT = 1;
    public static final int CLICK_WRONG = 2;
    public static final int CLICK_MISS = 3;

    //游戏版本
    public static final int VERSION_GAME_ONE = 1;
    public static final int VERSION_GAME_TWO = 2;
    public static final int VERSION_GAME_THREE = 3;

    /**
     * Used by the Android framework to rebuild GameInfo objects and arrays from a Parcel.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };

    public int gameVersion;

    public long intervalDuration;
    public long displayDuration;

    public int correctNumberOccurrenceNumber;
    public int errorNumberOccurrenceNumber;

    public long practiseDuration;
    public int practiseOccurrenceNumber;

    public GameInfo(int gameVersion, long intervalDuration, long displayDuration,
                    int correctNumberOccurrenceNumber, int errorNumberOccurrenceNumber,
                    long practiseDuration, int practiseOccurrenceNumber) {
        this.gameVersion = gameVersion;
        this.intervalDuration = intervalDuration;
        this.displayDuration = displayDuration;
        this.correctNumberOccurrenceNumber = correctNumberOccurrenceNumber;
        this.errorNumberOccurrenceNumber = errorNumberOccurrenceNumber;
        this.practiseDuration = practiseDuration;
        this.practiseOccurrenceNumber = practiseOccurrenceNumber;
    }

    /**
     * Preset for practice rounds: interval and display durations of 2000, five correct and five
     * error occurrences, a practice duration of 5000 ms and five practice occurrences. Only the
     * version is chosen by the caller.
     */
    public static GameInfo EXERCISE(int version) {
        return new GameInfo(version,
                2000,
                2000,
                5,
                5,
                5000,
                5);
    }

    /**
     * Converts the millisecond practice duration to whole seconds by integer division and drops
     * any remainder, so the preset 5000 gives 5 and 2500 gives 2.
     */
    public int getPractiseDurationSecond() {
        return (int) practiseDuration / 1000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, so adding or
        // reordering a field means changing both together.
        dest.writeInt(this.gameVersion);
        dest.writeLong(this.intervalDuration);
        dest.writeLong(this.displayDuration);
        dest.writeInt(this.correctNumberOccurrenceNumber);
        dest.writeInt(this.errorNumberOccurrenceNumber);
        dest.writeLong(this.practiseDuration);
        dest.writeInt(this.practiseOccurrenceNumber);
    }

    public GameInfo() {
    }

    protected GameInfo(Parcel in) {
        this.gameVersion = in.readInt();
        this.intervalDuration = in.readLong();
        this.displayDuration = in.readLong();
        this.correctNumberOccurrenceNumber = in.readInt();
        this.errorNumberOccurrenceNumber = in.readInt();
        this.practiseDuration = in.readLong();
        this.practiseOccurrenceNumber = in.readInt();
    }
}
