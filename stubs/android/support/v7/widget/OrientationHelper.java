package android.support.v7.widget;

/**
 * Stand-in for the support library's OrientationHelper; only its orientation constants are used.
 */
public final class OrientationHelper {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private OrientationHelper() {
    }
}
