/*
 * Callback contract for login results: success carries LoginParams, failure a code and message,
 * and a separate call reports logout.
 */
package com.vellafen.engine.loader.part.listener;

import com.vellafen.engine.loader.part.bean.LoginParams;

public interface ILoginListener {

    /**
     * 登录成功之后返回的 登录参数数据
     *
     * @param data 登录参数
     */
    void onSuccess(LoginParams data);

    /**
     * 登录失败，返回错误码与错误描述
     */
    void onFail(int code, String msg);

    /**
     * 注销成功
     */
    void onLogoutSuccess();
}
