/*
 * Robolectric tests that drive the Play activity as a user would and check what it shows, stores
 * and starts. Each test first seeds the internal files "theme" and "f" (before launch, because the
 * activity reads them while it is created), then launches the activity and clicks buttons or menu
 * items. Where a stream must finish loading, the test advances the main looper with ready(). It
 * then inspects the view backgrounds, the spinner's alpha, the shadow media player's state, the
 * stored file contents and the next started intent. The setup method runs before every test and
 * registers all three stream addresses with the shadow media player.
 */
package com.RallaRio.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import com.google.android.gms.ads.AdRequest;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private static final String KISS = "http://online-kissfm.tavrmedia.ua/KissFM";
    private static final String DEEP = "http://online-kissfm2.tavrmedia.ua/KissFM_Deep";
    private static final String HIT = "http://online-hitfm.tavrmedia.ua/HitFM";
    /**
     * The shadow player waits this long before reporting a stream as prepared, and ready() idles
     * the looper by exactly this amount.
     */
    private static final Duration PREPARATION = Duration.ofSeconds(1);

    /**
     * openFileOutput on this context writes to the same internal storage that the activity's
     * readFile reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerStreams() {
        // Each stream is registered with a 60000 ms duration and a 1000 ms preparation delay, so
        // that setDataSource on these addresses finds known media info.
        for (String url : new String[] {KISS, DEEP, HIT}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new MediaInfo(60000, (int) PREPARATION.toMillis()));
        }
    }

    private ActivityController<Play> launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // stored theme and station are already applied when this returns.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Play.class, intent).setup();
    }

    private void write(String file, String content) throws IOException {
        // Mode 0 is private mode, which overwrites any earlier content of the file.
        try (FileOutputStream out = app.openFileOutput(file, 0)) {
            out.write(content.getBytes());
        }
    }

    private static int primaryColor(Play play) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, value.data holds the final color int rather than a reference.
        play.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    private static int drawnFrom(View view) {
        Drawable background = view.getBackground();
        // Returns 0 when there is no background, so an unstyled view fails the equality assertion
        // instead of throwing.
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    private static boolean isWhite(View view) {
        // Assumes the background is a ColorDrawable, which is how an unhighlighted station label
        // is drawn.
        return ((ColorDrawable) view.getBackground()).getColor() == Color.WHITE;
    }

    private static void assertButtonsEnabled(Play play, boolean enabled) {
        for (Button button : play.button) {
            assertEquals(enabled, button.isEnabled());
        }
    }

    private static void ready() {
        // Runs the prepared callback that the shadow player posted after PREPARATION; click
        // handlers that start a stream need this before playback begins.
        shadowOf(Looper.getMainLooper()).idleFor(PREPARATION);
    }

    @Test
    public void launchShowsStoredThemeStationAndAdBanner() throws IOException {
        write("theme", "3");
        write("f", "4");
        Play play = launch().get();

        // Stored theme "3" must resolve to this primary color and to the matching gradient
        // drawables.
        assertEquals(0xFF1976D2, primaryColor(play));
        assertEquals(R.drawable.gradient_4blue, drawnFrom(play.findViewById(R.id.button_stop)));
        assertEquals(R.drawable.gradient_4blue_1, drawnFrom(play.findViewById(R.id.textView12)));
        assertTrue(isWhite(play.findViewById(R.id.textView7)));
        for (Button button : play.button) {
            assertTrue(button.isShown());
        }
        // The spinner is hidden through alpha 0, not through visibility.
        assertEquals(0f, play.findViewById(R.id.progressBar).getAlpha(), 0f);
        // The tag is an AdRequest only if loadAd ran, and loadAd throws unless MobileAds was
        // initialized earlier during creation.
        assertTrue(play.findViewById(R.id.adView).getTag() instanceof AdRequest);

        RoboMenu menu = new RoboMenu(play);
        play.onCreateOptionsMenu(menu);
        assertEquals(6, menu.size());
        assertNotNull(menu.findItem(R.id.rate));
    }

    @Test
    public void playingAStationPreparesItsStream() {
        Play play = launch().get();
        play.findViewById(R.id.button_start).performClick();

        assertEquals(1f, play.findViewById(R.id.progressBar).getAlpha(), 0f);
        assertButtonsEnabled(play, false);
        // Without ready() the player stays in PREPARING, and every button stays disabled so that
        // no second station can start meanwhile.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(play.mediaPlayer).getState());
        assertEquals(DataSource.toDataSource(KISS), shadowOf(play.mediaPlayer).getDataSource());
        assertEquals("Подождите, идет загрузка ", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.gradient_1, drawnFrom(play.findViewById(R.id.textView7)));
        // The first start button records station index 1 and highlights textView7.
        assertEquals("1", play.readFile("f"));
    }

    @Test
    public void readyStreamPlaysAndUnlocksTheButtons() {
        Play play = launch().get();
        play.findViewById(R.id.button_start).performClick();
        ready();

        assertTrue(play.mediaPlayer.isPlaying());
        assertEquals(0f, play.findViewById(R.id.progressBar).getAlpha(), 0f);
        assertButtonsEnabled(play, true);
        assertTrue(play.play_medPlayer);
    }

    @Test
    public void failedStreamHidesTheSpinnerAndUnlocksTheButtons() {
        Play play = launch().get();
        play.findViewById(R.id.button001).performClick();
        // Simulates a failed load (what MEDIA_ERROR_UNKNOWN, extra MEDIA_ERROR_IO) while the
        // stream is still preparing.
        shadowOf(play.mediaPlayer).invokeErrorListener(
                MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);

        assertEquals(0f, play.findViewById(R.id.progressBar).getAlpha(), 0f);
        assertButtonsEnabled(play, true);
        assertTrue(play.play_medPlayer);
    }

    @Test
    public void recreatedScreenReleasesItsStream() {
        ActivityController<Play> controller = launch();
        controller.get().findViewById(R.id.button_start).performClick();
        ready();
        // The player is captured before recreate, because the new activity instance holds its own
        // field.
        MediaPlayer player = controller.get().mediaPlayer;
        controller.recreate();

        // END means release() was called on the old player during teardown.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void stopReleasesThePlayerAndClearsTheStation() {
        Play play = launch().get();
        play.findViewById(R.id.button_start).performClick();
        ready();
        MediaPlayer player = play.mediaPlayer;
        play.findViewById(R.id.button_stop).performClick();

        // The field is nulled after release, so later code sees that no stream is active.
        assertNull(play.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(isWhite(play.findViewById(R.id.textView7)));
        assertEquals("0", play.readFile("f"));
    }

    @Test
    public void themeMenuRelaunchesInTheNewTheme() {
        Play play = launch().get();
        play.findViewById(R.id.button_start).performClick();
        ready();
        // Switching theme while a stream plays stores "2", clears the station file, releases the
        // player and relaunches Play.
        shadowOf(play).clickMenuItem(R.id.green);

        assertEquals("2", play.readFile("theme"));
        assertEquals("0", play.readFile("f"));
        assertNull(play.mediaPlayer);
        Intent relaunch = shadowOf(play).getNextStartedActivity();
        assertEquals(Play.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A new activity built from the relaunch intent must pick up the newly stored theme.
        Play green = Robolectric.buildActivity(Play.class, relaunch).setup().get();
        assertEquals(0xFF388E3C, primaryColor(green));
        assertEquals(R.drawable.gradient_3gree, drawnFrom(green.findViewById(R.id.button_stop)));
    }

    @Test
    public void rateThisAppTriesMarketThenWebThenToast() {
        // With checkActivities on, startActivity starts nothing when no activity resolves the
        // intent, so each fallback step can be tested in turn.
        shadowOf(app).checkActivities(true);
        Play play = launch().get();
        String market = "market://details?id=com.example.radio";
        String web = "https://play.google.com/store/apps/details?id=com.example.radio";

        shadowOf(play).clickMenuItem(R.id.rate);
        // Neither address resolves yet, so nothing starts and only the toast appears.
        assertNull(shadowOf(play).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open Android market"));

        handle(web);
        shadowOf(play).clickMenuItem(R.id.rate);
        // With only the web address resolvable, the second attempt opens it.
        assertEquals(Uri.parse(web), shadowOf(play).getNextStartedActivity().getData());

        handle(market);
        shadowOf(play).clickMenuItem(R.id.rate);
        // Once the market address also resolves, it is preferred over the web one.
        assertEquals(Uri.parse(market), shadowOf(play).getNextStartedActivity().getData());
    }

    private void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Details";
        // Registers a resolver for a VIEW intent on exactly this URI; the package and class names
        // are arbitrary and need only be non-null.
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void restartHighlightsTheStoredStation() throws IOException {
        ActivityController<Play> controller = launch();
        // The file is written after launch, so only the restart path can highlight station 7.
        write("f", "7");
        controller.pause().stop().restart();

        assertEquals(R.drawable.gradient_1, drawnFrom(controller.get().findViewById(R.id.textView25)));
    }

    @Test
    public void backKeyOpensTheHomeScreen() {
        Play play = launch().get();
        play.onBackPressed();

        Intent home = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Back starts the home screen instead of finishing the activity.
        assertFalse(play.isFinishing());
    }

    @Test
    public void missingEmptyOrNonNumericThemeFallsBackToLight() throws IOException {
        // null stands for no file: the file is deleted and not rewritten. Each case must yield the
        // default primary color and the plain gradient.
        for (String content : new String[] {null, "", "blue"}) {
            // Deleted on every pass, so a file written in an earlier iteration cannot leak into
            // the next case.
            app.deleteFile("theme");
            if (content != null) {
                write("theme", content);
            }
            Play play = launch().get();
            assertEquals(0xFF607D8B, primaryColor(play));
            assertEquals(R.drawable.gradient, drawnFrom(play.findViewById(R.id.button_stop)));
        }
    }

    @Test
    public void themeChangeIsRefusedWhileAStreamLoads() throws IOException {
        write("theme", "1");
        Play play = launch().get();
        play.findViewById(R.id.button_start3).performClick();
        // No ready() is called, so the stream is still loading; the menu click must leave theme
        // "1" in place and start nothing.
        shadowOf(play).clickMenuItem(R.id.gold);

        assertEquals("1", play.readFile("theme"));
        assertNull(shadowOf(play).getNextStartedActivity());
    }

    @Test
    public void secondStationRewritesTheStoredStation() {
        Play play = launch().get();
        play.findViewById(R.id.button_start).performClick();
        ready();
        // A second station while the first plays rewrites "f" to 2, resets the first label to
        // white and highlights textView82.
        play.findViewById(R.id.button001).performClick();

        assertEquals("2", play.readFile("f"));
        assertTrue(isWhite(play.findViewById(R.id.textView7)));
        assertEquals(R.drawable.gradient_1, drawnFrom(play.findViewById(R.id.textView82)));
    }
}
