/*
 * Checks that the interstitial ad appears once per process, only after it has loaded, and never
 * when ads are removed. The main looper's clock is moved on to reach the delayed show. Each app
 * start goes through the splash screen with Screens.startApp.
 */
package com.zenlator.islamicvideos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlator.islamicvideos.b.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void theInterstitialShowsOnceAProcessAfterLoadingAndNotWithoutAds() {
        // The flag is static, so it is cleared here; otherwise a start earlier in the same process
        // could stop the first showing that this test expects.
        MainActivity.interstitialScheduled = false;
        MainActivity main = Screens.startApp();
        assertFalse(main.interstitialAd.isShown());
        // InterstitialAdListener shows it about ten seconds after it loaded
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(main.interstitialAd.isShown());

        // A second start in the same process: the flag set by the first start keeps this ad
        // hidden, even after the same ten seconds.
        MainActivity again = Screens.startApp();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(again.interstitialAd.isShown());

        // Remove-ads is stored in the app's preferences, so the next start builds no interstitial
        // at all and the field stays null.
        new Prefs(RuntimeEnvironment.getApplication()).setRemoveAds(true);
        assertNull(Screens.startApp().interstitialAd);
    }
}
