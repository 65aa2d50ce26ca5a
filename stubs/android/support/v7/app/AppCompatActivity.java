// Stand-in for appcompat-v7's AppCompatActivity (android.support.v7.app), which cannot load beside support-v4 r7:
// the app only uses Activity lifecycle and getSupportFragmentManager(), both inherited from r7's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
