/*
 * Tests the letter feature from end to end. EditActivity's main menu opens LetterActivity for a
 * new letter, the letter menu reopens it for editing, and an empty text removes the letter.
 * Robolectric does not pass results on its own. So each request is taken from the editor's shadow,
 * confirm builds LetterActivity from it and confirms a text, and receiveResult hands the result
 * back for the editor to refresh its timeline selection and options menu. The letter's style comes
 * from HooPreference values set before the editor starts, and the letter lives in the ImsiData
 * instance that both activities share.
 */
package com.fenbenix.wmsg;

import static com.fenbenix.wmsg.EditScreen.click;
import static com.fenbenix.wmsg.EditScreen.find;
import static com.fenbenix.wmsg.EditScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;
import com.fenbenix.wmsg.view.PhotoStreamView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LetterActivityTest {

    /**
     * Gives the photo file a real path; JUnit deletes the folder after the test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void letterIsWrittenEditedAndRemovedFromTheEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HooPreference preference = HooPreference.getInstance(context);
        // Clearing first means the alert flag and any letter setting not written below start from
        // their defaults. This is why the typeface comes out as font_swagger.
        preference.clear();
        preference.setLetterTextSize(80);
        preference.setLetterTextInColor(0xFF00FF00);
        preference.setLetterTextOutColor(0xFF0000FF);
        preference.setLetterTextOutlineSize(7);
        preference.setLetterAlign(2);
        preference.setLetterSpeed(900);

        ImsiData data = ImsiData.createData();
        ArrayList<PhotoData> photos = new ArrayList<>();
        // The file is empty; only its path goes into the project.
        photos.add(new PhotoData(mFolder.newFile("photo.jpg").getPath()));
        data.setPhotos(photos);
        // The new letter copies this 5000 ms as its end time.
        data.setDuration(5000);

        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Runs the work posted during start-up before the menus are clicked.
        idle();

        // A new letter, from the main menu: it takes the letter preferences and spans the video.
        click(edit, "main", 7);
        // Takes the pending request off the editor's shadow; the next call finds the next request.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(LetterActivity.class.getName(), request.intent.getComponent().getClassName());
        LetterActivity letterActivity = confirm(request, "Hello", true);
        assertEquals(Activity.RESULT_OK, shadowOf(letterActivity).getResultCode());
        TextData letter = ImsiData.getInstance().getLetter();
        assertEquals("Hello", letter.getText());
        assertEquals(context.getString(R.string.font_swagger), letter.getTypeFaceName());
        // The typeface chosen for the letter is also written back to the preferences.
        assertEquals(letter.getTypeFaceName(), preference.getLetterTypeface());
        assertEquals(80, letter.getTextSize());
        assertEquals(0xFF00FF00, letter.getColor());
        assertEquals(0xFF0000FF, letter.getOutColor());
        assertEquals(7, letter.getOutWidth());
        assertEquals(2, letter.getAlign());
        assertEquals(900, letter.getSpeed());
        assertEquals(0, letter.getStartTime());
        assertEquals(5000, letter.getEndTime());
        // The alert flag is set after the hint's negative button was pressed inside confirm.
        assertTrue(preference.getLetterAlert());

        // Hands the result to the editor with no data intent. The editor then selects the new
        // letter and hides its confirm option.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertSame(letter, find(edit, PhotoStreamView.class).getSelectedLetter());
        assertFalse(shadowOf(edit).getOptionsMenu().findItem(R.id.confirm).isVisible());

        // Editing, from the letter menu, keeps the letter and its time.
        data.setDuration(8000);
        click(edit, "letter", 0);
        request = shadowOf(edit).getNextStartedActivityForResult();
        // No hint this time: it was dismissed for good in the first round.
        confirm(request, "Hi", false);
        assertSame(letter, ImsiData.getInstance().getLetter());
        assertEquals("Hi", letter.getText());
        assertEquals(5000, letter.getEndTime());
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();

        // Empty text removes it; the editor returns to its main menu with nothing selected.
        click(edit, "letter", 0);
        request = shadowOf(edit).getNextStartedActivityForResult();
        // An empty text still finishes with RESULT_OK, but it clears the letter from the project.
        letterActivity = confirm(request, "", false);
        assertEquals(Activity.RESULT_OK, shadowOf(letterActivity).getResultCode());
        assertNull(ImsiData.getInstance().getLetter());
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        // With no letter left, the confirm option shows again and neither the timeline nor the
        // slide view has a selection.
        assertTrue(shadowOf(edit).getOptionsMenu().findItem(R.id.confirm).isVisible());
        assertNull(find(edit, PhotoStreamView.class).getSelectedLetter());
        assertNull(find(edit, GlPhotoSlideView2.class).getSelectData());
    }

    /**
     * Starts LetterActivity as requested, checks its prefilled text against the current letter,
     * types the text and confirms. The hint shows once, until "don't show again".
     */
    private static LetterActivity confirm(ShadowActivity.IntentForResult request, String text, boolean hint) {
        // The dialog count is taken before start-up, so the no-hint branch can prove that no new
        // dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The activity is built from the editor's own intent, so it gets whatever extras the
        // editor put there.
        LetterActivity activity = Robolectric.buildActivity(LetterActivity.class, request.intent).setup().get();
        idle();
        if (hint) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        } else {
            // The count is unchanged, so no hint dialog was shown.
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        }
        EditText editText = find(activity, EditText.class);
        TextData letter = ImsiData.getInstance().getLetter();
        // The field must already hold the current letter's text, or be empty when there is no
        // letter yet. This is checked before typing.
        assertEquals(letter == null ? "" : letter.getText(), editText.getText().toString());
        editText.setText(text);
        // The confirm menu item saves the typed text; the activity must then be finishing.
        shadowOf(activity).clickMenuItem(R.id.confirm);
        idle();
        assertTrue(activity.isFinishing());
        return activity;
    }
}
