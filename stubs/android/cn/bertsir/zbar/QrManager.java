/* Stand-in for the zBar scanner library (JitPack only, needs native code): only the members the app calls. */
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * 扫码管理：相机不重建。placeCode 放在“相机前”的码内容，startScan 在主线程把它交给回调；
 * 没有放码时什么也不回调。
 */
public class QrManager {

    private static final QrManager sInstance = new QrManager();
    private static String sPlacedCode;

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    public static QrManager getInstance() {
        return sInstance;
    }

    /**
     * 测试用：把一个码放到相机前，传 null 拿走
     */
    public static void placeCode(String content) {
        sPlacedCode = content;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    /**
     * No camera screen opens. The code placed with placeCode is delivered on the main looper, and
     * when no code is placed nothing is called back at all.
     */
    public void startScan(Activity activity, final OnScanResultCallback callback) {
        final String content = sPlacedCode;
        if (content == null || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ScanResult result = new ScanResult();
                result.setContent(content);
                callback.onScanSuccess(result);
            }
        });
    }
}
