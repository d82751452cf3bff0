/*
 * Builds a URL-encoded form string from the params map, joining name=value pairs with & in HashMap
 * iteration order. Entries whose value is null or empty are skipped, so {q: "a b", x: ""} gives
 * "q=a+b".
 */
package http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class FormEncoder {
    public HashMap<String, String> params = new HashMap<>();

    public final String encode() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String name : params.keySet()) {
            String val = params.get(name);
            if (TextUtils.isEmpty(val)) {
                continue;
            }
            // The flag is cleared only by an entry that is written, so skipped entries never leave
            // a leading &.
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }

            try {
                sb.append(URLEncoder.encode(name, "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(val , "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public final void addParam(String k, String v) {
        params.put(k, v);
    }
}
