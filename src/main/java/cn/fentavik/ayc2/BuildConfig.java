package cn.fentavik.ayc2;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
