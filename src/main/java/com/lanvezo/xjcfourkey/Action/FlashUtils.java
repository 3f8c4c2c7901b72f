/*
 * Switches a camera torch on or off through the camera2 CameraManager. open and close both go to
 * setTorch, which walks the camera id list and acts only on the first camera that reports a flash.
 */
package com.lanvezo.xjcfourkey.Action;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Turns the torch of the first camera that has a flash on and off.
 */
public class FlashUtils {
    private CameraManager mCameraManager;

    public FlashUtils(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void open() {
        setTorch(true);
    }

    public void close() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Boolean hasFlash = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // FLASH_INFO_AVAILABLE can be null, so it is compared with Boolean.TRUE. Any
                // failure is printed, not thrown, and leaves the torch as it was.
                if (Boolean.TRUE.equals(hasFlash)) {
                    mCameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
