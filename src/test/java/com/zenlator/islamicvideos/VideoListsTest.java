package com.zenlator.islamicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.zenlator.islamicvideos.a.TextPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    /**
     * Returns the first support fragment of the given type. If none is found, the test fails with
     * the type's name instead of a NullPointerException.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a tab once its adapter is set, laid out. */
    static RecyclerView loadedList(Fragment fragment) {
        RecyclerView list = (RecyclerView) fragment.getView();
        Screens.waitFor(() -> list.getAdapter() != null);
        // A measure spec of 0 is UNSPECIFIED. The explicit layout pass binds rows as child views,
        // so getChildAt has rows to return. The 4000 px height gives room for the rows the tests
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static List<String> channelNames(String language) {
        // commit writes synchronously, so the channel tab of the app started next reads the new
        // language.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_videoLanguage", language).commit();
        ChannelListFragment channels = page(Screens.startApp(), ChannelListFragment.class);
        loadedList(channels);
        List<String> names = new ArrayList<>();
        // Names come from the fragment's own channels list, in its order, rather than from the
        // drawn rows.
        for (Object channel : channels.channels) {
            names.add(((TextPair) channel).getFirst());
        }
        return names;
    }

    @Test
    public void mostViewedShowsTheServersVideosThenItsCachedCopy() throws IOException {
        MainActivity main = Screens.startApp();
        RecyclerView list = loadedList(page(main, MostViewedFragment.class));
        // Five videos come from the server on the first start. The next line lists one row's texts
        // in layout order, its menu button label included.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(List.of("Virtues of Fajr Prayer", "1,254,301 views", "2 years ago", "12:41", "Menu"),
                Screens.texts(list.getChildAt(0)));

        // a second start reads files/mostViewed.json and does not ask the server again
        File cache = new File(main.getFilesDir(), "mostViewed.json");
        // A one-entry JSON array with the fields the list reads. Getting exactly this one row back
        // shows the list came from the file and not from the server.
        try (FileWriter out = new FileWriter(cache)) {
            out.write("[{\"title\":\"Cached\",\"url\":\"/watch?v=cached00001\",\"views\":1,\"uploaded\":\"u\",\"play_time\":\"1:00\"}]");
        }
        list = loadedList(page(Screens.startApp(), MostViewedFragment.class));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cached", Screens.texts(list.getChildAt(0)).get(0));
    }

    @Test
    public void channelsKeepServerOrderOrFollowTheLanguagePreference() {
        // An empty language keeps the server's six channels in order. With "ur", one of them drops
        // out, so the preference can filter as well as reorder.
        assertEquals(List.of("Hadith Lessons", "Quran Tafseer", "Tilawat", "Islamic History", "Causeries du Vendredi",
                "Seerah Stories"), channelNames(""));
        assertEquals(List.of("Quran Tafseer", "Seerah Stories", "Hadith Lessons", "Islamic History", "Tilawat"),
                channelNames("ur"));
        assertEquals(List.of("Tilawat", "Hadith Lessons", "Islamic History", "Causeries du Vendredi", "Quran Tafseer",
                "Seerah Stories"), channelNames("ar"));
    }

    @Test
    public void tappingAChannelOpensItsVideosBehindAProgressDialog() {
        MainActivity main = Screens.startApp();
        RecyclerView channels = loadedList(page(main, ChannelListFragment.class));
        // The second row is the second channel in server order, so its intent carries that
        // channel's name.
        channels.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Quran Tafseer", intent.getStringExtra(ChannelActivity.CHANNEL));

        ChannelActivity channel = openChannel(intent);
        ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertEquals("Loading. Please wait...", shadowOf(dialog).getMessage());
        // By the time openChannel returns, the loading dialog was created with its message and has
        // been dismissed.
        assertFalse(dialog.isShowing());
        assertEquals("Quran Tafseer part 2", Screens.texts(channel.recyclerView.getChildAt(1)).get(0));
    }

    /** A channel's screen once its videos are listed, laid out. */
    static ChannelActivity openChannel(String name) {
        return openChannel(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra(ChannelActivity.CHANNEL, name));
    }

    static ChannelActivity openChannel(Intent intent) {
        ChannelActivity channel = (ChannelActivity) Screens.open(intent);
        Screens.waitFor(() -> channel.adapter != null);
        channel.recyclerView.measure(0, 0);
        // Laid out so that the second row, read below, exists as a child view.
        channel.recyclerView.layout(0, 0, 480, 2000);
        return channel;
    }

    static VideoView play(Intent intent) {
        VideoActivity activity = (VideoActivity) Screens.open(intent);
        VideoView view = activity.findViewById(R.id.videoView);
        // Waits for either outcome, a stream URI set on the VideoView or a toast, so the same
        // helper serves the failure test.
        Screens.waitFor(() -> shadowOf(view).getVideoURIString() != null || ShadowToast.getLatestToast() != null);
        return view;
    }

    @Test
    public void aTappedVideoPlaysItsFirstMp4OrThePreferredQuality() {
        MainActivity main = Screens.startApp();
        RecyclerView list = loadedList(page(main, MostViewedFragment.class));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("mv01Fajr001", intent.getStringExtra("vi"));
        assertEquals("http://media.example/videos/mv01Fajr001-360.mp4", shadowOf(play(intent)).getVideoURIString());

        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("pref_videoQuality", "video/mp4; codecs=\"avc1.64001F, mp4a.40.2\"").commit();
        assertEquals("http://media.example/videos/mv01Fajr001-720.mp4", shadowOf(play(intent)).getVideoURIString());

        // an entry whose type is empty is passed over
        intent.putExtra("vi", "mv06NoType1");
        // The quality preference set above still applies here, and the same intent is reused with
        // only its video id changed.
        assertEquals("http://media.example/videos/mv06NoType1-360.mp4", shadowOf(play(intent)).getVideoURIString());
    }

    @Test
    public void aVideoWithoutAnMp4StreamShowsLinkNotWorking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("vi", "mv05WebmOnl");
        // With no usable stream, no URI is ever set and the failure toast is what ends the wait.
        assertEquals(null, shadowOf(play(intent)).getVideoURIString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_link_not_working),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelVideosPlayWhenOnlineAndToastWhenOffline() {
        ChannelActivity channel = openChannel("Tilawat");
        channel.recyclerView.getChildAt(0).performClick();
        assertEquals("ch2arA004", shadowOf(channel).getNextStartedActivity().getStringExtra("vi"));

        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) channel.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        channel.recyclerView.getChildAt(0).performClick();
        // The first intent was already taken off the queue above, so null here means the offline
        // click started nothing.
        assertEquals(null, shadowOf(channel).getNextStartedActivity());
        assertEquals(channel.getString(R.string.toast_no_internet), ShadowToast.getTextOfLatestToast());
    }
}
