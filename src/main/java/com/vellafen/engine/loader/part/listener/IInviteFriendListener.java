package com.vellafen.engine.loader.part.listener;

/**
 * 邀请好友回调
 */
public interface IInviteFriendListener {

    /**
     * 邀请成功
     */
    void onSuccess();

    /**
     * 邀请失败
     */
    void onFail();

    /**
     * 取消邀请
     */
    void onCancel();
}
