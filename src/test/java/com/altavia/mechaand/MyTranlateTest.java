/*
 * Checks how MainActivity turns the game's requests into SDK calls, and the SDK's answers into
 * messages for the game. The plugin class on the test classpath logs each call and answers on
 * CallbackDispatcher.handler. Its static state, the paid flag and the bound type, outlives a
 * single test, so the pay test resets paid in a finally block.
 */
package com.altavia.mechaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellafen.engine.loader.part.LoadManager;
import com.vellafen.engine.plugin.SdkPlugin;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.callback.CallbackDispatcher;
import sdk.loader.ReflectUtils;

public class MyTranlateTest extends AppTestBase {
    private static final String PRODUCT = "{\"uid\":\"u1\",\"serverId\":3,\"playerId\":\"p7\",\"extraProductId\":11,"
            + "\"price\":980,\"productId\":\"gem_980\",\"description\":\"980 gems\",\"detail\":\"Gem pack\"}";

    @Test
    public void everyLoginReachesTheSdkWithItsTypeAndTheGameGetsTheAccount() throws Exception {
        launch();
        for (Runnable login : List.<Runnable>of(activity::AutoLogin, activity::Login, activity::VisitorLogin,
                activity::GoogleLogin, activity::FacebookLogin, activity::NaverLogin, activity::TwitterLogin)) {
            login.run();
            idle();
        }
        // Login, VisitorLogin and NaverLogin all send tourist.
        assertEquals(List.of("login [auto]", "login [tourist]", "login [tourist]", "login [google]",
                "login [facebook]", "login [tourist]", "login [twitter]"),
                log("SdkPlugin").stream().filter(c -> c.startsWith("login")).toList());
        List<String> sent = sent();
        // The count is 15: InitSuccess plus two messages for each of the seven logins,
        // LoginSuccess then SetBindType. So index 13 is the Twitter login's LoginSuccess and index
        // 14 its SetBindType.
        assertEquals(15, sent.size());
        JSONObject last = new JSONObject(sent.get(13));
        assertEquals("LoginSuccess", last.getString("mark"));
        JSONObject account = last.getJSONObject("data");
        // The game's keys differ from the SDK's: accountId becomes account and tpType becomes
        // toType, while extra is sent empty.
        assertEquals("account_twitter", account.getString("account"));
        assertEquals("open_twitter", account.getString("openId"));
        assertEquals("twitter", account.getString("toType"));
        assertEquals("", account.getString("extra"));
        assertTrue(account.getString("token").length() > 0);
        assertEquals("SetBindType", new JSONObject(sent.get(14)).getString("mark"));

        // A login answer whose values hold a quote, a backslash and JSON text. They come back
        // intact, so the game's message escapes them rather than pasting them in raw.
        CallbackDispatcher.handler.obtainMessage(2, 0, 0, new JSONObject(Map.of("accountId", "a\"1\\",
                "token", "{\"t\":1}")).toString()).sendToTarget();
        idle();
        account = new JSONObject(sent().get(15)).getJSONObject("data");
        assertEquals("a\"1\\", account.getString("account"));
        assertEquals("{\"t\":1}", account.getString("token"));
    }

    @Test
    public void logoutAndSwitchAccountTellTheGame() {
        launch();
        activity.LoginOut();
        activity.SwitchAccount();
        idle();
        // Entries 0 and 1 are initApplication and initialize. SwitchAccount also logs out, and
        // sent() index 2 is the answer to that second logout.
        assertEquals(List.of("logout []", "logout []"), log("SdkPlugin").subList(2, 4));
        assertEquals("{\"mark\":\"LoginOutSuccess\",\"data\":\"\"}", sent().get(2));
    }

    @Test
    public void payRequestsJpyLaunchesTheGoodsAndAnswersUnpaidUnlessPaid() throws Exception {
        launch();
        activity.Pay(PRODUCT);
        idle();
        List<String> calls = log("SdkPlugin");
        // The product's detail is used as the name, and the price 980 becomes the float 980.0. The
        // currency is JPY, which the product JSON does not carry.
        assertEquals("paymentRequest [Gem pack, gem_980, 980.0, JPY]", calls.get(2));
        JSONObject goods = new JSONObject(calls.get(3).substring("launchPay [".length(), calls.get(3).length() - 1));
        // The goods JSON renames fields: price becomes amount, serverId becomes server as the
        // string "3", playerId becomes roleId, and uid goes inside a nested extend JSON string.
        assertEquals(980, goods.get("amount"));
        assertEquals("gem_980", goods.get("productId"));
        assertEquals("3", goods.get("server"));
        assertEquals("p7", goods.get("roleId"));
        assertEquals("u1", new JSONObject(goods.getString("extend")).get("uid"));
        assertEquals("{\"mark\":\"PayFail\",\"data\":\"\"}", sent().get(1));

        SdkPlugin.paid = true;
        try {
            activity.Pay(PRODUCT);
            idle();
        } finally {
            SdkPlugin.paid = false;
        }
        assertEquals("{\"mark\":\"PaySuccess\",\"data\":\"\"}", sent().get(2));
    }

    @Test
    public void payWithAKeyMissingCallsNothing() {
        launch();
        // With detail renamed, neither paymentRequest nor launchPay is called, and the game gets
        // nothing beyond InitSuccess.
        activity.Pay(PRODUCT.replace("\"detail\"", "\"other\""));
        idle();
        assertEquals(2, log("SdkPlugin").size());
        assertEquals(1, sent().size());
    }

    @Test
    public void payStatisticsAndRoleEventsReachTheSdkWithTheirValues() {
        launch();
        activity.PayStatic("{\"productName\":\"Gem pack\",\"productId\":\"gem_980\",\"price\":1.99,\"currency\":\"USD\"}");
        activity.EnterGame("{\"roleId\":\"p7\"}");
        activity.CreateRole("{\"serverId\":3,\"serverName\":\"S3\",\"roleId\":\"p7\",\"roleName\":\"Rex\"}");
        activity.LvUp("{\"serverId\":\"3\",\"roleId\":\"p7\",\"roleLevel\":12}");
        activity.GameDuration("{\"serverId\":\"3\",\"roleId\":\"p7\"}", "3600");
        // The numeric serverId 3 reaches roleCreate as "3", roleLevel stays an int, and the
        // duration comes from the second argument, not from the JSON.
        assertEquals(List.of("paymentStatistics [Gem pack, gem_980, 1.99, USD]", "enterGame []",
                "roleCreate [3, S3, p7, Rex]", "roleLevel [3, p7, 12]", "gameDuration [3, p7, 3600]"),
                log("SdkPlugin").subList(2, 7));
    }

    @Test
    public void bindAndUnbindTellTheGame() {
        launch();
        // An empty type is refused with code 2, which the game gets as BindFail with data 2; the
        // bind with "2" then succeeds.
        activity.BindSocialAccounts("");
        activity.BindSocialAccounts("2");
        activity.GoogleLogin();
        idle();
        activity.UnBindSocialAccounts();
        activity.UnBindSocialAccounts();
        idle();
        List<String> sent = sent();
        assertEquals("{\"mark\":\"BindFail\",\"data\":2}", sent.get(1));
        assertEquals("{\"mark\":\"BindSuccess\",\"data\":{\"account\":\"account_2\",\"toType\":\"2\",\"openId\":\"open_2\",\"extra\":\"\"}}",
                sent.get(2));
        // After the Google login, the game is told the bound type 2 from the earlier bind, not
        // google.
        assertEquals("{\"mark\":\"SetBindType\",\"data\":2}", sent.get(4));
        // The first unbind succeeds with an empty openId. The second finds nothing bound and
        // passes the plugin's text on to the game.
        assertEquals("{\"mark\":\"UnBindSuccess\",\"data\":{\"account\":\"account_2\",\"toType\":\"2\",\"openId\":\"\",\"extra\":\"\"}}",
                sent.get(5));
        assertEquals("{\"mark\":\"UnBindFail\",\"data\":\"no account bound\"}", sent.get(6));
    }

    @Test
    public void withAPluginApkSavedTheSdkStillAnswers() throws Exception {
        // An empty file at the apk path sends initApplication down the plugin branch. There the
        // rewiring fails with NoSuchFieldException, and the SDK must still answer from the app's
        // own classes.
        assertTrue(new File(ReflectUtils.getApkPath(RuntimeEnvironment.getApplication())).createNewFile());
        LoadManager.initApplication(RuntimeEnvironment.getApplication(), true);
        assertTrue(log("EC_LogUtils").stream().anyMatch(msg -> msg.contains("NoSuchFieldException")));
        ShadowLog.clear();
        launch();
        assertEquals("{\"mark\":\"InitSuccess\",\"data\":\"en_US\"}", sent().get(0));
    }
}
