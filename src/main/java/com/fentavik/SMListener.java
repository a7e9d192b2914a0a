/*
 * Two callbacks: one receives a long amount, the other a message string.
 */
package com.fentavik;

/**
 * 消费点乐积分的回调接口
 */
public interface SMListener {
    void sMS(long amount);

    void sMF(String message);
}
