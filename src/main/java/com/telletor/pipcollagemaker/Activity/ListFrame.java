/*
 * Shows the frame thumbnails from mThumbIds in a grid and opens OneFrame for the tapped one,
 * passing a 1-based frame number. An interstitial ad is created and loaded again on every
 * onResume. It is shown right after OneFrame is started, but only if it has finished loading by
 * then. When OneFrame returns result code 4000 for request 2000, this list closes too, so both
 * screens exit together.
 */
package com.telletor.pipcollagemaker.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telletor.pipcollagemaker.Adapter.ImageAdapter;
import com.telletor.pipcollagemaker.R;

public class ListFrame extends AppCompatActivity {

    private RelativeLayout mainLayout;
    private GridView gridView;
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;


    /**
     * Thumbnail order fixes the frame number sent to OneFrame, so reordering entries changes which
     * frame opens.
     */
    public String[] mThumbIds = {
            "ti1_0.jpg",
            "ti1_1.jpg",
            "ti1_2.jpg",
            "ti1_3.jpg",
            "ti1_4.jpg",
            "ti1_5.jpg",
            "ti1_6.jpg",
            "ti1_7.jpg",
            "ti1_8.jpg",
            "ti1_9.jpg",
            "ti1_10.jpg",
            "ti1_11.jpg",
            "ti1_12.jpg",
            "ti1_13.jpg",
            "ti1_14.jpg",
            "ti1_15.jpg",
            "ti1_16.jpg",
            "ti1_17.jpg"
    };


    /**
     * Replaced by a new instance on every onResume; null before the first resume.
     */
    private InterstitialAd interstitialAdFB;

    /**
     * Load interstitial ads
     */
    private void loadFBInterstitialAd() {
        // The placement id comes from the fb_interstitial string resource.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("ddss", adError.getErrorMessage() + "");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous, so a tap soon after resuming may find the ad not ready yet.
        interstitialAdFB.loadAd();
    }


    //********show ads interstitial
    private void showFBInterstitial() {
        // Skips silently when no ad has been created or it has not finished loading, so the tap
        // still just opens the frame.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: 2000 is the request used when opening OneFrame, and a result of
        // 4000 from it makes this list close as well.
        if (resultCode == 4000 && requestCode == 2000) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.parseColor("#383330"));
        setContentView(R.layout.choice_frame);


        Display d = getWindowManager().getDefaultDisplay();
        CAMERA_WIDTH = d.getWidth();
        CAMERA_HEIGHT = d.getHeight();
        gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new ImageAdapter(this, mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent myIntent = new Intent(ListFrame.this, OneFrame.class);
                // Frame numbers are 1-based: position 0 is sent as 1, and the last thumbnail,
                // position 17, is sent as 18.
                myIntent.putExtra("number_frame", position + 1);
                startActivityForResult(myIntent, 2000);
                // Called after the frame screen has started; it does nothing when the ad is not
                // loaded.
                showFBInterstitial();
            }
        });

        RelativeLayout adContainer = findViewById(R.id.adViewContainer);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate gives a new ad each time the list comes back to the
        // front, such as after OneFrame or a shown ad closes.
        loadFBInterstitialAd();
    }
}
