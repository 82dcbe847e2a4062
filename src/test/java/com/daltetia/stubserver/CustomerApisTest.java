/*
 * Tests the customer handlers through ServerRules. Each assertion calls MCustomListNew, or another
 * handler, as the user id given first, then checks what the lists answer. list() joins the
 * customer names in the order answered, and size() counts them. The first test reads the lists
 * under different owner, type, plan, keyword and paging parameters. The second test changes
 * customers by claiming them, classifying them, setting their owner and editing them, and after
 * each change it reads the lists to see where each customer now appears.
 */
package com.daltetia.stubserver;

import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.common.proto.MCompanyEmployeeList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The customer rules the lists rest on: whose customers, which category, the pool, pages, and what moves them. */
public class CustomerApisTest extends ServerRules {
    /** The names (or count) of the customers a list answers. */
    String list(String user, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // Names are joined by single spaces and the trailing space is trimmed, so an empty answer
        // gives "" and a name held by two customers appears twice, as in "郭娜 郭娜".
        for (MCompanyCustom c : ((MCompanyCustomList) call(user, "MCustomListNew", kv)).list) b.append(c.name).append(' ');
        return b.toString().trim();
    }

    int size(String user, String... kv) throws Exception {
        return ((MCompanyCustomList) call(user, "MCustomListNew", kv)).list.size();
    }

    @Test
    public void listsByOwnerCategoryPlanKeywordAndPage() throws Exception {
        assertEquals(21, size("1002", "flag", "1", "type", "0"));
        assertEquals(12, size("1002", "flag", "1", "type", "1"));
        assertEquals("刘超 许芳", list("1002", "flag", "1", "type", "9"));
        assertEquals(5, size("1003", "flag", "1", "type", ""));
        assertEquals(35, size("1001", "flag", "1", "type", "0"));
        assertEquals(9, size("1002", "flag", "0"));
        assertEquals("郭涛 孙明", list("1002", "flag", "0", "planeName", "新品推广"));
        // Paging splits the 12 type-1 customers of 1002: page 1 with size 10 holds 10 of them, and
        // page 2 holds the remaining 2.
        assertEquals(10, size("1002", "flag", "1", "type", "1", "page", "1", "size", "10"));
        assertEquals("张娜 曹娜", list("1002", "flag", "1", "type", "1", "page", "2", "size", "10"));
        // searchType 2 matches the keyword against names. searchType 1 finds the digits 15838
        // (刘华). searchType 3 finds nothing for those digits but three customers for the name text
        // 刘.
        assertEquals("郭娜 郭娜", list("1002", "flag", "1", "type", "0", "searchType", "2", "keyWord", "郭娜"));
        assertEquals("刘华", list("1002", "flag", "1", "type", "1", "searchType", "1", "keyWord", "15838"));
        assertEquals("", list("1002", "flag", "1", "type", "1", "searchType", "3", "keyWord", "15838"));
        assertEquals("刘华 刘刚 刘桂英", list("1002", "flag", "1", "type", "1", "searchType", "3", "keyWord", "刘"));
        // MDepartEmployeeList with an empty search answers 3 employees for 1003 and 6 for 1001.
        assertEquals(3, ((MCompanyEmployeeList) call("1003", "MDepartEmployeeList", "search", "")).list.size());
        assertEquals(6, ((MCompanyEmployeeList) call("1001", "MDepartEmployeeList", "search", "")).list.size());
    }

    @Test
    public void claimCategoryAndOwnerMoveCustomers() throws Exception {
        // After 1002 claims 5027, the flag 0 list drops from 9 to 8 and 李华 heads 1002's type-1
        // list. A second claim by 1003 is then refused.
        call("1002", "MAddCompanyCustom", "gid", "5027");
        assertEquals(8, size("1002", "flag", "0"));
        assertEquals("李华", list("1002", "flag", "1", "type", "1", "page", "1", "size", "1"));
        refused("该客户已有负责人", "1003", "MAddCompanyCustom", "gid", "5027");

        // Classifying into the type the customer already has is refused. cateType -1 is refused
        // without a remark and accepted with one, and then 5001 (郑静) heads the flag 0 list.
        refused("已是此类客户", "1002", "MClassification", "gid", "5001", "cateType", "1", "remark", "");
        refused("客户情况不能为空", "1002", "MClassification", "gid", "5001", "cateType", "-1", "remark", "");
        call("1002", "MClassification", "gid", "5001", "cateType", "-1", "remark", "不需要");
        assertEquals("郑静", list("1002", "flag", "0", "page", "1", "size", "1"));
        assertEquals(21, size("1002", "flag", "1", "type", "0"));
        call("1002", "MClassification", "gid", "5002", "cateType", "4", "remark", "");
        assertEquals("刘华 胡军 王静", list("1002", "flag", "1", "type", "4"));

        // 1001 gives 5001 to 1003. The customer then reads owner 张丽, cateType 1 and an empty
        // enterReason, and the flag 0 list is back to 8.
        call("1001", "MSetCustomEmp", "empId", "1003", "gid", "5001");
        MCompanyCustom c = ((MCompanyCustom) call("1003", "MGetCompanyCustom", "gid", "5001"));
        assertEquals("张丽 1 ", c.empName + " " + c.cateType + " " + c.enterReason);
        assertEquals(8, size("1002", "flag", "0"));
        // An edit with cateType 0 and a reason puts 5001 first in the flag 0 list again, and the
        // reason is stored, since 1001 reads 空号.
        call("1003", "MEditCompanyCustom", "gid", "5001", "name", "郑静", "phone", c.phone, "cateType", "0", "enterReason", "空号");
        assertEquals("郑静 空号", list("1002", "flag", "0", "page", "1", "size", "1") 
                + " " + ((MCompanyCustom) call("1001", "MGetCompanyCustom", "gid", "5001")).enterReason);
    }
}
