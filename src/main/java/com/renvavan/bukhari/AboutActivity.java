/*
 * Shows a fixed about text in a TextView, with a text size picked from the screen width in pixels
 * when the screen is created.
 */
package com.renvavan.bukhari;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	final static String aboutme="Bukhari - Sample Author\n\n" +
			"CopyRight (C) 2015\n" +
			"Sample Language and Computer Course\n" +
			"Sample City - Sample Country\n\n" +			
			" Support Information\n\n" +
			"E-mail: support@bukhari-app.example\n" +
			"Website: www.bukhari-app.example";
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setTitle("Bukhari - Sample Author");
	setContentView(R.layout.about);
	TextView tv=(TextView)findViewById(R.id.AboutText);
	int resolutionWidth = getResources().getDisplayMetrics().widthPixels;
	// The size starts at 18 and each later range overrides earlier ones, so shared edges go to the
	// higher band: width 300 gives 19 and width 720 gives 23, while widths below 240 or above 1200
	// keep 18.
	int textsize=18;	
	if (resolutionWidth>=240 && resolutionWidth<=300)
	{
		textsize=17;
	}
	if (resolutionWidth>=300 && resolutionWidth<=400)
	{
		textsize=19;
	}
	if (resolutionWidth>=400 && resolutionWidth<=600)
	{
		textsize=21;
	}
	if (resolutionWidth>=600 && resolutionWidth<=800)
	{
		textsize=23;
	}
	if (resolutionWidth>=800 && resolutionWidth<=1200)
	{
		textsize=25;
	}
	tv.setTextSize(textsize);
	tv.setText(aboutme);
 }
}
