package gr.norveto.totalschooldevelopment;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "gr.norveto.totalschooldevelopment";
    public static final String FLAVOR = "my";
    public static final int VERSION_CODE = 20008;
    public static final String VERSION_NAME = "2.0.8";
}
