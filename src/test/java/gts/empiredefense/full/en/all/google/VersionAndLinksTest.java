/*
 * Robolectric tests of the version check and the link-opening calls. A version service runs as a
 * separate Java process and is set as the JVM's HTTPS proxy, with its certificate trusted, so the
 * game's check thread reaches it. checkV is joined before IsOldVer is read. After each test, the
 * proxy properties and the default socket factory are restored and the process is stopped.
 */
package gts.empiredefense.full.en.all.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import versionservice.VersionService;

@RunWith(RobolectricTestRunner.class)
public class VersionAndLinksTest {
    static final String DOWNLOAD = "http://download.example/empire-defense.apk";

    static final SSLSocketFactory JVM_DEFAULT = HttpsURLConnection.getDefaultSSLSocketFactory();

    Process service;

    /** Starts the version service as a server runs, then the game with it as the JVM's HTTPS proxy, its certificate trusted, and waits for its check. */
    Aaa startWithVersionService(String newest) throws Exception {
        // The service is passed port 0; the port it actually uses is read from its output below.
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/versionservice/VersionService.java", "0", newest, DOWNLOAD).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(service.getInputStream()));
        String started;
        // Reads until the start line; readLine blocks until the service prints it.
        do {
            started = out.readLine(); // "version service on 127.0.0.1:<port>, certificate in <file>"
        } while (!started.startsWith("version service on"));
        HttpsURLConnection.setDefaultSSLSocketFactory(VersionService.sslContext().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        // The regex takes the digits between the last colon and the following comma; for example,
        // a line ending ":4321, certificate in f" gives 4321.
        System.setProperty("https.proxyPort", started.replaceAll(".*:(\\d+),.*", "$1"));
        Aaa game = Game.start();
        game.checkV.join();
        return game;
    }

    @After
    public void stopService() throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(JVM_DEFAULT);
        // Tests that never start the service leave the field null.
        // theNewestVersionOrNoServiceOffersNone also calls this mid-test, and destroying an ended
        // process again has no effect.
        if (service != null) {
            service.destroy();
            service.waitFor();
        }
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        Aaa game = startWithVersionService("lite1.0.2");
        // The offered "lite1.0.2" counts as newer than the game's own version.
        assertTrue(game.IsOldVer());
        game.DownloadNewVersion();
        Intent download = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD, download.getDataString());
    }

    @Test
    public void theNewestVersionOrNoServiceOffersNone() throws Exception {
        // The same version as Aaa.vID is not old. With the service stopped and the proxy cleared,
        // a check that cannot reach the service also reports not old.
        assertFalse(startWithVersionService(Aaa.vID).IsOldVer());
        stopService();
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
        // Read back in reverse call order: HttpConnect's link, then Feedback's, showad's and
        // MoreGame's.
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
