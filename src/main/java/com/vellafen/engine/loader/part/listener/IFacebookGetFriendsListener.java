package com.vellafen.engine.loader.part.listener;

/**
 * Facebook 获取好友列表
 */
public interface IFacebookGetFriendsListener {

    /**
     * 获取成功，返回好友数据
     * @param data 好友数据
     */
    void onSuccess(String data);

    /**
     * 获取失败
     * @param message
     */
    void onFail(String message);
}
