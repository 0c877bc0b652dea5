package com.zenbefen.android.factory.images;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each album's name and count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ImageBucket> dataList;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
        ImageBucket bucket = dataList.get(position);
        view.setPadding(20, 30, 20, 30);
        view.setText(bucket.bucketName + " (" + bucket.count + ")");
        return view;
    }
}
