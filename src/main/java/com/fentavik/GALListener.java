/*
 * Callback pair for a list request: gALS gets a raw List on success, gALF an error message.
 */
package com.fentavik;

import java.util.List;

/**
 * 获取积分墙业态接口
 *
 */
public interface GALListener {
    void gALS(List message);

    void gALF(String message);
}
