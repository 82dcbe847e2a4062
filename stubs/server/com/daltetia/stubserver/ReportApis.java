// Stand-in for the app's backend: the reports, every figure computed from the call records (CallApis).
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCallQuality;
import com.daltetia.common.proto.MCallQualityList;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MProgramme;
import com.daltetia.common.proto.MSchemeQuality;
import com.daltetia.common.proto.MSchemeQualityList;
import com.daltetia.common.proto.MTodayCountNum;
import com.daltetia.common.proto.MUnidentified;
import com.daltetia.common.proto.MUnidentifiedList;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

class ReportApis {
    static void register(final StubServer s) {
        final List<CallApis.Call> calls = CallApis.calls(s.data);
        final List<MProgramme> programmes = s.data.section("programmes", new TypeToken<List<MProgramme>>() {}.getType());
        // The calls of one day (yyyy-MM-dd, today when empty) and how many of them were connected.
        s.add("MTodayCountNum", false, r -> {
            String day = r.get("time").isEmpty() ? LocalDate.now().toString() : r.get("time");
            int all = 0, connected = 0;
            for (CallApis.Call c : calls) {
                if (c.time.startsWith(day)) {
                    all++;
                    connected += c.connected ? 1 : 0;
                }
            }
            return new MTodayCountNum(all, connected);
        });
        // One programme's figures, one row per day from begin to end (yyyyMMdd), or the one day "time".
        s.add("MSchemeQualityList", false, r -> {
            boolean one = !r.get("time").isEmpty();
            LocalDate day = day(one ? r.get("time") : r.get("begin")), end = day(one ? r.get("time") : r.get("end"));
            List<MSchemeQuality> list = new ArrayList<MSchemeQuality>();
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                list.add(quality(calls, r.num("planId", 0), day));
            }
            return new MSchemeQualityList(list);
        });
        // Grades A-F of all calls per day, newest day first (pages), and their totals over the range.
        s.add("MCallQualityList", false, r -> {
            LocalDate begin = day(r.get("begin"));
            int[] all = new int[6];
            List<MCallQuality> list = new ArrayList<MCallQuality>();
            for (LocalDate day = day(r.get("end")); !day.isBefore(begin); day = day.minusDays(1)) {
                int[] n = new int[6];
                for (CallApis.Call c : calls) {
                    if (c.time.startsWith(day.toString())) {
                        n[c.quality.charAt(0) - 'A']++;
                        all[c.quality.charAt(0) - 'A']++;
                    }
                }
                list.add(new MCallQuality(n[0], n[1], n[2], n[3], n[4], n[5], day.toString()));
            }
            return new MCallQualityList(all[0], all[1], all[2], all[3], all[4], all[5], StubServer.page(r, list));
        });
        // The programme's calls, newest first, in which the customer said something not recognised; gid is the call.
        s.add("MUnidentifiedList", false, r -> {
            List<MUnidentified> list = new ArrayList<MUnidentified>();
            for (CallApis.Call c : calls) {
                int count = 0;
                for (CallApis.Line l : c.lines) {
                    count += "0".equals(l.user) && "-1".equals(l.state) ? 1 : 0;
                }
                if (count == 0 || Integer.parseInt(c.pid) != r.num("planId", 0)) {
                    continue;
                }
                String plan = "", name = "";
                for (MProgramme p : programmes) {
                    plan = p.id.equals(c.pid) ? p.title : plan;
                }
                for (MCompanyCustom m : s.data.customers) {
                    name = m.gid.equals(c.gid) ? m.name : name;
                }
                list.add(new MUnidentified(Integer.parseInt(c.pid), plan, c.time, "" + count, c.id, name));
            }
            return new MUnidentifiedList(StubServer.page(r, list));
        });
    }

    private static LocalDate day(String yyyyMMdd) throws StubServer.Fail {
        try {
            return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail("日期不正确");
        }
    }

    /**
     * Call-outs, connected call-outs and their rate (%), seconds of the call-outs and per connected one; the same
     * for call-ins; transfers to a person and grades A-F of all the programme's calls that day.
     */
    private static MSchemeQuality quality(List<CallApis.Call> calls, int pid, LocalDate day) {
        int[] out = new int[3], in = new int[3], grade = new int[6];
        int transfer = 0;
        for (CallApis.Call c : calls) {
            if (Integer.parseInt(c.pid) == pid && c.time.startsWith(day.toString())) {
                int[] n = "out".equals(c.direction) ? out : in;
                n[0]++;
                n[1] += c.connected ? 1 : 0;
                n[2] += c.duration;
                transfer += c.transfer ? 1 : 0;
                grade[c.quality.charAt(0) - 'A']++;
            }
        }
        String rate = out[0] == 0 ? "0" : BigDecimal.valueOf(out[1] * 100.0 / out[0]).setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        return new MSchemeQuality(pid, rate, out[0], out[1], "" + out[2], transfer, "" + (out[1] == 0 ? 0 : out[2] / out[1]),
                in[0], in[2], in[1] == 0 ? 0 : in[2] / in[1], grade[0], grade[1], grade[2], grade[3], grade[4], grade[5],
                day.format(DateTimeFormatter.BASIC_ISO_DATE));
    }
}
