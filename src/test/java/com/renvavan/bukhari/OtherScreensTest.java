/*
 * Covers three smaller pieces: HelpActivity loading a page named by its filename extra from the
 * app's assets, the prompt that MyDialog.ShowMessage opens, and the brace parsing of
 * Question.extractComment.
 */
package com.renvavan.bukhari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void helpShowsTheNamedPageFromTheAssets() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("filename", "help.html");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView web = help.findViewById(R.id.showweb);
        assertEquals("file:///android_asset/help/help.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves that the page really exists in the packaged assets, not only
        // that the URL was built.
        help.getAssets().open("help/help.html").close();
    }

    @Test
    public void messageDialogShowsTheMessageInItsColour() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Any activity can host the dialog; its message view takes the given colour, and its
        // negative button reads Kapat.
        MyDialog.ShowMessage(screen, "Saved", Color.RED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(R.id.promptmessage);
        assertEquals("Saved", message.getText().toString());
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals("Kapat", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void extractCommentTakesTheTextBetweenTheFirstBraces() {
        Question question = new Question();
        // Only the first pair of braces counts: a{b}c{d} gives b, a } before any { is skipped, {}
        // gives an empty string, and no { or no closing } gives "no comment".
        assertEquals("b", question.extractComment("a{b}c{d}"));
        assertEquals("y", question.extractComment("}x{y}"));
        assertEquals("", question.extractComment("{}"));
        assertEquals("no comment", question.extractComment("plain"));
        assertEquals("no comment", question.extractComment("{open"));
    }
}
