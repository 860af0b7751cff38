package com.fendalin.common;

public class CommConstant {
    /** Set by the power receiver: the next MainActivity start came from a connected charger. */
    public static boolean IS_POWERRECEIVER = false;
}
