/*
 * Base screen for the app: it reads the Bundle that Go2Util.startDetailActivity puts under "extra"
 * and shows the action bar's up arrow. Subclasses use bundle and actionBar, and they handle the
 * arrow by overriding onMenuClick.
 */
package com.zenbefen.android.factory.base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/**
 * A screen with the action bar's back item and the Bundle extra "extra" that opened it.
 */
public class BaseSimpleActivity extends Activity {
    protected Bundle bundle;
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this step bundle is never null, so subclasses can read keys such as "sign" without
        // a null check.
        bundle = getIntent().getBundleExtra("extra");
        if (bundle == null) {
            bundle = new Bundle();
        }
        actionBar = getActionBar();
        // getActionBar returns null under a theme without an action bar, so these screens need a
        // theme that has one.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow passes its item id and a null view. The base onMenuClick does nothing,
            // so the arrow only closes the screen when a subclass overrides onMenuClick.
            onMenuClick(item.getItemId(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A click on an item of the action bar.
     */
    public void onMenuClick(int mid, View v) {
    }

    public void goBackFI_SR() {
        finish();
    }
}
