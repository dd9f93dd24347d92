/*
 * String keys under which screens put and read lists and beans in their arguments and extras.
 */
package com.dtk.lib_base;

/**
 * Argument and extra keys shared by screens.
 */
public class BundleKeys {
    public static final String KEY_LIST = "key_list";
    public static final String KEY_BEAN = "key_bean";
    public static final String GOODS_SHARE_BEAN = "goods_share_bean";
}
