/* Stand-in for android-pdf-viewer (the served fork needs native pdfium): only the members the app calls. */
package com.github.barteksc.pdfviewer.scroll;

/**
 * 滚动条句柄类型（app 只传 null）
 */
public interface ScrollHandle {
}
