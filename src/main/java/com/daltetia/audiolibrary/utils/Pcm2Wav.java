package com.daltetia.audiolibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Wraps raw PCM as the app records it (8000 Hz, mono, 16-bit) in a WAV header. */
public class Pcm2Wav {
    private static final int SAMPLE_RATE = 8000;

    public void convertAudioFiles(String pcmPath, String wavPath) throws IOException {
        File pcm = new File(pcmPath);
        InputStream in = new FileInputStream(pcm);
        OutputStream out = new FileOutputStream(wavPath);
        try {
            // A stray last byte (half a sample) is left out.
            long left = pcm.length() & ~1L;
            out.write(CheapWAV.header(SAMPLE_RATE, 1, left));
            byte[] buf = new byte[8192];
            int n;
            while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                out.write(buf, 0, n);
                left -= n;
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
