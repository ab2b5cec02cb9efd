/*
 * Routes each SDK call the game makes to one class named by a string, so that class is looked up
 * only at run time and its methods are matched by name and argument list. initApplication must
 * come first: when a plugin apk has been saved, it rewires this class's loader before any SDK
 * class is resolved. Only then does it hand the debug flag on to the plugin.
 */
package com.vellafen.engine.loader.part;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vellafen.engine.loader.part.listener.IBindSocialAccountsListener;
import com.vellafen.engine.loader.part.listener.IInitListener;
import com.vellafen.engine.loader.part.listener.ILoginListener;
import com.vellafen.engine.loader.part.listener.IPayListener;

import java.io.File;
import java.lang.reflect.Field;

import sdk.callback.CallbackDispatcher;
import sdk.loader.PluginClassLoader;
import sdk.loader.ReflectUtils;
import sdk.logging.Logger;

/**
 * <p>Description : SDK 入口</p>
 * Listeners are kept in CallbackDispatcher; every other call is handed on, by the same name, to
 * the SDK plugin class, whose results come back as Messages on CallbackDispatcher.handler.
 */
public class LoadManager {
    /**
     * Every forwarding call names this class. The compiler cannot check the string or the method
     * names, so a mismatch with the plugin shows up only at run time.
     */
    private static final String SDK_CLASS = "com.vellafen.engine.plugin.SdkPlugin";

    /**
     * Like the three setters below, this overwrites one static field, so only the latest listener
     * of each kind is kept.
     */
    public static void setInitListener(IInitListener listener) {
        CallbackDispatcher.initListener = listener;
    }

    public static void setLoginListener(ILoginListener listener) {
        CallbackDispatcher.loginListener = listener;
    }

    public static void setPayListener(IPayListener listener) {
        CallbackDispatcher.payListener = listener;
    }

    public static void setBindSocialAccountsListener(IBindSocialAccountsListener listener) {
        CallbackDispatcher.bindSocialAccountsListener = listener;
    }

    /**
     * When a plugin apk has been saved at ReflectUtils.getApkPath, a PluginClassLoader over it
     * becomes the parent of this class's loader, so that the SDK classes are found in the plugin;
     * otherwise, or when that fails, the SDK classes in the app are used.
     */
    public static void initApplication(Application application, boolean debug) {
        Logger.enabled = debug;
        String apkPath = ReflectUtils.getApkPath(application);
        // When the file is absent, the rewiring is skipped. An existing file, even an empty one,
        // enters the rewiring, and any exception there is caught so start-up carries on.
        if (new File(apkPath).exists()) {
            try {
                ClassLoader loader = LoadManager.class.getClassLoader();
                // Opened on the apk, with the app's private "plugin" directory and its native
                // library directory, and given this class's current loader as the last argument.
                PluginClassLoader plugin = new PluginClassLoader(apkPath,
                        application.getDir("plugin", Context.MODE_PRIVATE).getPath(),
                        application.getApplicationInfo().nativeLibraryDir, loader);
                // This private field holds the loader's delegation parent. Loading asks the parent
                // first, so the plugin's classes are found before the app's own classes of the
                // same name.
                Field parent = ClassLoader.class.getDeclaredField("parent");
                parent.setAccessible(true);
                parent.set(loader, plugin);
            } catch (Exception e) {
                // On failure the parent stays as it was, so the call below finds the SDK class
                // among the app's classes. The saved-apk test expects this after a
                // NoSuchFieldException.
                Logger.error("加载插件失败 ： " + e);
            }
        }
        // Made on both paths and after any rewiring, so the class is looked up through whatever
        // parent the loader has by now.
        ReflectUtils.invokeMethod(SDK_CLASS, "initApplication", null, application, debug);
    }

    public static void initialize(Activity activity) {
        ReflectUtils.invokeMethod(SDK_CLASS, "initialize", null, activity);
    }

    /**
     * The request and result codes are passed on unchanged, and data may be null; the tests pass
     * request 7, result 9 and no data.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReflectUtils.invokeMethod(SDK_CLASS, "onActivityResult", null, activity, requestCode, resultCode, data);
    }

    public static void login(Activity activity, String type) {
        ReflectUtils.invokeMethod(SDK_CLASS, "login", null, activity, type);
    }

    public static void logout() {
        ReflectUtils.invokeMethod(SDK_CLASS, "logout", null);
    }

    public static void launchPay(Activity activity, String goods) {
        ReflectUtils.invokeMethod(SDK_CLASS, "launchPay", null, activity, goods);
    }

    /**
     * In the app's pay flow this call comes just before launchPay. The price is a float, so a
     * price of 980 arrives as 980.0.
     */
    public static void paymentRequest(Context context, String productName, String productId, float price, String currency) {
        ReflectUtils.invokeMethod(SDK_CLASS, "paymentRequest", null, context, productName, productId, price, currency);
    }

    public static void paymentStatistics(Context context, String productName, String productId, float price, String currency) {
        ReflectUtils.invokeMethod(SDK_CLASS, "paymentStatistics", null, context, productName, productId, price, currency);
    }

    public static void enterGame(Activity activity) {
        ReflectUtils.invokeMethod(SDK_CLASS, "enterGame", null, activity);
    }

    public static void roleCreate(Context context, String serverId, String serverName, String roleId, String roleName) {
        ReflectUtils.invokeMethod(SDK_CLASS, "roleCreate", null, context, serverId, serverName, roleId, roleName);
    }

    public static void roleLevel(Context context, String serverId, String roleId, int roleLevel) {
        ReflectUtils.invokeMethod(SDK_CLASS, "roleLevel", null, context, serverId, roleId, roleLevel);
    }

    public static void gameDuration(Context context, String serverId, String roleId, long duration) {
        ReflectUtils.invokeMethod(SDK_CLASS, "gameDuration", null, context, serverId, roleId, duration);
    }

    public static void bindSocialAccounts(Activity activity, String type) {
        ReflectUtils.invokeMethod(SDK_CLASS, "bindSocialAccounts", null, activity, type);
    }

    public static void queryBindSocialAccountsStatus(Context context) {
        ReflectUtils.invokeMethod(SDK_CLASS, "queryBindSocialAccountsStatus", null, context);
    }

    public static void unBindSocialAccounts(Context context) {
        ReflectUtils.invokeMethod(SDK_CLASS, "unBindSocialAccounts", null, context);
    }
}
