/* Stand-in for android-pdf-viewer (the served fork needs native pdfium): only the members the app calls. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * PDF 显示控件：渲染器不重建。load() 只检查文件存在且以 "%PDF-" 开头，
 * 通过则记下该文件，否则以 IOException 回调 onError。显示选项只被接受。
 */
public class PDFView extends RelativeLayout {

    private File mLoadedFile;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * 测试用：最近一次成功打开的文件，没有则为 null
     */
    public File getLoadedFile() {
        return mLoadedFile;
    }

    public class Configurator {

        private final File mFile;
        private OnErrorListener mOnErrorListener;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            mOnErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * Ignored here, while the library hands the password to its renderer to open an encrypted
         * document.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            mLoadedFile = null;
            try {
                // Only checks that the file exists and starts with "%PDF-"; nothing is decoded or
                // drawn, while the library decodes the document in a background task and renders
                // it.
                checkPdf(mFile);
                mLoadedFile = mFile;
            } catch (IOException e) {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(e);
                }
            }
        }

        private void checkPdf(File file) throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("文件不存在: " + file);
            }
            byte[] head = new byte[5];
            int n;
            try (InputStream in = new FileInputStream(file)) {
                n = in.read(head);
            }
            if (n < 5 || !"%PDF-".equals(new String(head, "ISO-8859-1"))) {
                throw new IOException("不是 PDF 文件: " + file);
            }
        }
    }
}
