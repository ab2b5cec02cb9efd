/*
 * Posts Messages to CallbackDispatcher.handler as the SDK would, then checks what reaches the game
 * or the listeners once the main looper runs. The what field picks the kind of result (1 init, 2
 * login, 3 pay, 4 bind, unbind and status, 5 share, 6 friends, 7 invite), and arg1 picks its
 * outcome.
 */
package sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.altavia.mechaand.AppTestBase;
import com.vellafen.engine.loader.part.bean.LoginParams;
import com.vellafen.engine.loader.part.listener.IFacebookGetFriendsListener;
import com.vellafen.engine.loader.part.listener.IInviteFriendListener;
import com.vellafen.engine.loader.part.listener.IShareListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallbackDispatcherTest extends AppTestBase {
    /**
     * obtainMessage ties the message to the handler, but nothing is dispatched until idle() runs
     * the main looper.
     */
    private static void post(int what, int arg1, int arg2, Object obj) {
        CallbackDispatcher.handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    @Test
    public void failuresAndEmptyBindStatesReachTheGame() {
        launch();
        post(1, 1, 0, "no network");
        post(2, 1, 4, "cancelled");
        post(3, 1, 2, "declined");
        post(3, 4, 0, "cancelled");
        post(4, 1, 9, "failed");
        post(4, 5, 0, "null");
        post(4, 5, 0, "");
        post(4, 7, 3, "not bound");
        idle();
        // Eight posts give seven messages, since the two pay posts yield one PayFail between them.
        // BindFail carries arg2, and a status of "null" or an empty string both give SetBindType
        // 0. UnBindFail carries the text.
        assertEquals(List.of("{\"mark\":\"InitFail\",\"data\":\"\"}", "{\"mark\":\"LoginFail\",\"data\":\"\"}",
                "{\"mark\":\"PayFail\",\"data\":\"\"}", "{\"mark\":\"BindFail\",\"data\":9}",
                "{\"mark\":\"SetBindType\",\"data\":0}", "{\"mark\":\"SetBindType\",\"data\":0}",
                "{\"mark\":\"UnBindFail\",\"data\":\"not bound\"}"), sent().subList(1, 8));
    }

    @Test
    public void shareFriendsAndInviteResultsReachTheirListeners() {
        launch();
        List<String> heard = new ArrayList<>();
        CallbackDispatcher.shareListener = new IShareListener() {
            @Override public void onSuccess() { heard.add("share success"); }
            @Override public void onFail() { heard.add("share fail"); }
            @Override public void onCancel() { heard.add("share cancel"); }
        };
        CallbackDispatcher.facebookGetFriendsListener = new IFacebookGetFriendsListener() {
            @Override public void onSuccess(String data) { heard.add("friends " + data); }
            @Override public void onFail(String message) { heard.add("friends fail " + message); }
        };
        CallbackDispatcher.inviteFriendListener = new IInviteFriendListener() {
            @Override public void onSuccess() { heard.add("invite success"); }
            @Override public void onFail() { heard.add("invite fail"); }
            @Override public void onCancel() { heard.add("invite cancel"); }
        };
        // For share and invite, arg1 0 means success, 1 failure and 5 cancel. For friends, the
        // text goes to onSuccess or onFail.
        post(5, 0, 0, null);
        post(5, 1, 0, null);
        post(5, 5, 0, null);
        post(6, 0, 0, "[\"ann\"]");
        post(6, 1, 0, "offline");
        post(7, 0, 0, null);
        post(7, 1, 0, null);
        post(7, 5, 0, null);
        idle();
        assertEquals(List.of("share success", "share fail", "share cancel", "friends [\"ann\"]",
                "friends fail offline", "invite success", "invite fail", "invite cancel"), heard);
    }

    @Test
    public void textThatIsNotJsonLeavesThePreviousLogin() {
        // Called without a launch. Text that is not JSON makes parseLoginParams return the
        // previous object with its fields untouched.
        LoginParams first = CallbackDispatcher.parseLoginParams("{\"accountId\":\"a1\",\"tpType\":\"google\"}");
        LoginParams second = CallbackDispatcher.parseLoginParams("not json");
        assertSame(first, second);
        assertEquals("a1", second.getAccountId());
        assertEquals("google", second.getTpType());
    }
}
