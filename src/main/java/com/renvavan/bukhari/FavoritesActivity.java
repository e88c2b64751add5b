/*
 * Shows a list of favourite entries one at a time. The list is read from one text file, split at
 * '&' into sozler, and sayac is the shared index into it. Next and previous taps, horizontal
 * flings on the flipper and the go-to-number dialog all move sayac within 0..size-1, and each move
 * ends in ShowWord, which sets the text and the "n/total" counter. The position and the font-size
 * index are saved to the "settings" preferences in onPause and restored in onCreate and onResume,
 * after the list is loaded, so a stored index can be checked against its size. Delete rewrites the
 * whole file from the list.
 */
package com.renvavan.bukhari;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import java.util.ArrayList;

public class FavoritesActivity extends Activity implements View.OnClickListener {
	/**
	 * Index of the entry on screen. Buttons, flings, the dialog, delete and the saved preference
	 * all read or change it, and it must stay within 0..sozler.size()-1 before ShowWord runs.
	 */
	int sayac=0;

	ArrayList<String> sozler;
	TextView txtFavorisoz=null;
	TextView numberofwords=null;
	Button btnsil=null;
	String soz;
	
	/**
	 * Index into fontsize, not a size in sp: 9 gives 18sp. It is replaced by the stored index,
	 * default 20 (29sp), when getLastReadingPos runs.
	 */
	int fontsizeid=9;
	/**
	 * Holds 32 sizes from 8sp to 40sp (13 is not among them), so valid indexes are 0..31.
	 */
	int[] fontsize={8,9,10,11,12,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40};

	private ViewFlipper mViewFlipper;
    /**
     * Built once in initAnimations and attached to the flipper on each fling, chosen by the
     * swipe's direction.
     */
    private Animation mInFromLeft;
    private Animation mInFromRight;
    private Animation mOutToLeft;
    private Animation mOutToRight;
	
    private InterstitialAd interstitial;
    
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setTitle("Bukhari - Kerem Aydin");
	  setContentView(R.layout.favorite);
	  sozler=new ArrayList<String>();
	  txtFavorisoz=(TextView)findViewById(R.id.txtSozFavori);
	  numberofwords=(TextView)findViewById(R.id.txtNumberofwords);
	  numberofwords.setOnClickListener(this);
	  
	  Button incfont=(Button) findViewById(R.id.btnIncfontsize);
	  incfont.setOnClickListener(this);
	  Button decfont=(Button) findViewById(R.id.btnDecfontsize);
	  decfont.setOnClickListener(this);
	  
      ImageView btnnext=(ImageView)findViewById(R.id.nextword);
      btnnext.setOnClickListener(this);
      
      ImageView btnprevious=(ImageView)findViewById(R.id.previousword);
      btnprevious.setOnClickListener(this);

      ImageView share=(ImageView)findViewById(R.id.ivShare);
      share.setOnClickListener(this);

      // The flipper must be found before initAnimations runs, because that method attaches the
      // touch listener to it.
      mViewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);

      // Admob
      // Create the adView
      AdView adView = new AdView(this);
      adView.setAdSize(AdSize.SMART_BANNER);
      adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      LinearLayout reklamlayout=(LinearLayout) findViewById(R.id.reklam);
      reklamlayout.addView(adView);
      
      AdRequest adr = new AdRequest.Builder().build();
      adView.loadAd(adr);
	  
      // Interstitial
      // Create the interstitial.
      interstitial = new InterstitialAd(this);
      interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

      // Create ad request.
      AdRequest adRequest = new AdRequest.Builder().build();

      // Begin loading your interstitial.
      interstitial.loadAd(adRequest);

      // Show the interstitial if it has already loaded
      displayInterstitial();

      btnsil=(Button) findViewById(R.id.btnDelete);
      btnsil.setOnClickListener(this);
      
      // The list is filled before the stored position is read, so that the bounds check below can
      // compare the position with the list's size.
      sozler.addAll(getFavoritesFromSdCard());
      
    if (sozler.size()>0)
    	{getLastReadingPos();}
    
    // Resets a stored position past the last entry to the first entry.
    if (sayac >=sozler.size())
    {
    	sayac=0;
    }

	// Runs after the flipper and text views are assigned, and before ShowWord draws the first
	// entry.
	initAnimations();
    ShowWord();
	}

	/**
	 * Shows the interstitial only once it has loaded, so a call made before that does nothing.
	 * onPause calls it as well.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	}  
	  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);
        return true; 
	}
	/* Handle actionbar item clicks */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  switch (item.getItemId()){  
	    case R.id.menu_about:
			Intent intentabout=new Intent(this,AboutActivity.class);
			startActivity(intentabout);
	        break;
	    case R.id.menu_paylas:
	      KopyalaPaylas();
	      break;
	    default:
	  	  break;  
	    }
	  // The menu actions run first; the result is always left to the superclass.
	  return super.onMenuItemSelected(featureId, item);
	}
	private ArrayList<String> getFavoritesFromSdCard() {
		String wholetext=utils.LoadTextFromSdCard("/Bukhari/favoriler/", "myfavorites.txt");
		return ExtractSentences(wholetext);
	}
  
  private ArrayList<String> ExtractSentences(String txt)
  {
	  ArrayList<String> words=new ArrayList<String>();
	  
		// The text is split at '&'. String.split keeps a leading empty piece and drops trailing
		// ones: "&a&b" gives "", "a", "b", and an empty string gives one empty entry.
		String[] parts = txt.split("\\&");

	    for (int i=0 ; i < parts.length;i++ ){
	    	words.add(parts[i]);
	    }

	  
	  return words;
  }
  private void FavoriyeEkle()
  {
	  // The entry is written with '&' in front, so the next split reads it as a separate entry.
	  utils.SaveTextToSdCardAppend("/Bukhari/favoriler/", "myfavorites.txt", "&"+soz);
	  Toast.makeText(this, "Hadith added to favorites.", Toast.LENGTH_SHORT).show();
  }

  private void KopyalaPaylas()
  {
	  // Copies the displayed text to the clipboard and also opens the system share chooser with
	  // the same text as plain text.
	  ClipboardManager ClipMan = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
      ClipMan.setText(txtFavorisoz.getText());
      
      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      sharingIntent.setType("text/plain");
      sharingIntent.putExtra(Intent.EXTRA_TEXT, txtFavorisoz.getText().toString());
      startActivity(Intent.createChooser(sharingIntent, "Share"));

  }
  
  private void ShowWord()
  {
	  // sayac must already be in range; the counter is refreshed from the same index.
	  txtFavorisoz.setText(sozler.get(sayac));
      
      updateNumberofwords();
  }
  
  public void onClick(View v) {
	  	if (v.getId() == R.id.nextword)
	  	{
	  		// Stops at the last entry: with 5 entries and sayac at 4, next does nothing.
	  		if (sayac<sozler.size()-1)
	  		{
	  		sayac++;
	  		
	  		ShowWord();
	      	}
	  	}
	  	if (v.getId() == R.id.previousword)
	  		{
	  		if (sayac>0)
		  		{
		  		sayac--;
		  		
		  		ShowWord();
		      	}
	  		}
	  if(v.getId() == R.id.btnIncfontsize)
      {
  	  incrementFontSize();
      }
	  
	  if(v.getId() == R.id.btnDecfontsize)
      {
  	  decrementFontSize();
      }
	  // Only the share and counter checks form an if/else chain; every other id is tested on its
	  // own, so any one click runs at most the branch that matches its view.
	  if (v.getId() == R.id.ivShare)
	  {
		  KopyalaPaylas();}
	  else if(v.getId() == R.id.txtNumberofwords)
		  {
		  editDialog("GoToQuestion");
		  }
	  
	  // Removes the shown entry, then steps back one unless on the first, so the index stays in
	  // range when the last entry is removed. Removing the only entry leaves one blank entry, as an
	  // empty file reads. The file is then rewritten from the list.
	  if(v.getId() == R.id.btnDelete)
      {
		  sozler.remove(sayac);
		  if (sozler.isEmpty())
		  {sozler.add("");}
		  if (sayac>0)
		  {sayac--;}
		  
		  SaveChanges();
		  
	      ShowWord();
      }
	  
  }
	
private void initAnimations() {
    this.mInFromRight = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, +1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f);
    this.mInFromRight.setDuration(500);
    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    this.mInFromRight.setInterpolator(accelerateInterpolator);

    this.mInFromLeft = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f);
    this.mInFromLeft.setDuration(500);
    this.mInFromLeft.setInterpolator(accelerateInterpolator);

    this.mOutToRight = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, +1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f);
    this.mOutToRight.setDuration(500);
    this.mOutToRight.setInterpolator(accelerateInterpolator);

    this.mOutToLeft = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f);
    this.mOutToLeft.setDuration(500);
    this.mOutToLeft.setInterpolator(accelerateInterpolator);

    // Each touch on the flipper is passed to this detector, and a fling is handled in
    // MyGestureDetector.onFling.
    final GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector());
    View.OnTouchListener gestureListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // consume the touch only when the detector did not handle it
            if (gestureDetector.onTouchEvent(event)) {
                return false;
            }
            return true;
        }
    };

    mViewFlipper.setOnTouchListener(gestureListener);
}

/**
 * Turns horizontal flings into next or previous moves, with the same bounds as the arrow buttons.
 */
private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling that drifts more than 250 px vertically is ignored. For example, a fling
            // from (400,100) to (250,120) moves 150 px left at speed and goes forward.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                {return false;}

            // right to left swipe
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
            {
                // Moving forward slides the new view in from the right and the old one out to the
                // left; nothing happens at the last entry.
                if (sayac < sozler.size()-1)
			  		{
			  		sayac++;
			  		 mViewFlipper.setInAnimation(mInFromRight);
		                mViewFlipper.setOutAnimation(mOutToLeft);
		                txtFavorisoz.setText(sozler.get(sayac));
			  		ShowWord();
			  		mViewFlipper.showNext();
	  		}
            }  
            //left to right swipe
            else if  (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
            {
                // Moving back uses the mirrored animations and does nothing at the first entry.
                if (sayac>0)
		  		{
		  		sayac--;
		  		 mViewFlipper.setInAnimation(mInFromLeft);
		         mViewFlipper.setOutAnimation(mOutToRight);
		         txtFavorisoz.setText(sozler.get(sayac));
		  		ShowWord();
		  		mViewFlipper.showPrevious();
      		}
            }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}

private void incrementFontSize()
{
	// Keeps fontsizeid at or below 31, so the largest size is 40sp.
	if(fontsizeid<fontsize.length-1)
	{
		fontsizeid++;
		txtFavorisoz.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontsize[fontsizeid]);
	}
}
private void decrementFontSize()
{
	// Keeps fontsizeid at or above 0, so the smallest size is 8sp.
	if(fontsizeid>0)
	{
		fontsizeid--;
		txtFavorisoz.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontsize[fontsizeid]);
	}
}

/**
 * Holds the dialog's inflated view so that the OK listener can read the number typed into it.
 */
View addedView;
/**
 * Shows a number input dialog. Only the "GoToQuestion" state acts on OK, and numbers outside
 * 1..size, like input that is no number, are ignored.
 */
private void editDialog(final String state) {

        // A fresh view is inflated for each dialog, so no earlier input carries over.
        addedView=getLayoutInflater().inflate(R.layout.addperson, null);
        
        String title="";
        if (state=="GoToQuestion")
        {
        title="S\u00f6z no ...";
        }
        
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setView(addedView)
            .setPositiveButton("OK", 
                    new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int whichbutton) 
                {
                     
					if (state=="GoToQuestion")
					{
						try {
						// For example, entering 3 with 10 entries sets sayac to 2.
						int number= Integer.parseInt( ((EditText)addedView.findViewById(R.id.person)).getText().toString());
						if (number<=sozler.size() && number>0) // the user enters a 1-based number,
															// so subtract 1 to get the list index.
						{
						sayac=number-1;
				  		ShowWord();
						}
						} catch (NumberFormatException e) {
						}
		            	
					}
                }
            })
            .setNegativeButton("Cancel", null)
            .show();
    }

public void saveLastReadingPos()
{
	// commit writes synchronously before onPause goes on. The "fontsize" key stores the index into
	// the fontsize array, not the size in sp.
	SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
	SharedPreferences.Editor mPrefsEditor = sp.edit();
    mPrefsEditor.putInt("favoriteslastreadingpos", sayac);
    mPrefsEditor.putInt("fontsize", fontsizeid);
    mPrefsEditor.commit();
}

private void changeFont(String fontname)
{
    // The font file is loaded from the assets folder "fonts/" under the stored name.
    Typeface myTypeface = Typeface.createFromAsset(getAssets(),"fonts/"+fontname);
    txtFavorisoz.setTypeface(myTypeface);
	
}

public void getLastReadingPos()
{
	SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
	sayac = sp.getInt("favoriteslastreadingpos", 0);
	// Restores the font as well as the position: the typeface named by "fontname" (default
	// "comic.ttf") and the size at the stored index.
	fontsizeid = sp.getInt("fontsize", 20);
	String fontname = sp.getString("fontname", "comic.ttf");
	changeFont(fontname);
	txtFavorisoz.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontsize[fontsizeid]);

}

/**
 * Restores the position saved in onPause, so leaving and returning keeps the same entry; a position
 * past the last entry goes back to the first.
 */
@Override
public void onResume() {
	getLastReadingPos();
	if (sayac >=sozler.size())
	{sayac=0;}
	ShowWord();
	super.onResume();
}
@Override
public void onPause() {
	saveLastReadingPos();
	// The position is saved before the interstitial may be shown over this activity.
	displayInterstitial();
	super.onPause();
}

private void updateNumberofwords()
{
	// Shows a 1-based position: sayac 2 of 7 entries reads "3/7".
	numberofwords.setText(String.valueOf(sayac+1)+"/"+sozler.size());
}

private void SaveChanges()
{
	// Writes the current list back to the same folder and file name that getFavoritesFromSdCard
	// reads.
	utils.saveTextLinesToSdCard(sozler, "/Bukhari/favoriler/", "myfavorites.txt");
}
}
