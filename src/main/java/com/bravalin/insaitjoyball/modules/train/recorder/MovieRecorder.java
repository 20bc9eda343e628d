/*
 * Encodes camera frames and microphone sound into an MP4 on a dedicated HandlerThread.
 * startRecording creates the thread and posts prepare, which sets up MediaWriter's encoders,
 * starts the audio task and builds an EGL window surface on the video encoder's input surface.
 * After that, frameAvailable posts one drawFrame per camera frame; each redraws the camera texture
 * and any overlay, then swaps it into the encoder with the frame's timestamp. stopRecording posts
 * finish, which ends encoding, tears down EGL, quits the thread and notifies the listener.
 */
package com.bravalin.insaitjoyball.modules.train.recorder;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;

/**
 * Records the camera frames that RecorderView renders, with the overlay bitmap drawn on top and
 * the microphone as sound, into an MP4 file through MediaWriter. All GL and encoder work runs on
 * the recorder's own thread, in an EGL context shared with the renderer's.
 */
public class MovieRecorder {
    private static final String TAG = "MovieRecorder";
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private static final int SAMPLE_RATE = 44100;
    /**
     * Mono 16-bit PCM at 44.1 kHz. A 1024-sample frame is 2048 bytes, which becomes the AAC
     * encoder's maximum input size.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    public interface Listener {
        void onRecordingStopped();
    }

    public static class Config {
        final File mOutputFile;
        final int mWidth;
        final int mHeight;
        final int mBitRate;
        final EGLContext mEglContext;

        public Config(File outputFile, int width, int height, int bitRate, EGLContext eglContext) {
            mOutputFile = outputFile;
            mWidth = width;
            mHeight = height;
            mBitRate = bitRate;
            mEglContext = eglContext;
        }
    }

    /** The overlay bitmap and the matrix that places it on the frame. */
    public static class OverlayInfo {
        final Bitmap mBitmap;
        final float[] mTransform;

        public OverlayInfo(Bitmap bitmap, float[] transform) {
            mBitmap = bitmap;
            mTransform = transform;
        }
    }

    /**
     * Guards mRunning and mHandler. The caller's thread, the renderer thread and the recorder
     * thread all touch them.
     */
    private final Object mFence = new Object();
    private boolean mRunning;
    private Handler mHandler;
    private Listener mListener;
    /**
     * Set and read outside the lock from threads other than the recorder's; volatile keeps the
     * latest value visible.
     */
    private volatile int mTextureId;
    /**
     * Written by setOverlay at any time; drawFrame picks it up on its next run.
     */
    private volatile OverlayInfo mPendingOverlay;

    // Used on the recorder thread only.
    private Config mConfig;
    private MediaWriter mWriter;
    private MediaWriter.AudioTask mAudioTask;
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    private CameraSurfaceRenderer.TextureProgram mCameraProgram;
    private CameraSurfaceRenderer.TextureProgram mOverlayProgram;
    private OverlayInfo mOverlay;
    /**
     * -1 until the first overlay upload. setupEgl resets it so the next overlay creates a texture
     * in the new context.
     */
    private int mOverlayTexture = -1;
    private final float[] mTexMatrix = new float[16];
    private final float[] mIdentity = new float[16];

    public MovieRecorder() {
        android.opengl.Matrix.setIdentityM(mIdentity, 0);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public boolean isRecording() {
        synchronized (mFence) {
            return mRunning;
        }
    }

    /**
     * A call made while already running is ignored, including its config. The thread and handler
     * are created under the lock, so the methods that check mRunning never see it true with a null
     * handler.
     */
    public void startRecording(Config config) {
        synchronized (mFence) {
            if (mRunning) {
                return;
            }
            mRunning = true;
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            mHandler = new Handler(thread.getLooper());
            // Setup runs on the new thread because the EGL context must be current on the thread
            // that draws.
            mHandler.post(() -> prepare(config));
        }
    }

    /**
     * Only posts finish, so the recording ends later and onRecordingStopped reports it. Frames
     * posted earlier are still drawn first, since the handler runs posts in order.
     */
    public void stopRecording() {
        synchronized (mFence) {
            if (mRunning) {
                mHandler.post(this::finish);
            }
        }
    }

    /** The renderer's EGL context changed (the view was recreated): rebuild ours on it. */
    public void updateSharedContext(EGLContext sharedContext) {
        // The rebuild is posted, so it runs between frames on the recorder thread. setupEgl
        // recreates both programs and resets the overlay, so the next frame uploads the overlay
        // again.
        synchronized (mFence) {
            if (mRunning) {
                mHandler.post(() -> {
                    releaseEgl();
                    setupEgl(sharedContext);
                });
            }
        }
    }

    public void setTextureId(int textureId) {
        mTextureId = textureId;
    }

    public void setOverlay(OverlayInfo overlay) {
        mPendingOverlay = overlay;
    }

    /** Called on the renderer thread for each camera frame while recording. */
    public void frameAvailable(SurfaceTexture surfaceTexture) {
        // A frame with a zero timestamp is dropped rather than given presentation time 0.
        long timestamp = surfaceTexture.getTimestamp();
        if (timestamp == 0) {
            return;
        }
        // The matrix and texture id are captured now, on the renderer thread, because the posted
        // draw runs later.
        float[] texMatrix = new float[16];
        surfaceTexture.getTransformMatrix(texMatrix);
        int textureId = mTextureId;
        synchronized (mFence) {
            if (mRunning) {
                mHandler.post(() -> drawFrame(textureId, texMatrix, timestamp));
            }
        }
    }

    /**
     * Video is H.264 at the config size and bit rate, 30 fps, with a key frame every second, fed
     * from a Surface rather than byte buffers. Audio is optional; without it the file holds only
     * video.
     */
    private void prepare(Config config) {
        mConfig = config;
        MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.mWidth, config.mHeight);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.mBitRate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        AudioRecord audioRecord = null;
        MediaFormat audioFormat = null;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLES_PER_FRAME * 4));
            // A constructed AudioRecord may still be uninitialized; it is then released and
            // audioFormat stays null.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
                audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
                audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLES_PER_FRAME * 2);
            } else {
                audioRecord.release();
                audioRecord = null;
            }
        } catch (RuntimeException e) {
            // No microphone permission: the video is recorded without sound.
            Log.w(TAG, "audio unavailable", e);
            audioRecord = null;
        }

        mWriter = new MediaWriter();
        mWriter.setup(videoFormat, audioFormat, config.mOutputFile.getAbsolutePath());
        // Without an input surface there is nothing to draw into. finish runs right away on this
        // thread and still calls onRecordingStopped.
        if (mWriter.getVideoInputSurface() == null) {
            Log.e(TAG, "video encoder unavailable");
            finish();
            return;
        }
        // createAudioTask may return null; recording then goes on without sound.
        if (audioRecord != null) {
            mAudioTask = mWriter.createAudioTask(audioRecord, SAMPLES_PER_FRAME);
            if (mAudioTask != null) {
                mAudioTask.start();
            }
        }
        // EGL comes last because its window surface wraps the encoder's input surface, which
        // exists only after setup.
        setupEgl(config.mEglContext);
    }

    /**
     * Called by prepare, and by updateSharedContext after releaseEgl. Chooses one RGBA8888 GLES2
     * config that can feed an encoder. The new context shares objects with the renderer's, so the
     * camera texture id is valid here.
     */
    private void setupEgl(EGLContext sharedContext) {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives the major number in element 0 and the minor in element 1.
        EGL14.eglInitialize(mEglDisplay, version, 0, version, 1);
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0);
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], sharedContext, contextAttribs, 0);
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, configs[0], mWriter.getVideoInputSurface(), new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        mCameraProgram = new CameraSurfaceRenderer.TextureProgram(true);
        mOverlayProgram = new CameraSurfaceRenderer.TextureProgram(false);
        mOverlayTexture = -1;
        mOverlay = null;
    }

    /**
     * Runs on the recorder thread, once for each posted camera frame.
     */
    private void drawFrame(int textureId, float[] texMatrix, long timestampNs) {
        // After finish, mWriter is null and EGL is released, so frames still queued behind it stop
        // here.
        if (mEglSurface == EGL14.EGL_NO_SURFACE || mWriter == null || mWriter.getVideoEncoder() == null) {
            return;
        }
        // Encoded output from earlier frames is drained before this frame is submitted; finish
        // calls drain(true) for the end.
        mWriter.getVideoEncoder().drain(false);
        // The viewport is the encoder size, not the view's, so the camera image is scaled to the
        // video resolution.
        GLES20.glViewport(0, 0, mConfig.mWidth, mConfig.mHeight);
        mCameraProgram.draw(textureId, texMatrix, mIdentity);

        OverlayInfo pending = mPendingOverlay;
        // The check compares object identity. After setOverlay(a), only the first frame uploads a;
        // pixels changed inside the same OverlayInfo are never uploaded again.
        if (pending != null && pending != mOverlay) {
            if (mOverlayTexture == -1) {
                mOverlayTexture = CameraSurfaceRenderer.TextureProgram.createTexture(GLES20.GL_TEXTURE_2D);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mOverlayTexture);
            // Each upload sizes the texture to the bitmap.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pending.mBitmap, 0);
            mOverlay = pending;
        }
        if (mOverlay != null) {
            // Source-alpha blending lets transparent parts of the overlay show the camera image
            // beneath. Blending is then disabled so the next camera draw overwrites the frame.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            android.opengl.Matrix.setIdentityM(mTexMatrix, 0);
            // The bitmap needs no camera transform, so the texture matrix is identity; mTransform
            // places the quad.
            mOverlayProgram.draw(mOverlayTexture, mTexMatrix, mOverlay.mTransform);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        // The camera timestamp, in nanoseconds, becomes the frame's presentation time, so the
        // video's timing follows capture rather than drawing.
        EGLExt.eglPresentationTimeANDROID(mEglDisplay, mEglSurface, timestampNs);
        EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
    }

    /**
     * The context is made non-current before it is destroyed. A second call does nothing because
     * the display is reset to EGL_NO_DISPLAY.
     */
    private void releaseEgl() {
        if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            EGL14.eglTerminate(mEglDisplay);
        }
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglSurface = EGL14.EGL_NO_SURFACE;
    }

    /**
     * Runs on the recorder thread, either from stopRecording or from prepare when no encoder
     * exists. It stops audio, drains video to end of stream and releases it, drops EGL, and then
     * clears mRunning and quits the looper under the lock so no more frames are posted. The
     * listener is called on this thread.
     */
    private void finish() {
        if (mAudioTask != null) {
            mAudioTask.stop();
            mAudioTask = null;
        }
        if (mWriter != null && mWriter.getVideoEncoder() != null) {
            mWriter.getVideoEncoder().drain(true);
            mWriter.getVideoEncoder().release();
        }
        releaseEgl();
        mWriter = null;
        synchronized (mFence) {
            mRunning = false;
            mHandler.getLooper().quitSafely();
        }
        if (mListener != null) {
            mListener.onRecordingStopped();
        }
    }
}
