/*
 * Tests the search screen, MainActivity, against the movie API server backed by movies.json. Setup
 * starts AppHost and the server, and stores the server's base URL in movies.api.url before
 * building the activity. search() runs a search through AppHost.search. The tests then read rows
 * of the RecyclerView by position, along with the intents and toasts that clicks produce. The
 * server keeps movies whose title contains the term, ignoring case, in file order and at most 20
 * by default. With this data, "a" yields five rows and "harbor" two.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import movieapi.MovieApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MovieApiServer server;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void startServer() throws Exception {
        AppHost.start();
        server = new MovieApiServer();
        // Set before the activity is built, so the property is already in place whenever the
        // activity reads it.
        System.setProperty("movies.api.url", server.start());
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void search(String title) throws InterruptedException {
        AppHost.search(activity, title);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsMatchesAndOpensDetails() throws Exception {
        search("harbor");
        // Both Harbor Lights and Harbor Lights Returns contain "harbor", in that file order.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Harbor Lights (2016)", text(row, R.id.title_long));
        assertEquals("7.1", text(row, R.id.rate));
        assertEquals("720p", text(row, R.id.first));
        assertEquals("1080p", text(row, R.id.second));
        // Harbor Lights has 720p and 1080p but no 3D, so the third label stays hidden.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.third).getVisibility());

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Movie_Details.class.getName(), details.getComponent().getClassName());
        assertEquals("Harbor Lights (2016)", details.getStringExtra("title_long"));
        // The server returns cover URLs as absolute URLs prefixed with its own address, and the
        // activity passes the large one on unchanged.
        assertEquals(server.address() + "cover_blue.png", details.getStringExtra("image_Large_path"));
        assertEquals("https://example.com/torrent/download/B1B2C3D4E5F60718293A4B5C6D7E8F9012345678",
                details.getStringExtra("url1080"));
        assertEquals("", details.getStringExtra("qual2"));
        assertTrue(details.getStringExtra("mag1080").startsWith(
                "magnet:?xt=urn:btih:B1B2C3D4E5F60718293A4B5C6D7E8F9012345678&dn="));
    }

    @Test
    public void emptyFieldAsksForATitle() {
        activity.findViewById(R.id.searchbtn).performClick();
        assertEquals("Enter something to search!!!", ShadowToast.getTextOfLatestToast());
        // An empty field stops the search before any request, so no adapter is ever set.
        assertNull(list.getAdapter());
    }

    @Test
    public void titleWithNoMatchShowsSorry() throws Exception {
        search("no such movie");
        // With no match, the server leaves out the movies array; the activity then sets no adapter
        // and shows the sorry and error texts instead.
        assertNull(list.getAdapter());
        assertEquals(activity.getString(R.string.sorry), text(activity.getWindow().getDecorView(), R.id.tv_error1));
        assertEquals(activity.getString(R.string.Error_Messages), text(activity.getWindow().getDecorView(), R.id.tv_error));
    }

    @Test
    public void onlyTheBaywatchRowSaysNoMovieFound() throws Exception {
        search("a");
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 2 is the Baywatch entry; clicking it toasts instead of starting details, and the
        // null check shows that no intent was queued.
        View baywatch = list.getLayoutManager().findViewByPosition(2);
        assertEquals("No Movie Found", text(baywatch, R.id.title_long));
        baywatch.performClick();
        assertEquals("No Movie Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 3 still opens its details, so only the Baywatch row is blocked.
        list.getLayoutManager().findViewByPosition(3).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("Desert Signal (2014)", details.getStringExtra("title_long"));
    }

    @Test
    public void recycledRowKeepsNothingOfItsPreviousMovie() throws Exception {
        search("a");
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding other positions into row 0's holder by hand imitates the RecyclerView reusing
        // that row for another movie.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        View row = holder.itemView;
        // Harbor Lights Returns has no 720p: binding it over Harbor Lights clears that section.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", text(row, R.id.first));
        assertEquals("", text(row, R.id.url1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.third).getVisibility());
        // Back to Harbor Lights: its 3D label hides again and its 1080p label shows.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.third).getVisibility());
        assertEquals("", text(row, R.id.url3));
        assertEquals(View.VISIBLE, row.findViewById(R.id.second).getVisibility());
        assertEquals("720p", text(row, R.id.first));
        // The Baywatch row shows neither Harbor Lights' cover nor its quality labels.
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        // Waits until row 0's cover has loaded, so the later null check proves that the Baywatch
        // binding clears an image that was really shown.
        AppHost.idleUntil(200, () -> thumbnail.getDrawable() != null);
        adapter.onBindViewHolder(holder, 2);
        assertNull(thumbnail.getDrawable());
        assertEquals("", text(row, R.id.first));
        assertEquals("", text(row, R.id.second));
    }

    @Test
    public void serverFailureSaysServerDownAndRefreshReopens() throws Exception {
        // Stopping the server before the search makes the request fail to connect.
        server.stop();
        search("harbor");
        assertEquals("Sorry. Server Down or No torrent of this movie. Try after sometime. Thanks!! ",
                ShadowToast.getTextOfLatestToast());
        // The refresh button is expected to restart MainActivity itself.
        activity.findViewById(R.id.searchagain).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
