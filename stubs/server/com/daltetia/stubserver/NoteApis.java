// Stand-in for the app's backend: the user's notes (便签), each a reminder about one customer.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MNote;
import com.daltetia.common.proto.MNoteList;
import com.daltetia.common.proto.MRet;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A note belongs to the user who wrote it; its customer (gid) gives the name and plan shown with it, read from the
 * customers at each answer. The colour is kept with "#" (the app sends it without); the newest note comes first.
 */
class NoteApis {
    static class Note {
        String id, userId, gid, phone, time, notifyType, remark, color, createTime;
    }

    static final List<String> COLORS = Arrays.asList("DD1F25", "F9A33C", "33A948", "CBCDCD");
    static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    static void register(final StubServer s) {
        final Data d = s.data;
        final List<Note> notes = d.section("notes", new TypeToken<ArrayList<Note>>() {}.getType());
        // The user's notes, or those about one customer (gid), newest first.
        s.add("MNoteList", false, r -> {
            List<MNote> list = new ArrayList<MNote>();
            for (int i = notes.size() - 1; i >= 0; i--) {
                Note n = notes.get(i);
                if (n.userId.equals(r.user.id) && (r.get("gid").isEmpty() || r.get("gid").equals(n.gid))) {
                    list.add(note(d, n));
                }
            }
            return new MNoteList(StubServer.page(r, list));
        });
        s.add("MNoteDetail", false, r -> note(d, mine(notes, r)));
        // id "" adds a note, else edits the user's note of that id.
        s.add("MEditNote", false, r -> {
            if (r.get("phone").isEmpty()) {
                throw new StubServer.Fail("请选择客户");
            }
            if (r.get("remark").isEmpty()) {
                throw new StubServer.Fail("请添加备注");
            }
            SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.CHINA);
            try {
                if (!r.get("time").equals(f.format(f.parse(r.get("time"))))) {
                    throw new ParseException(r.get("time"), 0);
                }
            } catch (ParseException e) {
                throw new StubServer.Fail("时间格式不正确");
            }
            if (!r.get("notifyType").matches("[0-8]")) {
                throw new StubServer.Fail("请选择提醒时间");
            }
            if (!COLORS.contains(r.get("color"))) {
                throw new StubServer.Fail("请选择颜色");
            }
            if (!r.get("gid").isEmpty()) {
                CustomerApis.find(d, r.get("gid"));
            }
            Note n;
            if (r.get("id").isEmpty()) {
                n = new Note();
                int id = 0;
                for (Note o : notes) {
                    id = Math.max(id, Integer.parseInt(o.id));
                }
                n.id = String.valueOf(id + 1);
                n.userId = r.user.id;
                n.createTime = f.format(new Date());
                notes.add(n);
            } else {
                n = mine(notes, r);
            }
            n.gid = r.get("gid");
            n.phone = r.get("phone");
            n.time = r.get("time");
            n.notifyType = r.get("notifyType");
            n.remark = r.get("remark");
            n.color = "#" + r.get("color");
            return new MRet("保存成功");
        });
        s.add("MDelNote", false, r -> {
            notes.remove(mine(notes, r));
            return new MRet("删除成功");
        });
    }

    /** The user's note of the id asked. */
    static Note mine(List<Note> notes, StubServer.Req r) throws StubServer.Fail {
        for (Note n : notes) {
            if (n.id.equals(r.get("id")) && n.userId.equals(r.user.id)) {
                return n;
            }
        }
        throw new StubServer.Fail("便签不存在");
    }

    static MNote note(Data d, Note n) {
        String name = "", plan = "";
        for (MCompanyCustom c : d.customers) {
            if (c.gid.equals(n.gid)) {
                name = c.name;
                plan = c.planName;
            }
        }
        return new MNote(n.id, name, n.phone, n.time, n.notifyType, n.remark, n.color, n.createTime, plan, n.gid);
    }
}
