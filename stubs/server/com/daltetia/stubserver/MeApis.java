// Stand-in for the app's backend: contacts, the user's messages, push settings and feedback.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MCompanyEmployeeList;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.common.proto.MPush;
import com.daltetia.common.proto.MRet;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MeApis {
    /** A message to one user. */
    static class Notify {
        String id, userId, title, content, time;
    }

    /** One user's push settings: appPush 1 on, 0 off; up to two daily windows "HH:mm". */
    static class Push {
        String userId, pushBegin1, pushEnd1, pushBegin2, pushEnd2;
        int appPush;
    }

    private static final Map<StubServer, List<String>> FEEDBACK = Collections.synchronizedMap(new WeakHashMap<StubServer, List<String>>());

    /** The feedback texts that server has received, in order. */
    public static List<String> feedback(StubServer s) {
        return FEEDBACK.get(s);
    }

    static void register(final StubServer s) {
        final Data d = s.data;
        final List<Notify> notifies = d.section("notifies", new TypeToken<ArrayList<Notify>>() {}.getType());
        final Map<String, Push> pushes = new HashMap<String, Push>();
        for (Push p : d.<List<Push>>section("pushes", new TypeToken<ArrayList<Push>>() {}.getType())) {
            pushes.put(p.userId, p);
        }
        final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
        FEEDBACK.put(s, feedback);
        // The employees of the user's company whose names or phones contain search.
        s.add("MCompanyEmployeeList", false, r -> {
            List<MCompanyEmployee> list = new ArrayList<MCompanyEmployee>();
            for (Data.Account a : d.accounts) {
                if (a.companyId.equals(r.user.companyId)
                        && (a.title.contains(r.get("search")) || a.phone.contains(r.get("search")))) {
                    list.add(new MCompanyEmployee(a.id, a.phone, a.title, a.positionName, a.departName));
                }
            }
            return new MCompanyEmployeeList(list);
        });
        // The user's own messages, newest first.
        s.add("MNotifyList", false, r -> {
            List<MNotify> list = new ArrayList<MNotify>();
            for (Notify n : notifies) {
                if (n.userId.equals(r.user.id)) {
                    list.add(new MNotify(n.id, n.title, n.content, n.time));
                }
            }
            Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
            return new MNotifyList(StubServer.page(r, list));
        });
        s.add("MDelNotify", false, r -> {
            for (Notify n : notifies) {
                if (n.id.equals(r.get("id")) && n.userId.equals(r.user.id)) {
                    notifies.remove(n);
                    return new MRet("删除成功");
                }
            }
            throw new StubServer.Fail("消息不存在");
        });
        s.add("MPush", false, r -> {
            Push p = pushes.get(r.user.id);
            return p == null ? new MPush(r.user.id, "", "", "", "", 0)
                    : new MPush(p.userId, p.pushBegin1, p.pushEnd1, p.pushBegin2, p.pushEnd2, p.appPush);
        });
        s.add("MPushEdit", false, r -> {
            Push p = new Push();
            p.userId = r.user.id;
            p.appPush = r.num("appPush", 0);
            p.pushBegin1 = r.get("pushBegin1");
            p.pushEnd1 = r.get("pushEnd1");
            p.pushBegin2 = r.get("pushBegin2");
            p.pushEnd2 = r.get("pushEnd2");
            pushes.put(p.userId, p);
            return new MRet("保存成功");
        });
        s.add("MFeedback", false, r -> {
            feedback.add(r.get("content"));
            return new MRet("反馈成功");
        });
    }
}
