// Stand-in for the app's backend: its data, loaded at start from stubs/server/data/data.json and kept in memory.
package com.daltetia.stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Data {
    public static class Account {
        public String id, phone, password, roleCode, companyId, title;
        public int isManager;
    }

    /** The newest app version and the apk file that the update check offers. */
    public int latestVersion;
    public String apkFile;
    public String helpPage;
    public List<Account> accounts = new ArrayList<Account>();

    /** Session token to account id; a token replaced by a later login of the same account is kept in replaced. */
    private transient Map<String, String> sessions;
    private transient Map<String, String> replaced;
    /** Files served under /files/: stored uploads and the files made from this data. */
    private transient Map<String, byte[]> files;

    static Data load() {
        Data d = new Gson().fromJson(new InputStreamReader(Data.class.getResourceAsStream("/stubdata/data.json"),
                StandardCharsets.UTF_8), Data.class);
        d.sessions = new HashMap<String, String>();
        d.replaced = new HashMap<String, String>();
        d.files = new HashMap<String, byte[]>();
        // The offered apk: a file whose content names the version, served for the update download.
        d.files.put(d.apkFile, ("apk of version " + d.latestVersion).getBytes(StandardCharsets.UTF_8));
        return d;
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
