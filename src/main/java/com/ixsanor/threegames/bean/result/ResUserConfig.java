/*
 * User configuration record returned by the server, made mostly of plain numbers and strings
 * carried as they arrive.
 */
package com.ixsanor.threegames.bean.result;

public class ResUserConfig {

    public static int CAN_LOGOUT = 0;
    public static int CANT_LOGOUT = 1;

    public String scaleTime;

    public String scaleEnd;

    public long id;

    public String version;

    public int practice;

    public int correct;

    public int exercise;

    public int supporting;

    public int gameCount;

    public String scaleStart;

    public long userId;

    public int hideTime;

    public int showTime;

    /**
     * LoginController.canLogout compares this with CAN_LOGOUT, and only a value equal to it (0)
     * allows logout there.
     */
    public int loginOut;

}
