// Stand-in for the app's backend: the customers (lists, add, details, edit, category, owner, the public pool).
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MCompanyEmployeeList;
import com.daltetia.common.proto.MRet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The public pool is the customers without an owner (empName ""); category "0" (invalid) or "-1" (not interested)
 * puts a customer there, and taking one out of it (claim, owner) makes it "1" (potential).
 * "Mine" (flag "1"): a staff account's own customers; a merchant (company) account's every customer, the pool
 * too: its public-pool tab is hidden, the customers it adds go to the pool (FrgAddkehu) and, as a manager, it
 * gives customers their owners (ItemKehu). Type "0" or "" is every category (the "全部" page).
 * A changed customer is replaced by a copy (a sent message keeps its encoded size), and one that is added,
 * re-classified or changes owner comes first.
 */
class CustomerApis {
    static final List<String> TYPES = Arrays.asList("1", "2", "3", "4", "9", "0", "-1");

    static void register(final StubServer s) {
        final Data d = s.data;
        // flag "0" the pool, else mine; type the category; keyWord by searchType "1" phone, "3" name, else both;
        // planeName the plan.
        s.add("MCustomListNew", false, r -> {
            List<MCompanyCustom> list = new ArrayList<MCompanyCustom>();
            String type = r.get("type"), key = r.get("keyWord"), by = r.get("searchType"), plan = r.get("planeName");
            for (MCompanyCustom c : d.customers) {
                boolean phone = c.phone.contains(key), name = c.name.contains(key);
                if (("0".equals(r.get("flag")) ? c.empName.isEmpty() : mine(r.user, c))
                        && (type.isEmpty() || type.equals("0") || type.equals(c.cateType))
                        && (by.equals("1") ? phone : by.equals("3") ? name : phone || name)
                        && (plan.isEmpty() || plan.equals(c.planName))) {
                    list.add(c);
                }
            }
            return new MCompanyCustomList(StubServer.page(r, list));
        });
        s.add("MGetCompanyCustom", false, r -> find(d, r.get("gid")));
        s.add("MAddNewCompanyCustom", false, r -> {
            if (r.get("name").isEmpty() || r.get("phone").trim().length() < 8 || r.get("phone").trim().length() > 12) {
                throw new StubServer.Fail("请输入姓名和8-12位手机号");
            }
            int id = 0;
            for (MCompanyCustom c : d.customers) {
                id = Math.max(id, Integer.parseInt(c.gid));
            }
            MCompanyCustom.Builder b = new MCompanyCustom.Builder();
            b.gid = String.valueOf(id + 1);
            b.cid = b.gid;
            b.phone = r.get("phone").trim();
            b.name = r.get("name");
            b.sex = r.get("sex");
            b.birthday = r.get("birthday");
            b.province = r.get("province");
            b.city = r.get("city");
            b.company = r.get("company");
            b.position = r.get("position");
            b.remark = r.get("remark");
            b.words = b.callTime = b.callTime2 = b.planName = b.levelType = "";
            b.times = b.tyep = b.hangUp = "0";
            b.isRead = b.source = "1";
            b.createName = r.user.title;
            b.empName = "0".equals(r.user.roleCode) ? r.user.title : "";
            category(b, r.get("cateType"), r.get("enterReason"));
            d.customers.add(0, b.build());
            return new MRet("添加成功");
        });
        // Every field as sent, the province only when sent; category "0"/"-1" puts the customer in the pool.
        s.add("MEditCompanyCustom", false, r -> {
            MCompanyCustom.Builder b = new MCompanyCustom.Builder(find(d, r.get("gid")));
            b.name = r.get("name");
            b.sex = r.get("sex");
            b.birthday = r.get("birthday");
            b.province = r.get("province").isEmpty() ? b.province : r.get("province");
            b.city = r.get("city");
            b.company = r.get("company");
            b.position = r.get("position");
            b.remark = r.get("remark");
            b.phone = r.get("phone");
            if (!r.get("cateType").equals(b.cateType)) {
                category(b, r.get("cateType"), r.get("enterReason"));
            }
            d.customers.set(d.customers.indexOf(find(d, b.gid)), b.build());
            return new MRet("修改成功");
        });
        s.add("MClassification", false, r -> {
            MCompanyCustom.Builder b = new MCompanyCustom.Builder(find(d, r.get("gid")));
            if (r.get("cateType").equals(b.cateType)) {
                throw new StubServer.Fail("已是此类客户");
            }
            if (r.get("remark").isEmpty() && (r.get("cateType").equals("0") || r.get("cateType").equals("-1"))) {
                throw new StubServer.Fail("客户情况不能为空");
            }
            category(b, r.get("cateType"), r.get("remark"));
            first(d, b);
            return new MRet("分类成功");
        });
        // The claim of a pool customer by the staff account asking.
        s.add("MAddCompanyCustom", false, r -> {
            MCompanyCustom.Builder b = new MCompanyCustom.Builder(find(d, r.get("gid")));
            if (!b.empName.isEmpty()) {
                throw new StubServer.Fail("该客户已有负责人");
            }
            owner(b, r.user.title);
            first(d, b);
            return new MRet("领取成功");
        });
        // The employees a customer may be given to: a merchant's staff, or a staff account's department; all on one page.
        s.add("MDepartEmployeeList", false, r -> {
            List<MCompanyEmployee> list = new ArrayList<MCompanyEmployee>();
            for (Data.Account a : d.accounts) {
                if ("0".equals(a.roleCode) && ("1".equals(r.user.roleCode) || a.departName.equals(r.user.departName))
                        && (a.title.contains(r.get("search")) || a.phone.contains(r.get("search")))) {
                    list.add(new MCompanyEmployee(a.id, a.phone, a.title, a.positionName, a.departName));
                }
            }
            return new MCompanyEmployeeList(list);
        });
        s.add("MSetCustomEmp", false, r -> {
            Data.Account a = d.account(r.get("empId"));
            if (a == null || !"0".equals(a.roleCode)) {
                throw new StubServer.Fail("员工不存在");
            }
            MCompanyCustom.Builder b = new MCompanyCustom.Builder(find(d, r.get("gid")));
            owner(b, a.title);
            first(d, b);
            return new MRet("设置成功");
        });
    }

    static boolean mine(Data.Account user, MCompanyCustom c) {
        return "1".equals(user.roleCode) || user.title.equals(c.empName);
    }

    static MCompanyCustom find(Data d, String gid) throws StubServer.Fail {
        for (MCompanyCustom c : d.customers) {
            if (c.gid.equals(gid)) {
                return c;
            }
        }
        throw new StubServer.Fail("客户不存在");
    }

    /** Sets the category; "0" and "-1" put the customer in the pool with the reason. */
    static void category(MCompanyCustom.Builder b, String type, String reason) throws StubServer.Fail {
        if (!TYPES.contains(type)) {
            throw new StubServer.Fail("请选择分类");
        }
        b.cateType = type;
        b.enterReason = "";
        if (type.equals("0") || type.equals("-1")) {
            b.empName = "";
            b.enterReason = reason;
        }
    }

    static void owner(MCompanyCustom.Builder b, String title) {
        if (b.cateType.equals("0") || b.cateType.equals("-1")) {
            b.cateType = "1";
        }
        b.enterReason = "";
        b.empName = title;
    }

    /** Replaces the customer by b's and puts it first. */
    static void first(Data d, MCompanyCustom.Builder b) throws StubServer.Fail {
        d.customers.remove(find(d, b.gid));
        d.customers.add(0, b.build());
    }
}
