/*
 * One media-store image. It is Serializable, which lets ImageGridActivity receive a list of them
 * through getSerializableExtra; isSelected records whether it is picked.
 */
package com.zenbefen.android.factory.images;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String imagePath;
    public boolean isSelected;
}
