/* Stand-in for the zBar scanner library (JitPack only, needs native code): only the members the app calls. */
package cn.bertsir.zbar.Qr;

/**
 * 扫码结果
 */
public class ScanResult {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
