/*
 * Opens LocationWebActivity with a page URL and a title in its extras. Checks the title bar, the
 * URL and referer header handed to the WebView, and how its WebViewClient treats three kinds of
 * link.
 */
package com.renralia.yq.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plain WebView page for the agreements (J1): title, referer, PDF and app links handed on. */
public class LocationWebActivityTest extends AppTest {

    @Test
    public void showsAgreementAndHandsLinksOn() {
        String page = baseUrl + "files/about_us.html";
        LocationWebActivity a = Robolectric.buildActivity(LocationWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationWebActivity.class)
                        .putExtra("WEB", page).putExtra("TITLE", "用户协议")).setup().get();
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertEquals(Constants.REFERER, shadow.getLastAdditionalHttpHeaders().get("referer"));

        // An ordinary HTML link returns false, so the WebView loads it itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, baseUrl + "files/park_intro_1.html"));
        // A .pdf link is taken over and passed to DocumentShowActivity in DOWNLOADURL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, baseUrl + "files/park_guide.pdf"));
        Intent doc = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentShowActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(baseUrl + "files/park_guide.pdf", doc.getStringExtra("DOWNLOADURL"));
        // A tel: link is also taken over and sent out as ACTION_VIEW with the same URI as its
        // data, so the dialer handles it instead of the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:0755-88880001"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0755-88880001", dial.getDataString());
    }
}
