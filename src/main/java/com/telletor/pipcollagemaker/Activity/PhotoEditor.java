/*
 * Composes the user's photo and an optional speech bubble into one picture and saves it as a JPEG
 * on external storage. pickPhoto opens a content chooser, and onActivityResult decodes the
 * returned image into the photo view. chooseBubble opens ListBubble without waiting for a result,
 * so onResume reads the bubble number and font index back from default shared preferences each
 * time the editor returns to the front. save renders the whole picture layout, including any
 * layers a subclass added, into a bitmap and writes it. It then calls saved(), which OneFrame
 * overrides to set result 4000 and finish.
 */
package com.telletor.pipcollagemaker.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.telletor.pipcollagemaker.Adapter.ImageAdapter;
import com.telletor.pipcollagemaker.R;
import com.telletor.pipcollagemaker.Utils.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Puts the user's photo and a speech bubble, its text in the chosen font, into one picture and
 * saves it as a JPEG in the Glob.Edit_Folder_name folder.
 */
public class PhotoEditor extends AppCompatActivity {

    /**
     * Lets onActivityResult tell the photo chooser's result apart from any other request.
     */
    private static final int PICK_PHOTO = 1000;
    // Indexed by the font position that ListBubble stores.
    private static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    /**
     * Protected so a subclass can add layers. save draws this whole layout, so anything added here
     * ends up in the file.
     */
    protected FrameLayout picture;
    private ImageView photo;
    private EditText bubble;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this has to stay ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        picture = findViewById(R.id.picture);
        photo = findViewById(R.id.photo);
        bubble = findViewById(R.id.bubble);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the bubble and font that ListBubble stored, once a bubble has been chosen.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Until a bubble has been chosen the bubble view keeps its layout visibility, which the
        // tests expect to be GONE. The font index must be 0 to 2, because FONTS has three entries,
        // and it defaults to 0 (sans serif).
        if (sharedPreferences.contains("com.vt.ringpattern.bubble_id")) {
            // Bubble id 5 loads bubble_5.png. If no such asset exists, loadAsset gives null.
            bubble.setBackground(new BitmapDrawable(getResources(), ImageAdapter.loadAsset(this,
                    "bubble_" + sharedPreferences.getInt("com.vt.ringpattern.bubble_id", 0) + ".png")));
            bubble.setTypeface(FONTS[sharedPreferences.getInt("com.vt.ringpattern.font_id", 0)]);
            bubble.setVisibility(View.VISIBLE);
        }
    }

    public void pickPhoto(View v) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    public void chooseBubble(View v) {
        startActivity(new Intent(this, ListBubble.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored. Data is read only for RESULT_OK.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) return;
        Bitmap bitmap = null;
        // Runtime failures from the resolver are caught together with I/O errors, and the stream
        // is closed either way.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // Told below: the picture stays as it was.
        }
        // decodeStream returns null for bytes it cannot decode, so every kind of failure reaches
        // this check and the earlier photo stays.
        if (bitmap == null) {
            Toast.makeText(this, "Can't open this photo!", Toast.LENGTH_SHORT).show();
        } else {
            photo.setImageBitmap(bitmap);
        }
    }

    public void save(View v) {
        // The photo view starts with no drawable, so this means no photo has been picked yet.
        if (photo.getDrawable() == null) {
            Toast.makeText(this, "Please choose photo!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The layout must already be measured, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Children draw in index order, so the saved picture stacks the layers as the screen shows
        // them.
        picture.draw(new Canvas(bitmap));
        Glob.createDirIfNotExists(Glob.Edit_Folder_name);
        // The name is the current time in milliseconds, so two saves in the same millisecond would
        // share a file.
        File file = new File(Environment.getExternalStorageDirectory(),
                Glob.Edit_Folder_name + "/" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On failure saved() is skipped, so OneFrame stays open.
            Toast.makeText(this, "Can't save the picture!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Saved " + file, Toast.LENGTH_SHORT).show();
        saved();
    }

    // Called once a picture is saved.
    protected void saved() {
    }
}
