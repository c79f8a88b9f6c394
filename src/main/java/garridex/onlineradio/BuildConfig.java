package garridex.onlineradio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
