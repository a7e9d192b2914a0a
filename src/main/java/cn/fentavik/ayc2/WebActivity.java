/*
 * Shows a single WebView and loads into it the address passed as the "url" string extra of the
 * intent that started it.
 */
package cn.fentavik.ayc2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 攻略页面：加载Base传入的url
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
