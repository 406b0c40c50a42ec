/*
 * Holds one user's profile as a Serializable bean that Gson fills from JSON, with @SerializedName
 * mapping snake_case keys such as user_id and photo_url onto camelCase fields. The fields are
 * public, so callers may read them directly or through the accessors. A few accessors derive their
 * result instead of returning one field: they choose between the two id fields, the two name
 * fields or the three picture URLs. setPhotoUrl writes all three photo fields at once, so the
 * picture getters agree afterwards.
 */
package com.dorrara.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.dorrara.core.util.CommonUtils;

import java.io.Serializable;

public class User implements Serializable {
    public int id;

    /**
     * Separate from id; it stays 0 when the JSON has no user_id key, and getUserId relies on that
     * to fall back.
     */
    @SerializedName("user_id")
    public int userId;

    public String name;

    public String timezone;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("full_name")
    public String fullName;

    public String email;

    @SerializedName("personal_sign")
    public String personalSign;

    @SerializedName("personal_site")
    public String personalSite;

    @SerializedName("user_type")
    public String userType;

    @SerializedName("photo_url")
    public String photoUrl;

    @SerializedName("photo_url_large")
    public String photoUrlLarge;

    @SerializedName("photo_url_small")
    public String photoUrlSmall;

    @SerializedName("user_pic_url")
    public String userPicUrl;

    @SerializedName("following_count")
    public int followingCount;
    
    @SerializedName("follower_count")
    public int followerCount;

    public boolean following;

    @SerializedName("free_credits_valid")
    public boolean freeCreditsValid;

    @SerializedName("recipe_count")
    public int recipeCount;

    public int balance;

    @SerializedName("cookbook_count")
    public int cookbookCount;

    @SerializedName("published_count")
    public int publishedCount;

    @SerializedName("premium_count")
    public int premiumCount;

    @SerializedName("bundles_count")
    public int bundlesCount;

    @SerializedName("likes_count")
    public int likesCount;

    public User() {
    }

    /**
     * Only id is set; userId keeps its default 0, so new User(7).getUserId() returns 7.
     */
    public User(int id) {
        this();
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    /**
     * Returns personalSite passed through CommonUtils.stripScheme; the field itself, and toString,
     * keep the stored value unchanged.
     */
    public String getPersonalSite() {
        return CommonUtils.stripScheme(personalSite);
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Also copies the URL into the small and large fields, so getPhotoUrlSmall returns the same
     * value and getUserPicUrl picks photoUrl first; a null argument clears all three.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        this.photoUrlSmall =  photoUrl;
        this.photoUrlLarge =  photoUrl;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    /**
     * An unset count yields "0".
     */
    public String getFollowingCountString() {
        return String.valueOf(followingCount);
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * Gives the same text as String.valueOf, e.g. 12 becomes "12".
     */
    public String getFollowerCountString() {
        return followerCount + "";
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public void setPersonalSite(String personalSite) {
        this.personalSite = personalSite;
    }

    // Falls back to id when user_id is not set
    public int getUserId() {
        // A userId of 0 or below counts as unset: userId 0 with id 42 returns 42, while userId 5
        // with id 42 returns 5.
        return userId > 0 ? userId : id;
    }

    public String getUserName() {
        // firstName wins when CommonUtils.isNullOrEmpty(firstName) is false; otherwise userName is
        // returned as is, and it may itself be null.
        return CommonUtils.isNullOrEmpty(firstName) ? userName : firstName;
    }

    /**
     * Picks the first of photoUrl, then photoUrlSmall, that passes the non-empty check, else
     * userPicUrl; the last is returned unchecked, so the result can be null or empty.
     */
    public String getUserPicUrl() {
        if (!CommonUtils.isNullOrEmpty(photoUrl)) {
            return photoUrl;
        }
        if (!CommonUtils.isNullOrEmpty(photoUrlSmall)) {
            return photoUrlSmall;
        }
        return userPicUrl;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public String getPhotoUrlSmall() {
        return photoUrlSmall;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getBalance() {
        return balance;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order using the raw stored values, so personalSite
        // appears without the stripScheme step that getPersonalSite applies.
        final StringBuffer sb = new StringBuffer("User{");
        sb.append("id=").append(id);
        sb.append(", userId=").append(userId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", timezone='").append(timezone).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", firstName='").append(firstName).append('\'');
        sb.append(", fullName='").append(fullName).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", personalSign='").append(personalSign).append('\'');
        sb.append(", personalSite='").append(personalSite).append('\'');
        sb.append(", userType='").append(userType).append('\'');
        sb.append(", photoUrl='").append(photoUrl).append('\'');
        sb.append(", photoUrlLarge='").append(photoUrlLarge).append('\'');
        sb.append(", photoUrlSmall='").append(photoUrlSmall).append('\'');
        sb.append(", userPicUrl='").append(userPicUrl).append('\'');
        sb.append(", followingCount=").append(followingCount);
        sb.append(", followerCount=").append(followerCount);
        sb.append(", following=").append(following);
        sb.append(", freeCreditsValid=").append(freeCreditsValid);
        sb.append(", recipeCount=").append(recipeCount);
        sb.append(", balance=").append(balance);
        sb.append(", cookbookCount=").append(cookbookCount);
        sb.append(", publishedCount=").append(publishedCount);
        sb.append(", premiumCount=").append(premiumCount);
        sb.append(", bundlesCount=").append(bundlesCount);
        sb.append(", likesCount=").append(likesCount);
        sb.append('}');
        return sb.toString();
    }

}
