/*
 * Starts the app through the splash screen and checks the main screen's pager: three tabs, the
 * third titled Favorites, and the first two titles drawn on screen.
 */
package com.zenlator.islamicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreenWithItsThreeTabs() {
        MainActivity main = Screens.startApp();
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("Favorites", tabs.getPageTitle(2));
        // the tab strip shows the current tab and its neighbour
        List<String> texts = Screens.texts(main.getWindow().getDecorView());
        // Passing the collected texts as the message shows what was actually on screen when the
        // check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Most Viewed", "Channels")));
    }
}
