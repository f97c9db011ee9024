/*
 * Finds the three views the activity declares with BindView and assigns them to its fields; unbind
 * clears those fields and the stored target again.
 */
package com.renralia.yq.web;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class DocumentShowActivity_ViewBinding implements Unbinder {
    private DocumentShowActivity target;

    /**
     * Searches the activity's whole decor view.
     */
    public DocumentShowActivity_ViewBinding(DocumentShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentShowActivity_ViewBinding(DocumentShowActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing or mistyped view fails here with the
        // field name.
        target.wvTask = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'wvTask'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);

    }

    @Override
    public void unbind() {
        DocumentShowActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvTask = null;
        target.mProgress = null;
        target.mPdfView = null;

    }
}
