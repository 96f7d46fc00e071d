/*
 * Opens a full-screen activity that keeps the screen on, shows the layout's WebView with
 * JavaScript and wide viewport enabled, and loads one fixed store page; clicks do nothing.
 */
package velsaLia.TheDarkManFree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

public class simpleBrowser extends Activity implements View.OnClickListener {

WebView ourView;
EditText url;

@Override
protected void onCreate(Bundle savedInstanceState) 
{	
super.onCreate(savedInstanceState);
	// Android requires window features to be requested before setContentView, otherwise it throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	setContentView(R.layout.simplebrowser);
ourView=(WebView)findViewById(R.id.wBrowser);
ourView.getSettings().setJavaScriptEnabled(true);
ourView.getSettings().setUseWideViewPort(true);
ourView.loadUrl("https://play.google.com/store/apps/details?id=velsaLia.TheDarkMan&feature=search_result#?t=W251bGwsMSwyLDEsInNldmVuU2Vhcy5UaGVEYXJrTWFuIl0.");

}

@Override
public void onClick(View v) {
	
}

}
