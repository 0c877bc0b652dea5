/*
 * A ListView built only from a context, plus a callback interface for resetting the list header.
 */
package com.zenbefen.android.factory.views.xlistview;

import android.content.Context;
import android.widget.ListView;

/**
 * The app's list.
 */
public class XListView extends ListView {
    public XListView(Context context) {
        super(context);
    }

    /**
     * Hears that the list's header was reset.
     */
    public interface ResetListHeaderListener {
        void resetHeader();
    }
}
