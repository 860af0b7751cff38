/*
 * Holds SDK identifiers for ads, WeChat and one-tap login as public static fields that aren't
 * final, so any code can reassign them at runtime.
 */
package com.fendalin.utils;

public class Contants {
    // csj
    public static String CSJ_VIP_ID = "YOUR_CSJ_VIP_ID";
    public static String WECHAET_ID = "";

    // 一键登录
    public static String ONELOGIN_ID = "";
    public static String ONELOGIN = "OAvDayluvgzDBpeS5iKbpKGn7u+7hs5FgnKi1XXii7xTBiTtgSlVKw4GSeSisyyVJ9b9pTVWKezEbGn5s1CFd0jL2LB6WG680YfDWIAXt8WsZt89sXcQtTPGTztT+DjrBTwHrQay6NtVYWMPe9BSscZVdq4xAGYYcvjYhRCitz4XHtcNc1ZoEautS8CoswTel27AuevpLUQHttY97Q3Xg0xgOGNURCpq5aAimpyV0gOW4rHLQJbL+OD+xn0SUgru6Akoq7GPA5uGHCtYDn1gVK9UOi2VEyKl3fBaVbtzB8zvN2//wHBbDQCCbeK8xWJv";
}
