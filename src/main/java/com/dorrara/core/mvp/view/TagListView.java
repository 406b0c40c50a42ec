/*
 * Single callback that receives tags as a list of strings.
 */
package com.dorrara.core.mvp.view;

import java.util.List;

public interface TagListView {

    void showTags(List<String> tags);
}
