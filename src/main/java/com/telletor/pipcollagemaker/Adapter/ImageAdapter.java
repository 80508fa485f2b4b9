package com.telletor.pipcollagemaker.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telletor.pipcollagemaker.Activity.ListFrame;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows each named image from the app's assets in a square grid cell, a third of the frame list's
 * width.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mThumbIds;
    private int mSize;

    public ImageAdapter(Context c, String[] thumbIds) {
        // Three columns: at a CAMERA_WIDTH of 720, each cell is 240 px square.
        this(c, thumbIds, ListFrame.CAMERA_WIDTH / 3);
    }

    protected ImageAdapter(Context c, String[] thumbIds, int size) {
        mContext = c;
        mThumbIds = thumbIds;
        mSize = size;
    }

    // Decodes an image from the app's assets, or gives null when there is none of that name.
    public static Bitmap loadAsset(Context c, String name) {
        try (InputStream in = c.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        // The id equals the position, which the grids pass on to their click handlers.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be the ImageViews made here.
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setLayoutParams(new GridView.LayoutParams(mSize, mSize));
        // Decodes the asset anew on every bind; nothing is cached.
        imageView.setImageBitmap(loadAsset(mContext, mThumbIds[position]));
        return imageView;
    }
}
