/*
 * Holds a string key shared across the app's packages, here for a bean.
 */
package com.dtk.lib_base;

public class BaseConstants {
    public static final String KEY_BEAN = "key_bean";
}
