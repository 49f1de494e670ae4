package gts.empiredefense.full.en.all.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import versionservice.VersionService;

@RunWith(RobolectricTestRunner.class)
public class VersionAndLinksTest {
    static final String DOWNLOAD = "http://download.example/empire-defense.apk";

    HttpServer service;

    /** Starts the game with the version service (if any) as the JVM's HTTP proxy, and waits for its check. */
    Aaa startWithVersionService(String newest) throws Exception {
        service = VersionService.start(0, newest, DOWNLOAD);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
        Aaa game = Game.start();
        game.checkV.join();
        return game;
    }

    @After
    public void stopService() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (service != null) {
            service.stop(0);
        }
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        Aaa game = startWithVersionService("lite1.0.2");
        assertTrue(game.IsOldVer());
        game.DownloadNewVersion();
        Intent download = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD, download.getDataString());
    }

    @Test
    public void theNewestVersionOrNoServiceOffersNone() throws Exception {
        assertFalse(startWithVersionService(Aaa.vID).IsOldVer());
        service.stop(0);
        Aaa game = Game.start();
        game.checkV.join();
        assertFalse(game.IsOldVer());
    }

    @Test
    public void linksOpenTheBrowser() throws Exception {
        Aaa game = Game.start();
        game.MoreGame();
        game.showad();
        game.Feedback();
        game.HttpConnect("http://www.studio.example/news");
        String[] urls = {"http://www.studio.example/news", // the latest first
                "http://www.feedback.example:8080/webgame/ide/empire/feedback.html",
                "https://market.android.com/details?id=gts.td2.am.full", "http://www.studio.example:8080/en/m/"};
        for (String url : urls) {
            Intent link = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(url, link.getDataString());
        }
    }
}
