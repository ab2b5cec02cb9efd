/*
 * Callback contract for a share attempt, reporting success, failure or cancellation.
 */
package com.vellafen.engine.loader.part.listener;

public interface IShareListener {

    /**
     * 分享成功
     */
    void onSuccess();

    /**
     * 分享失败
     */
    void onFail();

    /**
     * 取消分享
     */
    void onCancel();
}
