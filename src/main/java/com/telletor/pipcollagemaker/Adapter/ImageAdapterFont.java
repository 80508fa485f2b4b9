package com.telletor.pipcollagemaker.Adapter;

import android.content.Context;

import com.telletor.pipcollagemaker.Activity.ListBubble;

/**
 * The bubble and font grids: cells a quarter of the picker's width.
 */
public class ImageAdapterFont extends ImageAdapter {

    public ImageAdapterFont(Context c, String[] thumbIds) {
        // Four columns: at a CAMERA_WIDTH of 720, each cell is 180 px square.
        super(c, thumbIds, ListBubble.CAMERA_WIDTH / 4);
    }
}
