package com.zalralin.eventdove;

public final class R$raw {
    /**
     * Type byte 0x05, entry 0; differs from string cancel's 0x7f0a0000.
     */
    public static final int beep = 0x7f050000;
}
