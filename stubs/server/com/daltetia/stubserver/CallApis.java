// Stand-in for the app's backend: the programmes and the call records, with their transcripts and recordings.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.common.proto.MOtherVoiceValue;
import com.daltetia.common.proto.MProgramme;
import com.daltetia.common.proto.MProgrammeList;
import com.daltetia.common.proto.MVoice;
import com.daltetia.common.proto.MVoiceList;
import com.google.gson.reflect.TypeToken;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CallApis {
    /** One line of a transcript: user "0" the customer, "1" the robot; start and end in ms; state "-1" not recognised. */
    static class Line {
        String user, text, mached = "", state = "";
        int start, end;
        List<String> other = new ArrayList<String>();
    }

    static class Talk {
        String id;
        List<Line> lines;
    }

    /**
     * A call: its customer (gid), programme (pid), days before today and clock time, direction "out"/"in",
     * connected, duration in seconds, transferred to a person, quality A-F and its transcript (talk, "" if none).
     */
    static class Call {
        String id, gid, pid, at, direction, quality, talk;
        int day, duration;
        boolean connected, transfer;
        /** "yyyy-MM-dd HH:mm:ss", and the transcript's lines (empty when not connected). */
        transient String time;
        transient List<Line> lines;
    }

    /** The calls of the data file, newest first, with their date-time and transcript. */
    static List<Call> calls(Data d) {
        Map<String, List<Line>> talks = new HashMap<String, List<Line>>();
        for (Talk t : d.<List<Talk>>section("talks", new TypeToken<List<Talk>>() {}.getType())) {
            talks.put(t.id, t.lines);
        }
        List<Call> calls = d.section("calls", new TypeToken<List<Call>>() {}.getType());
        for (Call c : calls) {
            c.time = LocalDate.now().plusDays(c.day) + " " + c.at;
            c.lines = c.talk.isEmpty() ? new ArrayList<Line>() : talks.get(c.talk);
        }
        Collections.sort(calls, (a, b) -> b.time.compareTo(a.time));
        return calls;
    }

    static void register(final StubServer s) {
        final Data d = s.data;
        final List<MProgramme> programmes = d.section("programmes", new TypeToken<List<MProgramme>>() {}.getType());
        final List<Call> calls = calls(d);
        s.add("MProgrammeList", false, r -> {
            List<MProgramme> list = new ArrayList<MProgramme>();
            for (MProgramme p : programmes) {
                if (p.title.contains(r.get("keyword"))) {
                    list.add(p);
                }
            }
            return new MProgrammeList(list);
        });
        // One row per customer with calls that pass the filters ("" or the "all" value passes all): the row shows
        // the newest such call (time, programme, quality) and the seconds of all of them.
        s.add("MAllCallRecordList", false, r -> {
            Map<String, MCompanyCustom.Builder> rows = new LinkedHashMap<String, MCompanyCustom.Builder>();
            Map<String, Integer> seconds = new HashMap<String, Integer>();
            String key = r.get("keyWord"), by = r.get("searchType");
            for (Call c : calls) {
                MCompanyCustom m = customer(d, c.gid);
                if (m == null || !pass(r.get("planId"), "0", c.pid) || !pass(r.get("callQuality"), "0", c.quality)
                        || !pass(r.get("type"), "-1", m.cateType)
                        || !(("3".equals(by) ? "" : m.phone).contains(key) || ("1".equals(by) ? "" : m.name).contains(key))) {
                    continue;
                }
                if (!rows.containsKey(c.gid)) {
                    MCompanyCustom.Builder b = new MCompanyCustom.Builder(m);
                    b.callTime = c.time;
                    b.levelType = c.quality;
                    for (MProgramme p : programmes) {
                        b.planName = p.id.equals(c.pid) ? p.title : b.planName;
                    }
                    rows.put(c.gid, b);
                    seconds.put(c.gid, 0);
                }
                seconds.put(c.gid, seconds.get(c.gid) + c.duration);
            }
            List<MCompanyCustom> list = new ArrayList<MCompanyCustom>();
            for (MCompanyCustom.Builder b : rows.values()) {
                b.times = seconds.get(b.gid) + "秒";
                list.add(b.build());
            }
            return new MCompanyCustomList(StubServer.page(r, list));
        });
        // gid is a call's id or a customer's gid (then that customer's newest connected call). The recordings are
        // made from the transcript: a tone per line over its time, 8000 Hz mono 16-bit; the user's side as raw PCM.
        s.add("MVoiceList", false, r -> {
            Call call = null;
            for (Call c : calls) {
                call = c.id.equals(r.get("gid")) ? c : call;
            }
            for (Call c : calls) {
                call = call == null && c.connected && c.gid.equals(r.get("gid")) ? c : call;
            }
            if (call == null) {
                throw new StubServer.Fail("暂无通话记录");
            }
            String name = "call" + call.id;
            if (d.file(name + ".wav") == null) {
                d.putFile(name + ".pcm", samples(call, false));
                d.putFile(name + ".wav", wav(samples(call, true)));
            }
            List<MVoice> list = new ArrayList<MVoice>();
            for (Line l : call.lines) {
                List<MOtherVoiceValue> other = new ArrayList<MOtherVoiceValue>();
                for (String v : l.other) {
                    other.add(new MOtherVoiceValue(v, "关键词"));
                }
                list.add(new MVoice(l.text, "" + l.start, "" + l.end, "", "", l.user, other, l.mached, l.state));
            }
            return new MVoiceList(customer(d, call.gid).phone, r.base + "/files/" + name + ".wav",
                    r.base + "/files/" + name + ".pcm", call.time, list);
        });
    }

    private static boolean pass(String filter, String all, String value) {
        return filter.isEmpty() || filter.equals(all) || filter.equals(value);
    }

    private static MCompanyCustom customer(Data d, String gid) {
        for (MCompanyCustom m : d.customers) {
            if (m.gid.equals(gid)) {
                return m;
            }
        }
        return null;
    }

    private static byte[] samples(Call call, boolean both) {
        byte[] pcm = new byte[call.duration * 16000];
        for (int i = 0; i < call.lines.size(); i++) {
            Line l = call.lines.get(i);
            double hz = ("0".equals(l.user) ? 300 : 600) + 40 * i;
            for (int n = l.start * 8; n < l.end * 8 && (both || "0".equals(l.user)); n++) {
                short v = (short) (6000 * Math.sin(2 * Math.PI * hz * n / 8000));
                pcm[2 * n] = (byte) v;
                pcm[2 * n + 1] = (byte) (v >> 8);
            }
        }
        return pcm;
    }

    private static byte[] wav(byte[] pcm) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        return b.array();
    }
}
