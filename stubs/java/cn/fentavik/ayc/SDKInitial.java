// Stand-in for the Easou offer-wall SDK (cn.fentavik.ayc), which is not rebuilt here.
package cn.fentavik.ayc;

import android.content.Context;

public class SDKInitial {
	public static void initialize(Context context) {
	}
}
