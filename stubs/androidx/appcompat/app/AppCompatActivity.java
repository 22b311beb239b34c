// Stand-in for androidx.appcompat (not served): a FragmentActivity whose configuration follows the default
// night mode.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    @Override
    protected void attachBaseContext(Context base) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        // Only YES and NO alter the context here; AppCompat also honours other modes like
        // auto-battery.
        if (mode == AppCompatDelegate.MODE_NIGHT_YES || mode == AppCompatDelegate.MODE_NIGHT_NO) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            int night = mode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }
}
