// Stand-in for the Easou ad SDK (com.easou.ecom.mads), which is not rebuilt here.
package com.easou.ecom.mads;

import android.content.Context;

public class SDKInitial {
	public static void initialize(Context context) {
	}
}
