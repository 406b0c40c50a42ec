/*
 * InputFilter that removes delimiter characters from text as it is typed or pasted. newlineFilter,
 * the only way to create one from outside, makes it strip line breaks, so multi-line pastes
 * collapse into a single line.
 */
package com.dorrara.core.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class NewlineInputFilter implements InputFilter {
    private final char[]	delimiters;

    public static NewlineInputFilter newlineFilter() {
        InputFilter filter = new NewlineInputFilter(new char[]{'\n'});
        return (NewlineInputFilter)filter;
    }

    /**
     * Construct instance with custom delimiters, in another words, it strips the characters you
     * provide.
     */
    private NewlineInputFilter(char... delimiters) {
        super();
        // Null delimiters become an empty array, and the filter then never changes input.
        this.delimiters = (delimiters == null ? new char[0] : delimiters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // 不包含关键字
        if (!containsDelimiter(source)) {
            // Returning null tells Android to accept the source unchanged. This check scans the
            // whole source, not just start to end.
            return null;
        }
        // 包含关键字
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int i = start;
        int lastpos = i;
        // Copies each run of characters between delimiters and skips the delimiters themselves,
        // with lastpos marking where the current run began, so "ab\ncd" becomes "abcd".
        while (i < end) {
            char ch = source.charAt(i);
            if (isDelimiter(ch)) {
                if (i != lastpos) {
                    builder.append(source.subSequence(lastpos, i));
                }
                lastpos = i + 1;
            }
            i++;
        }
        // Appends the tail that follows the last delimiter.
        if (lastpos < end) {
            builder.append(source.subSequence(lastpos, end));
        }
        return builder;
    }

    /**
     * 包含关键字
     */
    private boolean containsDelimiter(CharSequence source) {
        String content = source.toString();
        for (char ch : delimiters) {
            if (content.indexOf(ch) >= 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isDelimiter(char ch) {
        for (char c : delimiters) {
            if (c == ch) {
                return true;
            }
        }
        return false;
    }
}
