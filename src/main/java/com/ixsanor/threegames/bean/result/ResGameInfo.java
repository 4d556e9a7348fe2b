/*
 * Server reply for a game request: the play id, the type and the need flag, followed by the same
 * timing and count fields as GameInfo.
 */
package com.ixsanor.threegames.bean.result;

public class ResGameInfo {

    public long playGameId = -1;

    public int playGameType = -1;

    public boolean needDoGame = false;

    public int gameVersion;

    public long intervalDuration;
    public long displayDuration;

    public int correctNumberOccurrenceNumber;
    public int errorNumberOccurrenceNumber;

    public long practiseDuration;//ms
    public int practiseOccurrenceNumber;

}
