package com.daltetia.audiolibrary.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

/** Plays a SoundFile through a streaming AudioTrack; positions are in milliseconds. */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final byte[] pcm;
    private final int sampleRate;
    private final int frameBytes;
    private final int numFrames;
    private final int bufferSize;
    private final AudioTrack track;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnCompletionListener listener;
    /** Where playback (re)starts, in sample frames. */
    private int startFrame;
    private boolean playing;
    /** Raised by every start, pause and end, so a feeding thread can tell it is out of date. */
    private volatile int generation;

    public SamplePlayer(SoundFile soundFile) {
        pcm = soundFile.getPcm();
        sampleRate = soundFile.getSampleRate();
        frameBytes = 2 * soundFile.getChannels();
        numFrames = pcm.length / frameBytes;
        int config = soundFile.getChannels() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int size = Math.max(AudioTrack.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * frameBytes / 10);
        bufferSize = size - size % frameBytes;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, config,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    /** Called on the main thread when playback reaches the end. */
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void start() {
        if (playing) {
            return;
        }
        playing = true;
        final int gen = ++generation;
        final int from = startFrame;
        track.play();
        new Thread() {
            @Override
            public void run() {
                feed(gen, from);
            }
        }.start();
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        startFrame = currentFrame();
        stopTrack();
        // Paused once the end has been played (a caller polling the position): the clip is complete.
        if (startFrame >= numFrames) {
            complete();
        }
    }

    public synchronized void seekTo(int msec) {
        boolean wasPlaying = playing;
        pause();
        startFrame = (int) Math.max(0, Math.min(numFrames, (long) msec * sampleRate / 1000));
        if (wasPlaying) {
            start();
        }
    }

    public synchronized int getCurrentPos() {
        return (int) (currentFrame() * 1000L / sampleRate);
    }

    private int currentFrame() {
        return playing ? Math.min(numFrames, startFrame + track.getPlaybackHeadPosition()) : startFrame;
    }

    private void stopTrack() {
        playing = false;
        generation++;
        track.pause();
        track.flush();
    }

    /**
     * Writes the samples from frame from, then a buffer of silence so that even a short clip
     * reaches the track's start threshold, and waits until the samples have been played.
     */
    private void feed(int gen, int from) {
        int chunk = Math.max(frameBytes, sampleRate / 20 * frameBytes);
        int pos = from * frameBytes;
        while (gen == generation && pos < pcm.length) {
            int n = track.write(pcm, pos, Math.min(chunk, pcm.length - pos));
            if (n <= 0) {
                return;
            }
            pos += n;
        }
        byte[] silence = new byte[bufferSize];
        if (gen == generation) {
            track.write(silence, 0, silence.length);
        }
        int frames = numFrames - from;
        while (gen == generation && track.getPlaybackHeadPosition() < frames) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            stopTrack();
            startFrame = numFrames;
        }
        complete();
    }

    private void complete() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }
}
