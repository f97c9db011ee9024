package com.renralia.yq.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 录音（MediaRecorder），录音中回调音量等级，停止后回调录音数据
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    // 音量刷新间隔
    private static final int UPDATE_INTERVAL = 100;
    // 音量等级 0~6
    private static final int MAX_LEVEL = 6;

    private Context mContext;
    private MediaRecorder mMediaRecorder;
    private String mFilePath;
    private RecordCallback mRecordCallback;
    private OnAudioStatusUpdateListener mOnAudioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateLevel();
        }
    };

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db 音量等级 0~6
         */
        void onUpdate(int db);
    }

    public interface RecordCallback {
        void onRecord(byte[] data, int length);
    }

    public AudioRecordManager(Context context) {
        mContext = context;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mOnAudioStatusUpdateListener = listener;
    }

    /**
     * 开始录音
     *
     * @param filePath 录音文件
     */
    public void startRecord(String filePath, RecordCallback callback) {
        mFilePath = filePath;
        mRecordCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mMediaRecorder = new MediaRecorder(mContext);
        } else {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mHandler.postDelayed(mUpdateRunnable, UPDATE_INTERVAL);
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "startRecord failed: " + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 停止录音，可重复调用
     */
    public void stop() {
        mHandler.removeCallbacks(mUpdateRunnable);
        if (mMediaRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间太短时 stop 会失败
            ok = false;
            LogUtil.e(TAG, "stop failed: " + e.getMessage());
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (ok && mRecordCallback != null) {
            byte[] data = readFile(mFilePath);
            if (data != null) {
                mRecordCallback.onRecord(data, data.length);
            }
        }
    }

    private void updateLevel() {
        if (mMediaRecorder == null) {
            return;
        }
        if (mOnAudioStatusUpdateListener != null) {
            int amplitude = mMediaRecorder.getMaxAmplitude();
            int level = 0;
            if (amplitude > 1) {
                // 分贝 0~90 换算成等级
                double db = 20 * Math.log10(amplitude);
                level = Math.min(MAX_LEVEL, (int) (db * (MAX_LEVEL + 1) / 91));
            }
            mOnAudioStatusUpdateListener.onUpdate(level);
        }
        mHandler.postDelayed(mUpdateRunnable, UPDATE_INTERVAL);
    }

    private static byte[] readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(path));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
