/*
 * Immutable pair of a video url and the list position of its item; both are fixed when the object
 * is made.
 */
package com.zenbefen.android.factory.bean;

/**
 * A video of a list: its url and the list position of its item.
 */
public class ListVideoBean {
    private final String url;
    private final int position;

    public ListVideoBean(String url, int position) {
        this.url = url;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }
}
