/* Stand-in for Luban 1.x (not served on Maven Central; the served fork has other listener signatures): only the members the app calls. */
package top.zibin.luban;

import java.io.File;

/**
 * 压缩回调，都在主线程
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
