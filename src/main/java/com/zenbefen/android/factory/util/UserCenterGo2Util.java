/*
 * Routes a user-center link to a screen, a web page or a toast. First a module sign is derived
 * from defaulOutLink or the bundle and stored in a static field. Then outLink, or defaulOutLink
 * when outLink is empty, is tested against keywords in a fixed order, and the first match decides
 * the target. Several targets need a user token: when it is empty, the code registers with
 * LoginUtil, starts login, and opens the screen from the success callback, then unregisters. A
 * link that matches no keyword goes to the generic Go2Util.goTo.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.SolidifyApi;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SharedPreferenceService;

public class UserCenterGo2Util {
    /**
     * Static and shared by every call. When defaulOutLink is empty, the value from the previous
     * call is kept, or "mine" is set if none exists. Login callbacks read this field when they
     * run, not when login starts.
     */
    private static String usersign;

    public static void goBuiltInLink(final Context c, String defaulOutLink, String outLink, Bundle bundle) {
        if (!TextUtils.isEmpty(defaulOutLink)) {
            // Only the part before the first slash is kept, so "news/detail" gives "news".
            // "/detail" gives an empty first part, which the check below then turns into "mine".
            if (defaulOutLink.contains("/")) {
                usersign = defaulOutLink.split("/")[0];
            } else if (bundle != null) {
                // The bundle's "sign" is consulted only when the default link has no slash.
                usersign = bundle.getString("sign");
                if (TextUtils.isEmpty(usersign)) {
                    usersign = "mine";
                }
            } else {
                // With no slash and no bundle, the whole default link becomes the sign.
                usersign = defaulOutLink;
            }
        }

        if (TextUtils.isEmpty(usersign)) {
            usersign = "mine";
        }
        // An empty outLink falls back to the default link, so routing can rest on defaulOutLink
        // alone.
        if (Util.isEmpty(outLink)) {
            outLink = defaulOutLink;
        }
        if (!Util.isEmpty(outLink)) {
            // The branches use substring tests and the first match wins. For example, a link
            // containing both "message" and "search" opens UserMessage, because "message" is
            // checked earlier.
            if (outLink.contains("RightSlideList")) {
                Go2Util.gotoRightSlideList(c);
            } else if (outLink.contains("qrScanList")) {
                Go2Util.gotoEWM(c);
            } else if (outLink.contains("duihuan")) {
                // The credits-shop URL comes from the base settings map and opens with the
                // score-mall title in the bundle.
                String url = ConfigureUtils.getUrl(ConfigureUtils.baseset_map, "creditsshopurl");
                Bundle mallBundle = new Bundle();
                mallBundle.putString("url", url);
                mallBundle.putSerializable("title", Util.getString(R.string.score_mall));
                Go2Util.goTo(c, "", url, "", mallBundle);
            } else if (outLink.contains("yijian")) {
                // The feedback URL is read from the "api" map of the current sign's module data.
                // When it is empty, the link does nothing.
                String feedback_mobile = ConfigureUtils.getMultiValue(
                        ConfigureUtils.toMap(ConfigureUtils.getModuleData(usersign).get("api")),
                        "feedback_mobile", "");
                if (!TextUtils.isEmpty(feedback_mobile)) {
                    Go2Util.goTo(c, "", feedback_mobile, null, null);
                }
            } else if (outLink.contains("message")) {
                Go2Util.startDetailActivity(c, usersign, "UserMessage", null, null);
            } else if (outLink.contains("search")
                    && !outLink.startsWith("http://")) {
                Go2Util.goTo(c, Go2Util.join(SolidifyApi.search, "", null), SolidifyApi.search + "#", "", null);
            } else if (outLink.contains("renwu")) {
                // With no token, register must come before goLogin so that the success listener is
                // delivered. The screen opens only in onLoginSuccess, which then unregisters. With
                // a token, the screen opens directly.
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "MyMission", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "MyMission", null, null);
                }
            } else if (outLink.contains("myComment")) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "ModUserCenterDefaultMyComment", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "ModUserCenterDefaultMyComment", null, null);
                }
            } else if (outLink.contains("jifen")) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "JiFenCenter", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "JiFenCenter", null, null);
                }
            } else if (outLink.contains("meitu")) {
                // The today-image screen opens only when an ad image is cached under "AD_IMG" in
                // shared preferences. Otherwise a toast reports that there is no ad.
                String cache_image = SharedPreferenceService.getInstance(c).get("AD_IMG", "");
                if (!TextUtils.isEmpty(cache_image)) {
                    Go2Util.goTo(c, Go2Util.join(usersign, "TodayImg", null), "", "", null);
                } else {
                    Go2Util.showToast(c, c.getResources().getString(com.zenbefen.android.factory.usercenter.R.string.no_ad));
                }
            } else if (outLink.contains("browseHistory")) {
                Go2Util.startDetailActivity(c, usersign, "BrowseHistory", null, null);
            } else if (TextUtils.equals("mycache", outLink)) {
                Go2Util.startDetailActivity(c, usersign, "HGVideoCache", null, null);
            } else if (outLink.contains("collect")) {
                Go2Util.startDetailActivity(c, usersign, "ModUserCenterDefaultFavorite", null, null);
            } else if (outLink.contains("EnterApply")) {
                Go2Util.startDetailActivity(c, usersign, "ModUserCenterEnterApply", null, null);
            } else if (outLink.contains("invitationCode")) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "InvitePersonNew", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "InvitePersonNew", null, null);
                }
            } else if (outLink.contains(Constants.guanzhu)) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "ModXingXiuFollowsAnchor", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "ModXingXiuFollowsAnchor", null, null);
                }
            } else if (outLink.contains(Constants.songli)) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "ModXingXiuSendGift", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "ModXingXiuSendGift", null, null);
                }
            } else if (outLink.contains(Constants.xxFecharge)) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            Go2Util.startDetailActivity(c, usersign, "ModUserCenterRechargeDialog", null, null);
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    Go2Util.startDetailActivity(c, usersign, "ModUserCenterRechargeDialog", null, null);
                }
            } else if (outLink.contains("bindHarves")) {
                if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                    LoginUtil.getInstance(c).register(c);
                    LoginUtil.getInstance(c).goLogin(usersign, new ILoginListener() {
                        @Override
                        public void onLoginSuccess(Context mContext) {
                            // A non-empty authority list leads to the validation screen; a null or
                            // empty one leads to the dialog. The list is checked when the callback
                            // runs, after login has finished.
                            if (ConfigureUtils.mauthorityList != null && ConfigureUtils.mauthorityList.size() > 0) {
                                Go2Util.startDetailActivity(c, usersign, "ModUserCenterHarvestValidate", null, null);
                            } else {
                                Go2Util.startDetailActivity(c, usersign, "ModUserCenterHarvestDialog", null, null);
                            }
                            LoginUtil.getInstance(c).unregister(c);
                        }
                    });
                } else {
                    // The same authority-list choice for a user who is already logged in.
                    if (ConfigureUtils.mauthorityList != null && ConfigureUtils.mauthorityList.size() > 0) {
                        Go2Util.startDetailActivity(c, usersign, "ModUserCenterHarvestValidate", null, null);
                    } else {
                        Go2Util.startDetailActivity(c, usersign, "ModUserCenterHarvestDialog", null, null);
                    }
                }
            } else {
                // No keyword matched, so the link is passed on with defaulOutLink as the first
                // argument of goTo.
                Go2Util.goTo(c, defaulOutLink, outLink, "", null);
            }
        }
    }
}
