package com.vellafen.engine.loader.part.listener;

/**
 * Callback for SDK initialisation; MyTranlate registers it through LoadManager.setInitListener.
 */
public interface IInitListener {
    /**
     * 初始化成功
     *
     * @param object
     */
    void onSuccess(Object object);

    /**
     * 初始化失败，返回错误信息
     *
     * @param message 错误信息
     */
    void onFail(String message);
}
