/* Stand-in for Luban 1.x (not served on Maven Central; the served fork has other listener signatures): only the members the app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：长边缩到 1280 以内（按 2 的倍数采样），以 JPEG 质量 60 写入目标目录。
 * 不超过 ignoreBy KB 的文件原样返回；无法解码时回调 onError。回调都投递到主线程。
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mPath;
        private int mIgnoreSize = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        public Builder ignoreBy(int size) {
            mIgnoreSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = mListener;
            File result = null;
            Throwable error = null;
            try {
                // Compresses on the caller's thread before launch() returns, while Luban runs this
                // work on a background thread.
                result = compress();
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            if (listener == null) {
                return;
            }
            final File file = result;
            final Throwable e = error;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // onStart is posted only after compression ends, together with the result,
                    // whereas Luban calls it before the work begins.
                    listener.onStart();
                    if (e != null) {
                        listener.onError(e);
                    } else {
                        listener.onSuccess(file);
                    }
                }
            });
        }

        private File compress() throws IOException {
            if (mPath == null || !new File(mPath).isFile()) {
                throw new FileNotFoundException("文件不存在: " + mPath);
            }
            File source = new File(mPath);
            if (source.length() <= ((long) mIgnoreSize << 10)) {
                return source;
            }
            if (!isImage(source)) {
                throw new IOException("无法解码图片: " + mPath);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) {
                throw new IOException("无法解码图片: " + mPath);
            }
            int sampleSize = 1;
            // Doubles the sample size until the long side fits: 4000 px takes 4 (4000/2 = 2000 >
            // 1280, 4000/4 = 1000). This is the stub's own rule, not Luban's size calculation.
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            if (bitmap == null) {
                throw new IOException("无法解码图片: " + mPath);
            }
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建目录: " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        /**
         * 按文件头判断是否为 BitmapFactory 能解码的格式（JPEG/PNG/GIF/BMP/WEBP/HEIF）
         */
        private boolean isImage(File file) throws IOException {
            byte[] head = new byte[12];
            int n;
            try (InputStream in = new FileInputStream(file)) {
                n = in.read(head);
            }
            if (n < 12) {
                return false;
            }
            String ascii = new String(head, "ISO-8859-1");
            return (head[0] == (byte) 0xFF && head[1] == (byte) 0xD8)
                    || (head[0] == (byte) 0x89 && ascii.startsWith("PNG", 1))
                    || ascii.startsWith("GIF8")
                    || ascii.startsWith("BM")
                    || (ascii.startsWith("RIFF") && ascii.startsWith("WEBP", 8))
                    || ascii.startsWith("ftyp", 4);
        }
    }
}
