// Stand-in for the app's backend: the plans (script programmes).
package com.daltetia.stubserver;

import com.daltetia.common.proto.MPlan;
import com.daltetia.common.proto.MPlanList;

import java.util.ArrayList;
import java.util.List;

class PlanApis {
    static void register(final StubServer s) {
        // type "1" lists market plans only; any other type lists them all. keyWords filters the titles.
        s.add("MPlanList", false, r -> {
            List<MPlan> list = new ArrayList<MPlan>();
            for (Data.Plan p : s.data.plans) {
                if (("1".equals(r.get("type")) && !"1".equals(p.type)) || !p.title.contains(r.get("keyWords"))) {
                    continue;
                }
                list.add(new MPlan(p.id, p.title, p.remark, p.createTime));
            }
            return new MPlanList(StubServer.page(r, list));
        });
    }
}
