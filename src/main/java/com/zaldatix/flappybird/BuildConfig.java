package com.zaldatix.flappybird;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
