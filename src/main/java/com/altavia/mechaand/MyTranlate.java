/*
 * Bridges the game's Unity side and the LoadManager SDK in both directions. Outgoing calls arrive
 * as plain methods, often with a JSON string that is parsed into the separate values LoadManager
 * takes; in those parsing methods a JSONException is printed and no LoadManager call is made. SDK
 * results reach the anonymous listeners registered by SetListener. Each listener turns a result
 * into a {"mark":…,"data":…} message that sendmsgtoclient sends to the Unity object "Engine",
 * method "MsgFromSDK". Login calls are posted to the main looper; every other call runs on the
 * caller's thread.
 */
package com.altavia.mechaand;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.vellafen.engine.loader.part.LoadManager;
import com.vellafen.engine.loader.part.bean.LoginParams;
import com.vellafen.engine.loader.part.listener.IBindSocialAccountsListener;
import com.vellafen.engine.loader.part.listener.IInitListener;
import com.vellafen.engine.loader.part.listener.ILoginListener;
import com.vellafen.engine.loader.part.listener.IPayListener;
import com.vellafen.tool.Tool;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTranlate {

    /**
     * mActivity serves the calls that take an Activity (login, pay, binding, enter game, browser,
     * email, review) and mContext the rest; MainActivity passes itself as both.
     */
    private MainActivity mActivity;
    private Context mContext;
    private ReviewManager manager;
    public MyTranlate(MainActivity activity, Context context)
    {
        mActivity = activity;
        mContext = context;
        // The review manager is created once here and reused by every Evaluate call.
        manager = ReviewManagerFactory.create(mActivity);
    }

    /**
     * Sends a mark with empty data, the form used for failure and status marks.
     */
    private void sendmsgtoclient(final String mark) {
        sendmsgtoclient(mark, "");
    }

    /**
     * data is placed into the JSON as a raw value, so it must already be valid JSON: an object, a
     * quoted string or a number. Null and "" both take the else branch and send an empty string.
     * mark is not escaped, so it must not contain quotes. Example: ("BindFail", "7") sends
     * {"mark":"BindFail","data":7}.
     */
    private void sendmsgtoclient(final String mark, final String data) {
        if(!"".equals(data) && data != null) {
            // data 可能含登录 token, 不写入日志
            Log.i("yoyo", "sendmsgtoclient mark:" + mark);
            UnityPlayer.UnitySendMessage("Engine", "MsgFromSDK", String.format("{\"mark\":\"%s\",\"data\":%s}", mark, data));
        }else {
            Log.i("yoyo", "sendmsgtoclient mark:" + mark);
            UnityPlayer.UnitySendMessage("Engine", "MsgFromSDK", String.format("{\"mark\":\"%s\",\"data\":\"\"}", mark));
        }
    }

    /**
     * 设置SDK回调监听
     */
    public void SetListener() {
        LoadManager.setInitListener(new IInitListener() {
            @Override
            public void onSuccess(Object _object) {
                // The locale string is matched by substring, so zh_CN with a script suffix such as
                // zh_CN_#Hans still maps to zh_CN. Any other locale, including zh_TW or ko_KR,
                // falls back to en_US; ja_JP maps to "ja_JP".
                Locale locale = mActivity.getResources().getConfiguration().locale;
                Log.i("yoyo", "init success..." + "language:" + locale.toString());
                String lang = "";
                if(locale.toString().contains("zh_CN"))
                {
                    lang = "zh_CN";
                }
                else if (locale.toString().contains("en_US"))
                {
                    lang = "en_US";
                }
                else if (locale.toString().contains("ja_JP"))
                {
                    lang = "ja_JP";
                }
                else {
                    lang = "en_US";
                }
                // Built directly rather than through sendmsgtoclient because lang is a bare code
                // that needs quotes, giving {"mark":"InitSuccess","data":"ja_JP"}.
                UnityPlayer.UnitySendMessage("Engine", "MsgFromSDK", String.format("{\"mark\":\"%s\",\"data\":\"%s\"}", "InitSuccess", lang));
            }

            @Override
            public void onFail(String s) {
                Log.i("yoyo", "init fail. Message: " + s);
                sendmsgtoclient("InitFail");
            }
        });

        LoadManager.setLoginListener(new ILoginListener() {
            @Override
            public void onSuccess(LoginParams loginParams) {
                Log.i("yoyo", "login success.");
                // extra stays "". The token goes only into the LoginSuccess payload, not into the
                // bind-form string that is logged.
                MyLoginParam param = new MyLoginParam();
                param.account = loginParams.getAccountId();
                param.token = loginParams.getToken();
                param.openId = loginParams.getOpenId();
                param.toType = loginParams.getTpType();
                Log.i("yoyo", "account:" + loginParams.getAccountId());
                Log.i("yoyo", "openId:" + loginParams.getOpenId());
                Log.i("yoyo", "tpName:" + loginParams.getTpName());
                Log.i("yoyo", "toType:" + loginParams.getTpType());
                Log.i("yoyo", "loginData：" + param.ToStringBindData());
                sendmsgtoclient("LoginSuccess", param.ToString());
                // Every successful login is followed by a bind-status query, whose answer returns
                // through onBindStatus as a SetBindType message.
                QueryBindSocialAccountsStatus();
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("yoyo", "login fail. Message: " + s);
                // Only the message is logged; Unity gets LoginFail with empty data and no error
                // code.
                sendmsgtoclient("LoginFail");
            }

            @Override
            public void onLogoutSuccess() {
                Log.i("yoyo", "logout success.");
                sendmsgtoclient("LoginOutSuccess");
            }
        });

        LoadManager.setPayListener(new IPayListener() {

            @Override
            public void onSuccess(int i, String s) {
                Log.i("yoyo", "pay success. Message: " + s);
                // The SDK code and message are only logged; Unity gets PaySuccess with empty data.
                sendmsgtoclient("PaySuccess");
            }

            @Override
            public void onCancel(int i, String s) {
                // Cancellation is only logged; Unity receives no message for it.
                Log.i("yoyo", "pay cancel. Message: " + s);
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("yoyo", "pay fail. Message: " + s);
                sendmsgtoclient("PayFail");
            }
        });

        LoadManager.setBindSocialAccountsListener(new IBindSocialAccountsListener() {
            @Override
            public void onSuccess(int code, LoginParams loginParams) {
                Log.i("yoyo", "Bind success."  );
                // token and extra keep their "" defaults, and ToStringBindData leaves out the
                // token anyway.
                MyLoginParam param = new MyLoginParam();
                param.account = loginParams.getAccountId();
                param.toType = loginParams.getTpType();
                param.openId = loginParams.getOpenId();
                Log.i("yoyo", "account" + loginParams.getAccountId());
                Log.i("yoyo", "toType" + loginParams.getTpType());
                Log.i("yoyo", "openId" + loginParams.getOpenId());
                sendmsgtoclient("BindSuccess",param.ToStringBindData());
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("yoyo", "Bind fail. Message: " + s);
                // The error code becomes a bare JSON number, so code 3 is sent as "data":3.
                sendmsgtoclient("BindFail",String.valueOf(i));
            }

            @Override
            public void onBindStatus(String s) {
                Log.i("yoyo", "SetBindType."  + s);
                String type = "0";
                // The literal text "null" and an empty string both mean no binding and become "0".
                // It is sent unquoted, so the data field is the JSON number 0.
                if(!"null".equals(s) && ! s.isEmpty()){
                    type = s;
                }
                sendmsgtoclient("SetBindType", type);
            }

            @Override
            public void unbindSuccess(String account,String type) {
                Log.i("yoyo", "UnBindSuccess."+"var1:" + account + "var2:" + type);
                // openId and extra keep their "" defaults in this payload.
                MyLoginParam param = new MyLoginParam();
                param.account = account;
                param.toType = type;

                sendmsgtoclient("UnBindSuccess", param.ToStringBindData());
            }

            @Override
            public void unbindFail(int code, String message) {
                Log.i("yoyo", "UnBindFail."+ message);
                // quote wraps and escapes the message so it is a valid JSON string value inside
                // the raw data slot.
                sendmsgtoclient("UnBindFail", JSONObject.quote(message));
            }
        });

    }

    public void AutoLogin() {
        Log.i("yoyo", "AutoLogin");
        SDKLogin("auto");
    }

    /**
     * The login methods differ only in the type string passed to SDKLogin: Login, VisitorLogin and
     * NaverLogin all pass "tourist", AutoLogin passes "auto".
     */
    public void Login() {
        Log.i("yoyo", "Login");
        SDKLogin("tourist");
    }

    public void VisitorLogin() {
        Log.i("yoyo", "VisitorLogin");
        SDKLogin("tourist");
    }

    public void GoogleLogin() {
        Log.i("yoyo", "GoogleLogin");
        SDKLogin("google");
    }

    public void FacebookLogin() {
        Log.i("yoyo", "FacebookLogin");
        SDKLogin("facebook");
    }

    public void NaverLogin() {
        Log.i("yoyo", "NaverLogin");
        SDKLogin("tourist");
    }

    public void TwitterLogin() {
        Log.i("yoyo", "TwitterLogin");
        SDKLogin("twitter");
    }

    private void SDKLogin(final String loginType) {
        // Posting to the main looper runs LoadManager.login on the UI thread, whichever thread
        // called. The method returns before login begins, and the outcome arrives through the
        // ILoginListener set in SetListener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadManager.login(mActivity, loginType);
            }
        });
    }

    public void LoginOut() {
        Log.i("yoyo", "LoginOut");
        LoadManager.logout();
    }

    public void SwitchAccount() {
        Log.i("yoyo", "SwitchAccount");
        // Switching is a plain logout: Unity hears LoginOutSuccess through onLogoutSuccess, and no
        // new login is started here.
        LoginOut();
    }

    public void ShowUserCenter() {
        // Only logs; no LoadManager call is made.
        Log.i("yoyo", "ShowUserCenter");
    }

    public void Pay(String productData)
    {
        try {
            String str = "";
            try {
                // Decoding the string's UTF-8 bytes as UTF-8 gives the same text again; if an
                // encoding exception occurs, the original string is used.
                str = new String(productData.getBytes("UTF-8"), "UTF-8");
            } catch(Exception error) {
                System.out.println("Wrong!");
                str = productData;
            }

            // Every key read below (uid, serverId, playerId, extraProductId, price, productId,
            // description, detail) is required. A missing key or wrong type throws JSONException,
            // and then neither PayLaunch nor launchPay runs.
            JSONObject jsonObj = new JSONObject(str);

            // extend is built as its own object and stored in goodsdata as a string, so the SDK
            // receives it as nested, escaped JSON text.
            JSONObject extend = new JSONObject();
            extend.put("uid", jsonObj.getString("uid"));    //sdk账号uid
            extend.put("serverId", jsonObj.getInt("serverId"));
            extend.put("playerId", jsonObj.getString("playerId"));  //玩家唯一标识
            extend.put("extraProductId", jsonObj.getInt("extraProductId"));   //扩展商品ID

            JSONObject goodsdata = new JSONObject();
            goodsdata.put("amount", jsonObj.getInt("price"));       //金额
            goodsdata.put("productId", jsonObj.getString("productId"));     //商品ID
            goodsdata.put("description", jsonObj.getString("description"));     //描述
            goodsdata.put("detail", jsonObj.getString("detail"));     //详情
            goodsdata.put("extend", extend.toString());       //扩展字段
            // Example: {"serverId":3,"playerId":"p1","price":120,…} gives server "3", roleId "p1"
            // and amount 120.
            goodsdata.put("server", String.valueOf(jsonObj.getInt("serverId")));
            goodsdata.put("roleId", jsonObj.getString("playerId"));

            Log.i("yoyo", "Pay:" + productData);
            Log.i("yoyo", "Pay:" + goodsdata.toString());

            // Before the payment is launched, the request is recorded with the fixed currency
            // "JPY", using detail as the product name and the int price widened to float.
            PayLaunch(jsonObj.getString("detail"), jsonObj.getString("productId"), jsonObj.getInt("price"), "JPY");

            LoadManager.launchPay(mActivity, goodsdata.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void EnterGame(String data) {
        Log.i("yoyo", "EnterGame:" + data);
        // Only the activity is passed on; the role data is logged but not parsed.
        LoadManager.enterGame(mActivity);
    }

    public void ExiteServer(String data) {
        // Only logs; no LoadManager call is made.
        Log.i("yoyo", "ExiteServer:" + data);
    }

    public void Exit() {
        Log.i("yoyo", "Exit");
        // Only sends ExitGame back to Unity; the activity is not finished here.
        sendmsgtoclient("ExitGame");
    }

    public void CreateRole(String data) {
        Log.i("yoyo", "CreateRole:" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Android's JSONObject.getString turns numbers into text, so serverId may arrive as 3
            // or "3".
            String serverId = jsonObject.getString("serverId");
            String serverName = jsonObject.getString("serverName");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");

            LoadManager.roleCreate(mContext, serverId, serverName, roleId, roleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void LvUp(String data) {
        Log.i("yoyo", "LvUp:" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String serverId = jsonObject.getString("serverId");
            String roleId = jsonObject.getString("roleId");
            int roleLevel = jsonObject.getInt("roleLevel");

            // roleLevel must be an int, or a value that getInt can convert to one.
            LoadManager.roleLevel(mContext, serverId, roleId, roleLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void GameDuration(String data, String time) {
        Log.i("yoyo", "GameDurration: " + time + " || Data: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String serverId = jsonObject.getString("serverId");
            String roleId = jsonObject.getString("roleId");
            // time must be a decimal integer as text, such as "3600"; it is parsed apart from the
            // JSON object.
            long duration = Long.parseLong(time);

            LoadManager.gameDuration(mContext, serverId, roleId, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void CustomEvent(String name, String data) {

    }

    /**
     * Pay calls this with the product's detail text as productName and currency "JPY".
     */
    public void PayLaunch(String productName, String productId, float price, String currency) {
        Log.i("yoyo", "PayLaunch. ProductName: " + productName + " ProductId: " + productId + " Price: " + String.valueOf(price) + " Currency: " + currency);
        LoadManager.paymentRequest(mContext, productName, productId, price, currency);
    }

    public void PayStatic(String productData) {
        try {
            JSONObject jsonObject = new JSONObject(productData);
            String pn = jsonObject.getString("productName");
            String pi = jsonObject.getString("productId");
            // The price is read as a double and narrowed to float, so a value like 1.99 is rounded
            // to float precision.
            float p = (float)jsonObject.getDouble("price");
            String c = jsonObject.getString("currency");
            Log.i("yoyo", "PayStatic. ProductName: " + pn + " ProductId: " + pi + " Price: " + String.valueOf(p) + " Currency: " + c);
            LoadManager.paymentStatistics(mContext, pn, pi, p, c);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String cnToUnicode(String str){
        char[] utfBytes = str.toCharArray();
        String unicodeBytes = "";
        for (int i= 0; i<utfBytes.length; i++) {
            String hexB = Integer.toString(utfBytes[i], 16);
            unicodeBytes = unicodeBytes + "\\u" +  hexB;
        } return unicodeBytes;
    }

    /**
     * Each MyRoleParam field is read from the JSON key of the same name; the first missing key or
     * type mismatch throws JSONException and stops the reading.
     */
    private void SetCurrentUserData(String data, String time)
    {
        try {
            String str = "";
            try {
                str = new String(data.getBytes("UTF-8"), "UTF-8");
            } catch(Exception error) {
                System.out.println("Wrong!");
                str = data;
            }

            JSONObject jsonObject = new JSONObject(str);
            MyRoleParam param = new MyRoleParam();
            param.roleId = jsonObject.getString("roleId");
            param.roleName = jsonObject.getString("roleName");
            param.roleLevel = jsonObject.getInt("roleLevel");
            param.roleCTime = jsonObject.getInt("roleCTime");
            param.serverId = jsonObject.getInt("serverId");
            param.serverName = jsonObject.getString("serverName");
            param.vipLevel = jsonObject.getInt("vipLevel");
            param.roleLevelUpTime = jsonObject.getInt("roleLevelUpTime");
            param.chapter = jsonObject.getString("chapter");
            param.gender = jsonObject.getString("gender");
            param.profession = jsonObject.getString("profession");
            param.professionId = jsonObject.getInt("professionId");
            param.power = jsonObject.getInt("power");
            param.balanceId = jsonObject.getInt("balanceId");
            param.balanceName = jsonObject.getString("balanceName");
            param.balanceNum = jsonObject.getInt("balanceNum");
            param.partyId = jsonObject.getInt("partyId");
            param.partyName = jsonObject.getString("partyName");
            param.partyProfessionId = jsonObject.getInt("partyProfessionId");
            param.partyProfessionName = jsonObject.getString("partyProfessionName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void BindSocialAccounts(String type){
        // The bind listener set in SetListener turns the outcome into a BindSuccess or BindFail
        // message.
        LoadManager.bindSocialAccounts(mActivity,type);
    }
    public void QueryBindSocialAccountsStatus(){
        // Also called after every successful login; the reply returns through onBindStatus.
        LoadManager.queryBindSocialAccountsStatus(mContext);
    }
    public void UnBindSocialAccounts(){
        // No type is named; outcomes return as UnBindSuccess or UnBindFail messages.
        LoadManager.unBindSocialAccounts(mContext);
    }
    public void CopyText(String text){
        Tool.copyText(mContext , text);
    }
    public void JumpBrowser(String url){
        Tool.jumpBrowser(mActivity , url);
    }
    public void EditEmail(String emailData){
        try {
            // emailData needs the keys address, subject and text; if any is missing,
            // Tool.editEmail is not called.
            JSONObject jsonObject = new JSONObject(emailData);
            String address = jsonObject.getString("address");
            String subject = jsonObject.getString("subject");
            String text = jsonObject.getString("text");
            Log.i("message", "address: " + address + " ProductId: " + subject + " text: " + text);
            Tool.editEmail(mActivity ,  address,  subject,  text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Evaluate() {
        // Review info is requested first, and the review flow is launched only if that request
        // succeeds. The toast appears once the flow's task completes; a failed request is only
        // logged.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(mActivity,reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                  Toast.makeText(mActivity, "Successful",Toast.LENGTH_SHORT).show();
                });
            }else{
                Log.d("showComment", "showComment: -------");
            }
        });
    }
}
