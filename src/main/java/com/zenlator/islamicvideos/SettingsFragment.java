/*
 * Shows the settings screen and reacts to its action entries. Upgrade starts a purchase, like and
 * more open external pages, and invite starts an app invite. onResume syncs the stored remove-ads
 * flag with the billing state; once ads are removed, it shows the full-upgrade summary and
 * disables the upgrade entry. The PurchaseManager made in onCreate is released in onDestroy.
 */
package com.zenlator.islamicvideos;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.zenlator.invite.AppInviter;
import com.zenlator.islamicvideos.b.PurchaseManager;
import com.zenlator.islamicvideos.b.Prefs;
import com.zenlator.links.AppLinks;

public class SettingsFragment extends PreferenceFragment {
    private PurchaseManager billing;
    private AppInviter inviter;
    private Preference upgradePreference;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_settings);
        this.billing = new PurchaseManager(getActivity());
        this.inviter = new AppInviter(getActivity());
        this.upgradePreference = getPreferenceManager().findPreference("upgrade");
    }

    public void onDestroy() {
        super.onDestroy();
        this.billing.release();
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Keys other than the four handled here, including settings that store values, fall
        // through to the default handling.
        switch (preference.getKey()) {
            case "upgrade":
                this.billing.purchase();
                break;
            case "like":
                AppLinks.openLikePage(getActivity());
                break;
            case "invite":
                this.inviter.invite(null);
                break;
            case "more":
                AppLinks.openMoreApps(getActivity());
                break;
            default:
                break;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public void onResume() {
        super.onResume();
        Prefs prefs = new Prefs(getActivity());
        // Only ever sets the flag and never clears it, so a stored removal stays even if the
        // purchase check later reports false.
        if (!prefs.isRemoveAds() && this.billing.isPurchased()) {
            prefs.setRemoveAds(true);
        }
        if (prefs.isRemoveAds()) {
            this.upgradePreference.setSummary(getString(R.string.full_upgrade));
            this.upgradePreference.setEnabled(false);
        }
    }
}
