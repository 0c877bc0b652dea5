package com.zenbefen.android.factory.bean;

/**
 * A row of the read-data table BrowseHistoryBean.
 */
public class BrowseHistoryBean {
}
