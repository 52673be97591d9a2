/*
 * Drives the settings screen by tapping preferences by key and checks what each tap started,
 * toasted or stored. The upgrade path is checked under each setup it branches on: the default time
 * zone, whether a package named like the Play Store is installed, and whether PlayPurchases
 * reports the upgrade as owned. Time zone and owned purchases are process-wide state, so the
 * @After method puts both back for later tests.
 */
package com.zenlator.islamicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.Preference;

import com.zenlator.billing.PlayPurchases;
import com.zenlator.easypayas.AddAccountActivity;
import com.zenlator.easypayas.PreferencesHandler;
import com.zenlator.islamicvideos.b.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        PlayPurchases.clear();
    }

    /**
     * The settings menu item only records an intent on the main screen's shadow; Screens.open then
     * builds that activity. getNextStartedActivity also removes the intent from the queue.
     */
    static SettingsActivity openSettings() {
        MainActivity main = Screens.startApp();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return (SettingsActivity) Screens.open(shadowOf(main).getNextStartedActivity());
    }

    static SettingsFragment fragment(Activity settings) {
        // The settings fragment is held by the platform FragmentManager in the activity's content
        // frame, not by the support one.
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a preference, as the settings list does. */
    static Intent tap(SettingsActivity settings, String key) {
        SettingsFragment fragment = fragment(settings);
        // Calls the click handler directly, with the preference screen as the tree, as the list
        // would on a tap.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference(key));
        // Screens.idle waits until no AsyncTask is left running, so the results of the billing
        // checks are in before the intent is read. The method returns null when the tap started no
        // activity.
        Screens.idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    static void playStoreInstalled() {
        // Registers a package under the Play Store's package name with the shadow package manager,
        // so code that checks for the store finds one.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new android.content.pm.ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        store.applicationInfo.nonLocalizedLabel = "Google Play Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    @Test
    public void settingsOpenLinksAndInvites() {
        SettingsActivity settings = openSettings();
        assertEquals(Intent.ACTION_VIEW, tap(settings, "like").getAction());
        assertTrue(tap(settings, "more").getDataString().startsWith("https://play.google.com/store/apps/"));
        Intent invite = tap(settings, "invite").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zenlator.islamicvideos"));
    }

    @Test
    public void upgradeInPakistanWithoutPlayStoreOpensEasyPaisa() {
        // The Karachi zone selects the EasyPaisa path; the purchase ID it passes is the app's
        // package name followed by ".full_upgrade".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        Intent next = tap(openSettings(), "upgrade");
        assertEquals(AddAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.zenlator.islamicvideos.full_upgrade", next.getStringExtra("ApplicationPurchaseID"));
    }

    @Test
    public void upgradeElsewhereWithoutPlayStoreSaysSo() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // A null intent means the tap started nothing; a toast is all the user gets.
        assertNull(tap(openSettings(), "upgrade"));
        assertEquals("Play Store not Installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeThroughPlayBillingStaysUnpaid() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        playStoreInstalled();
        SettingsActivity settings = openSettings();
        assertNull(tap(settings, "upgrade"));
        // billing was asked and answered that it could not sell
        assertEquals("1", new PreferencesHandler(settings).getPreferences("SHOULDVERFIY"));
        assertFalse(new Prefs(settings).isRemoveAds());
        assertTrue(fragment(settings).findPreference("upgrade").isEnabled());
    }

    @Test
    public void anOwnedUpgradeRemovesTheAds() {
        // Marked as owned before settings opens, so the upgrade tap finds the purchase already
        // made.
        PlayPurchases.own("full_upgrade");
        SettingsActivity settings = openSettings();
        tap(settings, "upgrade");
        assertEquals("Thanks for purchasing. ", ShadowToast.getTextOfLatestToast());
        assertTrue(new Prefs(settings).isRemoveAds());

        // A settings screen built afresh shows the upgrade as disabled and bought. This shows the
        // state was stored, not just held by the first screen.
        Preference upgrade = fragment(Robolectric.buildActivity(SettingsActivity.class).setup().get()).findPreference("upgrade");
        assertFalse(upgrade.isEnabled());
        assertEquals(settings.getString(R.string.full_upgrade), upgrade.getSummary());
    }
}
