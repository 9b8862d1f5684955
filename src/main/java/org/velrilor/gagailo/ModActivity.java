/*
 * Shows one mod's details: onCreate parses a JSON string extra into a ModInfo, adds a ModFragment
 * for it on first creation and puts its title in the action bar. Any exception on the way,
 * including JSONException, is rethrown unchanged through sneakyThrow, so a bad extra makes
 * onCreate fail instead of showing partial data.
 */
package org.velrilor.gagailo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.cytanix.ModFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.net.URI;

import model.ModInfo;

import org.json.JSONObject;
import org.squadbustersbetaguide.gagailo.R;

public final class ModActivity extends AppCompatActivity {
    public ModInfo mod;

    public static final ModActivity.Companion companion = new ModActivity.Companion();
    public static final class Companion {
    }

    public ModActivity() {
        super(R.layout.activity_fragment);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            JSONObject json;
            String str = getIntent().getStringExtra("data received from mod");
            // A missing extra becomes "{}", and getString("title") then throws JSONException, so
            // all four keys are in effect required.
            if (str == null) {
                str = "{}";
            }
            json = new JSONObject(str);

            String title = json.getString("title");
            x2.b_2.i(title, "json.getString(JSON_TITLE)");

            String text = json.getString("text");
            x2.b_2.i(text, "json.getString(JSON_TEXT)");

            String image = json.getString("image");
            x2.b_2.i(image, "json.getString(JSON_IMAGE)");

            // URI.create throws IllegalArgumentException for text that is not a valid URI, such as
            // one containing a space.
            URI downloadUri = URI.create(json.getString("download"));
            x2.b_2.i(downloadUri, "create(json.getString(JSON_MOD))");

            this.mod = new ModInfo(title, text, image, downloadUri);
            // On recreation the fragment manager restores the earlier fragment into the container,
            // and this check keeps a second one from being added.
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final ModFragment.ModFragmentFactory factory = ModFragment.factory;
                final ModInfo modInfo = this.mod;
                if (modInfo == null) {
                    x2.b_2.p("mod");
                    throw null;
                }
                transaction.add(R.id.fragmentContainer, factory.createInstance(modInfo, 0));
                transaction.commit();
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.mod.title);
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so the throw here only ends the path.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
