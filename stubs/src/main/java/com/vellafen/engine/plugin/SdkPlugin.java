/*
 * Each method leaves the activity or context out of its log entry. Login, bind and unbind answers
 * are JSON text, and a payment succeeds only while the static paid flag is set. The bound type
 * lives in a static field, so it carries over between calls and between tests in one process.
 */
package com.vellafen.engine.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import sdk.callback.CallbackDispatcher;

/**
 * Stand-in for the channel SDK plugin (sign-in, billing, analytics), which is not rebuilt here.
 * LoadManager hands its calls on to these methods by name; each logs its name and arguments under
 * the tag "SdkPlugin", and results go back as Messages on CallbackDispatcher.handler, in the codes
 * that CallbackDispatcher reads.
 */
public class SdkPlugin {
    private static final String TAG = "SdkPlugin";

    /** The billing stand-in answers unpaid unless a test sets this. */
    public static boolean paid;

    /** The social account type bound to the account, or null when none is. */
    private static String boundType;

    private static void log(String method, Object... args) {
        Log.i(TAG, method + " " + Arrays.toString(args));
    }

    private static void answer(int what, int arg1, int arg2, Object obj) {
        CallbackDispatcher.handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    private static String account(String type) {
        return "account_" + type;
    }

    public static void initApplication(Application application, boolean debug) {
        log("initApplication", debug);
    }

    public static void initialize(Activity activity) {
        log("initialize");
        answer(1, 0, 0, null);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public static void login(Activity activity, String type) {
        log("login", type);
        answer(2, 0, 0, new JSONObject(Map.of("token", UUID.randomUUID().toString(),
                "accountId", account(type), "openId", "open_" + type, "tpType", type,
                "tpName", type + " player")).toString());
    }

    public static void logout() {
        log("logout");
        answer(2, 3, 0, null);
    }

    public static void launchPay(Activity activity, String goods) {
        log("launchPay", goods);
        if (paid) {
            answer(3, 0, 0, goods);
        } else {
            answer(3, 1, 1, "not paid");
        }
    }

    public static void paymentRequest(Context context, String productName, String productId, float price, String currency) {
        log("paymentRequest", productName, productId, price, currency);
    }

    public static void paymentStatistics(Context context, String productName, String productId, float price, String currency) {
        log("paymentStatistics", productName, productId, price, currency);
    }

    public static void enterGame(Activity activity) {
        log("enterGame");
    }

    public static void roleCreate(Context context, String serverId, String serverName, String roleId, String roleName) {
        log("roleCreate", serverId, serverName, roleId, roleName);
    }

    public static void roleLevel(Context context, String serverId, String roleId, int roleLevel) {
        log("roleLevel", serverId, roleId, roleLevel);
    }

    public static void gameDuration(Context context, String serverId, String roleId, long duration) {
        log("gameDuration", serverId, roleId, duration);
    }

    public static void bindSocialAccounts(Activity activity, String type) {
        log("bindSocialAccounts", type);
        if (type.isEmpty()) {
            answer(4, 1, 2, "no account type");
            return;
        }
        boundType = type;
        answer(4, 0, 0, new JSONObject(Map.of("accountId", account(type), "openId", "open_" + type,
                "tpType", type)).toString());
    }

    public static void queryBindSocialAccountsStatus(Context context) {
        log("queryBindSocialAccountsStatus");
        answer(4, 5, 0, boundType == null ? "null" : boundType);
    }

    public static void unBindSocialAccounts(Context context) {
        log("unBindSocialAccounts");
        if (boundType == null) {
            answer(4, 7, 3, "no account bound");
            return;
        }
        answer(4, 6, 0, new JSONObject(Map.of("tpId", account(boundType), "tpType", boundType)).toString());
        boundType = null;
    }
}
