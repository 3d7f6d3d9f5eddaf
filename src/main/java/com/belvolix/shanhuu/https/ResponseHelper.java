/*
 * Reads the server's reply envelope. Success means errorcode 0, and an absent errorcode counts as
 * -1, a failure. The payload sits under vdata.
 */
package com.belvolix.shanhuu.https;

import org.json.JSONObject;

public class ResponseHelper {
    public static boolean isSuccess(JSONObject resp) {
        return resp.optInt("errorcode", -1) == 0;
    }

    public static JSONObject getVdata(JSONObject resp) {
        return resp.optJSONObject("vdata");
    }
}
