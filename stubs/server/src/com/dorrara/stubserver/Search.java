/*
 * Turns a recipe into a map from field name to values with fields. It then tests that map against
 * a free-text query with text and against each filter query with filter, and both return whether
 * the recipe matches.
 */
package com.dorrara.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The small part of Solr query syntax the app sends, over the search fields of a recipe. */
final class Search {
    private static final Pattern RANGE = Pattern.compile("\\[\\s*(\\S+)\\s+TO\\s+(\\S+)\\s*\\]");

    private Search() {
    }

    /**
     * Name, Description, IngredientName, Tag (every tag), TotalTime (seconds), Servings, id; and
     * for a tag written "Field:Value" (e.g. "Course:Dinner") the field itself.
     */
    static Map<String, List<String>> fields(JsonObject recipe) {
        Map<String, List<String>> f = new LinkedHashMap<>();
        add(f, "id", Store.str(recipe, "id"));
        add(f, "Name", Store.str(recipe, "name"));
        add(f, "Description", Store.str(recipe, "description"));
        add(f, "TotalTime", String.valueOf(Store.num(recipe, "time") * 60));
        add(f, "Servings", String.valueOf(Store.num(recipe, "servings")));
        add(f, "type_id", "recipe");
        for (JsonElement i : Store.arr(recipe, "ingredients")) {
            add(f, "IngredientName", Store.str(i.getAsJsonObject(), "ingredient_name"));
        }
        for (JsonElement t : Store.arr(recipe, "tags")) {
            String tag = t.getAsString();
            int colon = tag.indexOf(':');
            add(f, "Tag", colon < 0 ? tag : tag.substring(colon + 1));
            if (colon > 0) {
                add(f, tag.substring(0, colon), tag.substring(colon + 1));
            }
        }
        return f;
    }

    private static void add(Map<String, List<String>> f, String key, String value) {
        if (value != null) {
            f.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** Every word of the query appears in a text field of the document. */
    static boolean text(Map<String, List<String>> doc, String q) {
        StringBuilder all = new StringBuilder();
        for (String k : new String[]{"Name", "Description", "IngredientName", "Tag"}) {
            for (String v : doc.getOrDefault(k, List.of())) {
                all.append(' ').append(v.toLowerCase());
            }
        }
        String hay = all.toString();
        // Unlike Solr, which matches whole analyzed terms, a word here matches any substring of
        // the joined text, so "pot" also matches a recipe with "potato".
        for (String w : q.toLowerCase().replace("\"", " ").split("\\s+")) {
            if (!w.isEmpty() && !hay.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** One fq: [-]Field:value, Field:"a b", Field:(+a -b c), Field:[lo TO hi] (* = open). */
    static boolean filter(Map<String, List<String>> doc, String fq) {
        String f = fq.trim();
        boolean negate = f.startsWith("-");
        if (negate || f.startsWith("+")) {
            f = f.substring(1);
        }
        int colon = f.indexOf(':');
        if (colon <= 0) {
            return negate != text(doc, f);
        }
        String field = f.substring(0, colon);
        String value = f.substring(colon + 1).trim();
        List<String> values = doc.getOrDefault(field, List.of());
        boolean match;
        Matcher range = RANGE.matcher(value);
        if (range.matches()) {
            match = inRange(values, range.group(1), range.group(2));
        } else if (value.startsWith("(") && value.endsWith(")")) {
            match = group(values, value.substring(1, value.length() - 1));
        } else {
            match = has(values, unquote(value));
        }
        return negate != match;
    }

    /** Required (+) terms must all match, excluded (-) none; otherwise at least one plain term. */
    private static boolean group(List<String> values, String inner) {
        List<String> terms = new ArrayList<>();
        Matcher m = Pattern.compile("[+-]?(\"[^\"]*\"|\\S+)").matcher(inner);
        while (m.find()) {
            String t = m.group();
            // AND and OR are dropped rather than applied, so "(a AND b)" needs only one of its
            // terms, where Solr would need both.
            if (!t.equals("OR") && !t.equals("AND")) {
                terms.add(t);
            }
        }
        boolean anyRequired = false;
        boolean anyOptionalMatched = false;
        boolean anyOptional = false;
        for (String t : terms) {
            if (t.startsWith("+")) {
                anyRequired = true;
                if (!has(values, unquote(t.substring(1)))) {
                    return false;
                }
            } else if (t.startsWith("-")) {
                if (has(values, unquote(t.substring(1)))) {
                    return false;
                }
            } else {
                anyOptional = true;
                anyOptionalMatched |= has(values, unquote(t));
            }
        }
        return anyRequired || !anyOptional || anyOptionalMatched;
    }

    private static boolean has(List<String> values, String v) {
        if (v.equals("*")) {
            return !values.isEmpty();
        }
        for (String x : values) {
            if (x.equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(List<String> values, String lo, String hi) {
        for (String x : values) {
            try {
                double d = Double.parseDouble(x);
                if ((lo.equals("*") || d >= Double.parseDouble(lo)) && (hi.equals("*") || d <= Double.parseDouble(hi))) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // not a number: out of any range
            }
        }
        return false;
    }

    private static String unquote(String v) {
        return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
    }
}
