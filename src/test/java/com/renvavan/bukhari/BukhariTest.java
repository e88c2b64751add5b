/*
 * Drives the main reading screen under Robolectric. Each test builds a fresh Bukhari activity,
 * clicks its buttons, flings its flipper or answers its dialogs, then checks the entry text, the
 * counter, the size and font, the stored preferences, the clipboard or the favourites file. The
 * expected texts assume five bundled sample entries. jump, fling and assertShared are static so
 * that FavoritesActivityTest can reuse them on its own screen.
 */
package com.renvavan.bukhari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BukhariTest {
    /**
     * The five entries in reading order; shown texts are matched with startsWith, since the view
     * can show more after the entry itself.
     */
    static final String[] ENTRIES = {"First sample entry", "Second sample entry", "Third sample entry",
            "Fourth sample entry", "Fifth sample entry"};
    ActivityController<Bukhari> controller;
    Bukhari activity;

    @Before
    public void start() {
        // the first start's reminder task waits for the tests that run it
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // setup runs the activity through create, start and resume, so its views and listeners are
        // ready for clicks.
        controller = Robolectric.buildActivity(Bukhari.class).setup();
        activity = controller.get();
    }

    TextView text() {
        return activity.findViewById(R.id.txtSoz);
    }

    TextView counter() {
        return activity.findViewById(R.id.txtSozSayisi);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the counter of the screen and answers its jump dialog. */
    static void jump(View counter, String number) {
        counter.performClick();
        // The dialog the click just opened, found without needing a reference from the activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.person)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted, before the caller
        // checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A horizontal fling across the flipper, by a finger moving dx pixels in 60 ms. */
    static void fling(View flipper, float dx) {
        // All events share one down time t and step 20 ms apart; a negative dx moves the finger
        // left.
        long t = SystemClock.uptimeMillis();
        float x = 400;
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        // Three moves of a third of dx each; dx -300 gives x values 300, 200 and 100, then the up
        // also at 100.
        for (int i = 1; i <= 3; i++) {
            flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 3, 300, 0));
        }
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, 300, 0));
    }

    @Test
    public void launchShowsTheFirstEntryWithCounterBackgroundFontAndAds() {
        assertTrue(text().getText().toString().startsWith(ENTRIES[0]));
        assertEquals("1/5", counter().getText().toString());
        assertNotNull(activity.findViewById(R.id.mainbk).getBackground());
        // getTextSize is in pixels; at Robolectric's default density one sp is one pixel, so the
        // default size is 22.
        assertEquals(22f, text().getTextSize(), 0.01);
        assertNotNull(text().getTypeface());
        LinearLayout reklam = activity.findViewById(R.id.reklam);
        // The banner is the first child of the reklam layout.
        assertTrue(reklam.getChildAt(0) instanceof AdView);
    }

    @Test
    public void arrowsAndFlingsPageAndStopAtTheEnds() {
        // geri on the first entry leaves 1/5, so paging backwards stops at the start.
        click(R.id.geri);
        assertEquals("1/5", counter().getText().toString());
        click(R.id.ileri);
        assertTrue(text().getText().toString().startsWith(ENTRIES[1]));
        assertEquals("2/5", counter().getText().toString());
        View flipper = activity.findViewById(R.id.view_flipper);
        // A leftward fling moves to the next entry and a rightward fling moves back.
        fling(flipper, -300);
        assertEquals("3/5", counter().getText().toString());
        fling(flipper, 300);
        assertEquals("2/5", counter().getText().toString());
        // Six clicks from 2/5 would run past the fifth entry; the counter stops at 5/5.
        for (int i = 0; i < 6; i++) {
            click(R.id.ileri);
        }
        assertTrue(text().getText().toString().startsWith(ENTRIES[4]));
        assertEquals("5/5", counter().getText().toString());
    }

    @Test
    public void jumpDialogShowsTheNumberedEntryAndIgnoresOthers() {
        // The number typed is 1-based, so "4" shows ENTRIES[3].
        jump(counter(), "4");
        assertTrue(text().getText().toString().startsWith(ENTRIES[3]));
        assertEquals("4/5", counter().getText().toString());
        // 6 is past the five entries, 0 is before the first, and "" is no number; none of them
        // moves off 4/5.
        jump(counter(), "6");
        jump(counter(), "0");
        jump(counter(), "");
        assertEquals("4/5", counter().getText().toString());
    }

    @Test
    public void sizeStepsWithinTheTableFontCyclesAndColourIsLight() {
        for (int i = 0; i < 40; i++) {
            click(R.id.btnIncfontsize);
        }
        // Starting at 22, forty steps up end at 40 and forty steps down end at 8, so the size
        // never leaves that range.
        assertEquals(40f, text().getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) {
            click(R.id.btnDecfontsize);
        }
        assertEquals(8f, text().getTextSize(), 0.01);

        // The first click changes the typeface, and three clicks in all store comic.ttf again, so
        // the fonts cycle with a period of three.
        Typeface comic = text().getTypeface();
        click(R.id.btnYazitipi);
        assertNotEquals(comic, text().getTypeface());
        click(R.id.btnYazitipi);
        click(R.id.btnYazitipi);
        // The preference is read only after pause, the point at which the screen is expected to
        // have stored it.
        controller.pause();
        assertEquals("comic.ttf", activity.getSharedPreferences("settings", 0).getString("fontname", null));

        click(R.id.btnYazirengi);
        int colour = text().getCurrentTextColor();
        // One click on btnYazirengi gives a light colour, at least 155 of 255 in every channel.
        assertTrue(Color.red(colour) >= 155 && Color.green(colour) >= 155 && Color.blue(colour) >= 155);
    }

    static void assertShared(Context context, String entry) {
        // Sharing must put the entry on the clipboard and also start a chooser that wraps a send
        // intent with the entry as EXTRA_TEXT.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(entry));
        // getNextStartedActivity removes the intent it returns, so each share is checked before
        // the next one.
        Intent chooser = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(entry));
    }

    @Test
    public void shareIconAndMenuCopyAndOfferTheEntry() {
        click(R.id.ivShare);
        assertShared(activity, ENTRIES[0]);
        click(R.id.ileri);
        RoboMenu menu = new RoboMenu(activity);
        // The menu path: onCreateOptionsMenu fills a RoboMenu, then selecting menu_paylas shares
        // the entry now shown, the second one after ileri.
        activity.onCreateOptionsMenu(menu);
        activity.onMenuItemSelected(0, menu.findItem(R.id.menu_paylas));
        assertShared(activity, ENTRIES[1]);
    }

    @Test
    public void aboutMenuOpensTheAboutText() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onMenuItemSelected(0, menu.findItem(R.id.menu_about));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // AboutActivity is built from the intent the menu actually started, so its extras are the
        // real ones.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView aboutText = about.findViewById(R.id.AboutText);
        assertTrue(aboutText.getText().toString().startsWith("Bukhari - Sample Author"));
    }

    @Test
    public void addFavouriteWritesTheFirstBareAndLaterOnesAfterAnAmpersand() throws Exception {
        click(R.id.btnFavoriEkle);
        // The first click adds the first entry and shows this toast.
        assertEquals("Hadith added to favorites.", ShadowToast.getTextOfLatestToast());
        click(R.id.ileri);
        click(R.id.btnFavoriEkle);
        // The file lives at Bukhari/favoriler/myfavorites.txt under the external storage root.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "Bukhari/favoriler/myfavorites.txt");
        String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // The first favourite is written on its own and the second after a single &, with no
        // trailing separator; each is the full shown text.
        assertEquals(ENTRIES[0] + ": be kind to one another.&" + ENTRIES[1] + ": speak the truth.", written);
    }

    @Test
    public void pauseResumeAndANewStartKeepEntryFontAndSize() {
        // Two ileri clicks and one size step give entry 3 and size 23, up from the default 22.
        click(R.id.ileri);
        click(R.id.ileri);
        click(R.id.btnIncfontsize);
        click(R.id.btnYazitipi);
        controller.pause().resume();
        assertEquals("3/5", counter().getText().toString());
        assertEquals(23f, text().getTextSize(), 0.01);
        // The activity is destroyed, so the new one below can restore the entry, size and font
        // only from storage.
        controller.pause().stop().destroy();

        Bukhari again = Robolectric.buildActivity(Bukhari.class).setup().get();
        TextView againText = again.findViewById(R.id.txtSoz);
        assertTrue(againText.getText().toString().startsWith(ENTRIES[2]));
        assertEquals("3/5", ((TextView) again.findViewById(R.id.txtSozSayisi)).getText().toString());
        assertEquals(23f, againText.getTextSize(), 0.01);
        // One click on btnYazitipi from the default stores monocorsiva.ttf.
        assertEquals("monocorsiva.ttf", again.getSharedPreferences("settings", 0).getString("fontname", null));
    }
}
