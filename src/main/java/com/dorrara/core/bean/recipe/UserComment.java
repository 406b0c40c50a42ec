package com.dorrara.core.bean.recipe;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.TimeUtils;

import java.io.Serializable;

/**
 * A recipe comment with its star rating, from GET /v3/recipes/{id}/comments/.
 */
public class UserComment implements Serializable {
    public int id;

    public String text;

    public int star;

    public String created_at;

    public boolean is_flagged;

    public User user;

    public String getText() {
        return text;
    }

    public int getStar() {
        return star;
    }

    public User getUser() {
        return user;
    }

    /**
     * How long ago the comment was posted, e.g. "3 days ago"; "" when the time is missing.
     */
    public String getTimeAgo() {
        if (CommonUtils.isNullOrEmpty(created_at)) {
            return "";
        }
        return TimeUtils.timeAgo(TimeUtils.parseGmtMillis(created_at));
    }
}
