/*
 * Shows the back camera's live preview on a surface and takes JPEG photos with it. Creating the
 * surface opens the camera and runs configurePreview, which picks preview and picture sizes
 * through CameraSizeAdapter and the size grade, sets focus, orientation and exposure, starts the
 * preview and reports the sizes to CameraSizeListener. Destroying the surface cancels refocusing
 * and releases the tone and camera. One Timer drives periodic refocusing and the manual-focus
 * cooldown, while pictureFocusPending keeps refocusing from cancelling the focus pass a photo
 * waits on.
 */
package com.minovel.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera SurfaceView
 *
 */
public class CommonCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Grade codes passed to the constructor that steer which preview and picture sizes
     * configurePreview picks. A value matching none of them is handled like a non-large grade for
     * the preview and leaves the picture size unchanged.
     */
    public static final int SIZE_GRADE_SMALL = 333;
    public static final int SIZE_GRADE_LARGE = 111;
    public static final int SIZE_GRADE_MEDIUM = 222;
    private final String logTag = "CommonCameraView";
    /**
     * Indexed by setFlashMode: 0 auto, 1 on, 2 off, 3 torch.
     */
    private String[] flashModes = new String[]{
            Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_TORCH};
    private Activity activity;
    private Camera camera;
    private Camera.Parameters cameraParameters;
    private SurfaceHolder surfaceHolder;
    private int surfaceWidth, surfaceHeight;
    private int previewWidth, previewHeight;
    private int pictureWidth, pictureHeight;
    /**
     * Read at shot time; when true, the shutter callback plays a beep.
     */
    private boolean shutterSoundEnabled = false;
    /**
     * Applied once in configurePreview, and only when non-zero.
     */
    private int initExposureLevel = 0;
    /**
     * Set in configurePreview when only plain auto focus is available; it starts the periodic
     * refocus task and makes triggerAutoFocus do nothing.
     */
    private boolean autoFocusEnabled = false;
    /**
     * One background thread runs both the refocus task and the cooldown that re-enables
     * triggerAutoFocus.
     */
    private Timer timer = new Timer();
    private TimerTask refocusTask;
    /**
     * Volatile because it is written from the caller and the focus callback but read on the timer
     * thread.
     */
    private volatile boolean pictureFocusPending = false;
    private ToneGenerator shutterTone;
    public CameraSizeListener cameraSizeListener;
    public PreviewFrameListener previewFrameListener;
    private int sizeGrade;
    /**
     * Tier candidates filled by configurePreview; sizeGrade selects one of them as the picture
     * size.
     */
    private Camera.Size largePictureSize, mediumPictureSize, smallPictureSize;
    /**
     * Cleared for 2000 ms after each triggerAutoFocus call to throttle repeated calls.
     */
    private boolean focusAllowed = true;
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // The tone generator is made on the first shutter and released in surfaceDestroyed.
            if (shutterTone == null) {
                shutterTone = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
            }
            shutterTone.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
    };

    /**
     * The context must be an Activity or the cast throws ClassCastException; the activity supplies
     * the display rotation. The surface size is what the size selectors match against.
     */
    public CommonCameraView(Context context, int surfaceWidth, int surfaceHeight, int sizeGrade) {
        super(context);
        this.activity = (Activity) context;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.sizeGrade = sizeGrade;
        this.surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public int getVersion() {
        return 2;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening is skipped when a camera is already held, but the preview is configured again
        // either way.
        if (camera == null) {
            try {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the camera is released, the listener gets null instead of sizes, and
                // configurePreview is skipped because it needs an open camera.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                if (cameraSizeListener != null) {
                    cameraSizeListener.onSizeChanged(null);
                }
                Log.e(logTag, "提示相机权限为打开");
                return;
            }
        }
        configurePreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Cancelled first so the timer thread stops using the camera before it is released.
        if (refocusTask != null) {
            refocusTask.cancel();
            refocusTask = null;
        }
        pictureFocusPending = false;
        if (shutterTone != null) {
            shutterTone.release();
            shutterTone = null;
        }
        if (camera != null) {
            // The frame callback is cleared before stopping so no more frames are delivered to
            // this view.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Requires an open camera, which it uses without a check. All settings are built on one
     * Parameters copy and applied with a single setParameters call before the preview starts.
     */
    public void configurePreview() {
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewList = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureList = parameters.getSupportedPictureSizes();

        CameraSizeAdapter cameraAdapter = new CameraSizeAdapter();
        List<Camera.Size> previewSizeList = cameraAdapter.selectPreviewSizes(previewList, surfaceWidth, surfaceHeight);

        if (previewSizeList != null && previewSizeList.size() > 0) {
            // With several candidates, the large grade takes the first, so widest, size with
            // height in (900, 1300) and other grades the first in (600, 900); if none fits, the
            // loop ends on the last, narrowest size. Example: candidates 1920x1080 then 1280x720
            // give 1920x1080 for large and 1280x720 for the others.
            if (previewSizeList.size() > 1) {
                for (Camera.Size size : previewSizeList) {
                    if (sizeGrade == SIZE_GRADE_LARGE) {
                        if (size.height > 900 && size.height < 1300) {
                            previewWidth = size.width;
                            previewHeight = size.height;
                            break;
                        } else {
                            previewWidth = size.width;
                            previewHeight = size.height;
                        }
                    } else {
                        if (size.height > 600 && size.height < 900) {
                            previewWidth = size.width;
                            previewHeight = size.height;
                            break;
                        } else {
                            previewWidth = size.width;
                            previewHeight = size.height;
                        }
                    }
                }
            } else {
                previewWidth = previewSizeList.get(0).width;
                previewHeight = previewSizeList.get(0).height;
            }
        }

        List<Camera.Size> pictureSizeList = cameraAdapter.selectPictureSizes(pictureList, surfaceWidth, surfaceHeight);

        if (pictureSizeList != null && pictureSizeList.size() > 0) {

            // One to three candidates map by position, widest to large and downward, reusing the
            // last one when there are fewer than three.
            if (pictureSizeList.size() == 1) {
                largePictureSize = pictureSizeList.get(0);
                mediumPictureSize = pictureSizeList.get(0);
                smallPictureSize = pictureSizeList.get(0);
            } else if (pictureSizeList.size() == 2) {
                largePictureSize = pictureSizeList.get(0);
                mediumPictureSize = pictureSizeList.get(1);
                smallPictureSize = pictureSizeList.get(1);
            } else if (pictureSizeList.size() == 3) {
                largePictureSize = pictureSizeList.get(0);
                mediumPictureSize = pictureSizeList.get(1);
                smallPictureSize = pictureSizeList.get(2);
            } else if (pictureSizeList.size() > 3) {

                // With more than three, each tier keeps the first, widest size in its height
                // range: 3000-4000 large, 2000-3000 medium, 1000-2000 small; the bounds themselves
                // match no tier.
                for (Camera.Size size : pictureSizeList) {
                    if (size.height > 3000 && size.height < 4000) {
                        if (largePictureSize == null) {
                            largePictureSize = size;
                        }
                    } else if (size.height > 2000 && size.height < 3000) {
                        if (mediumPictureSize == null) {
                            mediumPictureSize = size;
                        }
                    } else if (size.height > 1000 && size.height < 2000) {
                        if (smallPictureSize == null) {
                            smallPictureSize = size;
                        }
                    }
                }

                // Without a large match the two widest sizes become large and medium, replacing
                // any medium found above.
                if (largePictureSize == null) {
                    largePictureSize = pictureSizeList.get(0);
                    mediumPictureSize = pictureSizeList.get(1);
                }

                if (mediumPictureSize == null) {
                    // Middle index, rounded down from (n+1)/2: with 5 sizes it is 3, with 4 it is
                    // 2.
                    int zhongjian = (int) ((pictureSizeList.size() + 1) * 0.5);
                    mediumPictureSize = pictureSizeList.get(zhongjian);
                }

                if (smallPictureSize == null) {
                    smallPictureSize = pictureSizeList.get(pictureSizeList.size() - 1);
                }
            }

            // Any other grade leaves the picture size from earlier calls, 0x0 on the first.
            switch (sizeGrade) {
                case SIZE_GRADE_LARGE:
                    pictureWidth = largePictureSize.width;
                    pictureHeight = largePictureSize.height;
                    break;
                case SIZE_GRADE_MEDIUM:
                    pictureWidth = mediumPictureSize.width;
                    pictureHeight = mediumPictureSize.height;
                    break;
                case SIZE_GRADE_SMALL:
                    pictureWidth = smallPictureSize.width;
                    pictureHeight = smallPictureSize.height;
                    break;
            }

            // Both sizes are applied only when a picture candidate exists; otherwise the camera's
            // current preview and picture sizes stay.
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPictureSize(pictureWidth, pictureHeight);
        }

        parameters.setPictureFormat(ImageFormat.JPEG);
        Log.e("previewSize", "preWidth:" + previewWidth + ",preHeight:" + previewHeight);
        Log.e("pictureSize", "pictureWidth:" + pictureWidth + ",pictureHeight:" + pictureHeight);

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is preferred because the camera then refocuses by itself; plain
        // auto focus relies on the timer task below.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            autoFocusEnabled = true;
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        int degree = getPreviewRotateDegree();
        camera.setDisplayOrientation(degree);

        camera.setPreviewCallback(this);
        camera.setParameters(parameters);

        // Runs after setParameters because it reads parameters back from the camera and writes
        // them again; done earlier, the setParameters above would overwrite the exposure with a
        // copy lacking it.
        if (initExposureLevel != 0) {
            setExposureCompensationLevel(initExposureLevel);
        }

        camera.startPreview();

        // Reported after startPreview so the listener sees the applied values; on a first call
        // with no candidates they are all 0.
        if (cameraSizeListener != null) {
            int sizeArray[] = new int[4];

            sizeArray[0] = previewWidth;
            sizeArray[1] = previewHeight;
            sizeArray[2] = pictureWidth;
            sizeArray[3] = pictureHeight;

            cameraSizeListener.onSizeChanged(sizeArray);
        }

        if (autoFocusEnabled) {
            // This refocuses every 2500 ms until surfaceDestroyed cancels it. The null check is
            // needed because surfaceDestroyed may release the camera between runs. Cancelling
            // first restarts a focus pass that is still in progress, except while a picture is
            // waiting for its focus.
            if (refocusTask != null) {
                refocusTask.cancel();
            }
            refocusTask = new TimerTask() {
                @Override
                public void run() {
                    if (camera != null && !pictureFocusPending) {
                        try {
                            camera.cancelAutoFocus();
                            camera.autoFocus(null);
                        } catch (RuntimeException e) {
                            Log.e(logTag, "对焦异常！");
                        }
                    }
                }
            };
            // Zero delay runs the first pass at once; every pass runs on the timer thread.
            timer.schedule(refocusTask, 0, 2500);
        }
    }

    /**
     * Returns the clockwise angle for setDisplayOrientation. Example for the back branch: sensor
     * orientation 90 with the display at ROTATION_0 gives (90 - 0 + 360) % 360 = 90, and at
     * ROTATION_90 gives 0.
     */
    private int getPreviewRotateDegree() {
        int phoneRotate = activity.getWindowManager().getDefaultDisplay().getOrientation();
        int degrees = 0;
        switch (phoneRotate) {
            //Natural orientation
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            //Upside down
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
            // The front formula adds the angles and then takes the complement: orientation 270 at
            // ROTATION_0 gives 270, then 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Maps num onto 0..maxZoom in twentieths with integer division: maxZoom 60 and num 10 give 30,
     * num 20 the full 60. A RuntimeException from the camera is logged and the zoom stays as it
     * was.
     */
    public void setSeekNumber(int num) {

        try {
            if (camera != null) {

                cameraParameters = camera.getParameters();
                int maxZoom = cameraParameters.getMaxZoom();
                int initZoomValue = num * maxZoom / 20;

                Log.e(num + "", initZoomValue + "");
                cameraParameters.setZoom(initZoomValue);
                camera.setParameters(cameraParameters);
            }
        } catch (RuntimeException e) {
            Log.e(logTag, "调节焦距异常！");
        }
    }

    /**
     * Call before the surface is created; configurePreview applies it once the camera is open.
     */
    public void setInitExposureCompensationLevel(int level) {
        this.initExposureLevel = level;
    }

    /**
     * The level is scaled by a quarter of the step count above zero. Example: range -12..12 with
     * step 0.5 gives 24 steps and valueLevel 6, so level 2 yields 2 * 0.5 * 6 = 6 and level 5
     * yields 15, clamped to 12. With fewer than four steps valueLevel is 0 and every level gives
     * 0.
     */
    public void setExposureCompensationLevel(int level) {
        try {
            if (camera != null) {
                cameraParameters = camera.getParameters();
                cameraParameters.getExposureCompensation();
                int minValue = cameraParameters.getMinExposureCompensation();
                int maxValue = cameraParameters.getMaxExposureCompensation();
                float step = cameraParameters.getExposureCompensationStep();

                int maxLevel = (int) (maxValue / step);
                int valueLevel = maxLevel / 4;

                float targetCompensation = level * step * valueLevel;

                if (targetCompensation < minValue) {
                    targetCompensation = minValue;
                } else if (targetCompensation > maxValue) {
                    targetCompensation = maxValue;
                }

                // The cast truncates toward zero, so a target of 2.5 becomes 2.
                cameraParameters.setExposureCompensation((int) (targetCompensation));
                camera.setParameters(cameraParameters);
            }
        } catch (RuntimeException e) {
            Log.e(logTag, "曝光补偿设置异常！");
        }
    }

    /**
     * Only shots taken after the call are affected.
     */
    public void setOnShutter(boolean onShutter) {
        this.shutterSoundEnabled = onShutter;
    }

    /**
     * Switches to plain auto focus if supported, since the focus-then-shoot path calls autoFocus;
     * restartPreview switches back to continuous focus. Does nothing without an open camera.
     */
    public void setTakePicture(final Camera.PictureCallback pictureCallback) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);

            // Model names containing "MI" shoot at once, without focusing. On other devices the
            // shot waits for autofocus. The picture is taken once focusing ends, whether or not
            // it succeeded.
            if (getSystemModel().contains("MI")) {
                camera.takePicture(shutterSoundEnabled ? shutterCallback : null, null, pictureCallback);
            } else {
                try {
                    // Raised before autoFocus so the refocus task leaves this focus pass alone.
                    pictureFocusPending = true;
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            pictureFocusPending = false;
                            CommonCameraView.this.camera.takePicture(shutterSoundEnabled ? shutterCallback : null, null, pictureCallback);
                        }
                    });
                } catch (RuntimeException e) {
                    // If autoFocus throws, the flag is cleared so refocusing resumes, and the
                    // photo is taken without focusing.
                    pictureFocusPending = false;
                    camera.takePicture(shutterSoundEnabled ? shutterCallback : null, null, pictureCallback);
                }
            }
        }
    }

    /**
     * Runs at most one focus pass per 2000 ms, and none while the refocus task handles plain auto
     * focus. When the flash mode is anything but auto, or unreported, it first switches to auto
     * focus if supported; with auto flash the focus mode is left as is.
     */
    public void triggerAutoFocus() {
        if (!focusAllowed || autoFocusEnabled) {
            return;
        }
        focusAllowed = false;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                String flashMode = parameters.getFlashMode();
                if (flashMode != null) {
                    if (!flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                            camera.setParameters(parameters);
                        }
                    }
                } else {
                    if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                    }
                }
            }
            try {
                camera.cancelAutoFocus();
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                Log.e(logTag, "对焦异常！");
            }
        }
        // Scheduled even without a camera, so focusAllowed returns to true 2000 ms after every
        // accepted call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                focusAllowed = true;
            }
        }, 2000);
    }

    /**
     * Device model string that setTakePicture checks.
     */
    public String getSystemModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewFrameListener != null) {
            previewFrameListener.onFrame(data);
        }
    }

    public void setOnPreviewFrameListener(PreviewFrameListener previewFrameListener) {
        this.previewFrameListener = previewFrameListener;
    }

    /**
     * With a camera open, restarts the preview, restores continuous focus that setTakePicture
     * replaced with auto, and reinstalls the frame callback. Without one, it reopens the first
     * back-facing camera on this surface and configures it, handling a failed open as
     * surfaceCreated does.
     */
    public void restartPreview() {

        if (camera != null) {
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
        } else {
            try {
                surfaceHolder = getHolder();
                surfaceHolder.addCallback(this);
                camera = Camera.open();
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                if (cameraSizeListener != null) {
                    cameraSizeListener.onSizeChanged(null);
                }
                Log.e("CommonCameraView", "提示相机权限为打开");
                return;
            }
            configurePreview();
        }
    }

    /**
     * Returns true only when a camera is open and the device reports a flash; index must be 0 to
     * 3, or the array access throws.
     */
    public boolean setFlashMode(int index) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return false;
        }
        PackageManager packageManager = getContext().getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            parameters.setFlashMode(flashModes[index]);
            camera.setParameters(parameters);
            return true;
        }
        return false;
    }

    public void setOnCameraSizeListener(CameraSizeListener previewSizeListener) {
        this.cameraSizeListener = previewSizeListener;
    }

    /**
     * A null array means the camera could not be opened.
     */
    public interface CameraSizeListener {
        /**
         * @param sizeArray sizeArray[0]：preWidth,sizeArray[1]:preHeight,sizeArray[2]:pictureWidth,sizeArray[3]:pictureHeight
         */
        void onSizeChanged(int sizeArray[]);
    }

    public interface PreviewFrameListener {
        void onFrame(byte[] bytes);
    }
}
