package com.bravalin.insaitjoyball.modules.train.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.grafika.CameraUtils;
import com.bravalin.insaitjoyball.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class RecorderView extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener,
        CameraSurfaceRenderer.Delegate {
    
    private static final String TAG = "RecorderView";

    // Constants for state machine
    private static final int RECORDING_OFF = 0;
    private static final int RECORDING_ON = RECORDING_OFF + 1;
    /**
     * RECORDING_RESUMED: the recorder is already running, but the view has not yet given it the
     * current EGL context.
     */
    private static final int RECORDING_RESUMED = RECORDING_ON + 1;

    private GLSurfaceView mSurfaceView;
    private RelativeLayout mTopLayout;
    private TextView mTitleTv;
    private FrameLayout mOverlay;
    private CameraSurfaceRenderer mRenderer;
    private RendererHandler mRendererHandler;
    private Camera mCamera;
    /**
     * Static, so one recorder is shared by every RecorderView and outlives any single view; a
     * recording can keep running while the view is recreated.
     */
    private static MovieRecorder sMovieRecorder = new MovieRecorder();
    private MovieRecorder.Listener mListener = null;
    /**
     * Non-positive means no aspect is known yet; onMeasure then passes the specs through
     * unchanged.
     */
    private double mTargetAspect = -1.0;

    private int mCameraPreviewWidth;
    private int mCameraPreviewHeight;
    private int mCameraPreviewRotation;

    private boolean mRecordingEnabled;
    private int mRecordingState;
    private RecordConfig mRecordConfig;
    private final Object mRecordingStateFence = new Object();

    private float[] mOverlayTransform = new float[16];
    private boolean mRefreshOverlayEveryFrame = false;
    private int mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * The facing that was asked for; mCurrentCameraFacing is the facing of the open camera, and a
     * difference triggers a reopen.
     */
    private int mTargetCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public enum RecordingState {
        IDLE, STARTING, RUNNING, STOPPING
    }

    public RecorderView(Context context) {
        super(context);
        initialize(context);
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    // Allow outside code to listen to recording callbacks
    public void setMovieRecorderListener(MovieRecorder.Listener listener) {
        mListener = listener;
    }

    public void setCamera(int cameraFacing) {
        mTargetCameraFacing = cameraFacing;
        checkCameraFacing();
    }

    private void checkCameraFacing() {
        if (mTargetCameraFacing != mCurrentCameraFacing) {
            synchronized (mRecordingStateFence) {
                // A facing change is deferred while recording; onRecordingStopped calls back in
                // here to apply it once the recorder stops.
                if (!mRecordingEnabled && !sMovieRecorder.isRecording()) {
                    // A facing change only takes effect if a camera is open; otherwise the target
                    // is simply used by the next openCamera.
                    if (mCamera != null) {
                        mCamera.stopPreview();
                        mCamera.release();
                        mCamera = null;

                        // The camera is reopened on the main looper with the previous preview size
                        // and rotation. startCapture does not start the preview; that only happens
                        // in handleSetSurfaceTexture.
                        new Handler(getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                CaptureConfig config = new CaptureConfig(mCameraPreviewWidth,
                                        mCameraPreviewHeight, mCameraPreviewRotation);
                                startCapture(config);
                                mRenderer.notifySurfaceTexture();
                            }
                        });
                    }
                }
            }
        }
    }

    /*
     * Initialize the view and the rendering thread.
     */
    private void initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_recorder, this);

        mRendererHandler = new RendererHandler(this);
        // The renderer has to exist before onFinishInflate hands it to the GLSurfaceView; when
        // inflated from XML that runs after this constructor.
        mRenderer = new CameraSurfaceRenderer(this);

        Matrix.setIdentityM(mOverlayTransform, 0);
        // Mirrors the overlay vertically: Y is scaled by -1 around the identity.
        Matrix.scaleM(mOverlayTransform, 0, 1.0f, -1.0f, 1.0f);

        if(sMovieRecorder != null){
            // Each new view replaces the listener on the shared recorder, so only the latest view
            // hears onRecordingStopped.
            sMovieRecorder.setListener(new MovieRecorder.Listener() {
                @Override
                public void onRecordingStopped() {
                    checkCameraFacing();
                    if (mListener != null) {
                        mListener.onRecordingStopped();
                    }
                }
            });
        }
    }

    public FrameLayout getOverlayLayout() {
        return mOverlay;
    }

    /**
     * Set whether or not to automatically refresh the overlay each frame. If
     * set to false, it's up to the caller to call the {@link #updateOverlay()}
     * method to locally update the overlay texture.
     * 
     * @param enable
     *            TRUE to refresh the overlay automatically, otherwise FALSE
     */
    public void setRefreshOverlayEveryFrame(boolean enable) {
        mRefreshOverlayEveryFrame = enable;
    }

    /**
     * Indicates whether or not the overlay is being refreshed each frame.
     * 
     * @return TRUE if the overlay is being refreshed each frame, otherwise FALSE
     */
    public boolean getRefreshOverlayEveryFrame() {
        return mRefreshOverlayEveryFrame;
    }

    /*
     * Acquire the camera.
     */
    private void openCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == mTargetCameraFacing) {
                mCamera = Camera.open(i);
                mCurrentCameraFacing = mTargetCameraFacing;
                break;
            }
        }
        if (mCamera == null) {
            // Did not find camera with preferred facing, so just open default
            Log.d(TAG, "Preferred facing camera not found, using default");
            mCamera = Camera.open();
            mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        if (mCamera == null) {
            // Camera.open() returns null when the device has no back-facing camera.
            throw new RuntimeException("Unable to open camera");
        }
    }

    /*
     * Open and configure the camera.
     */
    public void startCapture(CaptureConfig config) {
        // Only one camera is held at a time; while one is open the config is ignored.
        if (mCamera != null) {
            //Camera already opened!
            return;
        }

        // Choose capture size:
        openCamera();
        Camera.Parameters parms = mCamera.getParameters();
        CameraUtils.choosePreviewSize(parms, config.mWidth, config.mHeight);
        parms.setRecordingHint(true);
        mCamera.setParameters(parms);
        Camera.Size cameraPreviewSize = parms.getPreviewSize();
        mCameraPreviewWidth = cameraPreviewSize.width;
        mCameraPreviewHeight = cameraPreviewSize.height;
        mCameraPreviewRotation = config.mRotation;

        // Set up view
        if (config.mRotation == Surface.ROTATION_0) {
            mCamera.setDisplayOrientation(90);
            setAspectRatio((double)mCameraPreviewHeight / mCameraPreviewWidth);
        } else if (config.mRotation == Surface.ROTATION_270) {
            mCamera.setDisplayOrientation(180);
            setAspectRatio((double)mCameraPreviewHeight / mCameraPreviewWidth);
        } else {
            setAspectRatio((double)mCameraPreviewWidth / mCameraPreviewHeight);
        }
    }

    /**
     * Requests that frames be captured to a file, unless recording is already enabled.
     * 
     * @param recordConfig
     *            The output file and encoding settings to record with
     */
    public void startRecording(RecordConfig recordConfig) {
        synchronized (mRecordingStateFence) {
            if (mRecordingEnabled) {
                return;
            }
            // This only raises the flag; the recorder is started from updateRecordingState on the
            // next rendered frame, which reads mRecordConfig.
            mRecordingEnabled = true;
            mRecordConfig = recordConfig;
        }
    }

    /**
     * Same as {@link #startRecording(RecordConfig)} except constructs the RecordConfig object
     * from the current camera preview size.
     * 
     * @param outputFile
     *            The output file for the encoded data
     * @param bitRate
     *            The bit rate for the video encoding
     */
    public void startRecording(File outputFile, int bitRate) {
        // Width and height are swapped from the preview size, so a 1280x720 preview records at
        // 720x1280.
        startRecording(new RecordConfig(outputFile, mCameraPreviewHeight, mCameraPreviewWidth,
                bitRate));
    }

    /**
     * Stops recording if recording is currently taking place.
     */
    public void stopRecording() {
        synchronized (mRecordingStateFence) {
            mRecordingEnabled = false;
            // The recorder is stopped here and the state reset under the fence, so
            // updateRecordingState sees RECORDING_OFF and does not stop it again.
            sMovieRecorder.stopRecording();
            mRecordingState = RECORDING_OFF;
        }
    }

    public View getTopView(){
        return mTopLayout;
    }

    public void setTitleText(String text){
        mTitleTv.setText(text);
    }

    /*
     * Internal method to retrieve the current recording state.
     */
    private RecordingState internalGetRecordingState() {
        // RUNNING and STOPPING mean the recorder has not yet caught up with the flag in either
        // direction. The fence must be held by the caller.
        if (mRecordingEnabled) {
            if (sMovieRecorder.isRecording()) {
                return RecordingState.RUNNING;
            } else {
                return RecordingState.STARTING;
            }
        } else {
            if (sMovieRecorder.isRecording()) {
                return RecordingState.STOPPING;
            } else {
                return RecordingState.IDLE;
            }
        }
    }

    /**
     * @return The current recording state.
     */
    public RecordingState getRecordingState() {
        synchronized (mRecordingStateFence) {
            return internalGetRecordingState();
        }
    }

    /**
     * Client code should call this as it is exiting.
     * 
     * @return The recording state
     */
    public RecordingState cleanup() {
        synchronized (mRecordingStateFence) {
            // This only clears the flag; the recorder is stopped on the next rendered frame, so
            // the returned state can be STOPPING.
            if (mRecordingEnabled) {
                mRecordingEnabled = false;
            }
            return internalGetRecordingState();
        }
    }

    /**
     * @return TRUE if the internal MovieRecorder is recording, otherwise FALSE
     */
    public boolean isRecording() {
        synchronized (mRecordingStateFence) {
            // True only when recording is both requested and actually running in the recorder.
            return mRecordingEnabled && sMovieRecorder.isRecording();
        }
    }

    /**
     * Draws the overlay view into a bitmap and passes it to the MovieRecorder instance
     * to be rendered.
     */
    public void updateOverlay() {
        final Bitmap loadedBitmap = loadBitmapFromView(mOverlay);
        if (loadedBitmap != null) {
            sMovieRecorder.setOverlay(new MovieRecorder.OverlayInfo(loadedBitmap, mOverlayTransform));
        }
    }

    /**
     * Client code should call this as it is resuming.
     */
    public void onResume() {
        mSurfaceView.onResume();
        Log.d(TAG, "onResume, size: " + mCameraPreviewWidth + "x" + mCameraPreviewHeight);

        mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Tell the renderer that it's about to be used again
                Log.d(TAG, "calling renderer with, size: " + mCameraPreviewWidth + "x"
                        + mCameraPreviewHeight);
                // Passes the size from the last startCapture, which is 0x0 if capture has not
                // started yet.
                mRenderer.setCameraPreviewSize(mCameraPreviewWidth, mCameraPreviewHeight);
            }
        });
    }

    /**
     * Client code should call this from its Activity onPause() method.
     */
    public void onPause() {
        // The camera is released first, so no preview frames arrive while the renderer pauses.
        releaseCamera();

        // Let the renderer know on its own thread that it is pausing.
        mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRenderer.notifyPausing();
            }
        });

        mSurfaceView.onPause();
    }

    /**
     * Client code should call this from its Activity's onDestroy() method.
     */
    public void onDestroy() {
        setMovieRecorderListener(null);
        // Queued renderer messages are ignored from here on.
        mRendererHandler.invalidateHandler();

        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mSurfaceView = findViewById(R.id.recorderview_surfaceview);
        // GLES 2 with RENDERMODE_WHEN_DIRTY: a frame is drawn only when onFrameAvailable calls
        // requestRender.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(mRenderer);
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mOverlay = findViewById(R.id.recorderview_overlay);
        mTopLayout = findViewById(R.id.layout_recorder_top);
        mTitleTv = findViewById(R.id.tv_recorder_title);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mTargetAspect > 0) {
            int initialWidth = MeasureSpec.getSize(widthSpec);
            int initialHeight = MeasureSpec.getSize(heightSpec);

            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;

            // divide them now to check the view's own aspect ratio
            double viewAspectRatio = (double)initialWidth / initialHeight;
            // Ratio of target to actual aspect, minus 1. Target 0.5625 in a 1080x1800 area (0.6)
            // gives about -0.06, so height wins: width = 1800 * 0.5625 = 1012. A zero height gives
            // an infinite view aspect and a width of 0.
            double aspectDifference = mTargetAspect / viewAspectRatio - 1;

            // Differences under 1% keep the parent's specs, so the view does not shrink by a pixel
            // or two.
            if (Math.abs(aspectDifference) < 0.01) {
                // No change
            } else {
                if (aspectDifference > 0) {
                    // width priority
                    initialHeight = (int)(initialWidth / mTargetAspect);
                } else {
                    // height priority
                    initialWidth = (int)(initialHeight * mTargetAspect);
                }
                // Padding was removed before the aspect math and is added back so the EXACTLY
                // specs cover the whole view.
                initialWidth += horizontalPadding;
                initialHeight += verticalPadding;
                widthSpec = MeasureSpec.makeMeasureSpec(initialWidth, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(initialHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The overlay is scaled from its top-left corner, kept at scale 1.
        mOverlay.setPivotX(0);
        mOverlay.setPivotY(0);
        mOverlay.setScaleX(1.0f);
        mOverlay.setScaleY(1.0f);
    }

    /*
     * Draw the given view into a new Bitmap instance.
     */
    private static Bitmap loadBitmapFromView(View v) {
        int width = v.getWidth();
        int height = v.getHeight();

        if ((width > 0) && (height > 0)) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Lays the view out at its current bounds before drawing; a zero width or height
            // yields null, so updateOverlay then does nothing.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
            return b;
        }

        return null;
    }

    /**
     * Parameter class to make working with {@link RecorderView} easier.
     */
    public static class RecordConfig {
        final File mOutputFile;
        final int mWidth;
        final int mHeight;
        final int mBitrate;

        public RecordConfig(File outputFile, int width, int height, int bitrate) {
            mOutputFile = outputFile;
            mWidth = width;
            mHeight = height;
            mBitrate = bitrate;
        }

        public String toString() {
            return "RecordConfig: " + mWidth + "x" + mHeight + " @" + mBitrate + " to '"
                    + mOutputFile.toString() + "'";
        }
    }

    public static class CaptureConfig {
        final int mWidth;
        final int mHeight;
        final int mRotation;

        public CaptureConfig(int width, int height, int rotation) {
            mWidth = width;
            mHeight = height;
            mRotation = rotation;
        }

        public String toString() {
            return "CaptureConfig: " + mWidth + "x" + mHeight + " rotation: " + mRotation;
        }
    }

    /**
     * SurfaceTexture callback.
     *
     * Tells the SurfaceView to schedule a render call as soon as it can.
     */
    @Override // SurfaceTexture.OnFrameAvailableListener; runs on arbitrary thread
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // requestRender may be called from any thread, which this callback needs.
        mSurfaceView.requestRender();
    }

    /**
     * Callback used by the CameraSurfaceRenderer upon creation of the corresponding SurfaceTexture.
     *
     * Runs on the renderer thread.
     */
    @Override // CameraSurfaceRenderer.Delegate.
    public void onRendererSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
        // Send a message to the RecorderView thread.
        mRendererHandler.sendMessage(mRendererHandler.obtainMessage(
                RendererHandler.MSG_SET_SURFACE_TEXTURE, surfaceTexture));
    }

    /**
     * Callback used by the CameraSurfaceRenderer when a frame is available, immediately
     * before rendering is started.
     *
     * Runs on the renderer thread.
     */
    @Override // CameraSurfaceRenderer.Delegate
    public void onRendererFrameAvailable(int textureId, SurfaceTexture surfaceTexture) {
        // This runs first so a pending start or stop happens on the renderer thread, with its EGL
        // context current, before the frame is handed to the recorder.
        updateRecordingState();

        // Pass in the texture ID and SurfaceTexture in so that MovieRecorder can receive
        // the current frame.
        sMovieRecorder.setTextureId(textureId);
        sMovieRecorder.frameAvailable(surfaceTexture);

        // Do whatever work we need to on this thread (e.g. overlay refresh if needed).
        mRendererHandler.sendMessage(mRendererHandler.obtainMessage(
                RendererHandler.MSG_FRAME_AVAILABLE));
    }

    /**
     * Downcall handler for SetSurfaceTexture message.
     *
     * Runs on the RecorderView thread.
     */
    private void handleSetSurfaceTexture(SurfaceTexture st) {
        // Without an open camera the texture gets no listener and no preview starts.
        if (mCamera == null) {
            return;
        }
        // Align the recording flags with the recorder, which may still be running.
        syncRecordingStateToMovieRecorder();

        st.setOnFrameAvailableListener(this);
        try {
            mCamera.setPreviewTexture(st);
        } catch (IOException ioe) {
            // Wrapped unchecked, so a failure to attach the preview is not silently ignored.
            throw new RuntimeException(ioe);
        }
        mCamera.startPreview();
    }

    /**
     * Downcall handler for FrameAvailable message.
     *
     * Runs on the RecorderView thread.
     *
     * Called when the SurfaceTexture is about to be rendered to screen.
     */
    private void handleFrameAvailable() {
        // Only when refreshing every frame is enabled; otherwise the caller calls updateOverlay
        // itself.
        if (mRefreshOverlayEveryFrame) {
            updateOverlay();
        }
    }

    /*
     * Releases most of the camera resources.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            Log.d(TAG, "Released camera");
        }
    }

    /*
     * Sets the target aspect ratio and requests a new layout if it changed.
     */
    private void setAspectRatio(double aspectRatio) {
        // Non-positive ratios are ignored, and layout is only requested when the value actually
        // changes.
        if (aspectRatio <= 0.0) {
            return;
        }
        if (mTargetAspect != aspectRatio) {
            mTargetAspect = aspectRatio;
            requestLayout();
        }
    }

    /**
     * For a view created while the shared recorder is still running: RESUMED makes the next frame
     * refresh the shared EGL context instead of starting a second recording.
     */
    private void syncRecordingStateToMovieRecorder() {
        synchronized (mRecordingStateFence) {
            mRecordingEnabled = sMovieRecorder.isRecording();
            mRecordingState = mRecordingEnabled ? RECORDING_RESUMED : RECORDING_OFF;
        }
    }

    private void updateRecordingState() {
        synchronized (mRecordingStateFence) {
            if (mRecordingEnabled) {
                switch (mRecordingState) {
                    case RECORDING_OFF:
                        Log.d(TAG, "START recording");

                        // Start recording
                        MovieRecorder.Config config = new MovieRecorder.Config(
                                mRecordConfig.mOutputFile, mRecordConfig.mWidth, mRecordConfig.mHeight,
                                mRecordConfig.mBitrate, EGL14.eglGetCurrentContext());
                        sMovieRecorder.startRecording(config);
                        mRecordingState = RECORDING_ON;
                        break;
                    case RECORDING_RESUMED:
                        Log.d(TAG, "RESUME recording");
                        // The recording keeps going; only the shared context is swapped for the
                        // one current on this thread, which may differ from the one the recording
                        // began with.
                        sMovieRecorder.updateSharedContext(EGL14.eglGetCurrentContext());
                        mRecordingState = RECORDING_ON;
                        break;
                    case RECORDING_ON:
                        break;
                }
            } else {
                switch (mRecordingState) {
                    case RECORDING_ON:
                    case RECORDING_RESUMED:
                        // stop recording
                        Log.d(TAG, "STOP recording");
                        sMovieRecorder.stopRecording();
                        mRecordingState = RECORDING_OFF;
                        break;
                    case RECORDING_OFF:
                        break;
                }
            }
        }
    }

    /**
     * Handles camera operation requests from other threads.  Necessary because the Camera
     * must only be accessed from one thread.
     * <p>
     * The object is created on the RecorderView thread, and all handlers run there.  Messages
     * are sent from other threads, using sendMessage().
     */
    static class RendererHandler extends Handler {
        static final int MSG_SET_SURFACE_TEXTURE = 0;
        static final int MSG_FRAME_AVAILABLE = 1;

        /**
         * Weak, so messages still queued do not keep a destroyed view alive.
         */
        private WeakReference<RecorderView> mWeakView;

        public RendererHandler(RecorderView view) {
            mWeakView = new WeakReference<RecorderView>(view);
        }

        public void invalidateHandler() {
            // After this, handleMessage drops every queued message.
            mWeakView.clear();
        }

        @Override // runs on RecorderView thread
        public void handleMessage(Message msg) {
            int what = msg.what;

            RecorderView view = mWeakView.get();
            if (view == null) {
                return;
            }

            switch (what) {
                case MSG_SET_SURFACE_TEXTURE:
                    view.handleSetSurfaceTexture((SurfaceTexture)msg.obj);
                    break;
                case MSG_FRAME_AVAILABLE:
                    view.handleFrameAvailable();
                    break;
                default:
                    // Only the two message codes above are ever sent.
                    throw new RuntimeException("unknown msg " + what);
            }
        }
    }
}
