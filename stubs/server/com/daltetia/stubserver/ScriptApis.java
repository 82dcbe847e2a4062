// Stand-in for the app's backend: the plans' script lines, their test calls, recordings and dynamic splits.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MDynamicSplitView;
import com.daltetia.common.proto.MDynamicSplitViewList;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MPlanVoices;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MVoiceView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.wire.Wire;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ScriptApis {
    /** A script line of a plan: type 3 is dynamic; state 0 still to record; url names its recording under /files/. */
    public static class Line {
        public String planId, code, words, url, parames;
        public int id, type, isNeed, hasChange, state;

        MVoiceView view() {
            return new MVoiceView(id, words, state, hasChange, type, isNeed, code, url, parames);
        }
    }

    private static final Map<StubServer, ScriptApis> ALL = Collections.synchronizedMap(new WeakHashMap<StubServer, ScriptApis>());
    public final List<Line> lines;
    /** The test calls asked for: plan id, phone, account id. */
    public final List<String[]> tests = new ArrayList<String[]>();

    private ScriptApis(List<Line> lines) {
        this.lines = lines;
    }

    /** This part's memory in a running server. */
    public static ScriptApis of(StubServer s) {
        return ALL.get(s);
    }

    static void register(final StubServer s) {
        final ScriptApis m = new ScriptApis(s.data.<List<Line>>section("scripts", new TypeToken<ArrayList<Line>>() {}.getType()));
        ALL.put(s, m);
        // The recordings the data names: one tone for each word, so that their split finds the words.
        for (Line l : m.lines) {
            if (!l.url.isEmpty()) {
                s.data.putFile(l.url, tones(words(l.words).size()));
            }
        }
        s.add("MPlanVoices", false, r -> {
            List<MVoiceView> no = new ArrayList<MVoiceView>(), ok = new ArrayList<MVoiceView>();
            for (Line l : m.lines) {
                if (l.planId.equals(r.get("planId")) && l.words.contains(r.get("keyWords"))) {
                    (l.state == 0 ? no : ok).add(l.view());
                }
            }
            return new MPlanVoices(no, ok, r.get("planId"));
        });
        // A changed line is accepted: by its code within the plan, or by its id when no plan is sent.
        s.add("MOk", false, r -> {
            Line l = r.get("planId").isEmpty() ? m.line(r.get("id")) : m.find(r.get("planId"), r.get("id"));
            l.hasChange = 0;
            return new MRet("已确认");
        });
        s.add("MAddTest", false, r -> {
            String phone = r.get("phone").trim();
            if (!phone.matches("\\d{8,12}")) {
                throw new StubServer.Fail("请输入8-12位手机号");
            }
            boolean known = false;
            for (Data.Plan p : s.data.plans) {
                known |= p.id.equals(r.get("planId"));
            }
            if (!known) {
                throw new StubServer.Fail("方案不存在");
            }
            m.tests.add(new String[]{r.get("planId"), phone, r.user.id});
            return new MRet("拨打申请提交成功");
        });
        s.add("MDynamicDetail", false, r -> m.line(r.get("id")).view());
        // Stores the uploaded file and answers its address; the line is then recorded and its old split is dropped.
        s.add("MVoiceUpdate", false, r -> {
            Line l = m.line(r.get("id"));
            MFile f;
            try {
                f = new Wire().parseFrom(r.body, MFileList.class).file.get(0);
            } catch (Exception e) {
                throw new StubServer.Fail("没有录音文件");
            }
            if (!l.planId.equals(r.get("planId"))) {
                throw new StubServer.Fail("话术不存在");
            }
            l.url = "voice" + l.id + "_" + f.name;
            s.data.putFile(l.url, f.file.toByteArray());
            l.state = 1;
            l.parames = "";
            return new MRet(r.base + "/files/" + l.url);
        });
        // One segment for each word: the voiced stretches of the file when they match the words, else even parts.
        s.add("MDynamicSplitViewList", false, r -> {
            Line l = m.byFile(r.get("fileId"));
            List<String> words = words(l.words);
            int[] total = new int[1];
            List<int[]> runs = voiced(s.data.file(l.url), total);
            List<MDynamicSplitView> list = new ArrayList<MDynamicSplitView>();
            for (int i = 0; i < words.size(); i++) {
                int[] run = runs.size() == words.size() ? runs.get(i)
                        : new int[]{total[0] * i / words.size(), total[0] * (i + 1) / words.size()};
                list.add(new MDynamicSplitView(words.get(i), sec(run[0]), sec(run[1])));
            }
            return new MDynamicSplitViewList(list);
        });
        // The split is kept in the line's parames, for the file it was made from, one segment for each word.
        s.add("MDynamicSubmit", false, r -> {
            Line l = m.line(r.get("id"));
            if (!l.url.equals(r.get("fileId"))) {
                throw new StubServer.Fail("录音已更换，请重新切分");
            }
            List<Map<String, String>> split;
            try {
                split = new Gson().fromJson(r.get("dynamicParams"), new TypeToken<List<Map<String, String>>>() {}.getType());
                for (Map<String, String> seg : split) {
                    if (Double.parseDouble(seg.get("start")) >= Double.parseDouble(seg.get("end"))) {
                        throw new StubServer.Fail("开始时间不能大(等)于结束时间");
                    }
                }
            } catch (RuntimeException e) {
                throw new StubServer.Fail("时间段格式不正确");
            }
            if (split.size() != words(l.words).size()) {
                throw new StubServer.Fail("蓝色区域文字行和右边时间段列数一致才能提交");
            }
            l.parames = r.get("dynamicParams");
            return new MRet("提交成功");
        });
    }

    private Line line(String id) throws StubServer.Fail {
        for (Line l : lines) {
            if (String.valueOf(l.id).equals(id)) {
                return l;
            }
        }
        throw new StubServer.Fail("话术不存在");
    }

    private Line find(String planId, String code) throws StubServer.Fail {
        for (Line l : lines) {
            if (l.planId.equals(planId) && l.code.equals(code)) {
                return l;
            }
        }
        throw new StubServer.Fail("话术不存在");
    }

    private Line byFile(String name) throws StubServer.Fail {
        for (Line l : lines) {
            if (!name.isEmpty() && l.url.equals(name)) {
                return l;
            }
        }
        throw new StubServer.Fail("录音不存在");
    }

    /** The words of a dynamic line as the app lists them: split at commas, else one per character. */
    static List<String> words(String text) {
        String w = text.trim();
        if (w.contains(",")) {
            return Arrays.asList(w.split(","));
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < w.length(); i++) {
            list.add(w.substring(i, i + 1));
        }
        return list;
    }

    private static String sec(int ms) {
        return String.valueOf(ms / 1000.0);
    }

    /** Voiced stretches [start, end] in ms of a 16-bit PCM WAV: 20 ms windows above a tenth of the peak, gaps under 150 ms joined; total gets the length in ms. */
    static List<int[]> voiced(byte[] wav, int[] total) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 8000, channels = 1, at = 12, data = wav.length, size = 0;
        while (at + 8 <= wav.length) {
            String id = new String(wav, at, 4, StandardCharsets.US_ASCII);
            int len = b.getInt(at + 4);
            if (id.equals("fmt ")) {
                channels = b.getShort(at + 10);
                rate = b.getInt(at + 12);
            } else if (id.equals("data")) {
                data = at + 8;
                size = Math.min(len, wav.length - data);
                break;
            }
            at += 8 + len + (len & 1);
        }
        int samples = size / (2 * channels), win = rate / 50, max = 0;
        int[] level = new int[(samples + win - 1) / win];
        for (int i = 0; i < samples; i++) {
            level[i / win] = Math.max(level[i / win], Math.abs(b.getShort(data + 2 * channels * i)));
            max = Math.max(max, level[i / win]);
        }
        total[0] = (int) (samples * 1000L / rate);
        List<int[]> runs = new ArrayList<int[]>();
        for (int w = 0; w < level.length; w++) {
            if (level[w] * 10 <= max) {
                continue;
            }
            if (!runs.isEmpty() && w * 20 - runs.get(runs.size() - 1)[1] < 150) {
                runs.get(runs.size() - 1)[1] = Math.min(total[0], w * 20 + 20);
            } else {
                runs.add(new int[]{w * 20, Math.min(total[0], w * 20 + 20)});
            }
        }
        return runs;
    }

    /** An 8000 Hz mono WAV: 0.2 s of silence, then for each word a 0.5 s tone and 0.3 s of silence. */
    private static byte[] tones(int words) {
        int n = 1600 + words * 6400;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            boolean tone = i >= 1600 && (i - 1600) % 6400 < 4000;
            b.putShort((short) (tone ? 8000 * Math.sin(i * 2 * Math.PI * 440 / 8000) : 0));
        }
        return b.array();
    }
}
