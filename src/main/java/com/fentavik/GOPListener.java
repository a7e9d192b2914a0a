/*
 * Single callback, oPR, that receives one string result.
 */
package com.fentavik;

public interface GOPListener {
    void oPR(String message);
}
