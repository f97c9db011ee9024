/*
 * Records 16 kHz mono 16-bit microphone audio into a WAV file on a background thread. startRecord
 * opens the recorder and the file, writes a 44-byte placeholder header and starts the thread. The
 * thread reads 100 ms chunks, appends them to the file and hands each chunk to the optional
 * callback and volume listener. stop clears the shared volatile flag and joins the thread, which
 * then rewrites the header with the real data length and releases the recorder and file. A new
 * recording needs stop to have returned first, since both share mThread and mRecording.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 录音（AudioRecord，16kHz 单声道 16 位 PCM），写成 wav 文件；
 * 录音线程里回调音频流和音量等级
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static final int SAMPLE_RATE = 16000;
    // 每次读 100ms
    private static final int READ_SIZE = SAMPLE_RATE * 2 / 10;
    // 音量等级 0~6
    private static final int MAX_LEVEL = 6;

    private Thread mThread;
    /**
     * Written by stop on the caller's thread and read by the recording loop; the loop exits after
     * the read in progress finishes.
     */
    private volatile boolean mRecording;
    private volatile OnAudioStatusUpdateListener mOnAudioStatusUpdateListener;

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
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mOnAudioStatusUpdateListener = listener;
    }

    /**
     * 开始录音
     *
     * @param filePath 录音文件（wav）
     */
    public void startRecord(String filePath, final RecordCallback callback) {
        final AudioRecord record;
        final RandomAccessFile out;
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is the larger of the platform minimum and two reads' worth, 2 × 3200 =
            // 6400 bytes.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, READ_SIZE * 2));
            // A recorder that fails to initialize is released, and the call returns without
            // creating the file or starting a thread.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                LogUtil.e(TAG, "AudioRecord init failed");
                return;
            }
            RandomAccessFile file = null;
            try {
                file = new RandomAccessFile(filePath, "rw");
                // Truncates any earlier recording at this path so new data starts right after the
                // 44-byte header.
                file.setLength(0);
                // 文件头先占位，停止时写入
                file.write(new byte[44]);
                record.startRecording();
            } catch (IOException | RuntimeException e) {
                // Any failure after the recorder exists releases it and closes the file before
                // rethrowing to the outer handler, which only logs; no thread is started.
                record.release();
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException ignored) {
                    }
                }
                throw e;
            }
            out = file;
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "startRecord failed: " + e.getMessage());
            return;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[READ_SIZE];
                long total = 0;
                try {
                    while (mRecording) {
                        // Blocks until up to 3200 bytes (100 ms) arrive; a negative value is an
                        // error code and ends the loop.
                        int len = record.read(buffer, 0, buffer.length);
                        if (len < 0) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        total += len;
                        if (callback != null) {
                            // The same buffer is refilled by the next read, so the callback must
                            // copy any data it keeps beyond this call; it runs on the recording
                            // thread.
                            callback.onRecord(buffer, len);
                        }
                        // Reading the field once means a listener cleared concurrently cannot
                        // become null between the check and the call.
                        OnAudioStatusUpdateListener listener = mOnAudioStatusUpdateListener;
                        if (listener != null) {
                            listener.onUpdate(getLevel(buffer, len));
                        }
                    }
                    // The header goes in only after the loop, when total is known, overwriting the
                    // 44 placeholder bytes.
                    out.seek(0);
                    out.write(wavHeader(total));
                } catch (IOException e) {
                    LogUtil.e(TAG, "record failed: " + e.getMessage());
                } finally {
                    // Runs on every exit from the loop, so the recorder and file are released even
                    // when writing fails.
                    record.stop();
                    record.release();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, TAG);
        mThread.start();
    }

    /**
     * 停止录音并等文件写完，可重复调用
     */
    public void stop() {
        Thread thread = mThread;
        if (thread == null) {
            return;
        }
        // Clearing mThread first makes a second call return at once; join then waits until the
        // header is written and the file closed, so the file is complete when stop returns.
        mThread = null;
        mRecording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; in that case stop can return before the file is
            // finished.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 这段数据的最大振幅换算成等级：分贝 0~90 对应 0~6
     */
    private static int getLevel(byte[] data, int length) {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // Samples are little-endian: the low byte is masked to 0..255 and the high byte
            // shifted, and the short cast restores the sign, so bytes 0x00, 0x80 give -32768.
            int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            max = Math.max(max, Math.abs(sample));
        }
        // Guards against log10 of 0; a peak of 1 would give 0 dB anyway.
        if (max <= 1) {
            return 0;
        }
        double db = 20 * Math.log10(max);
        // 91 dB is split into seven 13 dB bands: a peak of 100 gives 40 dB, 40 × 7 / 91 = 3.08,
        // level 3; full scale 32767 gives about 90.3 dB, 6.94, level 6.
        return Math.min(MAX_LEVEL, (int) (db * (MAX_LEVEL + 1) / 91));
    }

    private static byte[] wavHeader(long dataLength) {
        // The standard 44-byte PCM WAV header: RIFF size 36 + data, a 16-byte fmt chunk with
        // format 1, one channel, 16000 Hz, 32000 bytes per second and 2-byte frames of 16 bits,
        // then the data chunk length.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }
}
