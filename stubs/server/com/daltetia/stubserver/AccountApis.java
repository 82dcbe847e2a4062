// Stand-in for the app's backend: log in and out, the user, the password and the update check.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUser;
import com.mdx.framework.server.api.base.Msg_Update;

/**
 * Registers the account handlers on the stub server over the shared Data: login matches phone and
 * role, checks the password and opens a session through d.login, while the other handlers act on
 * the request's user, its verify value or the stored latest version.
 */
class AccountApis {
    static void register(final StubServer s) {
        final Data d = s.data;
        s.add("MLogin", true, r -> {
            // roleCode "1" is a merchant (company) account, "0" a staff account.
            for (Data.Account a : d.accounts) {
                if (a.phone.equals(r.get("phone")) && a.roleCode.equals(r.get("roleCode"))) {
                    if (!a.password.equals(r.get("password"))) {
                        // A matching account with a wrong password ends the search, so it gets the
                        // same failure as an unknown phone.
                        break;
                    }
                    return new MAccount(a.id, d.login(a), a.companyId, "1".equals(a.roleCode) ? "company" : "staff");
                }
            }
            throw new StubServer.Fail("账号或密码错误");
        });
        s.add("MGetUser", false, r -> new MUser(r.user.id, r.user.title, "", r.user.isManager));
        s.add("MLogout", false, r -> {
            d.logout(r.get("verify"));
            return new MRet("退出成功");
        });
        s.add("MChangePassword", false, r -> {
            if (!r.user.password.equals(r.get("oldPassword"))) {
                throw new StubServer.Fail("原密码错误");
            }
            r.user.password = r.get("newPassword");
            return new MRet("修改成功");
        });
        // An update (1 with the apk url) is offered only when the stored version is above the
        // client's, e.g. 3 against 2; otherwise 0 with an empty url.
        s.add("MUpdateApi", true, r -> d.latestVersion > r.num("version", 0)
                ? new Msg_Update(1, r.base + "/files/" + d.apkFile) : new Msg_Update(0, ""));
    }
}
