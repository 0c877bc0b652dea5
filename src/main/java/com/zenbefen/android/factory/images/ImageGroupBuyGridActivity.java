package com.zenbefen.android.factory.images;

/**
 * The image grid of the group-buy flow.
 */
public class ImageGroupBuyGridActivity extends ImageGridActivity {
}
