package com.daltetia.audiolibrary.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The samples of a 16-bit PCM WAV file, found by its header whatever the file's name, and the
 * level of each frame (CheapWAV.SAMPLES_PER_FRAME samples) that the waveform draws.
 */
public class SoundFile {

    public interface ProgressListener {
        /** Returns false to stop reading; create then returns null. */
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    private int channels;
    private byte[] pcm;
    private int[] frameGains;

    private SoundFile() {
    }

    /** Null when the file is not a 16-bit PCM WAV or listener stops it. */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        CheapWAV wav = new CheapWAV();
        if (!wav.parse(new File(path))) {
            return null;
        }
        SoundFile sf = new SoundFile();
        sf.sampleRate = wav.sampleRate;
        sf.channels = wav.channels;
        sf.pcm = new byte[(int) wav.dataSize];
        RandomAccessFile raf = new RandomAccessFile(path, "r");
        try {
            raf.seek(wav.dataOffset);
            int done = 0;
            while (done < sf.pcm.length) {
                int n = raf.read(sf.pcm, done, Math.min(1 << 16, sf.pcm.length - done));
                if (n < 0) {
                    throw new IOException("unexpected end of " + path);
                }
                done += n;
                if (listener != null && !listener.reportProgress((double) done / sf.pcm.length)) {
                    return null;
                }
            }
        } finally {
            raf.close();
        }
        sf.computeGains(wav.getNumFrames());
        return sf;
    }

    /** A frame's gain is its loudest sample (absolute value) over all channels. */
    private void computeGains(int numFrames) {
        frameGains = new int[numFrames];
        int bytesPerFrame = CheapWAV.SAMPLES_PER_FRAME * channels * 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int sample = Math.abs((short) ((pcm[i] & 0xFF) | pcm[i + 1] << 8));
            int frame = i / bytesPerFrame;
            if (sample > frameGains[frame]) {
                frameGains[frame] = sample;
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel. */
    public int getNumSamples() {
        return pcm.length / (2 * channels);
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** The samples as little-endian 16-bit PCM, channels interleaved. */
    byte[] getPcm() {
        return pcm;
    }
}
