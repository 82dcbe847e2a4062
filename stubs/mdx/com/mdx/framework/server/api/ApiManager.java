// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.prompt.ErrorPrompt;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to BaseConfig.getUri() + "/api/" + method as a form (or, with files, the Wire body and the
 * pairs in the query), with the session; the answer carries X-Error, X-Msg and X-Type (the class of the Wire
 * body). Callbacks run on the main thread: parent.method(data, son) or parent.method(son), on success only.
 */
public class ApiManager {
    public static final String PAGE = "page";
    public static final String SIZE = "size";
    public static final int PAGE_SIZE = 10;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Map<Integer, ErrorPrompt> PROMPTS = new HashMap<Integer, ErrorPrompt>();
    private static String userId = "";
    private static String verify = "";

    public interface OnResult {
        void onResult(Son son);
    }

    /** The session that goes with every request. */
    public static void setSession(String id, String token) {
        userId = id == null ? "" : id;
        verify = token == null ? "" : token;
    }

    /** The prompt shown for an error code instead of a toast of its message. */
    public static void setErrorPrompt(int code, ErrorPrompt prompt) {
        PROMPTS.put(code, prompt);
    }

    public static void Load(final Context context, final Object parent, UpdateOne... updates) {
        for (final UpdateOne one : updates) {
            // Posted, so that setHaspage on the returned UpdateOne is seen.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    String[][] page = one.isHaspage() ? new String[][]{{PAGE, "1"}, {SIZE, "" + PAGE_SIZE}} : null;
                    request(context, one, page, new OnResult() {
                        @Override
                        public void onResult(Son son) {
                            deliver(parent, son);
                        }
                    });
                }
            });
        }
    }

    /** Sends one request with extra pairs; the callback gets every answer, after an error was shown. */
    public static void request(final Context context, final UpdateOne one, final String[][] extra, final OnResult callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Son son = call(one, extra);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (son.getError() != 0) {
                            showError(context, son);
                        }
                        callback.onResult(son);
                    }
                });
            }
        });
    }

    private static void showError(Context context, Son son) {
        ErrorPrompt prompt = PROMPTS.get(son.getError());
        if (prompt != null) {
            prompt.setMsg(new ErrorMsg(son.getError(), son.getMsg()));
            prompt.show();
        } else if (context != null && son.getMsg() != null && son.getMsg().length() > 0) {
            Toast.makeText(context.getApplicationContext(), son.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private static void deliver(Object parent, Son son) {
        String name = son.getMethod();
        if (son.getError() != 0 || son.getBuild() == null || parent == null || name == null) {
            return;
        }
        if (parent instanceof Fragment && ((Fragment) parent).getActivity() == null) {
            return;
        }
        try {
            for (Method m : parent.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.getName().equals(name)) {
                    continue;
                }
                if (types.length == 2 && types[1] == Son.class && types[0].isInstance(son.getBuild())) {
                    m.invoke(parent, son.getBuild(), son);
                    return;
                }
                if (types.length == 1 && types[0] == Son.class) {
                    m.invoke(parent, son);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private static Son call(UpdateOne one, String[][] extra) {
        try {
            StringBuilder form = new StringBuilder();
            add(form, "userid", userId);
            add(form, "verify", verify);
            for (String[] p : one.getParams()) {
                add(form, p[0], p[1]);
            }
            if (extra != null) {
                for (String[] p : extra) {
                    add(form, p[0], p[1]);
                }
            }
            String url = BaseConfig.getUri() + "/api/" + one.getApi();
            byte[] body = form.toString().getBytes("UTF-8");
            String type = "application/x-www-form-urlencoded";
            if (one.getFiles() instanceof Message) {
                url += "?" + form;
                body = ((Message) one.getFiles()).toByteArray();
                type = "application/x-protobuf";
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", type);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            int error = Integer.parseInt(c.getHeaderField("X-Error"));
            String msg = URLDecoder.decode(c.getHeaderField("X-Msg"), "UTF-8");
            String cls = c.getHeaderField("X-Type");
            Object build = null;
            if (error == 0 && cls != null && cls.length() > 0) {
                build = mutable(new Wire().parseFrom(bytes.toByteArray(), Class.forName(cls).asSubclass(Message.class)));
            }
            return new Son(error, msg, build, one.getMethod());
        } catch (Exception e) {
            return new Son(-1, "网络连接失败", null, one.getMethod());
        }
    }

    private static void add(StringBuilder form, String key, String value) throws Exception {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /** Replaces the decoded repeated fields by lists that the app may sort or add to. */
    @SuppressWarnings("unchecked")
    private static Message mutable(Message message) throws IllegalAccessException {
        for (Field f : message.getClass().getFields()) {
            if (f.getAnnotation(ProtoField.class) != null && List.class.isAssignableFrom(f.getType())) {
                List<Object> list = new ArrayList<Object>((List<Object>) f.get(message));
                for (Object item : list) {
                    if (item instanceof Message) {
                        mutable((Message) item);
                    }
                }
                f.set(message, list);
            } else if (f.getAnnotation(ProtoField.class) != null && f.get(message) instanceof Message) {
                mutable((Message) f.get(message));
            }
        }
        return message;
    }
}
