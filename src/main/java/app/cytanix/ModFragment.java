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
import androidx.fragment.app.m_2;
import androidx.fragment.app.v_2;

import com.google.android.gms.ads.AdView;

import java.net.URI;
import java.util.Objects;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.AdManager;

import x2.n;

/**
 * One page of the install walkthrough for a mod. The stage picks the text and, at stage 7, the
 * download button. Arguments come from ModFragmentFactory.
 */
public final class ModFragment extends m_2 {
    public static final ModFragmentFactory factory = new ModFragmentFactory();
    public ModInfo mod;
    public int stage;
    public AppCompatImageView imageView;
    public TextView textView;
    public AppCompatButton nextButton;

    /**
     * Rebuilds mod and stage from the arguments. Missing arguments or keys fall back to the empty
     * string, so no field of mod is null after this.
     */
    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        BaseBundle bundle = this.f_4;
        String string = "";
        String string2 = bundle != null ? bundle.getString("arg title", string) : null;
        if (string2 == null) {
            string2 = string;
        }
        bundle = this.f_4;
        String string3 = bundle != null ? bundle.getString("arg text", string) : null;
        if (string3 == null) {
            string3 = string;
        }
        bundle = this.f_4;
        String string4 = bundle != null ? bundle.getString("arg image", string) : null;
        if (string4 == null) {
            string4 = string;
        }
        bundle = this.f_4;
        if (bundle != null) {
            string = bundle.getString("arg mod", string);
        }
        // URI.create throws IllegalArgumentException if the stored download string is not a valid
        // URI.
        URI uri = URI.create(string != null ? string : "");
        x2.b_2.i(uri, "create(download)");
        this.mod = new ModInfo(string2, string3, string4, uri);
        BaseBundle bundle2 = this.f_4;
        // stage is 0 when there are no arguments or the key is absent.
        this.stage = bundle2 != null ? bundle2.getInt("arg final int") : 0;
    }

    /**
     * Loads the mod image, sets the stage text and the next button, then loads the banner and
     * interstitial ads for users without subRep. B must have stored the view references first, or
     * this ends in throw null.
     */
    @Override
    public final void L(View view) {
        x2.b_2.j(view, "view");
        Context context = k();
        Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        n retriever = com.bumptech.glide.b_2.b(context).f;
        Objects.requireNonNull(retriever);
        Objects.requireNonNull(k(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
        com.bumptech.glide.i_2 requestManager;
        if (e3.j_2.h()) {
            requestManager = retriever.b(k().getApplicationContext());
        } else {
            if (g() != null) {
                x2.i_2 callback = retriever.f;
                g();
                callback.b();
            }
            v_2 fragmentManager = j();
            Context fragmentContext = k();
            // Fragment is added, not hidden and its view is attached and shown
            View root = O;
            boolean visible = s != null && k && !I && root != null && root.getWindowToken() != null
                    && root.getVisibility() == 0;
            requestManager = retriever.f(fragmentContext, fragmentManager, this, visible);
        }
        ModInfo mod = this.mod;
        if (mod == null) {
            x2.b_2.p("mod");
            throw null;
        }
        String image = mod.image;
        Objects.requireNonNull(requestManager);
        com.bumptech.glide.h request = (com.bumptech.glide.h) ((com.bumptech.glide.h) new com.bumptech.glide.h<>(requestManager.a, requestManager,
                Drawable.class, requestManager.b).x(image).e()).d(k2.n.a);
        AppCompatImageView imageView = this.imageView;
        if (imageView == null) {
            x2.b_2.p("imageView");
            throw null;
        }
        request.w(imageView);

        TextView textObject;
        String text;
        // Stages 0 to 7 each show a fixed install string, e.g. stage 3 shows install3. Any other
        // value shows the mod's own text.
        switch (this.stage) {
            case 0:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install_prepare);
                break;
            case 1:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install1);
                break;
            case 2:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install2);
                break;
            case 3:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install3);
                break;
            case 4:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install4);
                break;
            case 5:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install5);
                break;
            case 6:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install6);
                break;
            case 7:
                textObject = this.textView;
                if (textObject == null) {
                    x2.b_2.p("textView");
                    throw null;
                }
                text = w(R.string.install7);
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
        // The listener reads this fragment's stage at click time, so the same listener serves
        // every stage, including 7.
        button.setOnClickListener(new NextClickListener(this));
        // Only the last stage relabels the button, matching the download branch in
        // NextClickListener.
        if (this.stage == 7) {
            TextView nextButton = this.nextButton;
            if (nextButton == null) {
                x2.b_2.p("nextButton");
                throw null;
            }
            nextButton.setText(this.w(R.string.button_download));
        }

        Context viewContext = view.getContext();
        x2.b_2.i(viewContext, "view.context");
        // Subscribers with subRep set get neither the banner request nor the interstitial.
        if (!c1.a_2.a(viewContext.getApplicationContext()).getBoolean("subRep", false)) {
            AdView adView = view.findViewById(R.id.adView);
            AdManager.InterstitialLauncher interstitialLauncher = AdManager.interstitialLauncher;
            j3.e_2.a_2 requestBuilder = new j3.e_2.a_2();
            adView.a(new j3.e_2(requestBuilder));
            // The interstitial appears on stages 1, 4 and 7, which is every third page starting at
            // 1.
            if (this.stage % 3 == 1) {
                interstitialLauncher.show(this.T());
            }
        }
    }

    public ModFragment() {
        super(R.layout.fragment_mod);
    }

    /**
     * Inflates fragment_mod and keeps the image, text and button references that L reads. The
     * casts expect those view types in the layout.
     */
    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x2.b_2.j(inflater, "inflater");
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
     * Keys written here must match the ones read in A. The download URI is stored as a string and
     * parsed back with URI.create.
     */
    public static final class ModFragmentFactory {
        public final m_2 createInstance(ModInfo mod, int stage) {
            m_2 fragment = new ModFragment();
            Bundle args = new Bundle();
            args.putString("arg title", mod.title);
            args.putString("arg text", mod.text);
            args.putString("arg image", mod.image);
            args.putString("arg mod", mod.download.toString());
            args.putInt("arg final int", stage);
            // Arguments are attached before the fragment is handed out.
            fragment.Y(args);
            return fragment;
        }
    }
}
