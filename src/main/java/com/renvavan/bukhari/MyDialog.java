/*
 * Static helper that shows a message in an alert dialog built from the messageprompt layout, with
 * the text in the given colour. The dialog has one negative button, which only closes it. The last
 * context passed in is kept in a static field.
 */
package com.renvavan.bukhari;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

	public class MyDialog
	{
		static String incomingword="";
		static String incomingmeaning="";

	    static Context context;
	    public static void ShowMessage(Context con,String message,int color)
	    {
	        context=con;
	        AlertDialog.Builder builder = new AlertDialog.Builder(con);
	        LayoutInflater inflater=LayoutInflater.from(con);
	        View view=inflater.inflate(R.layout.messageprompt, null);
	        TextView tv=(TextView)view.findViewById(R.id.promptmessage);
	        tv.setTextColor(color);
	        tv.setText(message);
	        builder.setView(view);
	        // The listener is empty: the button's own dismissal closes the dialog, and nothing
	        // else happens.
	        builder.setNegativeButton("Kapat",new DialogInterface.OnClickListener(){
	            @Override
	            public void onClick(DialogInterface dialog, int id) {
	            }
	        });
	        AlertDialog ad=builder.create();
	        ad.show();
	    }
	}
