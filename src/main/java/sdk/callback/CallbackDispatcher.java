/*
 * Routes SDK results to the game's listeners on the main thread. A Message's what picks the
 * listener kind: 1 init, 2 login, 3 pay, 4 social-account bind, 5 share, 6 friend list, 7 invite.
 * Its arg1 picks the outcome, arg2 carries a numeric code and obj's string form carries the
 * payload. The listener fields are static and set elsewhere, and each must be assigned before a
 * message of its kind arrives, or the call throws NullPointerException. Login and bind successes
 * go through parseLoginParams, which fills one shared LoginParams object.
 */
package sdk.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vellafen.engine.loader.part.bean.LoginParams;
import com.vellafen.engine.loader.part.listener.IBindSocialAccountsListener;
import com.vellafen.engine.loader.part.listener.IFacebookGetFriendsListener;
import com.vellafen.engine.loader.part.listener.IInitListener;
import com.vellafen.engine.loader.part.listener.IInviteFriendListener;
import com.vellafen.engine.loader.part.listener.ILoginListener;
import com.vellafen.engine.loader.part.listener.IPayListener;
import com.vellafen.engine.loader.part.listener.IShareListener;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.logging.Logger;


/**
 * <p>Description : 回调分发处理中心</p>
 * <p></p>
 */
public class CallbackDispatcher {
    /**
     * Created lazily by getInstance; it has no instance fields, so all state lives in the static
     * fields below.
     */
    public static CallbackDispatcher instance;
    public static IInitListener initListener;
    public static ILoginListener loginListener;
    public static IPayListener payListener;
    public static IBindSocialAccountsListener bindSocialAccountsListener;
    public static IShareListener shareListener;
    public static IFacebookGetFriendsListener facebookGetFriendsListener;
    public static IInviteFriendListener inviteFriendListener;

    public static LoginParams loginParams;

    /**
     * Creates the instance on first call, re-testing for null inside the class lock so two threads
     * that both pass the outer test build only one object.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }

        return instance;
    }

   /**
    * Bound to the main looper, so every listener call runs on the UI thread whatever thread posted
    * the message; unknown what values are ignored.
    */
   public static Handler handler = new Handler(Looper.getMainLooper()) {
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           switch (msg.what) {
               case 1:
                   handleInitListener(msg);
                   break;
               case 2:
                   handleLoginListener(msg);
                   break;
               case 3:
                   handlePayListener(msg);
                   break;
               case 4:
                   handleBindSocialAccount(msg);
                   break;
               case 5:
                   handleShareListener(msg);
                   break;
                case 6:
                    handleGetFriendsListener(msg);
                    break;
               case 7:
                    handleInviteFriendListener(msg);
                    break;

               default:
                   break;
           }
       }
   };

    private static void handleInitListener(Message msg) {
        Logger.debug("handleInitListener");
        // arg1 1 calls onFail with obj's string and 0 calls onSuccess with the raw obj; other
        // values do nothing, and obj must be non-null for the failure case.
        switch (msg.arg1) {
            // 失败
            case 1:
                initListener.onFail(msg.obj.toString());
                break;
            case 0:
                initListener.onSuccess(msg.obj);
                break;
        }
    }

    private static void handleLoginListener(Message msg) {
        Logger.debug("handleLoginListener");
//        0是登录成功 1是登录失败 3注销
        switch (msg.arg1) {
            case 0:

                Logger.debug("回调后");
                // obj's string is parsed as JSON; for {"token":"t","isNew":true} the result has
                // token "t", isNew true, isDev false and empty strings for the missing text keys.
                loginListener.onSuccess(parseLoginParams(msg.obj.toString()));

                break;

            case 1:
                // arg2 is passed through as the failure code.
                loginListener.onFail(msg.arg2, msg.obj.toString());
                break;

            case 3:
                loginListener.onLogoutSuccess();
                break;
            default:
                break;
        }
    }

    private static void  handlePayListener(Message msg) {
        Logger.debug("handlePayListener");
//        0是支付成功1是失败，4是取消
        switch (msg.arg1){
            case 0:
                // All three pay outcomes pass arg2 as the code and obj's string as the message.
                payListener.onSuccess(msg.arg2,msg.obj.toString());
                break;
            case 1:
                payListener.onFail(msg.arg2, msg.obj.toString());
                break;
            case 4:
                // Falling through into default only reaches its break, so no second callback is
                // made.
                payListener.onCancel(msg.arg2, msg.obj.toString());
            default:
                break;

        }
    }
    private static void  handleBindSocialAccount(Message msg){
        Logger.debug("handleBindSocialAccount");
        switch (msg.arg1){
            // 0绑定成功 1绑定失败 5绑定状态 6解绑成功 7解绑失败
            case 0:
                // The success payload is parsed the same way as a login result, into the same
                // shared object.
                bindSocialAccountsListener.onSuccess(msg.arg2,parseLoginParams(msg.obj.toString()));
                break;
            case 1:
                bindSocialAccountsListener.onFail(msg.arg2,msg.obj.toString());
                break;
            case 5:
                // The bind status payload is passed on as the raw string, unparsed.
                bindSocialAccountsListener.onBindStatus(msg.obj.toString());
                break;
            case 6:
                try{
                    // Expects JSON with tpId and tpType keys; missing keys give empty strings, and
                    // invalid JSON skips the callback entirely.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    bindSocialAccountsListener.unbindSuccess(json.optString("tpId"),json.optString("tpType"));
                }catch (Exception e){
                    // 解析失败时不回调
                }

                break;
            case 7:
                bindSocialAccountsListener.unbindFail(msg.arg2,msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private static void  handleShareListener(Message msg){
        Logger.debug("handleShareListener");
//        0是成功 1是失败 5取消
        switch (msg.arg1){
            case 0:
                // Share outcomes carry no payload, so arg2 and obj are not read.
                shareListener.onSuccess();
                break;

            case 1:
                shareListener.onFail();
                break;

            case 5:
                shareListener.onCancel();
                break;

            default:
                break;
        }
    }

   private static void  handleGetFriendsListener(Message msg){
        Logger.debug("handleGetFriendsListener");

        switch (msg.arg1){
            case 0:
                // The friend list payload is handed over as the unparsed string.
                facebookGetFriendsListener.onSuccess(msg.obj.toString());
                break;
            case 1:
                facebookGetFriendsListener.onFail(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * 0 is success, 1 is failure and 5 is cancel.
     */
    private static void  handleInviteFriendListener(Message msg){
        Logger.debug("handleInviteFriendListener");
        switch (msg.arg1)
        {
            case 0:
                // Like share, invite callbacks take no arguments.
                inviteFriendListener.onSuccess();
                break;
            case 1:
                inviteFriendListener.onFail();
                break;
            case 5:
                inviteFriendListener.onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Each call writes into the same static LoginParams, so a result returned earlier changes when
     * a later login or bind is parsed. Only the JSONObject constructor can throw here; on invalid
     * JSON, the object keeps the values from the previous parse, or stays empty on the first call.
     */
    public static LoginParams parseLoginParams(String json) {
        if (loginParams == null) {
            loginParams = new LoginParams();
        }

        JSONObject jo;
        try {
            jo = new JSONObject(json);
            loginParams.setToken(jo.optString("token"));
            loginParams.setAccountId(jo.optString("accountId"));
            // Both the name and tpName fields are filled from the tpName key.
            loginParams.setName(jo.optString("tpName"));
            loginParams.setDev(jo.optBoolean("isDev"));
            loginParams.setNew(jo.optBoolean("isNew"));
            loginParams.setOpenId(jo.optString("openId"));
            Logger.debug(jo.optString("openid"));
            loginParams.setTpType(jo.optString("tpType"));
            loginParams.setTpAvatarUrl(jo.optString("tpAvatarUrl"));
            loginParams.setTpName(jo.optString("tpName"));
            Logger.debug(loginParams.getOpenId());
        } catch (JSONException e) {
            Logger.error("解析登录数据失败 getLoginParam ");
            e.printStackTrace();
        }

        return loginParams;
    }
}
