/*
 * Grid screen for one album's images, received as a Serializable list under
 * ImagesSelectionActivity.EXTRA_IMAGE_LIST. Taps toggle ImageItem.isSelected and keep
 * Bimp.tempSelectBitmap in step with it, within the "max_count" limit. The done button finishes
 * every screen in ImagesSelectionActivity.choicePicsList, empties that list and then finishes this
 * one. The adapter reads isSelected to frame picked images in buttonColor.
 */
package com.zenbefen.android.factory.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenbefen.android.factory.compwidget.R;

import java.util.ArrayList;

/**
 * An album's images in a grid: a tap picks or unpicks one into Bimp.tempSelectBitmap, up to
 * "max_count" (-1: no limit); done closes this screen and the album screens.
 */
public class ImageGridActivity extends Activity {
    private ArrayList<ImageItem> dataList;
    private int maxCount;
    private int buttonColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_image_grid);
        dataList = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagesSelectionActivity.EXTRA_IMAGE_LIST);
        // With no "max_count" extra the value is -1, which the click handler treats as no limit.
        maxCount = getIntent().getIntExtra("max_count", -1);
        // The default button colour is opaque, with alpha ff.
        buttonColor = getIntent().getIntExtra("buttonColor", 0xff2497f2);
        View done = findViewById(R.id.done);
        done.setBackgroundColor(buttonColor);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Activity activity : ImagesSelectionActivity.choicePicsList) {
                    activity.finish();
                }
                // The list is cleared once its screens are finished, so a later done tap cannot
                // finish them again.
                ImagesSelectionActivity.choicePicsList.clear();
                finish();
            }
        });
        final ImageAdapter adapter = new ImageAdapter(dataList);
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = dataList.get(position);
                if (item.isSelected) {
                    item.isSelected = false;
                    // ImageItem does not override equals, so this removes the same object that was
                    // added when it was picked.
                    Bimp.tempSelectBitmap.remove(item);
                } else if (maxCount < 0 || Bimp.tempSelectBitmap.size() < maxCount) {
                    item.isSelected = true;
                    Bimp.tempSelectBitmap.add(item);
                }
                // A full redraw is what updates the selection frame, because getView reads
                // isSelected on every bind.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class ImageAdapter extends ArrayAdapter<ImageItem> {
        ImageAdapter(ArrayList<ImageItem> images) {
            super(ImageGridActivity.this, 0, images);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are cast to ImageView; this holds because this adapter only creates
            // ImageViews.
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            ImageItem item = getItem(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, so 1/16 of the
            // pixels, which keeps grid thumbnails small in memory.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(item.imagePath, options);
            // decodeFile returns null for a missing or unreadable file, and then
            // ImagesSelectionActivity.bimap is shown instead.
            view.setImageBitmap(bitmap != null ? bitmap : ImagesSelectionActivity.bimap);
            view.setAdjustViewBounds(true);
            view.setPadding(8, 8, 8, 8);
            // a picked image is framed in the button's colour
            view.setBackgroundColor(item.isSelected ? buttonColor : Color.TRANSPARENT);
            return view;
        }
    }
}
