/*
 * Builds the start screen entirely in code, with no layout resource: a full-screen RelativeLayout
 * holds a top panel and a two-by-two grid of tiles that fills whatever height remains below a band
 * of width*1000/800. Every size and position is derived in onCreate from the display's pixel width
 * and height, so the arithmetic there is the only thing that places the views. Each tile is a
 * white background view plus a separate transparent overlay added after it. The overlays of tiles
 * 1, 3 and 4 carry the listeners that open another screen or an external listing. The display size
 * is also copied into public static fields.
 */
package com.telletor.pipcollagemaker.Activity;

import android.app.ActionBar.LayoutParams;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Intro extends AppCompatActivity {
	private RelativeLayout mainLayout;
	private LinearLayout layoutOver;
	private LinearLayout topBand;
	private LinearLayout layoutButton1;
	private LinearLayout layoutButton1_over;
	private LinearLayout layoutButton2;
	private LinearLayout layoutButton2_over;
	private LinearLayout layoutButton3;
	private LinearLayout layoutButton3_over;
	private LinearLayout layoutButton4;
	private LinearLayout layoutButton4_over;
	/**
	 * Screen size in pixels, written at the end of onCreate; both stay 0 until this activity has
	 * been created once.
	 */
	public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before any content is set, so this runs ahead of
    	// setContentView and even super.onCreate.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainLayout = new RelativeLayout(this);
        super.onCreate(savedInstanceState);
        // Raw pixel size of the default display; the worked numbers below use 1080 by 1920.
        Display display = getWindowManager().getDefaultDisplay();
		int width0 = display.getWidth();
    	int height0 = display.getHeight();
    	
    	layoutOver = new LinearLayout(this);
		// The panel is 85% of the screen width with a 1000:800 height ratio, truncated to int: a
		// width of 1080 gives 918 by 918000/800 = 1147.
		LayoutParams params_textOver = new LayoutParams((int)(width0 * 0.85), (int)(width0 * 0.85 * 1000.0)/800);
		// Pushed down by a thirtieth of the height and centred horizontally: y = 1920/30 = 64, x =
		// (1080-918)/2 = 81.
		layoutOver.setY(height0/30);
		layoutOver.setX((width0-(int)(width0 * 0.85))/2);
		layoutOver.setLayoutParams(params_textOver);
		// Tapping the panel opens an external listing through ACTION_VIEW; startActivity throws if
		// the device has no app that handles the link.
		layoutOver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.es.cutout"));
				startActivity(browserIntent);	
			}
		});
		
		topBand = new LinearLayout(this);
		LayoutParams params_topBand = new LayoutParams(width0, width0*1000/800);
		topBand.setLayoutParams(params_topBand);
		
		layoutButton1 = new LinearLayout(this);
		// A top tile is half the width and half the height left under the band: 1080 by 1920 gives
		// a 1350 band and 540 by (1920-1350)/2 = 285 tiles. This needs a height above 1.25 times
		// the width, or the tile height goes negative.
		LayoutParams params_button1 = new LayoutParams(width0/2, (height0 - width0*1000/800)/2);
		layoutButton1.setX(0);
		layoutButton1.setY(width0*1000/800);
		layoutButton1.setLayoutParams(params_button1);
		layoutButton1.setBackgroundColor(Color.parseColor("#ffffff"));
				
		// One size is shared by all four overlays: a 400:228 box as tall as a tile, so 285*400/228
		// = 500 wide. The halving runs before the multiply, in integer order.
		LayoutParams params_ButtonOver = new LayoutParams((height0 - width0*1000/800)/2*400/228, (height0 - width0*1000/800)/2);
		
		layoutButton1_over = new LinearLayout(this);
		// Centres the overlay inside the left half: (540-500)/2 = 20.
		layoutButton1_over.setX(((width0/2)-((height0 - width0*1000/800)/2*400/228))/2);
		layoutButton1_over.setY(width0*1000/800);
		layoutButton1_over.setLayoutParams(params_ButtonOver);
		layoutButton1_over.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ListFrame.class));
			}
		});
		
		layoutButton2 = new LinearLayout(this);
		LayoutParams params_button2 = new LayoutParams(width0/2, (height0 - width0*1000/800)/2);
		layoutButton2.setX(width0/2);
		layoutButton2.setY(width0*1000/800);
		layoutButton2.setLayoutParams(params_button2);
		layoutButton2.setBackgroundColor(Color.parseColor("#ffffff"));
		layoutButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		layoutButton2_over = new LinearLayout(this);
		// The same centring offset, moved into the right half: 540 + 20 = 560.
		layoutButton2_over.setX((width0/2)+((width0/2)-((height0 - width0*1000/800)/2*400/228))/2);
		layoutButton2_over.setY(width0*1000/800);
		layoutButton2_over.setLayoutParams(params_ButtonOver);
				
		layoutButton3 = new LinearLayout(this);
		// Bottom-row tiles are 5 px taller than the top row, which covers the pixel lost when an
		// odd remaining height is halved.
		LayoutParams params_button3 = new LayoutParams(width0/2, (height0 - width0*1000/800)/2+5);
		layoutButton3.setX(0);
		// The second row starts one tile height below the band: 1350 + 285 = 1635.
		layoutButton3.setY(width0*1000/800 + (height0 - width0*1000/800)/2);
		layoutButton3.setLayoutParams(params_button3);
		layoutButton3.setBackgroundColor(Color.parseColor("#ffffff"));
		
		layoutButton3_over = new LinearLayout(this);
		layoutButton3_over.setX(((width0/2)-((height0 - width0*1000/800)/2*400/228))/2);
		layoutButton3_over.setY(width0*1000/800 + (height0 - width0*1000/800)/2);
		layoutButton3_over.setLayoutParams(params_ButtonOver);
		layoutButton3_over.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), PhotoEditor.class));
				
			}
		});
		
		layoutButton4 = new LinearLayout(this);
		LayoutParams params_button4 = new LayoutParams(width0/2, (height0 - width0*1000/800)/2+5);
		layoutButton4.setX(width0/2);
		layoutButton4.setY(width0*1000/800 + (height0 - width0*1000/800)/2);
		layoutButton4.setLayoutParams(params_button4);
		layoutButton4.setBackgroundColor(Color.parseColor("#ffffff"));
		
		layoutButton4_over = new LinearLayout(this);
		layoutButton4_over.setX((width0/2)+((width0/2)-((height0 - width0*1000/800)/2*400/228))/2);
		layoutButton4_over.setY(width0*1000/800 + (height0 - width0*1000/800)/2);
		layoutButton4_over.setLayoutParams(params_ButtonOver);
		layoutButton4_over.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.es.pipcollagemaker"));
				startActivity(browserIntent);	
			}
		});
		
		// Order of addView sets the drawing order. Each overlay is added after its background
		// tile, so it is drawn above the tile and gets touches first.
		mainLayout.addView(layoutOver);
		mainLayout.addView(layoutButton1); //button 1
		mainLayout.addView(layoutButton1_over);
		
		mainLayout.addView(layoutButton2); // button 2
		mainLayout.addView(layoutButton2_over);

		mainLayout.addView(layoutButton3); // button 3
		mainLayout.addView(layoutButton3_over);
		
		mainLayout.addView(layoutButton4); // button 4
		mainLayout.addView(layoutButton4_over);
		mainLayout.setBackgroundColor(Color.LTGRAY);
		
		
		setContentView(mainLayout);
		
		//Screen resolution
    	CAMERA_WIDTH = display.getWidth();
        CAMERA_HEIGHT = display.getHeight();
    }

}
