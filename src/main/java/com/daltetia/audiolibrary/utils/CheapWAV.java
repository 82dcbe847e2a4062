package com.daltetia.audiolibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Reads a 16-bit PCM WAV file's layout (found by its header, whatever the file's name) and writes
 * ranges of it as new WAV files. A frame is SAMPLES_PER_FRAME samples of every channel.
 */
public class CheapWAV {
    /** Samples per channel in one frame: 10 ms at 8000 Hz. */
    public static final int SAMPLES_PER_FRAME = 80;

    File file;
    int sampleRate;
    int channels;
    long dataOffset;
    long dataSize;

    public void ReadFile(File inputFile) throws IOException {
        if (!parse(inputFile)) {
            throw new IOException("not a 16-bit PCM WAV file: " + inputFile);
        }
    }

    /** Frames in the data; a last, shorter frame counts as one. */
    public int getNumFrames() {
        long bytesPerFrame = (long) SAMPLES_PER_FRAME * channels * 2;
        return (int) ((dataSize + bytesPerFrame - 1) / bytesPerFrame);
    }

    /** Writes numFrames frames from startFrame (cut at the end of the data) as a WAV file. */
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        long bytesPerFrame = (long) SAMPLES_PER_FRAME * channels * 2;
        long from = Math.min(startFrame * bytesPerFrame, dataSize);
        long to = Math.min((startFrame + (long) numFrames) * bytesPerFrame, dataSize);
        OutputStream os = new FileOutputStream(outputFile);
        try {
            os.write(header(sampleRate, channels, to - from));
            copyData(from, to - from, os);
        } finally {
            os.close();
        }
    }

    /** Reads the header; false when the file is not a 16-bit PCM WAV. */
    boolean parse(File inputFile) throws IOException {
        file = inputFile;
        RandomAccessFile raf = new RandomAccessFile(inputFile, "r");
        try {
            byte[] b = new byte[16];
            raf.readFully(b, 0, 12);
            if (!"RIFF".equals(new String(b, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(b, 8, 4, "US-ASCII"))) {
                return false;
            }
            boolean fmt = false;
            while (raf.getFilePointer() + 8 <= raf.length()) {
                raf.readFully(b, 0, 8);
                String id = new String(b, 0, 4, "US-ASCII");
                long size = readInt(b, 4) & 0xFFFFFFFFL;
                long next = raf.getFilePointer() + size + (size & 1);
                if ("fmt ".equals(id)) {
                    raf.readFully(b, 0, 16);
                    if (readShort(b, 0) != 1 || readShort(b, 14) != 16) {
                        return false;
                    }
                    channels = readShort(b, 2);
                    sampleRate = readInt(b, 4);
                    fmt = true;
                } else if ("data".equals(id)) {
                    dataOffset = raf.getFilePointer();
                    dataSize = Math.min(size, raf.length() - dataOffset);
                    dataSize -= dataSize % (2L * channels);
                    return fmt && channels > 0;
                }
                raf.seek(next);
            }
            return false;
        } finally {
            raf.close();
        }
    }

    /** Copies length bytes of the data, from offset (both in bytes), to os. */
    void copyData(long offset, long length, OutputStream os) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            raf.seek(dataOffset + offset);
            byte[] buf = new byte[8192];
            while (length > 0) {
                int n = raf.read(buf, 0, (int) Math.min(buf.length, length));
                if (n < 0) {
                    throw new IOException("unexpected end of " + file);
                }
                os.write(buf, 0, n);
                length -= n;
            }
        } finally {
            raf.close();
        }
    }

    /** The 44-byte header of a 16-bit PCM WAV file holding dataSize bytes of samples. */
    static byte[] header(int sampleRate, int channels, long dataSize) {
        byte[] h = new byte[44];
        System.arraycopy(new byte[]{'R', 'I', 'F', 'F'}, 0, h, 0, 4);
        writeInt(h, 4, (int) (36 + dataSize));
        System.arraycopy(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}, 0, h, 8, 8);
        writeInt(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) channels;
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, sampleRate * channels * 2);
        h[32] = (byte) (channels * 2);
        h[34] = 16;
        System.arraycopy(new byte[]{'d', 'a', 't', 'a'}, 0, h, 36, 4);
        writeInt(h, 40, (int) dataSize);
        return h;
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int readInt(byte[] b, int at) {
        return readShort(b, at) | readShort(b, at + 2) << 16;
    }

    private static void writeInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
