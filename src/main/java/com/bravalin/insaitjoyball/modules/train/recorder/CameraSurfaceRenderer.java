/*
 * Renders the camera preview on the GL thread. onSurfaceCreated builds the shader program, an
 * external OES texture and a SurfaceTexture on that texture, then gives the SurfaceTexture to the
 * delegate so the camera can feed it. Each onDrawFrame latches the newest image and draws it as a
 * full-view quad with the SurfaceTexture's transform. notifyPausing frees these objects, and the
 * next onSurfaceCreated builds them again. MovieRecorder reuses TextureProgram to draw the same
 * texture in its own context.
 */
package com.bravalin.insaitjoyball.modules.train.recorder;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera preview (an external texture fed by a SurfaceTexture) on the GLSurfaceView of
 * RecorderView, and hands each frame to the delegate before drawing it.
 */
public class CameraSurfaceRenderer implements GLSurfaceView.Renderer {

    public interface Delegate {
        /** Runs on the renderer thread once the SurfaceTexture for the camera exists. */
        void onRendererSurfaceTextureCreated(SurfaceTexture surfaceTexture);

        /** Runs on the renderer thread after a new camera frame was latched. */
        void onRendererFrameAvailable(int textureId, SurfaceTexture surfaceTexture);
    }

    private final Delegate mDelegate;
    private final float[] mTexMatrix = new float[16];
    /**
     * Identity MVP matrix: the quad's vertices already span clip space from -1 to 1, so no
     * projection is needed.
     */
    private final float[] mIdentity = new float[16];
    private TextureProgram mProgram;
    private SurfaceTexture mSurfaceTexture;
    /**
     * -1 means no texture exists; notifyPausing resets it along with the other GL state.
     */
    private int mTextureId = -1;

    public CameraSurfaceRenderer(Delegate delegate) {
        mDelegate = delegate;
        Matrix.setIdentityM(mIdentity, 0);
    }

    /** The preview size is kept by the camera's SurfaceTexture; nothing to resize here. */
    public void setCameraPreviewSize(int width, int height) {
    }

    /** Runs on the renderer thread before the GLSurfaceView pauses and drops its EGL context. */
    public void notifyPausing() {
        // These objects belong to the EGL context that is about to go. Nulling them makes
        // onDrawFrame return early until onSurfaceCreated runs again.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mProgram != null) {
            mProgram.release();
            mProgram = null;
        }
        mTextureId = -1;
    }

    /** Hands the existing SurfaceTexture to the delegate again, e.g. after the camera reopened. */
    public void notifySurfaceTexture() {
        if (mSurfaceTexture != null) {
            mDelegate.onRendererSurfaceTextureCreated(mSurfaceTexture);
        }
    }

    /**
     * A new EGL context needs new GL objects. The order matters because the SurfaceTexture must be
     * built on an existing texture name.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mProgram = new TextureProgram(true);
        mTextureId = TextureProgram.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mDelegate.onRendererSurfaceTextureCreated(mSurfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport follows the view size, and the quad fills it, so the image is stretched to
        // the view's aspect ratio.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Covers frames drawn after notifyPausing or before the surface exists.
        if (mSurfaceTexture == null) {
            return;
        }
        // Binds the newest camera image to mTextureId. It has to run on this thread, whose current
        // context owns the texture.
        mSurfaceTexture.updateTexImage();
        // The delegate runs after the latch but before the matrix is read, so it sees this frame's
        // timestamp and transform on the same SurfaceTexture.
        mDelegate.onRendererFrameAvailable(mTextureId, mSurfaceTexture);
        // The transform can change from frame to frame, so it is read every time rather than
        // cached.
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        mProgram.draw(mTextureId, mTexMatrix, mIdentity);
    }

    /**
     * A full-frame textured quad: the camera's external texture, or a plain 2D texture such as
     * the recording overlay.
     */
    static class TextureProgram {
        /**
         * Positions pass through uMvpMatrix. Texture coordinates are mapped by uTexMatrix and cut
         * down to xy for sampling.
         */
        private static final String VERTEX_SHADER =
                "uniform mat4 uMvpMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTexCoord;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = uMvpMatrix * aPosition;\n"
                        + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                        + "}\n";
        /**
         * An external OES texture can only be sampled through samplerExternalOES, which needs this
         * extension directive.
         */
        private static final String FRAGMENT_OES =
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }\n";
        private static final String FRAGMENT_2D =
                "precision mediump float;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "uniform sampler2D sTexture;\n"
                        + "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }\n";
        /**
         * The four corners are in triangle-strip order: bottom-left, bottom-right, top-left,
         * top-right. TEX_COORDS lists the matching corners of the 0 to 1 texture square.
         */
        private static final FloatBuffer VERTICES = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
        private static final FloatBuffer TEX_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

        private final int mTarget;
        private int mProgram;
        private final int mPositionLoc;
        private final int mTexCoordLoc;
        private final int mMvpLoc;
        private final int mTexMatrixLoc;

        /**
         * Every call here is a GL call, so a context must be current. external chooses both the
         * texture target and the fragment shader; MovieRecorder builds one program of each kind.
         */
        TextureProgram(boolean external) {
            mTarget = external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
            mProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, external ? FRAGMENT_OES : FRAGMENT_2D));
            GLES20.glLinkProgram(mProgram);
            mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
            mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
            mMvpLoc = GLES20.glGetUniformLocation(mProgram, "uMvpMatrix");
            mTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        }

        /**
         * GLES 2.0 allows non-power-of-two and external textures only with clamp-to-edge wrapping
         * and no mipmapped filter, hence these settings. The texture is left bound to target.
         */
        static int createTexture(int target) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(target, textures[0]);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            return textures[0];
        }

        /**
         * A stride of 8 bytes is two floats per vertex, matching the size-2 pointers. The texture
         * goes on unit 0, which sTexture reads because its uniform keeps its default of 0.
         * Everything is unbound afterwards so no state is left for other GL code.
         */
        void draw(int textureId, float[] texMatrix, float[] mvpMatrix) {
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(mTarget, textureId);
            GLES20.glUniformMatrix4fv(mMvpLoc, 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(mTexMatrixLoc, 1, false, texMatrix, 0);
            GLES20.glEnableVertexAttribArray(mPositionLoc);
            GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 8, VERTICES);
            GLES20.glEnableVertexAttribArray(mTexCoordLoc);
            GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, 8, TEX_COORDS);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(mPositionLoc);
            GLES20.glDisableVertexAttribArray(mTexCoordLoc);
            GLES20.glBindTexture(mTarget, 0);
            GLES20.glUseProgram(0);
        }

        /**
         * Only the program is deleted; textures made by createTexture are not touched.
         */
        void release() {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }

        private static int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        /**
         * GL reads vertex arrays from native memory, so the buffer is direct and in native byte
         * order, at 4 bytes per float (8 values take 32 bytes). position(0) rewinds after put so
         * GL reads from the first value.
         */
        private static FloatBuffer floatBuffer(float... values) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
