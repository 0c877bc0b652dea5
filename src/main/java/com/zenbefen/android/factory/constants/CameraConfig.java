/*
 * String keys for the Bundle passed to the picture screens; each constant's value is the same as
 * its own name.
 */
package com.zenbefen.android.factory.constants;

/**
 * Keys of the picture screens' Bundle.
 */
public class CameraConfig {
    public static final String camera_button_color = "camera_button_color";
    public static final String camera_image_max_num = "camera_image_max_num";
    public static final String camera_is_from_groupbuy = "camera_is_from_groupbuy";
    public static final String camera_is_callback_item = "camera_is_callback_item";
}
