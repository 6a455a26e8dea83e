/*
 * Holds the static identifiers AdvHezi reads: appId for SDK init, and videoId and bannerId for the
 * ad objects.
 */
package com.lanvelor.fnsdk.tool.hezi_adv;

public class FNToolConfig {
    public static String VERSION = "1.6.1-20231227";

    public static String fn_pluginId = "116";
    public static String fn_pluginTag = "hezi_adv";

    public static String appId = "6459";
    public static String videoId = "28318";
    public static String bannerId = "28317";
}
