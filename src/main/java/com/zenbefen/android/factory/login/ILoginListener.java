/*
 * Called when a login finishes successfully, with the Context that delivered the broadcast.
 */
package com.zenbefen.android.factory.login;

import android.content.Context;

public interface ILoginListener {
    void onLoginSuccess(Context context);
}
