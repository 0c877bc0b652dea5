package com.zenbefen.android.factory.bean;

/**
 * A row of the read-data table ReadArticleListBean.
 */
public class ReadArticleListBean {
}
