/*
 * Follows a PDF from an H5 page into DocumentShowActivity. WebActivity's WebViewClient intercepts
 * the link and starts the viewer with the URL in DOWNLOADURL. The viewer downloads the file from
 * the test server into FileUtil's SD path and loads it into its PDFView. A second test points the
 * viewer at a file the server lacks and checks the failure path. Storage permissions are granted
 * before each test, and the open helper advances the main looper past the viewer's start-up delay.
 */
package com.renralia.yq.web;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static com.renralia.yq.web.WebActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J71: a PDF link in an H5 page downloads the document and shows it. */
public class DocumentShowActivityTest extends AppTest {

    @Before
    public void storageAllowed() {
        // These are granted before each test so the viewer's storage permission check succeeds and
        // the download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Tapping the PDF link of a page opens the viewer, which downloads and shows it; sharing needs WeChat. */
    @Test
    public void pdfLinkDownloadsAndShows() {
        // Clears the tracked activities and builds MainActivity, so the H5 page runs with the main
        // screen underneath, as WebActivityTest sets it up.
        ActivityManager.getInstance().getActivityList().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        String pdf = baseUrl + "files/park_guide.pdf";
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("WEB", baseUrl + "files/order_pay.html")).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.wvTask.getView();
        // A true result means the client takes the PDF link itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DocumentShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pdf, intent.getStringExtra("DOWNLOADURL"));

        DocumentShowActivity doc = open(intent);
        // The saved file is named after the last path segment of the URL.
        File file = new File(FileUtil.getSDPath(doc) + "/park_guide.pdf");
        assertTrue(file.isFile());
        assertEquals(file, ((PDFView) doc.findViewById(R.id.pdfView)).getLoadedFile());
        assertEquals(View.GONE, doc.findViewById(R.id.progress).getVisibility());

        doc.findViewById(R.id.rl_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_wx).performClick();
        assertEquals("您还未安装微信客户端", toast());
    }

    /** A document the server does not have: a toast, nothing shown, no partial file left. */
    @Test
    public void failedDownloadToasts() {
        DocumentShowActivity doc = open(new Intent(RuntimeEnvironment.getApplication(), DocumentShowActivity.class)
                .putExtra("DOWNLOADURL", baseUrl + "files/no_such.pdf"));
        assertEquals("下载失败，请稍后重试", toast());
        assertNull(((PDFView) doc.findViewById(R.id.pdfView)).getLoadedFile());
        // No file under the URL's name may remain after a failed download.
        assertFalse(new File(FileUtil.getSDPath(doc) + "/no_such.pdf").exists());
    }

    /** Opens the viewer and lets its 300 ms permission delay pass. */
    private static DocumentShowActivity open(Intent intent) {
        DocumentShowActivity doc = Robolectric.buildActivity(DocumentShowActivity.class, intent).setup().get();
        // Moving the main looper's clock forward 300 ms runs the delayed permission step, and the
        // download it triggers, before the test reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return doc;
    }
}
