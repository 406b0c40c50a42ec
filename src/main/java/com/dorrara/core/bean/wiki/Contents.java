package com.dorrara.core.bean.wiki;

/**
 * One paragraph or bullet of a wiki section.
 */
public class Contents {
    public String content;

    public String getContent() {
        return content;
    }
}
