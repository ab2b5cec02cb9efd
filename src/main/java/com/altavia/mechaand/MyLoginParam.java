/*
 * Gathers account fields from a login or bind result and writes them as JSON text for Unity
 * messages. JSONObject.quote escapes every value, so quotes in a token stay valid JSON. Fields
 * default to "", so unset ones are written as empty strings.
 */
package com.altavia.mechaand;

import org.json.JSONObject;

public class MyLoginParam {
    public String account = "";
    public String token = "";
    public String extra = "";
    public String toType = "";
    public String openId = "";
    public String ToString()
    {
        return String.format("{\"account\":%s,\"token\":%s,\"openId\":%s,\"toType\":%s,\"extra\":%s}",
                JSONObject.quote(account),
                JSONObject.quote(token),
                JSONObject.quote(openId),
                JSONObject.quote(toType),
                JSONObject.quote(extra)
        );
    }
    /**
     * Leaves out the token, so it fits bind results and log lines.
     */
    public String ToStringBindData() {
        return String.format("{\"account\":%s,\"toType\":%s,\"openId\":%s,\"extra\":%s}",
                JSONObject.quote(account),
                JSONObject.quote(toType),
                JSONObject.quote(openId),
                JSONObject.quote(extra)
        );
    }
}
