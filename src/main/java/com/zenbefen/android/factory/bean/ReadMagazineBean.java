package com.zenbefen.android.factory.bean;

/**
 * A row of the read-data table ReadMagazineBean.
 */
public class ReadMagazineBean {
}
