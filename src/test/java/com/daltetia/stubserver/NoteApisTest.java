/*
 * Tests the note handlers through ServerRules. list() joins the ids that MNoteList answers, and
 * edit() builds the parameters for MEditNote with a fixed phone and the remark 回访. The first test
 * reads lists per user, per customer and per page, plus a detail. The second test checks that each
 * field is validated and that a user can only reach their own notes, then creates, moves and
 * deletes a note.
 */
package com.daltetia.stubserver;

import com.daltetia.common.proto.MNote;
import com.daltetia.common.proto.MNoteList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The note rules the notes tab and the customer's notes rest on: whose notes, which customer, pages, and what is stored. */
public class NoteApisTest extends ServerRules {
    /** The ids of the notes a list answers. */
    String list(String user, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (MNote n : ((MNoteList) call(user, "MNoteList", kv)).list) b.append(n.id).append(' ');
        return b.toString().trim();
    }

    String[] edit(String id, String time, String notifyType, String color, String gid) {
        return new String[]{"id", id, "phone", "13910007919", "time", time, "notifyType", notifyType, "remark", "回访", "color", color, "gid", gid};
    }

    @Test
    public void listsTheUsersNotesByCustomerAndPage() throws Exception {
        // Without paging parameters 1002 gets all 12 notes. The ids come in descending order, so
        // page 2 of size 10 holds the last two, 8002 and 8001.
        assertEquals(12, ((MNoteList) call("1002", "MNoteList")).list.size());
        assertEquals("8002 8001", list("1002", "page", "2", "size", "10"));
        assertEquals("8012 8004 8001", list("1002", "gid", "5001"));
        // Other users see only their own notes: 1003 has 8014 and 8013 and none for 5001, and 1001
        // has none.
        assertEquals("8014 8013", list("1003"));
        assertEquals("", list("1003", "gid", "5001"));
        assertEquals("", list("1001"));
        // Renaming customer 5001 shows up in the empName of note 8001, so the detail reads the
        // customer's current name. The color is answered with a leading '#'.
        call("1002", "MEditCompanyCustom", "gid", "5001", "name", "郑静怡", "phone", "13910007919", "cateType", "1");
        MNote n = (MNote) call("1002", "MNoteDetail", "id", "8001");
        assertEquals("郑静怡 春季回访 #DD1F25 1", n.empName + " " + n.planName + " " + n.color + " " + n.notifyType);
    }

    @Test
    public void editChecksAndStoresOnlyTheUsersNotes() throws Exception {
        // Rejections follow the field checked: a missing customer, a missing remark, a time
        // without seconds, notifyType 9, a color sent with '#', an unknown gid, and another user's
        // note.
        refused("请选择客户", "1002", "MEditNote", "remark", "回访");
        refused("请添加备注", "1002", "MEditNote", "phone", "13910007919");
        refused("时间格式不正确", "1002", "MEditNote", edit("", "2027-01-05 09:30", "1", "DD1F25", "5001"));
        refused("请选择提醒时间", "1002", "MEditNote", edit("", "2027-01-05 09:30:00", "9", "DD1F25", "5001"));
        refused("请选择颜色", "1002", "MEditNote", edit("", "2027-01-05 09:30:00", "1", "#DD1F25", "5001"));
        refused("客户不存在", "1002", "MEditNote", edit("", "2027-01-05 09:30:00", "1", "DD1F25", "9999"));
        refused("便签不存在", "1003", "MEditNote", edit("8001", "2027-01-05 09:30:00", "1", "DD1F25", "5001"));
        refused("便签不存在", "1003", "MNoteDetail", "id", "8001");
        refused("便签不存在", "1003", "MDelNote", "id", "8001");

        // An empty id creates a note. The new id 8015 comes first in 5001's list.
        call("1002", "MEditNote", edit("", "2027-01-05 09:30:00", "6", "33A948", "5001"));
        assertEquals("8015 8012 8004 8001", list("1002", "gid", "5001"));
        // A known id replaces that note's fields. Moving it to 5002 takes 8001 out of 5001's list,
        // and the detail now reads 刘华.
        call("1002", "MEditNote", edit("8001", "2027-01-06 10:00:00", "8", "CBCDCD", "5002"));
        MNote n = (MNote) call("1002", "MNoteDetail", "id", "8001");
        assertEquals("2027-01-06 10:00:00 8 #CBCDCD 刘华 回访", n.time + " " + n.notifyType + " " + n.color + " " + n.empName + " " + n.remark);
        assertEquals("8015 8012 8004", list("1002", "gid", "5001"));
        // After deleting 8015 the total returns to 12, and the first page of size 3 starts at
        // 8012.
        call("1002", "MDelNote", "id", "8015");
        assertEquals("8012 8011 8010", list("1002", "page", "1", "size", "3"));
        assertEquals(12, ((MNoteList) call("1002", "MNoteList")).list.size());
    }
}
