package com.ixvafen.zhongshuojiaoyu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
