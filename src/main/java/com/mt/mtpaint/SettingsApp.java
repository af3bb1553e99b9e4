package com.mt.mtpaint;

/**
 * Keys of the brush settings in the default shared preferences.
 */
public class SettingsApp {
    public static final String MaskFilterKey = "maskFilter";
    public static final String MaskFilterWidthKey = "maskFilterWidth";
}
