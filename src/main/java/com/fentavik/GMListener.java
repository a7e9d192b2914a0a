/*
 * Callback pair for an amount request: gMS gets a long on success, gMF an error message.
 */
package com.fentavik;

public interface GMListener {

    void gMS(long amount);

    void gMF(String message);
}
