/*
 * Encodes video from an input Surface and audio from an AudioRecord with MediaCodec encoders, and
 * muxes both into one MP4 file. setup creates a shared Muxer plus one Encoder per non-null format
 * and records how many tracks to expect. Each Encoder registers its track when drain sees the
 * codec's output format. The muxer starts only once every expected track is registered, and
 * samples offered earlier are dropped. The audio path runs on an AudioTask thread that feeds,
 * drains and finally releases its encoder, and the muxer is stopped and released after both
 * encoder references have been cleared.
 */
package com.bravalin.insaitjoyball.modules.train.recorder;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

@SuppressWarnings("unused")
public class MediaWriter
{
    private static final String TAG = "MediaWriter";

    /**
     * Shared by both encoders; its public methods synchronize on the Muxer instance, so the audio
     * thread and a thread draining video can call it concurrently.
     */
    private Muxer mMuxer;
    private Encoder mVideoEncoder;
    private Encoder mAudioEncoder;

    public MediaWriter()
    {


    }

    /**
     * Only the first successful call has any effect, because later calls find mMuxer already
     * set. The track count equals the number of non-null formats, and the muxer starts only after
     * that many addTrack calls.
     */
    public void setup(MediaFormat videoFormat, MediaFormat audioFormat, String filePath)
    {
        try
        {
            if (mMuxer == null)
            {
                mMuxer = new Muxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                int totalTrackCount = 0;

                boolean hasVideo = videoFormat != null;
                if (hasVideo)
                {
                    mVideoEncoder = new Encoder(videoFormat, mMuxer, true);
                    mVideoEncoder.getCodec().start();
                    totalTrackCount++;
                }

                boolean hasAudio = audioFormat != null;
                if (hasAudio)
                {
                    mAudioEncoder = new Encoder(audioFormat, mMuxer, false);
                    mAudioEncoder.getCodec().start();
                    totalTrackCount++;
                }

                mMuxer.setTotalTrackCount(totalTrackCount);
            }
        }
        catch (IOException e)
        {
            // Releasing the started encoders also releases the muxer once both encoder references
            // are cleared; releaseMuxer closes it when no encoder was created.
            release();
            releaseMuxer();
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Null when setup got no video format or the video encoder was already released.
     */
    public Surface getVideoInputSurface()
    {
        if (mVideoEncoder != null)
        {
            return mVideoEncoder.getInputSurface();
        }
        return null;
    }

    /**
     * Null without an audio encoder; the returned task runs only after start() and ends after
     * stop(), and it releases the audio encoder itself.
     */
    public AudioTask createAudioTask(AudioRecord audioRecord, int samplesPerFrame)
    {
        if (mAudioEncoder != null)
        {
            return new AudioTask(audioRecord, mAudioEncoder, samplesPerFrame);
        }
        return null;
    }

    public Encoder getVideoEncoder()
    {
        return mVideoEncoder;
    }

    public Encoder getAudioEncoder()
    {
        return mAudioEncoder;
    }

    /**
     * Releases video first, then audio; each release clears its reference through
     * onEncoderReleased, and the muxer closes after the last present encoder goes. With only a
     * video encoder, for example, the muxer closes right after it.
     */
    public void release()
    {
        if (mVideoEncoder != null)
        {
            mVideoEncoder.release();
        }

        if (mAudioEncoder != null)
        {
            mAudioEncoder.release();
        }
    }

    /**
     * Closes the file only once no encoder can still write to it, so it runs after every encoder
     * release and does nothing while either reference remains.
     */
    private void releaseMuxer()
    {
        if (mMuxer != null && mVideoEncoder == null && mAudioEncoder == null)
        {
            mMuxer.release();
            mMuxer = null;
        }
    }

    /**
     * Compares by identity to clear whichever field holds the released encoder.
     */
    private void onEncoderReleased(Encoder encoder)
    {
        if (encoder == mVideoEncoder)
        {
            mVideoEncoder = null;
        }
        else if (encoder == mAudioEncoder)
        {
            mAudioEncoder = null;
        }

        releaseMuxer();
    }

    private class Muxer
    {
        private MediaMuxer mMuxer;
        /**
         * Set once by setup; mTrackCount counts successful addTrack calls, and hasStarted means
         * the two are equal.
         */
        private int mTotalTrackCount;
        private int mTrackCount;

        public Muxer(String path, int format) throws IOException
        {
            mMuxer = new MediaMuxer(path, format);
        }

        public synchronized void setTotalTrackCount(int count)
        {
            mTotalTrackCount = count;
        }

        /**
         * Blocks the caller until every expected track is added. With two tracks, the first caller
         * adds its track, sees 1 of 2 and waits, which releases only the Muxer monitor. The second
         * caller reaches 2 of 2, starts the muxer and wakes the first, and both return their
         * indexes. Because drain holds the Encoder's lock while in here, the two encoders must be
         * drained from different threads. Calls made after start or after release return -1.
         */
        public synchronized int addTrack(MediaFormat format)
        {
            int trackIndex = -1;
            if (!hasStarted() && mMuxer != null)
            {
                trackIndex = mMuxer.addTrack(format);
                mTrackCount++;

                if (hasStarted())
                {
                    mMuxer.start();
                    notifyAll();
                }
                else
                {
                    while (!hasStarted())
                    {
                        try
                        {
                            // Interrupts are swallowed, and the loop keeps waiting until the count
                            // is reached.
                            wait();
                        }
                        catch (InterruptedException ignored)
                        {
                        }
                    }
                }
            }
            return trackIndex;
        }

        /**
         * Samples arriving before the muxer has started are dropped.
         */
        public synchronized void writeData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo)
        {
            if (hasStarted())
            {
                mMuxer.writeSampleData(trackIndex, buffer, bufferInfo);
            }
        }

        /**
         * stop is called only if the muxer started with at least one track; resetting mTrackCount
         * makes hasStarted false again whenever tracks were expected.
         */
        public synchronized void release()
        {
            if (mMuxer != null)
            {
                if (mTrackCount > 0 && hasStarted())
                {
                    mMuxer.stop();
                }
                mMuxer.release();
                mMuxer = null;

                mTrackCount = 0;
            }
        }

        private boolean hasStarted()
        {
            return mTrackCount == mTotalTrackCount;
        }
    }

    public class Encoder
    {
        private final MediaCodec mCodec;
        private final Muxer mMuxer;
        private final MediaCodec.BufferInfo mBufferInfo;

        /**
         * Track index in the muxer; stays -1 until drain sees INFO_OUTPUT_FORMAT_CHANGED.
         */
        private int mIndex = -1;
        private Surface mInputSurface;

        private Encoder(MediaFormat format, Muxer muxer, boolean isVideo) throws IOException
        {
            mMuxer = muxer;
            // A format without KEY_MIME fails here with NullPointerException.
            String mime = Objects.requireNonNull(format.getString(MediaFormat.KEY_MIME));
            mCodec = MediaCodec.createEncoderByType(mime);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mBufferInfo = new MediaCodec.BufferInfo();

            if (isVideo)
            {
                // Only video encoders get an input surface, created after configure and before the
                // codec is started, which setup does next.
                mInputSurface = mCodec.createInputSurface();
            }
        }

        public synchronized MediaCodec getCodec()
        {
            return mCodec;
        }

        public synchronized Surface getInputSurface()
        {
            return mInputSurface;
        }

        /**
         * With endOfStream false, it returns at the first timeout, so each call takes what is
         * ready and waits at most 10 ms (10000 µs) for more. With true, it keeps polling until a
         * buffer carries END_OF_STREAM. Surface encoders signal the end here, while the audio path
         * flags its last input buffer instead.
         */
        public synchronized void drain(boolean endOfStream)
        {
            if (endOfStream && mInputSurface != null)
            {
                mCodec.signalEndOfInputStream();
            }

            ByteBuffer[] outputBuffers = mCodec.getOutputBuffers();
            int outputIndex;
            while (true)
            {
                outputIndex = mCodec.dequeueOutputBuffer(mBufferInfo, 10000);
                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    // no output available yet
                    if (!endOfStream)
                    {
                        break;
                    }
                }
                else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    outputBuffers = mCodec.getOutputBuffers();
                }
                else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    MediaFormat newFormat = mCodec.getOutputFormat();
                    // May block until all expected tracks are added; see Muxer.addTrack.
                    mIndex = mMuxer.addTrack(newFormat);
                }
                else if (outputIndex >= 0)
                {
                    ByteBuffer buffer = outputBuffers[outputIndex];
                    if (buffer == null)
                    {
                        throw new RuntimeException("encoded data was null");
                    }

                    // Codec config data is not written as a sample; the muxer gets it
                    // from the output format passed to addTrack.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    {
                        mBufferInfo.size = 0;
                    }

                    if (mBufferInfo.size != 0)
                    {
                        // Narrows the buffer to the encoded bytes; offset 0 and size 512 give
                        // position 0 and limit 512.
                        buffer.position(mBufferInfo.offset);
                        buffer.limit(mBufferInfo.offset + mBufferInfo.size);
                        mMuxer.writeData(mIndex, buffer, mBufferInfo);
                    }

                    // Every dequeued buffer is handed back to the codec, including config and
                    // empty ones.
                    mCodec.releaseOutputBuffer(outputIndex, false);
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    {
                        break;
                    }
                }
            }
        }

        /**
         * Stops and frees the codec, then lets MediaWriter clear its reference, which may close
         * the muxer.
         */
        public synchronized void release()
        {
            if (mCodec != null)
            {
                mCodec.stop();
                mCodec.release();
            }

            onEncoderReleased(this);
        }
    }

    public class AudioTask implements Runnable
    {
        private final AudioRecord mAudioRecord;
        private final Encoder mEncoder;
        private final int mSamplesPerFrame;
        /**
         * Guards mRunning, which stop() writes on the caller's thread and run() reads on the task
         * thread.
         */
        private final Object mRunningFence = new Object();
        private boolean mRunning = true;

        private AudioTask(AudioRecord audioRecord, Encoder encoder, int samplesPerFrame)
        {
            mAudioRecord = audioRecord;
            mEncoder = encoder;
            mSamplesPerFrame = samplesPerFrame;
        }

        @Override
        public void run()
        {
            try
            {
                // Base for presentation timestamps; 25,000,000 ns later gives 25,000 µs.
                long presentationTimeNs = System.nanoTime();

                mAudioRecord.getSampleRate();

                mAudioRecord.startRecording();

                MediaCodec encCodec = mAudioEncoder.getCodec();

                boolean stopping;
                boolean eos;
                while (true)
                {
                    synchronized (mRunningFence)
                    {
                        stopping = !mRunning;
                        eos = stopping;
                    }

                    ByteBuffer[] inputBuffers = encCodec.getInputBuffers();
                    // Waits without timeout for a free input buffer.
                    int inputIndex = encCodec.dequeueInputBuffer(-1);
                    if (inputIndex < 0)
                    {
                        // should not come here
                        continue;
                    }

                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    // Reads up to twice mSamplesPerFrame bytes; for example, 1024 gives 2048
                    // bytes.
                    int readSize = mAudioRecord.read(inputBuffer, mSamplesPerFrame * 2);
                    long presentationTimeUs = (System.nanoTime() - presentationTimeNs) / 1000;

                    // stop() is only seen at the top of the next pass, so one more buffer is read
                    // and queued with END_OF_STREAM, and drain(true) then runs until the encoder
                    // emits its final buffer.
                    if (stopping)
                    {
                        encCodec.queueInputBuffer(inputIndex, 0, readSize, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        mEncoder.drain(eos);
                        break;
                    }
                    else
                    {
                        encCodec.queueInputBuffer(inputIndex, 0, readSize, presentationTimeUs, 0);
                        // A non-blocking drain between reads moves the ready output into the
                        // muxer.
                        mEncoder.drain(eos);
                    }
                }
            }
            finally
            {
                // Runs even if recording or encoding throws, releasing the audio codec and closing
                // the muxer when no video encoder remains.
                mEncoder.release();
            }
        }

        public void start()
        {
            // Each call creates a new thread running this task.
            Thread thread = new Thread(this, "AudioTask");
            thread.start();
        }

        /**
         * Only sets the flag; the loop finishes on its own thread, so the encoder may not be
         * released yet when this returns.
         */
        public void stop()
        {
            synchronized (mRunningFence)
            {
                mRunning = false;
            }
        }
    }
}
