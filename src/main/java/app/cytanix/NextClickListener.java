/*
 * Handles the next button of a ModFragment, either advancing the walkthrough or, at the last
 * stage, starting the download. Below or above stage 7 it builds a new ModFragment one stage
 * higher through the shared factory and replaces the current one in the activity's container. At
 * stage 7 the subRep flag chooses between opening the download link in another app and showing a
 * DownloadDialog for the mod.
 */
package app.cytanix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.net.URI;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;

public final class NextClickListener implements View.OnClickListener {
    /**
     * The fragment whose mod and stage decide what each click does.
     */
    public final ModFragment fragment;

    public NextClickListener(ModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ModFragment current = this.fragment;
        ModFragment.ModFragmentFactory factory = ModFragment.factory;
        x2.b_2.j(current, "this$0");
        if (current.stage == 7) {
            Context context = it.getContext();
            x2.b_2.i(context, "it.context");
            // Subscribed users open the download link directly, others get the rewarded dialog
            if (c1.a_2.a(context.getApplicationContext()).getBoolean("subRep", false)) {
                FragmentActivity activity = current.getActivity();
                // If getActivity() returns null, the click does nothing.
                if (activity != null) {
                    ModInfo modInfo = current.mod;
                    if (modInfo == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    // ActivityNotFoundException is thrown when no app handles the VIEW intent for
                    // the link; catching it shows a short toast instead of crashing.
                    try {
                        URI fiModUrl = modInfo.download;
                        // The java.net.URI goes through its string form because the Intent needs
                        // an android.net.Uri.
                        Uri parse = Uri.parse(fiModUrl.toString());
                        activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(activity, "No browser installed to load url", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                FragmentActivity activity2 = current.getActivity();
                if (activity2 != null) {
                    ModInfo modInfo2 = current.mod;
                    if (modInfo2 == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    DownloadDialog dialog = new DownloadDialog(modInfo2);
                    FragmentManager fragmentManager = activity2.getSupportFragmentManager();
                    // The dialog is shown through the activity's fragment manager, so it belongs
                    // to the activity rather than to this fragment.
                    dialog.show(fragmentManager, "Download Rewarded Dialog");
                }
            }
        } else {
            // Any stage other than 7 advances, so from stage 0 the user clicks through stages 1 to
            // 6 before reaching 7.
            FragmentActivity activity3 = current.getActivity();
            if (activity3 != null) {
                FragmentManager manager = activity3.getSupportFragmentManager();
                if (manager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    ModInfo modInfo3 = current.mod;
                    if (modInfo3 == null) {
                        x2.b_2.p("mod");
                        throw null;
                    }
                    Fragment next = factory.createInstance(modInfo3, current.stage + 1);
                    // The replacement is not added to the back stack, so Back does not return to
                    // the previous stage; R.id.fragmentContainer must exist in the activity's
                    // layout.
                    transaction.replace(R.id.fragmentContainer, next);
                    // commit schedules the replacement to run later on the main thread rather than
                    // applying it at once.
                    transaction.commit();
                }
            }
        }
    }
}
