/*
 * Tests favourites across the main screen's tabs and a channel screen. They add and remove
 * favourites from a row's popup menu, share a video, and download a favourite through
 * DownloadManager. A favourite is marked downloaded when the completion broadcast arrives. The
 * tests also check the bundled database that holds the favourites. The helpers reach the lists
 * through VideoListsTest and Screens, and read saved favourites from VideoDao or the SQLite file,
 * so each test can check both what is stored and what the lists show.
 */
package com.zenlator.islamicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * row counts the laid-out children, which matches the adapter position only while the list is
     * scrolled to the top.
     */
    static View menuButton(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.button);
    }

    /** Shows the Favorites tab and returns its list. */
    static RecyclerView favourites(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        Screens.waitFor(() -> true);
        return VideoListsTest.loadedList(VideoListsTest.page(main, FavoriteFragment.class));
    }

    /**
     * A new DAO is opened on every call, so a waitFor condition built on it reads the stored
     * favourites again each time it is checked.
     */
    static List<String> savedTitles() {
        VideoDao dao = new VideoDao(RuntimeEnvironment.getApplication());
        dao.open();
        List<String> titles = new ArrayList<>();
        for (Video video : dao.getAllVideos()) {
            titles.add(video.getTitle());
        }
        dao.close();
        return titles;
    }

    /**
     * The url is the stored path form, such as "/watch?v=mv01Fajr001".
     */
    static Video saved(String url) {
        VideoDao dao = new VideoDao(RuntimeEnvironment.getApplication());
        dao.open();
        Video video = dao.getVideoByUrl(url);
        dao.close();
        return video;
    }

    /** Saves the first most-viewed video through its row menu; returns the main screen. */
    static MainActivity mainWithOneFavourite() {
        MainActivity main = Screens.startApp();
        RecyclerView list = VideoListsTest.loadedList(VideoListsTest.page(main, MostViewedFragment.class));
        Screens.choose(menuButton(list, 0), "Add to favorites");
        return main;
    }

    @Test
    public void mostViewedRowMenuSharesAndOffersAddOrRemove() {
        MainActivity main = Screens.startApp();
        RecyclerView list = VideoListsTest.loadedList(VideoListsTest.page(main, MostViewedFragment.class));
        // Before saving, the menu offers Share and Add; after saving, the same row's menu has
        // Remove in place of Add.
        assertEquals(List.of("Share", "Add to favorites"), Screens.titles(Screens.openMenu(menuButton(list, 0))));

        Screens.choose(menuButton(list, 0), "Share");
        // Share wraps the send intent in a chooser, and the subject and text are on the inner
        // intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("IslamicVideos for Android", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Check out this Video"));

        Screens.choose(menuButton(list, 0), "Add to favorites");
        assertEquals(List.of("Share", "Remove from favorites"), Screens.titles(Screens.openMenu(menuButton(list, 0))));
    }

    @Test
    public void channelRowMenuAddsAndRemovesInTheBackground() {
        // On a channel screen, adding and removing happen in the background, so the test polls the
        // DAO instead of checking right after the choice.
        ChannelActivity channel = VideoListsTest.openChannel("Tilawat");
        View button = menuButton(channel.recyclerView, 0);

        Screens.choose(button, "Share");
        Intent share = shadowOf(channel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("IslamicVideos for Android", share.getStringExtra(Intent.EXTRA_SUBJECT));

        Screens.choose(button, "Add to favorites");
        Screens.waitFor(() -> savedTitles().contains("Tilawat part 1"));
        assertEquals(List.of("Share", "Remove from favorites"), Screens.titles(Screens.openMenu(button)));
        Screens.choose(button, "Remove from favorites");
        Screens.waitFor(() -> savedTitles().isEmpty());
    }

    @Test
    public void aFavouriteAddedOnAChannelsScreenIsListedBackOnTheMainScreen() {
        MainActivity main = Screens.startApp();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Pager page 1 is the channel list; its third row opens the channel, which is built from
        // the intent the main screen started.
        VideoListsTest.loadedList(VideoListsTest.page(main, ChannelListFragment.class)).getChildAt(2).performClick();
        ChannelActivity channel = VideoListsTest.openChannel(shadowOf(main).getNextStartedActivity());
        Screens.choose(menuButton(channel.recyclerView, 0), "Add to favorites");
        Screens.waitFor(() -> savedTitles().contains("Tilawat part 1"));
        // Back on the main screen, the Favorites tab lists the video saved on the channel screen.
        Screens.back(channel, main);
        assertEquals("Tilawat part 1", Screens.texts(favourites(main).getChildAt(0)).get(0));
    }

    @Test
    public void addingAndRemovingAFavouriteUpdatesTheFavouritesTab() {
        MainActivity main = Screens.startApp();
        RecyclerView list = VideoListsTest.loadedList(VideoListsTest.page(main, MostViewedFragment.class));
        // Row 4 is saved because its title shows how the text is stored: the table holds a
        // backtick where the list shows an apostrophe.
        Screens.choose(menuButton(list, 4), "Add to favorites");

        // The favVideos table is read straight from the SQLite file, to see the title exactly as
        // stored.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("database.sqlite3").getPath(), null, 0);
        try (Cursor row = db.rawQuery("SELECT title FROM favVideos", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Parents` Rights in Islam", row.getString(0));
        }
        db.close();
        RecyclerView favourites = favourites(main);
        assertEquals("Parents' Rights in Islam", Screens.texts(favourites.getChildAt(0)).get(0));

        Screens.choose(menuButton(favourites, 0), "Remove from favorites");
        // After removal, the tab's adapter holds no items.
        assertEquals(0, favourites(main).getAdapter().getItemCount());
    }

    /** Picks Download in the first favourite's menu, with the storage permission; returns the download's id. */
    static long download(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager numbers from 0, Android's from 1; the app keeps 0 for "none"
        if (shadowOf(manager).getRequestCount() == 0) {
            manager.enqueue(new DownloadManager.Request(Uri.parse("http://media.example/other.mp4")));
        }
        Screens.choose(menuButton(favourites(main), 0), "Download");
        // Download runs in the background, so this polls until the favourite's stored download id
        // is set and then returns it.
        Screens.waitFor(() -> saved("/watch?v=mv01Fajr001").getDownloadId() != 0);
        return saved("/watch?v=mv01Fajr001").getDownloadId();
    }

    /** DownloadManager ends the download with that status and says so. */
    static void complete(long id, int status) {
        // Gives the shadow request its final status, then sends the completion broadcast that
        // DownloadManager would send for that id, and lets the app's receiver run.
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.waitFor(() -> true);
    }

    @Test
    public void downloadNeedsPermissionEnqueuesOnceAndCompletes() throws IOException {
        MainActivity main = mainWithOneFavourite();
        View button = menuButton(favourites(main), 0);
        // Once a video is saved, its menu in the Favorites tab adds Download to Share and Remove.
        assertEquals(List.of("Share", "Remove from favorites", "Download"), Screens.titles(Screens.openMenu(button)));

        // Without the storage permission, Download only shows a toast.
        Screens.choose(button, "Download");
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.no_external_write_permision), ShadowToast.getTextOfLatestToast());

        long id = download(main);
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // The request fetches the video's file and saves it as "mv01Fajr001.mp4" in the app's
        // "Islamic Videos" external files folder.
        assertEquals("http://media.example/videos/mv01Fajr001-360.mp4", shadowOf(request).getUri().toString());
        File file = new File(main.getExternalFilesDir("Islamic Videos"), "mv01Fajr001.mp4");
        assertEquals(file.getPath(), shadowOf(request).getDestination().getPath());

        // A second Download while the first is pending only shows the "downloading" toast; the
        // count stays at 2, the extra request plus the first download.
        Screens.choose(button, "Download");
        Screens.waitFor(() -> main.getString(R.string.downloading).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shadowOf(manager).getRequestCount());

        // The test creates the file itself, since nothing is really downloaded, so that Remove
        // download has a file to delete.
        assertTrue(file.createNewFile());
        complete(id, DownloadManager.STATUS_SUCCESSFUL);
        // A successful completion sets downloaded to 1, and the menu then offers Remove download
        // instead of Download.
        assertEquals(1, saved("/watch?v=mv01Fajr001").getDownloaded());
        button = menuButton(favourites(main), 0);
        assertEquals(List.of("Share", "Remove from favorites", "Remove download"), Screens.titles(Screens.openMenu(button)));

        // Remove download deletes the file, sets downloaded back to 0 and brings Download back to
        // the menu.
        Screens.choose(button, "Remove download");
        assertFalse(file.exists());
        assertEquals(0, saved("/watch?v=mv01Fajr001").getDownloaded());
        assertEquals(List.of("Share", "Remove from favorites", "Download"),
                Screens.titles(Screens.openMenu(menuButton(favourites(main), 0))));
    }

    @Test
    public void aDownloadThatCompletesAfterTheAppIsClosedIsMarkedDownloaded() {
        MainActivity main = mainWithOneFavourite();
        long id = download(main);
        // The main screen is closed before the broadcast arrives, yet after a new app start the
        // favourite still shows Remove download.
        Screens.back(main, null);
        complete(id, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(List.of("Share", "Remove from favorites", "Remove download"),
                Screens.titles(Screens.openMenu(menuButton(favourites(Screens.startApp()), 0))));
    }

    @Test
    public void aFailedDownloadCanBeDownloadedAgain() {
        MainActivity main = mainWithOneFavourite();
        // A failed download resets both downloaded and the download id to 0, and download() can
        // then run again and get a nonzero id.
        complete(download(main), DownloadManager.STATUS_FAILED);
        assertEquals(0, saved("/watch?v=mv01Fajr001").getDownloaded());
        assertEquals(0, saved("/watch?v=mv01Fajr001").getDownloadId());
        download(main);
    }

    @Test
    public void theBundledDatabaseIsUpgradedAndFavouritesSurviveARestart() {
        mainWithOneFavourite();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("database.sqlite3").getPath(), null, 0);
        // The bundled database is at version 2, and favVideos has exactly these eight columns in
        // this order, the last two holding the download state.
        assertEquals(2, db.getVersion());
        try (Cursor columns = db.rawQuery("PRAGMA table_info(favVideos)", null)) {
            List<String> names = new ArrayList<>();
            while (columns.moveToNext()) {
                names.add(columns.getString(1));
            }
            assertEquals(List.of("id", "title", "url", "views", "uploaded", "play_time", "downloaded", "downloadId"), names);
        }
        db.close();

        // A new app start still lists the favourite; tapping it starts an activity whose "vi"
        // extra is "mv01Fajr001", the part after "v=" in the stored url "/watch?v=mv01Fajr001".
        RecyclerView favourites = favourites(Screens.startApp());
        assertEquals("Virtues of Fajr Prayer", Screens.texts(favourites.getChildAt(0)).get(0));
        favourites.getChildAt(0).performClick();
        assertEquals("mv01Fajr001", shadowOf((MainActivity) favourites.getContext()).getNextStartedActivity().getStringExtra("vi"));
    }
}
