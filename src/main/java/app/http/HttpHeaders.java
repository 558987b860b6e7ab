/*
 * Keeps a request's URL, cookies and headers, matching header names without regard to case while
 * keeping the first-added spelling in insertion order. Each header name maps to a mutable list of
 * values. addHeader gets that list through valuesFor and appends to it, creating a list when none
 * exists. containsEncoding scans the Content-Encoding list, and removeHeader drops the first entry
 * whose name matches. The URL starts at a placeholder, and getUrl refuses to return it until
 * another URL is assigned.
 */
package app.http;

import java.net.MalformedURLException;
import org.jsoup.helper.Validate;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.internal.Normalizer;

public abstract class HttpHeaders {
    // Marks that no URL has been set yet.
    public static final URL PLACEHOLDER_URL;
    public int method = 1;
    public final LinkedHashMap cookies;
    public final LinkedHashMap headerValues;
    public URL url;

    static {
        try {
            PLACEHOLDER_URL = new URL("http://undefined/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public HttpHeaders() {
        URL url = PLACEHOLDER_URL;
        this.url = url;
        this.headerValues = new LinkedHashMap();
        this.cookies = new LinkedHashMap();
    }

    public final void addHeader(String name, String value) {
        Validate.notEmptyParam(name, "name");
        if (value == null) {
            value = "";
        }
        Validate.notEmptyParam(name, "name");
        List<String> valuesFor = valuesFor(name);
        // An absent name yields an immutable empty list, so a new list must be stored before
        // adding.
        // A list emptied through valuesFor is dropped first, so lookups find the new one.
        if (valuesFor.isEmpty()) {
            removeHeader(name);
            valuesFor = new ArrayList<>();
            this.headerValues.put(name, valuesFor);
        }
        valuesFor.add(value);
    }

    public final boolean containsEncoding(String encoding) {
        Validate.notNull("Content-Encoding");
        Validate.notNull(encoding);
        Validate.notEmptyParam("Content-Encoding", "name");
        for (String value : valuesFor("Content-Encoding")) {
            // Each stored value is compared whole, ignoring case: a value "GZIP" matches "gzip",
            // but a single value "gzip, br" does not.
            if (encoding.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    public final URL getUrl() {
        // This is a reference comparison, so only the placeholder instance itself counts as unset.
        if (this.url != PLACEHOLDER_URL) {
            return this.url;
        }
        throw new IllegalArgumentException("URL not set. Make sure to call #url(...) before executing the request.");
    }

    public final void removeHeader(String name) {
        Validate.notEmptyParam(name, "name");
        String normalizedName = Normalizer.lowerCase(name);
        for (Map.Entry entry : (Set<Map.Entry>) this.headerValues.entrySet()) {
            if (Normalizer.lowerCase((String) entry.getKey()).equals(normalizedName)) {
                // Returning right after the removal matters, because continuing to iterate the
                // entry set after a structural change would throw ConcurrentModificationException.
                this.headerValues.remove(entry.getKey());
                return;
            }
        }
    }

    public final List<String> valuesFor(String name) {
        for (Map.Entry entry : (Set<Map.Entry>) this.headerValues.entrySet()) {
            if (name.equalsIgnoreCase((String) entry.getKey())) {
                // Returns the stored list itself rather than a copy, which addHeader relies on to
                // append in place.
                return (List) entry.getValue();
            }
        }
        return Collections.emptyList();
    }
}
