/*
 * Robolectric tests of the ad library code. The first test parses an ad XML, builds an
 * EventTrackerConfig from its eventTrackers element and checks the rule counts. It then calls
 * Screens.serve(), dispatches the "open" event, waits for the request threads and checks the paths
 * in StandInServer.requests. The second test checks height lookup by name and adapter lookup by
 * class name.
 */
package com.admarvel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.admarvel.android.admarvelmologiqadapter.AdMarvelMologiqAdapter;
import com.zenlator.islamicvideos.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    /**
     * Holds two plain event trackers and one viewable tracker with percentage, duration and
     * interval. The assertions below expect the first two as event rules and the third as the one
     * timed rule.
     */
    static final String AD_XML = "<ad xmlns='http://ads.example/ns' id='7'><eventTrackers>"
            + "<eventTracker event='open'><url>http://media.example/track?e=open</url></eventTracker>"
            + "<eventTracker event='close'><url>http://media.example/track?e=close</url></eventTracker>"
            + "<eventTracker event='viewable' percentage='50' duration='1000' tinterval='500'>"
            + "<url>http://media.example/track?e=view</url></eventTracker>"
            + "</eventTrackers></ad>";

    @Test
    public void adXmlBecomesTrackingRulesWhoseUrlsAreFired() throws Exception {
        XmlParser parser = new XmlParser();
        parser.parse(AD_XML);
        XmlElement root = parser.getRoot();
        assertEquals("ad", root.getTag());
        assertEquals("7", root.getAttributes().get("id"));
        // getChildren maps a tag to the list of child elements with that tag; the first
        // eventTrackers element is taken.
        XmlElement trackers = (XmlElement) ((List) root.getChildren().get("eventTrackers")).get(0);

        EventTrackerConfig config = new EventTrackerConfig(trackers);
        assertEquals(2, config.getEventRules().size());
        assertEquals(1, config.getTimedRules().size());
        // The tracker's tinterval is 500, but the expected minimum interval is
        // TrackingClock.MIN_TRACKING_INTERVAL.
        assertEquals(TrackingClock.MIN_TRACKING_INTERVAL, config.getMinInterval());

        Screens.serve();
        // Threads alive before dispatch are recorded so that only the threads it starts are joined
        // below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EventTrackingUtil.dispatchEventRules("open", config, RuntimeEnvironment.getApplication(), null);
        // each tracking call runs on a thread of its own, started before dispatch returns: wait for them all
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Daemon threads are skipped, and each join waits at most 10 seconds, so a hung
            // request cannot stall the test forever.
            if (!before.contains(thread) && !thread.isDaemon()) {
                thread.join(10000);
            }
        }
        assertTrue(StandInServer.requests.contains("/track?e=open"));
        // Only the open tracker's URL may be requested; dispatching "open" must not hit the close
        // URL.
        assertTrue(!StandInServer.requests.contains("/track?e=close"));

        // only a viewable tracker makes the config viewable; a tracker may come without urls
        parser.parse("<eventTrackers><eventTracker event='close'/></eventTrackers>");
        assertTrue(!new EventTrackerConfig(parser.getRoot()).isViewable());
        parser.parse("<eventTrackers><eventTracker event='viewable' percentage='50' duration='1000'/></eventTrackers>");
        config = new EventTrackerConfig(parser.getRoot());
        assertTrue(config.isViewable());
        assertEquals(1, config.getTimedRules().size());
    }

    @Test
    public void heightsByNameAndAdaptersByClassName() {
        assertEquals(90, AdHeight.heightFromName("HEIGHT_90"));
        // An unknown name gives -1 rather than throwing.
        assertEquals(-1, AdHeight.heightFromName("HUGE"));
        String name = "com.admarvel.android.admarvelmologiqadapter.AdMarvelMologiqAdapter";
        assertTrue(AdapterRegistry.getAdapter(name, RuntimeEnvironment.getApplication()) instanceof AdMarvelMologiqAdapter);
        // A class name that cannot be found gives null.
        assertNull(AdapterRegistry.getAdapter("com.example.NoSuchAdapter", RuntimeEnvironment.getApplication()));
    }
}
