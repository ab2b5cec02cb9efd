package com.vellafen.engine.loader.part.listener;

/**
 * Payment results; every callback carries a status code and a description.
 */
public interface IPayListener {
    /**
     * 支付成功
     * @param code 状态码
     * @param message 描述
     */
    void onSuccess(int code, String message);

    /**
     * 支付取消
     *
     * @param code 状态码
     * @param message 描述
     */
    void onCancel(int code, String message);

    /**
     * 支付失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    void onFail(int code, String msg);
}
