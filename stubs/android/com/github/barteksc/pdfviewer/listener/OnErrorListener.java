/* Stand-in for android-pdf-viewer (the served fork needs native pdfium): only the members the app calls. */
package com.github.barteksc.pdfviewer.listener;

/**
 * 打开文档失败的回调
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
