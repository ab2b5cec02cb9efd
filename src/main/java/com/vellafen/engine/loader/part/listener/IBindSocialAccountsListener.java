package com.vellafen.engine.loader.part.listener;

import com.vellafen.engine.loader.part.bean.LoginParams;

/**
 * 绑定第三方账号回调类
 */
public interface IBindSocialAccountsListener {

    /**
     * 绑定成功，返回账号数据对象
     * @param code
     * @param data
     */
    void onSuccess(int code, LoginParams data);

    /**
     * 绑定失败，返回错误码与错误描述
     * @param code
     * @param message
     */
    void onFail(int code, String message);
    /**
     * 绑定的第三方状态
     * @param type
     */
    void onBindStatus(String type);
    /**
     * 解绑成功
     */
    void unbindSuccess(String account,String type);


    /**
     * 解绑失败
     */
    void unbindFail(int code, String message);
}
