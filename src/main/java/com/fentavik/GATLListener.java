/*
 * Same pair as GALListener: gALS gets a raw List on success, gALF a failure message.
 */
package com.fentavik;

import java.util.List;

public interface GATLListener {
    void gALS(List message);

    void gALF(String message);
}
