/*
 * Lists the device's photo albums in a grid and hands the tapped album to a picture-grid screen.
 * onCreate reads the launch options from the inherited bundle and initialises the AlbumHelper
 * singleton. It loads the buckets before building the grid, because the adapter is given dataList.
 * A tap starts either the group-buy grid or the regular grid with those options and that bucket's
 * images, then adds this activity to the static choicePicsList. Leaving by the back key or any
 * menu click first empties Bimp's pending selections and camera paths, then calls goBackFI_SR.
 */
package com.zenbefen.android.factory.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.constants.CameraConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择相册
 */
public class ImagesSelectionActivity extends BaseSimpleActivity {

    public static final String EXTRA_IMAGE_LIST = "imagelist";

    private List<ImageBucket> dataList;
    private GridView gridView;
    private ImageBucketAdapter adapter;// 自建适配器
    private AlbumHelper helper;
    /**
     * Static and shared beyond this screen; one entry is appended per album tap, so tapping twice
     * before leaving adds this activity twice.
     */
    public static List<Activity> choicePicsList = new ArrayList<Activity>();
    /**
     * Static placeholder bitmap, decoded again each time initData runs.
     */
    public static Bitmap bimap;
    private boolean isFromGroupBuy = false;
    private int buttonColor = 0;
    private boolean isCallImageItem = false;
    private int max_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_image_bucket);
        // Missing options fall back to defaults: opaque blue 0xff2497f2 for buttons, -1 for the
        // maximum count and false for both flags. The values are forwarded unchanged to the next
        // screen.
        buttonColor = bundle.getInt(CameraConfig.camera_button_color, 0xff2497f2);
        max_count = bundle.getInt(CameraConfig.camera_image_max_num, -1);
        isFromGroupBuy = bundle.getBoolean(CameraConfig.camera_is_from_groupbuy, false);
        isCallImageItem = bundle.getBoolean(CameraConfig.camera_is_callback_item, false);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        actionBar.setTitle("相册");

        initData();
        initView();
    }

    /**
     * 初始化数据，初始化显示类型DataList
     */
    private void initData() {
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.pics_icon_addpic_unfocused);
    }

    @Override
    public void onMenuClick(int mid, View v) {
        // The menu id is not checked, so every menu click discards the selection and leaves.
        super.onMenuClick(mid, v);
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        if (Bimp.cameradrr != null) {
            Bimp.cameradrr.clear();
        }

        goBackFI_SR();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here; every other key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Bimp.tempSelectBitmap != null) {
                Bimp.tempSelectBitmap.clear();
            }
            if (Bimp.cameradrr != null) {
                Bimp.cameradrr.clear();
            }
            goBackFI_SR();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示相簿列表
     */
    private void initView() {
        gridView = findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(ImagesSelectionActivity.this, dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (isFromGroupBuy) {
                    intent = new Intent(ImagesSelectionActivity.this, ImageGroupBuyGridActivity.class);
                } else {
                    intent = new Intent(ImagesSelectionActivity.this, ImageGridActivity.class);
                }
                intent.putExtra("buttonColor", buttonColor);
                intent.putExtra("max_count", max_count);
                // The cast selects the Serializable overload of putExtra; the list object must
                // really implement Serializable, or a ClassCastException is thrown here.
                intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).imageList);
                intent.putExtra("isCallImageItem", isCallImageItem);
                startActivity(intent);
                choicePicsList.add(ImagesSelectionActivity.this);
            }
        });
    }



}
