/*
 * String keywords for links of the user centre; each value equals its constant's name.
 */
package com.zenbefen.android.factory.constants;

/**
 * Keywords of the user centre's links.
 */
public class Constants {
    public static final String guanzhu = "guanzhu";
    public static final String songli = "songli";
    public static final String xxFecharge = "xxFecharge";
}
