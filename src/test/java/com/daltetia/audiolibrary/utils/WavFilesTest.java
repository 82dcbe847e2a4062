/*
 * Round-trip tests for the audio utilities. rampWav writes 16-bit little-endian samples counting
 * up from 0, Pcm2Wav wraps them as WAV, and CheapWAV and SoundFile read them back. Since sample i
 * equals i, cuts and merges are checked against plain integer ranges.
 */
package com.daltetia.audiolibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class WavFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A WAV (through Pcm2Wav) whose i-th sample is i; the name need not end in .wav. */
    private File rampWav(int samples, String name) throws Exception {
        File pcm = tmp.newFile(name + ".pcm");
        byte[] data = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            // Little-endian split, low byte first: e.g. sample 300 is written as 44 then 1.
            data[2 * i] = (byte) i;
            data[2 * i + 1] = (byte) (i >> 8);
        }
        FileOutputStream out = new FileOutputStream(pcm);
        out.write(data);
        out.close();
        File wav = new File(tmp.getRoot(), name);
        new Pcm2Wav().convertAudioFiles(pcm.getPath(), wav.getPath());
        return wav;
    }

    private static short[] samples(File wav) throws IOException {
        byte[] pcm = SoundFile.create(wav.getPath(), null).getPcm();
        short[] s = new short[pcm.length / 2];
        for (int i = 0; i < s.length; i++) {
            // The low byte is masked with 0xFF so it is not sign-extended, while the high byte
            // keeps its sign, giving a signed 16-bit value.
            s[i] = (short) ((pcm[2 * i] & 0xFF) | pcm[2 * i + 1] << 8);
        }
        return s;
    }

    private static short[] range(int from, int to) {
        short[] s = new short[to - from];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) (from + i);
        }
        return s;
    }

    @Test
    public void pcm2WavHeaderIsReadBackWithTheRightLength() throws Exception {
        File wav = rampWav(12040, "rec.mp3");
        // A 44-byte header plus 2 bytes per mono sample: 44 + 24080 = 24124.
        assertEquals(44 + 12040 * 2, wav.length());

        CheapWAV cheap = new CheapWAV();
        cheap.ReadFile(wav);
        // The cut test shows a frame is 80 samples; 12040 / 80 = 150.5, so the partial tail is
        // counted as a 151st frame.
        assertEquals(151, cheap.getNumFrames());

        SoundFile sf = SoundFile.create(wav.getPath(), null);
        assertEquals(8000, sf.getSampleRate());
        assertEquals(1, sf.getChannels());
        assertEquals(12040, sf.getNumSamples());
        assertEquals(151, sf.getNumFrames());
        // Frame 150 holds samples 12000 to 12039, and in this ramp its expected gain equals the
        // last of them.
        assertEquals(12039, sf.getFrameGains()[150]);
    }

    @Test
    public void frameRangesAndMergeKeepTheSamplesInOrder() throws Exception {
        File wav = rampWav(8000, "5.wav");
        CheapWAV cheap = new CheapWAV();
        cheap.ReadFile(wav);
        File cut0 = new File(tmp.getRoot(), "cut_0.wav");
        File cut1 = new File(tmp.getRoot(), "cut_1.wav");
        // Frame n starts at sample 80·n, so frames 10 to 20 (end exclusive) are samples 800 to
        // 2400.
        cheap.WriteFile(cut0, 10, 20);
        cheap.WriteFile(cut1, 90, cheap.getNumFrames());
        assertEquals(Arrays.toString(range(800, 2400)), Arrays.toString(samples(cut0)));
        assertEquals(Arrays.toString(range(7200, 8000)), Arrays.toString(samples(cut1)));

        // The merge overwrites the source file with the two cuts in list order, 1600 then 800
        // samples.
        AudioUtils.mergeAudioFiles(wav.getPath(), Arrays.asList(cut0.getPath(), cut1.getPath()));
        short[] expected = new short[2400];
        System.arraycopy(range(800, 2400), 0, expected, 0, 1600);
        System.arraycopy(range(7200, 8000), 0, expected, 1600, 800);
        assertEquals(Arrays.toString(expected), Arrays.toString(samples(wav)));
        cheap.ReadFile(wav);
        // 2400 samples / 80 = 30 frames, so the read-back also checks the new header's length.
        assertEquals(30, cheap.getNumFrames());
    }
}
