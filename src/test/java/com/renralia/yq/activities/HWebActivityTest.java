/*
 * Checks the landscape report web screen. The URL and TITLE extras set the address to load and the
 * text on the back control, and the address gets a pname parameter appended. The SDK WebView wraps
 * a platform WebView, so the case unwraps it with getView and drives its shadow's chrome and web
 * clients to show and then hide the progress view before tapping back.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landscape report page a cockpit chart opens (JS toLandScape): title on the back control, progress, close. */
public class HWebActivityTest extends AppTest {

    @Test
    public void loadsReportWithTitleAndCloses() {
        String url = baseUrl + "files/park_intro_1.html?organId=12";
        HWebActivity a = Robolectric.buildActivity(HWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HWebActivity.class).putExtra("URL", url).putExtra("TITLE", "收入分析")).setup().get();
        assertEquals("收入分析", ((TextView) a.findViewById(R.id.iv_back)).getText().toString());
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) a.findViewById(R.id.wv_task)).getView();
        ShadowWebView shadow = shadowOf(web);
        // The URL already has a query, so the extra parameter is joined with an ampersand.
        assertEquals(url + "&pname=园区", shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());

        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
