/*
 * Static helpers that answer game queries with fixed values, plus a channel string built from
 * MainActivity.channelId.
 */
package com.altavia.mechaand;

public class common {
    public static String OnCommonFuc(String command) {
        String data = "";
        // Any other command returns an empty string, and a null command throws
        // NullPointerException.
        if(command.equals("GetNormalGame"))
        {
            data = "1";
        }


        return data;
    }

    public static Float GetPhoneCurrentEnergy() {
        return 1.0f;
    }

    public static String GetLoginMark() {
        return "haiwaiSDK_Login";
    }

    public static String GetChannel() {
        // String concatenation, so channelId 5 gives "1035".
        return  "103" + MainActivity.channelId;
    }
    public static void CopyTextToClipboard(String str) {

    }
}
