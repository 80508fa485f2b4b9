/*
 * A picker screen with two grids from the choice_bubble_font layout: one shows the bubble images
 * named in mThumbIds and the other the font images in mThumbIdsFont. Tapping a grid item stores
 * its position in the default SharedPreferences. The activity finishes once a bubble and a font
 * have both been picked in this session, in either order. The DONE text view enforces the same
 * rule and shows a toast naming whichever choice is still missing. The saved bubble position is
 * read back on start to scroll the bubble grid to the last choice.
 */
package com.telletor.pipcollagemaker.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telletor.pipcollagemaker.Adapter.ImageAdapterFont;
import com.telletor.pipcollagemaker.R;

public class ListBubble extends AppCompatActivity {

    private RelativeLayout mainLayout;
    private GridView gridView;
    /**
     * Per-session choice flags. They start false each time the activity is created and are not
     * restored from preferences, so both picks must be made again.
     */
    private boolean chooseBubble = false;
    private boolean chooseFont = false;
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;

    /**
     * Array positions are what get saved, so reordering entries changes which bubble a stored
     * index refers to.
     */
    public String[] mThumbIds = {
            "bubble_0.png",
            "bubble_1.png",
            "bubble_2.png",
            "bubble_3.png",
            "bubble_4.png",
            "bubble_5.png",
            "bubble_6.png",
            "bubble_7.png",
            "bubble_8.png",
            "bubble_9.png",
            "bubble_10.png",
            "bubble_11.png",
            "bubble_12.png",
            "bubble_13.png",
            "bubble_14.png",
            "bubble_15.png",
            "bubble_16.png",
            "bubble_17.png",
            "bubble_18.png",
            "bubble_19.png",
            "bubble_20.png",
            "bubble_21.png",
            "bubble_22.png",
            "bubble_23.png",
            "bubble_24.png",
            "bubble_25.png",
            "bubble_26.png",
            "bubble_27.png",
            "bubble_28.png",
            "bubble_29.png",
            "bubble_30.png",
            "bubble_31.png",
            "bubble_32.png",
            "bubble_33.png",
            "bubble_34.png",
            "bubble_35.png",
            "bubble_36.png",
            "bubble_37.png",
            "bubble_38.png",
            "bubble_39.png",
            "bubble_40.png",
            "bubble_41.png",
            "bubble_42.png",
            "bubble_43.png",
            "bubble_44.png",
            "bubble_45.png",
            "bubble_46.png",
            "bubble_47.png",
            "bubble_48.png",
            "bubble_49.png",
            "bubble_50.png",
    };

    /**
     * As with bubbles, a font is stored by its position here (0 to 2).
     */
    public String[] mThumbIdsFont = {
            "font_0.png",
            "font_1.png",
            "font_2.png"
    };
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.parseColor("#383330"));
        setContentView(R.layout.choice_bubble_font);
        TextView txt_tit = findViewById(R.id.txt_tit);
        txt_tit.setText("DONE");
        txt_tit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only when both flags are set. Otherwise the else chain reports what is
                // missing: neither set gives the combined message, chooseFont alone means the
                // bubble is missing, and anything else means the font is.
                if(chooseBubble&& chooseFont)finish();
                else {
                    if(!chooseFont&&!chooseBubble) Toast.makeText(ListBubble.this, "Please choose bubble and font!", Toast.LENGTH_SHORT).show();
                    else if(chooseFont){
                        Toast.makeText(ListBubble.this, "Please choose bubble!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ListBubble.this, "Please choose font!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        Display d = getWindowManager().getDefaultDisplay();
        CAMERA_WIDTH = d.getWidth();
        CAMERA_HEIGHT = d.getHeight();
        gridView = findViewById(R.id.gridView1);
        gridView.setBackgroundColor(Color.parseColor("#ffffff"));
        gridView.setAdapter(new ImageAdapterFont(this, mThumbIds));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // finish() only schedules the close, so the preference write below still runs
                // after it.
                chooseBubble = true;
                // If a font was already chosen, this second pick ends the screen.
                if(chooseFont)finish();
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ListBubble.this).edit();
                // The grid position (0 to 50) is stored as the bubble id, and the ".true" key
                // marks that a choice has been made.
                editor.putInt("com.vt.ringpattern.bubble_id", position);
                editor.putInt("com.vt.ringpattern.bubble_id" + ".true", 1);
                editor.apply();
            }
        });
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to position 1 when no bubble has ever been saved.
        final int selectedIndex = sharedPreferences.getInt("com.vt.ringpattern.bubble_id", 1);
        // Must run on the bubble grid before the field is reassigned on the next line.
        gridView.setSelection(selectedIndex);
        // From here the field refers to the font grid. The bubble grid keeps working through the
        // adapter and listener already attached to it.
        gridView = findViewById(R.id.gridView);
        gridView.setBackgroundColor(Color.parseColor("#ffffff"));
        gridView.setAdapter(new ImageAdapterFont(this, mThumbIdsFont));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                chooseFont = true;
                if(chooseBubble)finish();
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ListBubble.this).edit();
                // The font position goes under its own key, and the same ".true" marker key as the
                // bubble listener is written with it.
                editor.putInt("com.vt.ringpattern.font_id", position);
                editor.putInt("com.vt.ringpattern.bubble_id" + ".true", 1);
                editor.apply();
            }
        });
        Toast.makeText(this, "Sroll to show more Bubble", Toast.LENGTH_SHORT).show();

    }

}
