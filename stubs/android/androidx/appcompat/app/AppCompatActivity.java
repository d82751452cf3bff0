// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx appcompat): the FragmentActivity stand-in
// over the platform Activity; the platform theme and action bar do the rest.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() { super(); }

    public AppCompatActivity(int contentLayoutId) { super(contentLayoutId); }
}
