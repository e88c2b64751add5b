/*
 * Tests the favourites screen on a file written by the main screen itself. Before each test two
 * entries are added with btnFavoriEkle, and FavoritesActivity is built from the intent that
 * btnFavoriGit starts. The tests then page, jump, fling, resize, share and delete, and check that
 * the position, the size and any deletion survive pause, resume and a new start.
 */
package com.renvavan.bukhari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    /**
     * Shares the main test's entries, since the favourites are copied from that screen.
     */
    static final String[] ENTRIES = BukhariTest.ENTRIES;
    ActivityController<FavoritesActivity> controller;
    FavoritesActivity favorites;

    /** On the main screen: adds entries 1 and 2, then opens the favourites from btnFavoriGit. */
    @Before
    public void addTwoAndOpenFavourites() {
        // Background tasks are held, so the main screen's start does not run its reminder task
        // here.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        Bukhari main = Robolectric.buildActivity(Bukhari.class).setup().get();
        main.findViewById(R.id.btnFavoriEkle).performClick();
        main.findViewById(R.id.ileri).performClick();
        main.findViewById(R.id.btnFavoriEkle).performClick();
        main.findViewById(R.id.btnFavoriGit).performClick();
        // The favourites screen is built from the intent the main screen actually started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(FavoritesActivity.class, intent).setup();
        favorites = controller.get();
    }

    TextView text() {
        return favorites.findViewById(R.id.txtSozFavori);
    }

    TextView counter() {
        return favorites.findViewById(R.id.txtNumberofwords);
    }

    @Test
    public void browsesTheFavouritesInFileOrder() {
        assertTrue(text().getText().toString().startsWith(ENTRIES[0]));
        assertEquals("1/2", counter().getText().toString());
        // Paging stops at both ends, as on the main screen; the counter reads n/2.
        favorites.findViewById(R.id.previousword).performClick();
        assertEquals("1/2", counter().getText().toString());
        favorites.findViewById(R.id.nextword).performClick();
        favorites.findViewById(R.id.nextword).performClick();
        assertTrue(text().getText().toString().startsWith(ENTRIES[1]));
        assertEquals("2/2", counter().getText().toString());

        // A rightward fling moves back from 2/2 to 1/2.
        BukhariTest.fling(favorites.findViewById(R.id.view_flipper), 300);
        assertEquals("1/2", counter().getText().toString());
        BukhariTest.jump(counter(), "2");
        assertEquals("2/2", counter().getText().toString());
        // 3 is past the two favourites and "" is no number; neither moves off 2/2.
        BukhariTest.jump(counter(), "3");
        BukhariTest.jump(counter(), "");
        assertEquals("2/2", counter().getText().toString());

        // The size is compared with its own starting value, so this test does not depend on the
        // default size of this screen.
        float size = text().getTextSize();
        favorites.findViewById(R.id.btnIncfontsize).performClick();
        assertEquals(size + 1, text().getTextSize(), 0.01);
        favorites.findViewById(R.id.ivShare).performClick();
        BukhariTest.assertShared(favorites, ENTRIES[1]);

        // pause and resume keep both the position and the new size.
        controller.pause().resume();
        assertEquals("2/2", counter().getText().toString());
        assertEquals(size + 1, text().getTextSize(), 0.01);
    }

    @Test
    public void deleteRemovesTheShownFavouriteForGood() {
        favorites.findViewById(R.id.nextword).performClick();
        // Deleting the second favourite leaves only the first, shown as 1/1.
        favorites.findViewById(R.id.btnDelete).performClick();
        assertTrue(text().getText().toString().startsWith(ENTRIES[0]));
        assertEquals("1/1", counter().getText().toString());
        controller.pause().stop().destroy();

        // Built without an intent, so the favourites it shows come from the file alone, which
        // proves the deletion was saved.
        FavoritesActivity again = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertTrue(((TextView) again.findViewById(R.id.txtSozFavori)).getText().toString().startsWith(ENTRIES[0]));
        assertEquals("1/1", ((TextView) again.findViewById(R.id.txtNumberofwords)).getText().toString());
        again.findViewById(R.id.btnDelete).performClick();
        // Deleting the last favourite leaves an empty text while the counter still reads 1/1.
        assertEquals("", ((TextView) again.findViewById(R.id.txtSozFavori)).getText().toString());
        assertEquals("1/1", ((TextView) again.findViewById(R.id.txtNumberofwords)).getText().toString());
    }

    @Test
    public void aStoredPositionPastTheLastFavouriteShowsTheFirst() {
        controller.pause();
        // The position is written between pause and resume, so that resume is the first step to
        // read it; with two favourites, position 2 is past the last and both screens fall back to
        // 1/2.
        favorites.getSharedPreferences("settings", 0).edit().putInt("favoriteslastreadingpos", 2).commit();
        controller.resume();
        assertEquals("1/2", counter().getText().toString());

        FavoritesActivity again = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals("1/2", ((TextView) again.findViewById(R.id.txtNumberofwords)).getText().toString());
    }
}
