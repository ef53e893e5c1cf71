package com.norvalio.wm;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
