/*
 * Robolectric tests that drive the activities end to end: the launcher menu, the frame list and
 * frame editor, the bubble picker, and the photo editor's save and failure paths. Helpers tap
 * views found by their text or grid position. A generated JPEG's Uri is fed back as the chooser
 * result, standing in for a gallery. The tests share the save folder on external storage and the
 * default shared preferences. assertSavedOneJpeg expects exactly one file, so each test depends on
 * that folder starting empty.
 */
package com.telletor.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletor.pipcollagemaker.Activity.Intro;
import com.telletor.pipcollagemaker.Activity.ListBubble;
import com.telletor.pipcollagemaker.Activity.ListFrame;
import com.telletor.pipcollagemaker.Activity.OneFrame;
import com.telletor.pipcollagemaker.Activity.PhotoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * Must match the folder that Glob.Edit_Folder_name names under external storage. Both the save
     * checks and the no-save check look here.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "pip_collage");

    @Test
    public void launcherStartsTheMenuAndItsCellsOpenTheirPages() {
        // Resolves the activity the manifest marks as launcher, so this asserts the app starts on
        // Intro.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telletor.pipcollagemaker");
        assertEquals(Intro.class.getName(), launch.getComponent().getClassName());
        Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
        // Children are taken by index, so these taps depend on the child order of the menu layout.
        ViewGroup menu = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick(); // top tile
        assertEquals("https://play.google.com/store/apps/details?id=com.es.cutout",
                shadowOf(intro).getNextStartedActivity().getDataString());
        menu.getChildAt(2).performClick(); // cell 1
        assertEquals(ListFrame.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(6).performClick(); // cell 3
        assertEquals(PhotoEditor.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(8).performClick(); // cell 4
        assertEquals("https://play.google.com/store/apps/details?id=com.es.pipcollagemaker",
                shadowOf(intro).getNextStartedActivity().getDataString());
    }

    @Test
    public void frameListOpensTheTappedFrameAndClosesOnItsSave() {
        ListFrame list = Robolectric.buildActivity(ListFrame.class).setup().get();
        // Position 4 is zero-based, and the list passes position plus one, so number_frame is 5.
        IntentForResult started = tapFrame(list, 4);
        assertEquals(OneFrame.class.getName(), started.intent.getComponent().getClassName());
        // Request code 2000 is the one the list waits on.
        assertEquals(2000, started.requestCode);
        assertEquals(5, started.intent.getIntExtra("number_frame", 0));
        // A cancelled result leaves the list open. Only 4000, the code OneFrame sets on save,
        // finishes it.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(list.isFinishing());
        shadowOf(list).receiveResult(started.intent, 4000, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void frameEditorShowsItsFrameAndSavesThePicture() throws IOException {
        // Position 6 becomes number_frame 7, which the editor loads as frame_7.png.
        IntentForResult started = tapFrame(Robolectric.buildActivity(ListFrame.class).setup().get(), 6);
        OneFrame editor = Robolectric.buildActivity(OneFrame.class, started.intent).setup().get();
        // Index 1 is the frame OneFrame inserted above the photo at index 0.
        ImageView frame = (ImageView) ((ViewGroup) editor.findViewById(R.id.picture)).getChildAt(1);
        Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        // sameAs compares size, config and pixels, so this proves the right asset was loaded.
        assertTrue(shown.sameAs(asset(editor, "frame_7.png")));
        pickPhoto(editor, photo());
        click(editor, "SAVE");
        assertEquals(4000, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        assertSavedOneJpeg();
    }

    @Test
    public void bubblePickerSaysWhatIsMissingAndClosesOnceBothAreChosen() {
        ListBubble picker = Robolectric.buildActivity(ListBubble.class).setup().get();
        TextView done = picker.findViewById(R.id.txt_tit);
        // txt_tit acts as the done button. With nothing chosen, the toast names both missing
        // choices.
        done.performClick();
        assertEquals("Please choose bubble and font!", ShadowToast.getTextOfLatestToast());
        chooseFont(picker, 2);
        done.performClick();
        assertEquals("Please choose bubble!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // With the font already set, choosing the bubble finishes the picker at once, with no tap
        // on done. The stored values equal the grid positions, 7 and 2.
        chooseBubble(picker, 7);
        assertTrue(picker.isFinishing());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(picker);
        assertEquals(7, preferences.getInt("com.vt.ringpattern.bubble_id", -1));
        assertEquals(2, preferences.getInt("com.vt.ringpattern.font_id", -1));
    }

    @Test
    public void photoEditorShowsTheChosenBubbleAndFontAndSavesThePicture() throws IOException {
        // The controller is kept so the editor can be paused and resumed later, which re-runs
        // onResume.
        ActivityController<PhotoEditor> controller = Robolectric.buildActivity(PhotoEditor.class).setup();
        PhotoEditor editor = controller.get();
        TextView bubble = editor.findViewById(R.id.bubble);
        // Fresh preferences hold no bubble id, so the bubble stays hidden.
        assertEquals(View.GONE, bubble.getVisibility());
        click(editor, "BUBBLE");
        Intent started = shadowOf(editor).getNextStartedActivity();
        ListBubble picker = Robolectric.buildActivity(ListBubble.class, started).setup().get();
        chooseBubble(picker, 5);
        chooseFont(picker, 1);
        assertTrue(picker.isFinishing());
        // Pausing and resuming re-reads preferences. Font index 1 maps to SERIF through the order
        // of FONTS.
        controller.pause().resume();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(Typeface.SERIF, bubble.getTypeface());
        assertTrue(((BitmapDrawable) bubble.getBackground()).getBitmap().sameAs(asset(editor, "bubble_5.png")));
        pickPhoto(editor, photo());
        click(editor, "SAVE");
        assertSavedOneJpeg();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved "));
    }

    @Test
    public void photoEditorRefusesAnUnreadablePhotoAndASaveWithoutPhoto() {
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class).setup().get();
        // The file does not exist, so opening it fails, the bitmap stays null and no drawable is
        // set.
        pickPhoto(editor, Uri.fromFile(new File(editor.getCacheDir(), "missing.jpg")));
        assertEquals("Can't open this photo!", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) editor.findViewById(R.id.photo)).getDrawable());
        click(editor, "SAVE");
        assertEquals("Please choose photo!", ShadowToast.getTextOfLatestToast());
        // save returns before creating the folder, so the folder must still be absent.
        assertFalse(saved.exists());
    }

    /**
     * Expects exactly one non-empty .jpg file in the folder.
     */
    private void assertSavedOneJpeg() {
        String[] files = saved.list();
        assertEquals(1, files.length);
        assertTrue(files[0].endsWith(".jpg") && new File(saved, files[0]).length() > 0);
    }

    /**
     * Passes a null view with id equal to position, which matches the adapter's getItemId.
     */
    private static void chooseBubble(ListBubble picker, int position) {
        ((GridView) picker.findViewById(R.id.gridView1)).performItemClick(null, position, position);
    }

    /**
     * Same as chooseBubble, but on the font grid.
     */
    private static void chooseFont(ListBubble picker, int position) {
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, position, position);
    }

    /**
     * Decodes an asset the same way the app does, so sameAs can compare the two bitmaps.
     */
    private static Bitmap asset(Activity activity, String name) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(name));
    }

    /**
     * Checks there are 18 frames and that the last one's asset loads. setImageBitmap wraps even a
     * null bitmap in a BitmapDrawable, so the check is on the bitmap itself.
     */
    private static IntentForResult tapFrame(ListFrame list, int position) {
        GridView grid = list.findViewById(R.id.gridView1);
        assertEquals(18, grid.getAdapter().getCount());
        assertNotNull(((BitmapDrawable) ((ImageView) grid.getAdapter().getView(17, null, grid)).getDrawable()).getBitmap());
        grid.performItemClick(null, position, position);
        // Returns the intent and request code the list started for a result.
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /**
     * Writes a 64 by 48 blue JPEG to the cache directory, overwriting it on each call, and returns
     * its file Uri.
     */
    private static Uri photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Stands in for a gallery. It checks the chooser intent the PHOTO button sent, then delivers
     * RESULT_OK with the Uri, which runs onActivityResult at once.
     */
    private static void pickPhoto(Activity editor, Uri uri) {
        click(editor, "PHOTO");
        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * findViewsWithText matches text containing the given string, ignoring case. The first match
     * in traversal order is tapped, and no match throws.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
