package com.telletor.pipcollagemaker.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.telletor.pipcollagemaker.Adapter.ImageAdapter;

/**
 * The photo editor with frame number_frame laid over the photo. A save returns result 4000, which
 * closes the frame list too.
 */
public class OneFrame extends PhotoEditor {

    /**
     * The frame is added after super.onCreate has set the layout, so picture is already found.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView frame = new ImageView(this);
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        // Without number_frame, frame_1.png is used; an asset of no such name gives null and no
        // frame is drawn.
        frame.setImageBitmap(ImageAdapter.loadAsset(this, "frame_" + getIntent().getIntExtra("number_frame", 1) + ".png"));
        // Above the photo, under the bubble.
        picture.addView(frame, 1);
    }

    @Override
    protected void saved() {
        // ListFrame finishes only on 4000, so the frame list closes together with this editor.
        setResult(4000);
        finish();
    }
}
