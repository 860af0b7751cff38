package com.snmi.lib.utils;

/** Stand-in for the maker's ad library constants. */
public class Contants {
    public static String CSJ_VIP_ID = "";
}
