/*
 * Screens server answers before they are used and shows failures as toasts through CustomToast.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.util.CustomToast;

import org.json.JSONObject;

public class ValidateHelper {
    /**
     * Whether an answer is data: not empty, and not an object with "ErrorCode" or "ErrorText",
     * whose text is then shown to the user.
     */
    public static boolean isHogeValidData(Context context, String answer) {
        // An empty answer and the text "null", even with spaces around it, both count as no data.
        if (TextUtils.isEmpty(answer) || "null".equals(answer.trim())) {
            return false;
        }
        // Only answers that start with '{' are parsed. An array such as "[...]" passes without any
        // check.
        if (answer.trim().startsWith("{")) {
            try {
                JSONObject obj = new JSONObject(answer);
                if (obj.has("ErrorCode") || obj.has("ErrorText")) {
                    // ErrorText wins. When only ErrorCode is present, for example
                    // {"ErrorCode":"403"}, the toast shows "403".
                    CustomToast.showToast(context, obj.optString("ErrorText", obj.optString("ErrorCode")));
                    return false;
                }
            } catch (Exception e) {
                // Text that starts like an object but does not parse counts as invalid, and no
                // toast is shown.
                return false;
            }
        }
        return true;
    }

    public static void showFailureError(Activity activity, String error) {
        CustomToast.showToast(activity, error);
    }
}
