/*
 * A dialog for one mod whose positive button leads to the mod's download link through a rewarded
 * ad load. Either ending of that load, an error or a loaded ad, arrives at openDownload.
 */
package app.cytanix;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.AdManager;

/**
 * Offers the download to a user without a subscription: the button shows a rewarded ad, and the
 * link opens once the reward is earned, or at once when no ad could be loaded.
 */
public final class DownloadDialog extends DialogFragment {
    public final ModInfo mod;

    public DownloadDialog(ModInfo mod) {
        this.mod = mod;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(mod.title)
                .setPositiveButton(R.string.button_download, (dialog, which) -> showRewardedAd(requireActivity()))
                .create();
    }

    private void showRewardedAd(FragmentActivity activity) {
        // f receives an error and opens the link directly; i receives the loaded ad, keeps it in
        // AdManager.rewardedAd and passes e a listener that opens the link.
        a4.a_2.b(activity, activity.getString(R.string.ad_mob_rewarded), new j3.e_2(new j3.e_2.a_2()), new a4.b_2() {
            @Override
            public void f(j3.i_2 error) {
                openDownload(activity);
            }

            @Override
            public void i(a4.a_2 ad) {
                AdManager.rewardedAd = ad;
                ad.e(activity, reward -> openDownload(activity));
            }
        });
    }

    private void openDownload(FragmentActivity activity) {
        try {
            // The link is the mod's download URI as a string in an ACTION_VIEW intent; with no app
            // to handle it, a toast is shown instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mod.download.toString())));
        } catch (ActivityNotFoundException ignore) {
            Toast.makeText(activity, "No browser installed to load url", Toast.LENGTH_SHORT).show();
        }
    }
}
