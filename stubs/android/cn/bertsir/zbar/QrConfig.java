/* Stand-in for the zBar scanner library (JitPack only, needs native code): only the members the app calls. */
package cn.bertsir.zbar;

/**
 * 扫码界面配置。扫码界面不重建，这些选项只被接受，不起作用
 */
public class QrConfig {

    /**
     * Every setter here ignores its argument, and create returns a config that holds no options,
     * whereas the library's builder records each option in the config it builds.
     */
    public static class Builder {

        public Builder setDesText(String text) {
            return this;
        }

        public Builder setShowDes(boolean show) {
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setTitleText(String text) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public Builder setShowZoom(boolean show) {
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            return this;
        }

        public Builder setFingerZoom(boolean finger) {
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public Builder setLooperScan(boolean looper) {
            return this;
        }

        public Builder setLooperWaitTime(int time) {
            return this;
        }

        public Builder setScanLineStyle(int style) {
            return this;
        }

        public Builder setAutoLight(boolean auto) {
            return this;
        }

        public Builder setShowVibrator(boolean show) {
            return this;
        }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
