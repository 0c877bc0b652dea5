/*
 * Adapter for the album list: each row is one TextView showing an album's name with its image
 * count in brackets, for example "Camera (12)".
 */
package com.zenbefen.android.factory.images;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each album's name and count.
 */
public class ImageBucketAdapter extends ArrayAdapter<ImageBucket> {
    public ImageBucketAdapter(Activity activity, List<ImageBucket> dataList) {
        // The resource id 0 is never inflated, because getView builds its own row.
        super(activity, 0, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as a TextView; this holds because this adapter only ever
        // creates TextViews.
        TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
        ImageBucket bucket = getItem(position);
        // Padding is set again on every bind, so reused and new rows look the same.
        view.setPadding(20, 30, 20, 30);
        view.setText(bucket.bucketName + " (" + bucket.count + ")");
        return view;
    }
}
