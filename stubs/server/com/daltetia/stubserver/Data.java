// Stand-in for the app's backend: its data, loaded at start from stubs/server/data/data.json and kept in memory.
package com.daltetia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.daltetia.common.proto.MCompanyCustom;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Data {
    public static class Account {
        public String id, phone, password, roleCode, companyId, title, departName, positionName;
        public int isManager;
    }

    /** The newest app version and the apk file that the update check offers. */
    public int latestVersion;
    public String apkFile;
    public String helpPage;
    public List<Account> accounts = new ArrayList<Account>();
    /** A plan (script programme); type "1" is a market plan. */
    public static class Plan {
        public String id, title, remark, createTime, type;
    }

    /** The customers, shared by every part that lists them; empName is the owner, "" in the public pool. */
    public transient List<MCompanyCustom> customers;
    public transient List<Plan> plans;
    /** The whole file, from which each part of the server reads its own section. */
    private transient JsonObject raw;

    /** Session token to account id; a token replaced by a later login of the same account is kept in replaced. */
    private transient Map<String, String> sessions;
    private transient Map<String, String> replaced;
    /** Files served under /files/: stored uploads and the files made from this data. */
    private transient Map<String, byte[]> files;

    static Data load() {
        JsonObject raw = new Gson().fromJson(new InputStreamReader(Data.class.getResourceAsStream("/stubdata/data.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        Data d = new Gson().fromJson(raw, Data.class);
        d.raw = raw;
        d.customers = d.section("customers", new TypeToken<ArrayList<MCompanyCustom>>() {}.getType());
        d.plans = d.section("plans", new TypeToken<ArrayList<Plan>>() {}.getType());
        d.sessions = new HashMap<String, String>();
        d.replaced = new HashMap<String, String>();
        d.files = new HashMap<String, byte[]>();
        // The offered apk: a file whose content names the version, served for the update download.
        d.files.put(d.apkFile, ("apk of version " + d.latestVersion).getBytes(StandardCharsets.UTF_8));
        return d;
    }

    /** A section of the data file, read into the given type (a new copy each time). */
    public <T> T section(String name, Type type) {
        return new Gson().fromJson(raw.get(name), type);
    }

    public Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    String login(Account a) {
        for (Map.Entry<String, String> e : new ArrayList<Map.Entry<String, String>>(sessions.entrySet())) {
            if (e.getValue().equals(a.id)) {
                sessions.remove(e.getKey());
                replaced.put(e.getKey(), a.id);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        return token;
    }

    void logout(String token) {
        sessions.remove(token);
    }

    Account session(String token) {
        String id = sessions.get(token);
        return id == null ? null : account(id);
    }

    boolean replaced(String token) {
        return replaced.containsKey(token);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }
}
