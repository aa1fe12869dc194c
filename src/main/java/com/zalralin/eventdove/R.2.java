package com.zalralin.eventdove;

public final class R {}
