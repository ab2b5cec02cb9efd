/*
 * Hosts a Unity player as the entire content of one activity and passes it the activity's
 * lifecycle, input, memory, focus and configuration events. On creation the activity also builds
 * one MyTranlate, which registers the SDK callbacks, and then starts LoadManager. The public
 * methods at the end return nothing and hand each call to that MyTranlate, whose SDK results go
 * back to the Unity side as messages. Back-key presses are consumed on key down, before normal
 * dispatch.
 */
package com.altavia.mechaand;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.vellafen.engine.loader.part.LoadManager;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    public static int channelId = 1;
    private MyTranlate mMyTranlate;
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView; Android throws if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The player is created and set as the content view before MyTranlate and LoadManager
        // start, so mUnityPlayer is non-null in every later lifecycle and input override.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The activity is passed both as MainActivity and as Context. SetListener registers the
        // init, login, pay and bind callbacks before LoadManager.initialize, so any result
        // reported during initialization already has a listener.
        mMyTranlate = new MyTranlate(this, this);
        mMyTranlate.SetListener();

        LoadManager.initialize(this);
    }

    @Override protected void onStart()
    {
        super.onStart();
        // Each lifecycle step calls super and then the matching UnityPlayer method, which keeps
        // the player's state in step with the activity.
        mUnityPlayer.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override protected void onDestroy ()
    {
        // The player is shut down before the framework's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so that results of activities started through LoadManager reach
        // it; requestCode is not filtered here.
        LoadManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent calls return the newest intent rather
        // than the one that launched the activity.
        setIntent(intent);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // dispatchKeyEvent already drops back presses, so this branch is a second guard; every
        // other key-down is injected into Unity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // 屏蔽返回键
            return true;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back ACTION_DOWN returns true before normal dispatch, so it reaches neither views nor
        // onKeyDown; the matching ACTION_UP still passes on to onKeyUp, which injects it into
        // Unity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // ACTION_MULTIPLE events (repeated keys or character strings) go straight to Unity; all
        // other keys take the normal path through views and the onKey overrides.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Key releases, touches and generic motion are handed to Unity, and its return value tells
     * Android whether the event was consumed.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the running-critical level triggers the player's low-memory handling; milder trim
        // levels reach super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Each public method from here on calls the MyTranlate method of the same name with its
     * arguments unchanged; any JSON strings are parsed there.
     */
    public void AutoLogin() {
        mMyTranlate.AutoLogin();
    }

    public void Login() {
        mMyTranlate.Login();
    }

    public void VisitorLogin() {
        mMyTranlate.VisitorLogin();
    }

    public void GoogleLogin() {
        mMyTranlate.GoogleLogin();
    }

    public void FacebookLogin() {
        mMyTranlate.FacebookLogin();
    }

    public void NaverLogin() {
        mMyTranlate.NaverLogin();
    }

    public void LoginOut() {
        mMyTranlate.LoginOut();
    }

    public void SwitchAccount() {
        mMyTranlate.SwitchAccount();
    }

    public void ShowUserCenter() {
        mMyTranlate.ShowUserCenter();
    }

    /**
     * productData must be a JSON object carrying every key MyTranlate.Pay reads, such as price,
     * productId, detail and serverId.
     */
    public void Pay(String productData) {
        mMyTranlate.Pay(productData);
    }

    public void PayStatic(String productData) { mMyTranlate.PayStatic(productData); }

    public void EnterGame(String roleData) {
        mMyTranlate.EnterGame(roleData);
    }

    public void ExiteServer(String roleData) {
        mMyTranlate.ExiteServer(roleData);
    }

    public void Exit() {
        mMyTranlate.Exit();
    }

    public void BindSocialAccounts( String data) {
        mMyTranlate.BindSocialAccounts(data);
    }
    public void UnBindSocialAccounts( ) {
        mMyTranlate.UnBindSocialAccounts();
    }

    public void CreateRole(String roleData) {
        mMyTranlate.CreateRole(roleData);
    }

    public void LvUp(String roleData) {
        mMyTranlate.LvUp(roleData);
    }

    /**
     * time is a whole number as text; MyTranlate reads it with Long.parseLong, separately from
     * roleData.
     */
    public void GameDuration(String roleData, String time) {
        mMyTranlate.GameDuration(roleData, time);
    }

    public void CustomEvent(String eventName, String eventData) {
        mMyTranlate.CustomEvent(eventName, eventData);
    }

    public void CopyText(String content) {
        mMyTranlate.CopyText(content);
    }

    public void JumpBrowser(String url) {
        mMyTranlate.JumpBrowser(url);
    }

    public void EditEmail(String emailData){
        mMyTranlate.EditEmail(emailData);
    }

    public void TwitterLogin() {
        mMyTranlate.TwitterLogin();
    }

    public void Evaluate() {
        mMyTranlate.Evaluate();
    }
}
