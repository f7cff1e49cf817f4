/*
 * Stand-in for the PhyPlus OTA SDK (com.phyplusinc.android.otas), which no registry serves: only
 * the members this app calls, written from its calls. The device's firmware-update protocol is not
 * rebuilt: the firmware file is read and the progress reported.
 */
package com.phyplusinc.android.otas;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a firmware update of one device on a background thread and reports it to an
 * OTAsStatusListener: onStatus (from the background thread) 1001 when started, 1009 when done and
 * -1 on failure; onProgress, onException and onComplete on the main thread.
 */
public class PhyOTAsUtils {
    private static final int STATUS_STARTED = 1001;
    private static final int STATUS_FINISHED = 1009;
    private static final int STATUS_FAILED = -1;
    /**
     * onException code: the firmware file could not be read.
     */
    private static final int ERROR_FILE = 1;

    private final Handler mMainHandler;
    private final OTAsStatusListener mListener;

    public PhyOTAsUtils(final Context context, final OTAsStatusListener listener) {
        mMainHandler = new Handler(context.getMainLooper());
        mListener = listener;
    }

    /**
     * Updates the device at bleAddress with the firmware in filePath.
     */
    public void updateFirmware(final String bleAddress, final String filePath) {
        new Thread(() -> {
            try (InputStream in = new FileInputStream(filePath)) {
                mListener.onStatus(STATUS_STARTED);
                final long size = new File(filePath).length();
                final byte[] buffer = new byte[4096];
                long sent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sent += read;
                    final float progress = size > 0 ? sent * 100f / size : 100f;
                    mMainHandler.post(() -> mListener.onProgress(progress));
                }
                mListener.onStatus(STATUS_FINISHED);
                mMainHandler.post(mListener::onComplete);
            } catch (IOException e) {
                mListener.onStatus(STATUS_FAILED);
                mMainHandler.post(() -> mListener.onException(ERROR_FILE));
            }
        }, "OTA " + bleAddress).start();
    }

    public interface OTAsStatusListener {
        /**
         * @param progress percent of the firmware sent, 0 to 100
         */
        void onProgress(float progress);

        void onException(int code);

        void onStatus(int status);

        void onComplete();
    }
}
