/*
 * Checks two pieces of the ad library under Robolectric. A dispatcher must forward received and
 * failed native ads to the listener set on it, in call order. The executor helper must actually
 * start an AsyncTask with the argument it is given.
 */
package com.adsdk.android.ads.nativead;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import com.adsdk.android.ads.AdError;
import com.adsdk.android.ads.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeAdDispatcherTest {

    @Test
    public void dispatcherRelaysReceivedAndFailedAds() {
        // Each callback appends a tag here, so the one assertion at the end checks both which
        // callbacks fired and their order; "requested" is absent from the expected list, so
        // nothing in this test reaches onAdRequested.
        List<String> heard = new ArrayList<>();
        NativeAdDispatcher dispatcher = new NativeAdDispatcher();
        dispatcher.setListener(new NativeAdListener() {
            public void onAdFailed(int errorCode, AdError error, NativeAd ad) {
                heard.add("failed " + errorCode);
            }

            public void onAdReceived(NativeAd ad) {
                heard.add("received " + ad.getSlotId());
            }

            public void onAdRequested(NativeAd ad) {
                heard.add("requested");
            }
        });
        NativeAd ad = new NativeAd();
        // The ad is loaded with slot "slot-9" so that the received tag, built from getSlotId,
        // shows the dispatcher handed the listener this same ad.
        ad.loadAd(new NativeAdConfigBuilder().setContext(RuntimeEnvironment.getApplication()).setSlotId("slot-9").build());
        dispatcher.receiveNativeAd(ad);
        dispatcher.failNativeAd(ad, 204, AdUtils.errorForCode(204));
        assertEquals(List.of("received slot-9", "failed 204"), heard);
    }

    @Test
    public void asyncTaskExecutorRunsATask() throws Exception {
        AsyncTask<Object, Void, String> task = new AsyncTask<Object, Void, String>() {
            protected String doInBackground(Object... params) {
                return "ran with " + params[0];
            }
        };
        AsyncTaskExecutor.executeAsyncTask(task, "x");
        // get waits up to five seconds for doInBackground's result and throws on timeout, so the
        // test passes only if the executor ran the task with "x" as params[0].
        assertEquals("ran with x", task.get(5, TimeUnit.SECONDS));
    }
}
