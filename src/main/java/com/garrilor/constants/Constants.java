package com.garrilor.constants;

public class Constants {
    /** Screen id of the e-commerce screen in the host's navigation, found once and kept. */
    public static String E_COMMERCE_SCREEN_ID;
}
