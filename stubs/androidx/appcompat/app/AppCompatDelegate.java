// Stand-in for androidx.appcompat (not served): the app-wide night mode that AppCompatActivity applies.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    private AppCompatDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        // Running activities keep their mode, unlike AppCompat.
        defaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
