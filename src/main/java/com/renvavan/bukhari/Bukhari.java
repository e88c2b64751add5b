/*
 * Main reading screen that loads every entry from a text asset split on '&' and shows one at a
 * time by index. The user pages with buttons, horizontal swipes or a number dialog, and each page
 * change goes through showText. showText sets the text, a random background, the position label
 * and a possible interstitial ad. Position and font settings are read from the "settings"
 * preferences on create and resume and written on pause. On a first run, detected by an empty
 * reminder table, a background task inserts default reminders and then schedules every stored
 * reminder.
 */
package com.renvavan.bukhari;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;

public class Bukhari extends Activity implements View.OnClickListener {
    /**
     * All entries of the asset text in file order; sozsayaci indexes into it, and the navigation
     * handlers keep that index between 0 and length-1.
     */
    String[] butunsozler = null;
    LinearLayout reklam = null;
    Cursor cursor;
/**
 * Cycles through 0, 1 and 2 to pick one of three font files when the font button is pressed.
 */
int yazitipisayaci=0;
    ImageView geri;
    ImageView ileri;
    Button reminder;
    Button favorigit;
    Button favoriekle;
    TextView txtSoz;
    TextView sozsayisi;
	LinearLayout mainbk;
    View  addedView;
    private RemindersDbAdapter dbhelper;
    private InterstitialAd interstitial;
    String fontname="comic.ttf";
    String fontcolor;
    int flag=0;
    int sozsayaci=0;
	private static final int ACTIVITY_PREFERENCES=1;
	Timer mytimer;
	private ViewFlipper mViewFlipper;
	private Animation mInFromRight;
	private Animation mInFromLeft;
	private Animation mOutToLeft;
	private Animation mOutToRight;
	float lastX;
	/**
	 * An index into fontsize, not a size in sp; the default 13 selects 22sp, and this index is
	 * what gets saved to preferences.
	 */
	int fontsizeid=13;
	int fontsize[]={8,9,10,11,12,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40};


	// Called when the activity is first created.
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setTitle("Bukhari - Sample Author");
        setContentView(R.layout.main);
        mainbk=(LinearLayout)findViewById(R.id.mainbk);
        ileri=(ImageView)findViewById(R.id.ileri);
        ileri.setOnClickListener(this);
        geri=(ImageView)findViewById(R.id.geri);
        geri.setOnClickListener(this);
        favoriekle=(Button)findViewById(R.id.btnFavoriEkle);
        favoriekle.setOnClickListener(this);
        favorigit=(Button)findViewById(R.id.btnFavoriGit);
        favorigit.setOnClickListener(this);
        reminder=(Button)findViewById(R.id.btnReminder);
        reminder.setOnClickListener(this);
        txtSoz=(TextView)findViewById(R.id.txtSoz);
        sozsayisi=(TextView)findViewById(R.id.txtSozSayisi);
        sozsayisi.setOnClickListener(this);
        Button yazitipi=(Button)findViewById(R.id.btnYazitipi);
        yazitipi.setOnClickListener(this);
        Button yazirengi=(Button)findViewById(R.id.btnYazirengi);
        yazirengi.setOnClickListener(this);
        Button incfont=(Button)findViewById(R.id.btnIncfontsize);
        incfont.setOnClickListener(this);
        Button decfont=(Button)findViewById(R.id.btnDecfontsize);
        decfont.setOnClickListener(this);
        ImageView share=(ImageView)findViewById(R.id.ivShare);
        share.setOnClickListener(this);
     
        mViewFlipper = (ViewFlipper)this.findViewById(R.id.view_flipper);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        LinearLayout reklamlayout=(LinearLayout)findViewById(R.id.reklam);
        reklamlayout.addView(adView);
        AdRequest adr = new AdRequest.Builder().build();
        adView.loadAd(adr);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        displayInterstitial();
        // This must run after txtSoz is looked up, because it applies the saved font and size to
        // it; it also restores sozsayaci before the first showText.
        getLastReadingPos();
		// Entries are separated by '&', and line breaks inside an entry survive because the reader
		// adds a newline back after each line.
		butunsozler = getTextFileFromAsset("text/bukhari.txt").split("\\&");
		dbhelper = new RemindersDbAdapter(this);
		// An empty reminder table counts as a first visit and starts the default reminders task.
		if (isItFirstVisit())
		{
		new setDefaultData().execute("hello");
		}
		// The animations and swipe listener must exist before any swipe, and showText needs
		// butunsozler already loaded.
		initAnimations();
		showText();
	}

    /**
     * Shows the interstitial only once it has finished loading and does nothing otherwise, so
     * callers can invoke it on every page change.
     */
    public void displayInterstitial() {
    	if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
    	}


    private void initAnimations() {

    	// Each animation slides a view one full parent width sideways in 500 ms; the in-animations
    	// start one width off-screen (+1 right, -1 left) and end at 0, and the out-animations do
    	// the reverse.
    	mInFromRight = new TranslateAnimation(
    	Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    	);
    	mInFromRight.setDuration(500);
    	AccelerateInterpolator accelerateInterpolator=new AccelerateInterpolator();
    	mInFromRight.setInterpolator(accelerateInterpolator);
    	
    	mInFromLeft = new TranslateAnimation(
    	Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    	);
    	mInFromLeft.setDuration(500);
    	mInFromLeft.setInterpolator(accelerateInterpolator);

    	
    	mOutToRight = new TranslateAnimation(
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    	);
    	mOutToRight.setDuration(500);
    	mOutToRight.setInterpolator(accelerateInterpolator);
    	
    	mOutToLeft = new TranslateAnimation(
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
    	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    	);
    	mOutToLeft.setDuration(500);
    	mOutToLeft.setInterpolator(accelerateInterpolator);
    	
    	
    	// The touch listener below feeds every touch on the flipper to this detector;
    	// MyGestureDetector only overrides onFling.
    	final GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector());
    			    	
    	// Events the detector does not handle are consumed so the rest of the gesture keeps arriving
    	View.OnTouchListener gestureListener = new View.OnTouchListener() {

    	public boolean onTouch(View arg0, MotionEvent event) {
    	if (gestureDetector.onTouchEvent(event)) {
    	return false;
    	}else{
    	    return true;
    	  }
    	  }
    	};
    	mViewFlipper.setOnTouchListener(gestureListener);
    	}


    /**
     * Opens the database just long enough to count reminders, and returns true only when the count
     * is 0.
     */
    private boolean isItFirstVisit()
    {
    	dbhelper.open();
		cursor = dbhelper.fetchAllReminders();
		int count=cursor.getCount();
		cursor.close();
		dbhelper.close();
    	if(count == 0)
    	{
    		return true;
    	}
    	else{return false;}

    }
    
/**
 * Checks again for an empty table under its own cursor, so nothing is inserted if rows already
 * exist; otherwise it adds four entries at 09:30, 13:30, 15:30 and 18:30.
 */
private void setdefaults()
{
	
	dbhelper.open();
	cursor = dbhelper.fetchAllReminders();
	if(cursor.getCount() == 0)
	{
	dbhelper.createReminder("Hadith", "", "09:30","noalarm","1","daily","0","Kur");
	dbhelper.createReminder("Hadith", "", "13:30","noalarm","1","daily","0","Kur");
	dbhelper.createReminder("Hadith", "", "15:30","noalarm","1","daily","0","Kur");
	dbhelper.createReminder("Hadith", "", "18:30","noalarm","1","daily","0","Kur");
	}
	cursor.close();
	dbhelper.close();
	
}

/**
 * Walks every reminder row and passes each one to setTimerAlert.timerAlert with its id from column
 * 0. It then rewrites the row with the same columns 1 to 7 and a final value of "Set" when the
 * call returned "deadtime", or "Cancel" otherwise. The closing Toast is shown whatever the results
 * were.
 */
private void ResumeAllTasks()
{
	Long RowId;
   		dbhelper.open();
		cursor = dbhelper.fetchAllReminders();
	    cursor.moveToFirst();
		 
		 while(!cursor.isAfterLast()){       
		   RowId = cursor.getLong(0); // Get the RowId of the item part of the list.
		   String remindertime=setTimerAlert.timerAlert(getApplicationContext()
				   ,cursor,RowId.intValue(), 1, "ontime");
		   
		   if (remindertime.equalsIgnoreCase("deadtime"))
		   {
			Toast.makeText(this, "I'm araid you are not allowed to set the time to an old date.", Toast.LENGTH_SHORT).show();
			   dbhelper.updateReminder(RowId, cursor.getString(1), cursor.getString(2), cursor.getString(3)
				,cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),"Set");
		   }
		   else
		   {
			   dbhelper.updateReminder(RowId, cursor.getString(1), cursor.getString(2), cursor.getString(3)
						,cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),"Cancel");
		   }
		   cursor.moveToNext();
		 }
	cursor.close();
    dbhelper.close();	
    Toast.makeText(this, "All reminders have been set. They will be sent "+
    "to your notification bar when the right time comes"
   	, Toast.LENGTH_LONG).show();
}


    /**
     * Copies the current text to the clipboard and also offers it as plain text through the system
     * share chooser.
     */
    private void KopyalaPaylas(){
    	ClipboardManager ClipMan = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		ClipMan.setText(txtSoz.getText());
		
    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	sharingIntent.setType("text/plain");
    	sharingIntent.putExtra(Intent.EXTRA_TEXT, txtSoz.getText().toString());
    	startActivity(Intent.createChooser(sharingIntent, "Share"));
    }
    
	/*  Creating the Option Menu functionality  after pressing the menu button */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);
        return true;
    } 
    
    /*  Option Menu and Options
     *  in order to add a new option you should add a case
     */
    
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
    	switch (item.getItemId())
    	{
    	  case R.id.menu_paylas:
    		  KopyalaPaylas();
    		break;
    	  case R.id.menu_about:{
    	  Intent intentabout=new Intent(this,AboutActivity.class);
    	  startActivity(intentabout);
    	  }
    		break;
    	default:
    		break;
    	}
    	// Both handled items still fall through to the superclass, whose result is returned.
    	return super.onMenuItemSelected(featureId, item);
    }
    
    /**
     * The one place that redraws the page for sozsayaci: the text, one of eight backgrounds
     * (nextInt(8) gives 0 to 7, each mapped once), a fade-in and the n/total label. Callers change
     * sozsayaci first and then call this.
     */
    private void showText()
    {
    	displayInterstitial();
    	txtSoz.setText(butunsozler[sozsayaci]);
    	int picid=new Random().nextInt(8);
    	if (picid==0){mainbk.setBackgroundResource(R.drawable.dusk); }
    	if (picid==1){mainbk.setBackgroundResource(R.drawable.sunset); }
    	if (picid==2){mainbk.setBackgroundResource(R.drawable.tayfun); }
    	if (picid==3){mainbk.setBackgroundResource(R.drawable.a1); }
    	if (picid==4){mainbk.setBackgroundResource(R.drawable.a4); }
    	if (picid==5){mainbk.setBackgroundResource(R.drawable.a6); }
    	if (picid==6){mainbk.setBackgroundResource(R.drawable.a8); }
    	if (picid==7){mainbk.setBackgroundResource(R.drawable.a5); }
    	
    	Animation fadein = AnimationUtils.loadAnimation(this,
				R.anim.fade_in2);
    	txtSoz.setAnimation(fadein);
 	    sozsayisigoster();
     }
    @Override
	public void onClick(View v) {
  if(v.getId()==R.id.btnFavoriGit)
  {
  getMyFavorite();
  }
  if (v.getId()==R.id.btnIncfontsize)
  {
	  this.incrementFontSize();
  }
  if (v.getId()==R.id.btnDecfontsize)
  {
	  this.decrementFontSize();
  }

  else if (v.getId()==R.id.ivShare)
  {
	  this.KopyalaPaylas();
  }
  else if(v.getId()==R.id.txtSozSayisi)
  {
	  this.editDialog("GoToQuestion");
	  return;
  }
  
  if (v.getId()==R.id.btnFavoriEkle)
  {
	  FavoriyeEkle();
  }
  else
	if (v.getId()==R.id.btnReminder)
	{
		Intent intent=new Intent(this,ReminderListActivity.class);
		startActivity(intent);
	}
	else if (v.getId()==R.id.ileri)
	{
		
	  // Advances only while below the last index, so the last entry stays shown instead of
	  // wrapping around.
	  if(sozsayaci<butunsozler.length-1)
	  {
	  sozsayaci++;
	  showText();
	  }
	}
	else if (v.getId()==R.id.geri)
	{
	  // Going back stops at index 0.
	  if(sozsayaci>0)
	  {
	  sozsayaci--;
	  showText();
	  }
			}
	
	else if (v.getId()==R.id.btnYazirengi)
	{
		Random rnd = new Random();
		// nextInt(100)+155 keeps each channel within 155..254, so the colour is always a light
		// tint; for example, draws of 0, 50 and 99 give rgb(155, 205, 254).
		int r = rnd.nextInt(100)+155;
		int g = rnd.nextInt(100)+155;
		int b = rnd.nextInt(100)+155;
	    txtSoz.setTextColor(Color.argb(255,r,g,b));
	}
	
	else if (v.getId()==R.id.btnYazitipi)
	{
    	yazitipisayaci++;
    	// Wraps after the third font: the counter goes from 2 to 3, is reset to 0, and comic.ttf
    	// is chosen again.
    	if (yazitipisayaci>2)
    	{
    	yazitipisayaci=0;
    	}
    	if (yazitipisayaci==0){fontname="comic.ttf";}
    	else if (yazitipisayaci==1){fontname="monocorsiva.ttf";}
    	else if (yazitipisayaci==2){fontname="tahoma.ttf";}
		changeFont(fontname);
	}
	}
    private void changeFont(String fontname)
    {
		// The font file is loaded by name from the assets fonts folder on every change.
		Typeface myTypeface= Typeface.createFromAsset(getAssets(), "fonts/"+fontname);
		txtSoz.setTypeface(myTypeface);
    }
private void FavoriyeEkle()
{
String texttowrite; 
// The first favourite is written bare, and later ones get a leading '&', so the file uses the same
// separator as the main text asset.
if (!utils.doesFileExist("/Bukhari/favoriler", "myfavorites.txt"))
	{texttowrite=butunsozler[sozsayaci];}
else
	{texttowrite= "&"+butunsozler[sozsayaci];}

utils.SaveTextToSdCardAppend("/Bukhari/favoriler/", "myfavorites.txt", texttowrite);
Toast.makeText(this, "Hadith added to favorites.",
Toast.LENGTH_SHORT).show();
}

private void sozsayisigoster()
{
	// Shows a 1-based position: index 4 of 700 entries displays 5/700.
	sozsayisi.setText(String.valueOf(sozsayaci+1)+"/"+butunsozler.length);
}

   /**
    * Asks for an entry number and jumps to it. The number is 1-based, so an input of 5 selects
    * index 4. Input below 1, above the entry count, or not a number leaves the page unchanged.
    */
   private void editDialog(final String state) 
   {
    	addedView = getLayoutInflater().inflate(R.layout.addperson,null);
    	String title="";
        if(state=="GoToQuestion")
        {
    	title = "Hadith no ...";
        }
    	new AlertDialog.Builder(this)
    	.setTitle(title)
    	.setView(addedView)
    	.setPositiveButton("OK", new DialogInterface.OnClickListener() 
    	{
           public void onClick(DialogInterface dialog, int whichbutton)
           {
            if(state=="GoToQuestion")
            {
        	try {
        	int girilen=Integer.parseInt(((EditText)addedView.findViewById(R.id.person)).
						getText().toString());
        	girilen--;
        	 if (girilen<butunsozler.length && girilen>-1){sozsayaci=girilen; showText();}
        	} catch (NumberFormatException e) {
        	}
            }
           }
         }
        )
    	.setNegativeButton("Cancel", null)
    	.show();
	}

   
   
   private void getMyFavorite()
   {
	   Intent intent=new Intent(this,FavoritesActivity.class);
	   startActivity(intent);
   } 
   
/**
 * Reads the asset as UTF-8 line by line and adds a newline after every line, so non-empty results
 * end with one. On IOException the stack trace is printed and whatever was read so far is
 * returned.
 */
public String getTextFileFromAsset(String filename) 
{
	StringBuilder sb = new StringBuilder();
 try {
  InputStream is = getAssets().open(filename);
  BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
  String line;
  while ( (line = br.readLine()) != null) {
    sb.append(line).append("\n");
    }
  br.close();
 } catch (IOException e) {
	  e.printStackTrace();
	 }
return sb.toString();
}

 
  /**
   * Reads the position from the "myprefs" preferences file; any exception leaves sozsayaci
   * unchanged.
   */
  public void LoadPreferences(int conind)
  {
 	 try{
	 this.sozsayaci=getSharedPreferences("myprefs", MODE_PRIVATE).getInt("lastreadingpos", 0);
 	 }catch(Exception ex){}
  
  }   

/**
 * Saves the position, font size index, font name and fontcolor to "settings" with a synchronous
 * commit, under the same keys getLastReadingPos reads.
 */
public void saveLastReadingPos()
{
    SharedPreferences sp=getSharedPreferences("settings",MODE_PRIVATE);
    SharedPreferences.Editor mPrefsEditor = sp.edit();
    mPrefsEditor.putInt("lastreadingpos",sozsayaci);
    mPrefsEditor.putInt("fontsize",fontsizeid);
    mPrefsEditor.putString("fontname",fontname);
    mPrefsEditor.putString("fontcolor",fontcolor);
    mPrefsEditor.commit();
 }
/**
 * Restores the position and font index, using the current values as defaults and comic.ttf as the
 * default font, then applies the font and size to txtSoz, so txtSoz must already be assigned.
 */
public void getLastReadingPos()
 {
   SharedPreferences sp=getSharedPreferences("settings",MODE_PRIVATE);
   sozsayaci=sp.getInt("lastreadingpos",sozsayaci);
   fontsizeid=sp.getInt("fontsize",fontsizeid);
   fontname=sp.getString("fontname","comic.ttf");
   changeFont(fontname);
   txtSoz.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize[fontsizeid]);
}
    
    public void onResume()
    {
    	getLastReadingPos();
    	super.onResume();
    }

    /**
     * Saving here lets onResume restore the same page and font settings on return.
     */
    public void onPause()
    {
    	super.onPause();
    	displayInterstitial();
    	saveLastReadingPos();

    }

    
	/**
	 * Runs setdefaults off the UI thread and waits 8 seconds. It then calls ResumeAllTasks from
	 * onPostExecute, which runs on the UI thread, where its Toasts can be shown.
	 */
	public class setDefaultData extends AsyncTask<String, Integer, String>
	{
	  String mes=null;
	  	  
	    protected String doInBackground(String... params)
	 {
	    	   setdefaults();
				try {
					Thread.sleep(8000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    	 	return "OK";
	    	    } 

	    protected void onPostExecute(String message)
	    {
	     ResumeAllTasks();
	    }
	}
    
    private void incrementFontSize()
    {
    // Stops at the last index (40sp); sizes are applied in sp units.
    if (fontsizeid<fontsize.length-1)
    {
    fontsizeid++;
    txtSoz.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize[fontsizeid]);
    }
    }
    
    private void decrementFontSize()
    {
    // Stops at index 0, which is 8sp.
    if (fontsizeid>0)
    {
    fontsizeid--;
    txtSoz.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize[fontsizeid]);
    }
    }
    
    /**
     * A fling counts as a page turn when the vertical drift is at most 250 px, the horizontal
     * travel exceeds 120 px and the horizontal speed exceeds 200 px/s.
     */
    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener implements
    GestureDetector.OnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
    float velocityY) {

    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
    return false;


    // A finger moving left (start x greater than end x) goes to the next entry; for example, from
    // x=400 to x=250 is 150 px, enough when fast enough.
    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && 
    Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    if (sozsayaci<butunsozler.length-1)
          {
		   sozsayaci++;
		   // The animations are set before showNext, so the new view slides in from the right and
		   // the old one leaves to the left; the backward branch mirrors this.
		   mViewFlipper.setInAnimation(mInFromRight);
		   mViewFlipper.setOutAnimation(mOutToLeft);
		   txtSoz.setText(butunsozler[sozsayaci]);
		   showText();
		   mViewFlipper.showNext();
          }


    } 
    else 

    if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && 
    Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    	
    	if (sozsayaci>0)
 	   {
    	sozsayaci--;
    	mViewFlipper.setInAnimation(mInFromLeft);
    	mViewFlipper.setOutAnimation(mOutToRight);
    	txtSoz.setText(butunsozler[sozsayaci]);
		showText();
    	mViewFlipper.showPrevious();
 	   }
    }
    return super.onFling(e1, e2, velocityX, velocityY);
    }

    }
}
