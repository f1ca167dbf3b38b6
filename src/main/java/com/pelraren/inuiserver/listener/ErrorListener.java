package com.pelraren.inuiserver.listener;

/**
 * 错误监听器。
 * @hide
 */
public interface ErrorListener {

    /**
     * 监听的回调方法。
     * @param content 错误信息。
     */
    public void onError(String content);
}
