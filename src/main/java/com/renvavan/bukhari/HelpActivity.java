/*
 * Displays one HTML help page from the app's assets "help/" folder in a WebView with JavaScript
 * enabled. The page's file name comes from the "filename" extra of the starting intent.
 */
package com.renvavan.bukhari;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

public class HelpActivity extends Activity {
WebView webComp=null;
@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setTitle("Bukhari - Kerem Aydin");
  setContentView(R.layout.help);
  webComp=(WebView)findViewById(R.id.showweb); 
  
  WebSettings webSettings = webComp.getSettings();
  webSettings.setJavaScriptEnabled(true);
  webSettings.setSupportZoom(false);
  webSettings.setAllowFileAccess(true);
  webSettings.setLoadsImagesAutomatically(true);
  webSettings.setSavePassword(false);
  webSettings.setSaveFormData(false);

  // The starting intent must carry extras with a "filename" string, which is taken as a path
  // relative to the assets help folder.
  String filename=getIntent().getExtras().getString("filename");
  

	try {
		webComp.loadUrl("file:///android_asset/help/"+filename);
		}
		catch (Exception e) {
		 // If loadUrl throws, a short toast is shown instead of the page.
		 Toast.makeText(this, "I can't load your file", Toast.LENGTH_SHORT).show();
		}
}
}
