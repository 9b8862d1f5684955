/*
 * Shows one step of a staged install walkthrough for a mod: an image, a text for the stage, a next
 * button and ads. The static factory packs a ModInfo and a stage number into arguments. onCreate
 * unpacks them into mod and stage, onCreateView stores the three view references, and
 * onViewCreated fills them in, so these calls must run in that order. NextClickListener reads mod
 * and stage back from the fragment on each click, then either opens a new ModFragment one stage
 * further on or, at stage 7, starts the download path.
 */
package app.cytanix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdView;

import java.net.URI;
import java.util.Objects;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.AdManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ModFragment extends Fragment {
    /**
     * Shared with NextClickListener, which builds each next stage through it, so both sides use
     * the same argument keys.
     */
    public static final ModFragmentFactory factory = new ModFragmentFactory();
    /**
     * Set in onCreate and read in onViewCreated and by NextClickListener; it stays null until
     * onCreate has run.
     */
    public ModInfo mod;
    /**
     * Stages 0 to 7 each select a fixed install text; 7 is the last, where the button switches to
     * download and clicking no longer advances.
     */
    public int stage;
    public AppCompatImageView imageView;
    public TextView textView;
    public AppCompatButton nextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key falls back to an empty string when the arguments bundle is missing or the key
        // is absent, so the three text fields handed to ModInfo are never null.
        BaseBundle bundle = getArguments();
        String string = "";
        String string2 = bundle != null ? bundle.getString("arg title", string) : null;
        if (string2 == null) {
            string2 = string;
        }
        bundle = getArguments();
        String string3 = bundle != null ? bundle.getString("arg text", string) : null;
        if (string3 == null) {
            string3 = string;
        }
        bundle = getArguments();
        String string4 = bundle != null ? bundle.getString("arg image", string) : null;
        if (string4 == null) {
            string4 = string;
        }
        bundle = getArguments();
        if (bundle != null) {
            string = bundle.getString("arg mod", string);
        }
        // URI.create throws IllegalArgumentException if the stored download string is not valid
        // URI syntax, so a malformed link fails when the fragment is created rather than when the
        // button is clicked.
        URI uri = URI.create(string != null ? string : "");
        x2.b_2.i(uri, "create(download)");
        this.mod = new ModInfo(string2, string3, string4, uri);
        BaseBundle bundle2 = getArguments();
        // getInt returns 0 when the key is absent, so a fragment created without the factory
        // starts at the first stage.
        this.stage = bundle2 != null ? bundle2.getInt("arg final int") : 0;
    }

    /**
     * Loads the mod image, sets the stage text and the next button, then loads the banner and
     * interstitial ads for users without subRep. onCreateView must have stored the view references
     * first, or this ends in throw null.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        x2.b_2.j(view, "view");
        com.bumptech.glide.RequestManager requestManager = Glide.with(this);
        ModInfo mod = this.mod;
        if (mod == null) {
            x2.b_2.p("mod");
            throw null;
        }
        String image = mod.image;
        Objects.requireNonNull(requestManager);
        // Glide crops the image to fill the view and caches both the source and the transformed
        // data on disk, so later stages that show the same mod image can reuse it.
        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(image).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        AppCompatImageView imageView = this.imageView;
        if (imageView == null) {
            x2.b_2.p("imageView");
            throw null;
        }
        request.into(imageView);

        TextView textObject;
        String text;
        // Stages 0 through 7 map to fixed install strings; any other value, including negatives or
        // 8 and above, falls to default and shows the mod's own text instead.
        switch (this.stage) {
            case 0:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install_prepare);
                break;
            case 1:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install1);
                break;
            case 2:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install2);
                break;
            case 3:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install3);
                break;
            case 4:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install4);
                break;
            case 5:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install5);
                break;
            case 6:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install6);
                break;
            case 7:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = getString(R.string.install7);
                break;
            default:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                ModInfo stageMod = this.mod;
                if (stageMod == null) {
                    x2.b_2.p("mod");
                    throw null;
                }
                text = stageMod.text;
                break;
        }
        textObject.setText(text);

        View button = this.nextButton;
        if (button == null) {
            x2.b_2.p("nextButton");
            throw null;
        }
        // The listener keeps this fragment and reads mod and stage when it is clicked, rather than
        // copying them now.
        button.setOnClickListener(new NextClickListener(this));
        // At the last stage a click opens the download instead of advancing, so the label changes
        // to match.
        if (this.stage == 7) {
            TextView nextButton = this.nextButton;
            if (nextButton == null) {
                x2.b_2.p("nextButton");
                throw null;
            }
            nextButton.setText(getString(R.string.button_download));
        }

        Context viewContext = view.getContext();
        x2.b_2.i(viewContext, "view.context");
        // Ads are set up only when the subRep boolean read for the application context is false,
        // and it defaults to false when unset; when it is true the ad view is never loaded.
        if (!c1.a_2.a(viewContext.getApplicationContext()).getBoolean("subRep", false)) {
            AdView adView = view.findViewById(R.id.adView);
            AdManager.InterstitialLauncher interstitialLauncher = AdManager.interstitialLauncher;
            j3.e_2.a_2 requestBuilder = new j3.e_2.a_2();
            adView.a(new j3.e_2(requestBuilder));
            // An interstitial shows on stages where stage % 3 == 1, which for stages 0 to 7 means
            // 1, 4 and 7; for example stage 4 gives 4 % 3 = 1 and shows it, while stage 3 gives 0
            // and skips it.
            if (this.stage % 3 == 1) {
                interstitialLauncher.show(requireActivity());
            }
        }
    }

    public ModFragment() {
        // Passes the layout to the base class, although onCreateView below inflates the same
        // layout itself.
        super(R.layout.fragment_mod);
    }

    /**
     * Inflates fragment_mod and keeps the image, text and button references that onViewCreated
     * reads. The casts expect those view types in the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x2.b_2.j(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mod, container, false);
        View findViewById = view.findViewById(R.id.imageView);
        x2.b_2.i(findViewById, "view.findViewById(R.id.imageView)");
        this.imageView = (AppCompatImageView)findViewById;
        findViewById = view.findViewById(R.id.textView);
        x2.b_2.i(findViewById, "view.findViewById(R.id.textView)");
        this.textView = (TextView)findViewById;
        findViewById = view.findViewById(R.id.buttonNext);
        x2.b_2.i(findViewById, "view.findViewById(R.id.buttonNext)");
        this.nextButton = (AppCompatButton)findViewById;
        return view;
    }

    /**
     * Keys written here must match the ones read in onCreate. The download URI is stored as a string and
     * parsed back with URI.create.
     */
    public static final class ModFragmentFactory {
        /**
         * Both mod and mod.download must be non-null, since download.toString() is called
         * directly; the stage is stored unchanged, with no range check.
         */
        public final Fragment createInstance(ModInfo mod, int stage) {
            Fragment fragment = new ModFragment();
            Bundle args = new Bundle();
            args.putString("arg title", mod.title);
            args.putString("arg text", mod.text);
            args.putString("arg image", mod.image);
            args.putString("arg mod", mod.download.toString());
            args.putInt("arg final int", stage);
            // The arguments are set before the fragment is attached, so they are already in place
            // when onCreate reads them.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
