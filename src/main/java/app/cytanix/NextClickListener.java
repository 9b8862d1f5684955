package app.cytanix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.m_2;
import androidx.fragment.app.n;
import androidx.fragment.app.v_2;

import java.net.URI;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;

/**
 * Click handler for the next button of one ModFragment. Each click either opens the page for the
 * following stage or, on stage 7, starts the download flow.
 */
public final class NextClickListener implements View.OnClickListener {
    public final ModFragment fragment;

    public NextClickListener(ModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ModFragment current = this.fragment;
        ModFragment.ModFragmentFactory factory = ModFragment.factory;
        x2.b_2.j(current, "this$0");
        // Stage 7 is the last page. Any other stage replaces the container content with a new
        // fragment for stage + 1.
        if (current.stage == 7) {
            Context context = it.getContext();
            x2.b_2.i(context, "it.context");
            // Subscribed users open the download link directly, others get the rewarded dialog
            if (c1.a_2.a(context.getApplicationContext()).getBoolean("subRep", false)) {
                n activity = current.g();
                // If g() returns null, the click does nothing.
                if (activity != null) {
                    ModInfo modInfo = current.mod;
                    if (modInfo == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    try {
                        URI fiModUrl = modInfo.download;
                        Uri parse = Uri.parse(fiModUrl.toString());
                        activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(activity, "No browser installed to load url", 0).show();
                    }
                }
            } else {
                n activity2 = current.g();
                if (activity2 != null) {
                    ModInfo modInfo2 = current.mod;
                    if (modInfo2 == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    DownloadDialog dialog = new DownloadDialog(modInfo2);
                    v_2 fragmentManager = activity2.n();
                    String str = "Download Rewarded Dialog";
                    dialog.e0(fragmentManager, str);
                }
            }
        } else {
            n activity3 = current.g();
            if (activity3 != null) {
                v_2 manager = activity3.n();
                if (manager != null) {
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    ModInfo modInfo3 = current.mod;
                    if (modInfo3 == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    // This keeps the same mod and raises the stage by one, e.g. stage 2 leads to
                    // stage 3. The factory rebuilds the arguments from mod.
                    m_2 next = factory.createInstance(modInfo3, current.stage + 1);
                    transaction.g(R.id.fragmentContainer, next, null, 2);
                    transaction.d();
                }
            }
        }
    }
}
