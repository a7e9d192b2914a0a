/*
 * Two callbacks: one gets a game name and a long total, the other a message.
 */
package com.fentavik;

/**
 * 设置点乐积分总额的回调接口
 */
public interface STMListener {
    void sTMS(String gameName, long total);

    void sTMF(String message);
}
