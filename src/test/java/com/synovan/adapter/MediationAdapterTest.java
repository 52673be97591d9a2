/*
 * Drives the mediation adapter the way the Google ads SDK would, recording its callbacks through
 * GoogleCalls against a Robolectric activity. The tests cover banner fallback across site ids,
 * interstitial load and show, the native and "saas" request types, the merging of target
 * parameters, and forwarding of the host's pause, resume and destroy to the views the adapter
 * built. Server parameters arrive as a JSON string written with single quotes. Where a load
 * finishes asynchronously, the main looper is idled before the recorded calls are read.
 */
package com.synovan.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.admarvel.ui.AdContainer;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    /**
     * One activity, built through its full lifecycle, hosts every request made by a test instance.
     */
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Requests a 320x50 banner with no targeting and no extras, runs the work posted to the main
     * looper so the outcome is delivered, and returns the recorded tags.
     */
    List<String> banner(MediationAdapter adapter, String serverJson) {
        GoogleCalls google = new GoogleCalls();
        adapter.requestBannerAd(host, google, serverJson, new AdSize(320, 50), null, null);
        ShadowLooper.idleMainLooper();
        return google.calls;
    }

    @Test
    public void bannerTriesTheNextSlotsAndReportsOnceEitherWay() {
        // "site-none" fails, so the adapter moves on and the banner from "site-banner-2" loads;
        // only a single callback comes back, with none for the failed attempt.
        assertEquals(List.of("loaded AdContainer"),
                banner(new MediationAdapter(), "{'pid':'p1','sid':'site-none','sid2':'site-banner-2','sid3':'site-none-3'}"));
        // sid1 is never read: index 1 is bumped to 2
        assertEquals(List.of("failed 3"),
                banner(new MediationAdapter(), "{'pid':'p1','sid':'site-none','sid1':'site-banner-2','sid2':'site-none-2','sid3':'site-none-3'}"));
        // Without 'pid' the request fails with code 1 even though the site id names a loadable
        // banner; a missing 'sid' gives the same code below, while running out of site ids gives
        // 3.
        assertEquals(List.of("failed 1"), banner(new MediationAdapter(), "{'sid':'site-banner-2'}"));
    }

    @Test
    public void interstitialLoadsShowsOrFailsWithoutIds() {
        MediationAdapter adapter = new MediationAdapter();
        GoogleCalls google = new GoogleCalls();
        // The interstitial reports loaded only after the looper is idled; showInterstitial then
        // reports opened straight away, before any further idling.
        adapter.requestInterstitialAd(host, google, "{'pid':'p1','sid':'site-inter'}", null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), google.calls);
        adapter.showInterstitial();
        assertEquals(List.of("loaded", "opened"), google.calls);

        GoogleCalls missing = new GoogleCalls();
        // No idling here: the failure for the missing site id is reported during the request call
        // itself.
        new MediationAdapter().requestInterstitialAd(host, missing, "{'pid':'p1'}", null, null);
        assertEquals(List.of("failed 1"), missing.calls);
    }

    @Test
    public void nativeAndSaasTypesHandOverANativeAdView() {
        MediationAdapter adapter = new MediationAdapter();
        GoogleCalls google = new GoogleCalls();
        // With type 'saas' the adapter hands over a NativeAdView rather than an AdContainer, and
        // it reports loaded without the looper being idled.
        adapter.requestBannerAd(host, google,
                "{'pid':'p1','sid':'site-native','type':'saas','targetParams':'age:30'}", new AdSize(320, 50), null, null);
        assertEquals(List.of("loaded NativeAdView"), google.calls);
        // A saas request adds "ADC_SAAS_REQ" set to "1" to the native ad's extras, and the
        // 'age:30' pair becomes the key "age" with the value "30".
        Map extras = ((NativeAdView) google.views.get(0)).getAdMarvelNativeAd().getExtras();
        assertEquals("1", extras.get("ADC_SAAS_REQ"));
        assertEquals("30", extras.get("age"));

        // A native request whose only site id fails ends with the same code 3 as an exhausted
        // banner request.
        assertEquals(List.of("failed 3"), banner(new MediationAdapter(), "{'pid':'p1','sid':'site-none','type':'native'}"));
    }

    @Test
    public void targetParamsMergePairsTargetingAndExtrasLaterWinning() {
        // Every targeting field is set, so each one must show up in the merged map.
        MediationAdRequest targeting = new MediationAdRequest() {
            public Date getBirthday() {
                // Calendar months count from zero, so month 4 is May and the expected DOB is
                // "1990-05-17".
                return new GregorianCalendar(1990, 4, 17).getTime();
            }

            public int getGender() {
                // Gender 2 comes out as "f".
                return 2;
            }

            public Collection<String> getKeywords() {
                return List.of("quran", "hadith");
            }

            public Location getLocation() {
                Location location = new Location("test");
                location.setLatitude(24.86);
                location.setLongitude(67.01);
                return location;
            }
        };
        // The extras are merged after the targetParams string, so "age" 31 here replaces the 30
        // from the string; the int "count" is not among the six keys the map ends with.
        Bundle extras = new Bundle();
        extras.putString("age", "31");
        extras.putInt("count", 5);
        // The string splits on '|' and then ':'; "bad" has no colon, "x:y:z" has two and "k:" has
        // an empty value, and the size check of six shows that none of them is kept.
        Map params = new MediationAdapter().buildTargetParams("age:30|bad|x:y:z|k:|city:khi", targeting, extras);
        assertEquals("31", params.get("age"));
        assertEquals("khi", params.get("city"));
        assertEquals("f", params.get("GENDER"));
        assertEquals("1990-05-17", params.get("DOB"));
        // KEYWORDS is compared through toString, which must give the keywords joined by commas in
        // their given order.
        assertEquals("quran,hadith", params.get("KEYWORDS").toString());
        // Latitude and longitude, joined by a comma.
        assertEquals("24.86,67.01", params.get("GEOLOCATION"));
        assertEquals(6, params.size());
    }

    @Test
    public void hostLifecycleReachesTheAdViews() {
        MediationAdapter adapter = new MediationAdapter();
        GoogleCalls google = new GoogleCalls();
        // After idling, the plain banner is view 0, and pausing and then resuming the adapter sets
        // and then clears its paused flag.
        adapter.requestBannerAd(host, google, "{'pid':'p1','sid':'site-banner-2'}", new AdSize(320, 50), null, null);
        ShadowLooper.idleMainLooper();
        AdContainer banner = (AdContainer) google.views.get(0);
        adapter.onPause();
        assertTrue(banner.paused);
        adapter.onResume();
        assertFalse(banner.paused);

        // The same adapter and listener are reused, so the native view lands at index 1; the
        // adapter keeps both views, and destroy releases the banner and destroys the native ad.
        adapter.requestBannerAd(host, google, "{'pid':'p1','sid':'site-native','type':'native'}", new AdSize(320, 50), null, null);
        NativeAdView nativeView = (NativeAdView) google.views.get(1);
        adapter.onPause();
        assertTrue(nativeView.getAdMarvelNativeAd().paused);
        adapter.onDestroy();
        assertTrue(banner.released);
        assertTrue(nativeView.getAdMarvelNativeAd().destroyed);
    }
}
