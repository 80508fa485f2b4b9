// Stand-in for the support library's AppCompatActivity: its AAR is served, but the lifecycle
// libraries under it are not, so it cannot load. A plain android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Lacks the AppCompat delegate and getSupportActionBar of the library.
 */
public class AppCompatActivity extends Activity {
}
