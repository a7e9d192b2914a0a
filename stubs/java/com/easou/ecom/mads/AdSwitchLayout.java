// Stand-in for the Easou ad SDK's banner: a plain coloured view with a word on it.
package com.easou.ecom.mads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdSwitchLayout extends TextView {
	public enum AdType {
		BANNER
	}

	public AdSwitchLayout(Context context, AdType type, String publisherId) {
		super(context);
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(40, 90, 160));
	}

	public void setAdSwitchListener(AdSwitchListener listener) {
	}
}
