package com.daltetia.audiolibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class AudioUtils {
    private AudioUtils() {
    }

    /**
     * Joins the samples of the WAV files inPaths (same format), in order, into one WAV file at
     * outPath, which may be one of the files the parts were cut from.
     */
    public static void mergeAudioFiles(String outPath, List<String> inPaths) throws IOException {
        List<CheapWAV> parts = new ArrayList<>();
        long total = 0;
        for (String path : inPaths) {
            CheapWAV part = new CheapWAV();
            part.ReadFile(new File(path));
            parts.add(part);
            total += part.dataSize;
        }
        File out = new File(outPath);
        File tmp = new File(outPath + ".tmp");
        OutputStream os = new FileOutputStream(tmp);
        try {
            CheapWAV first = parts.get(0);
            os.write(CheapWAV.header(first.sampleRate, first.channels, total));
            for (CheapWAV part : parts) {
                part.copyData(0, part.dataSize, os);
            }
        } finally {
            os.close();
        }
        out.delete();
        if (!tmp.renameTo(out)) {
            throw new IOException("cannot write " + out);
        }
    }
}
