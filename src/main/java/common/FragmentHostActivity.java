package common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.squadbustersbetaguide.gagailo.R;

/**
 * An activity that shows one fragment in fragmentContainer. The fragment is added only when the
 * container is empty, so a recreated activity keeps the one it had.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {

    public FragmentHostActivity() {
        super(R.layout.activity_fragment);
    }

    public abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, createFragment())
                    .commit();
        }
    }
}
