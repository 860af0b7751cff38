package com.snmi.lib.utils;

/** Stand-in for the maker's video callback, named to the VIP screen by class name only. */
public class SlVideoSDKCallBack {
}
