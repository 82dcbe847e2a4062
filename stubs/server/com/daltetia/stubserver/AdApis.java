// Stand-in for the app's backend: the adverts of the splash screen (MFocusList), with their pictures.
package com.daltetia.stubserver;

import com.daltetia.common.proto.MFocusList;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class AdApis {
    /** An advert: its position (code), its kind (type) and its picture, a file beside data.json. */
    static class Advert {
        String code, type, picture;
    }

    static void register(final StubServer s) throws IOException {
        final List<Advert> adverts = s.data.section("adverts", new TypeToken<ArrayList<Advert>>() {}.getType());
        for (Advert a : adverts) {
            InputStream in = AdApis.class.getResourceAsStream("/stubdata/" + a.picture);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            s.data.putFile(a.picture, out.toByteArray());
        }
        // The adverts at the asked position and of the asked kind, as the urls of their pictures.
        s.add("MFocusList", true, r -> {
            List<String> list = new ArrayList<String>();
            for (Advert a : adverts) {
                if (a.code.equals(r.get("code")) && a.type.equals(r.get("type"))) {
                    list.add(r.base + "/files/" + a.picture);
                }
            }
            return new MFocusList(list);
        });
    }
}
