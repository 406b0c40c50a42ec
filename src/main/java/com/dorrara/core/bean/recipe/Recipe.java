package com.dorrara.core.bean.recipe;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.image.ImageLoader;
import com.dorrara.core.util.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Recipe detail from GET v3/recipes/{id}/. A premium recipe the user has not unlocked comes
 * without steps; once unlocked the server sends it with its steps.
 */
public class Recipe implements Serializable {
    public int id;

    public String name;

    public String description;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Short form of shareUrl; filled on the device before sharing.
     */
    public String shortShareUrl;

    public User owner;

    /**
     * Number of servings the ingredient amounts are written for.
     */
    public int servings;

    /**
     * Serving size the user picked, as text; empty means the recipe's own servings. Set on the
     * device.
     */
    public String customServingSize;

    /**
     * Total time in minutes.
     */
    public int time;

    public float rating;

    @SerializedName("num_likes")
    public int numLikes;

    @SerializedName("num_comments")
    public int numComments;

    @SerializedName("num_photos")
    public int numPhotos;

    @SerializedName("cookbook_count")
    public int cookBookCount;

    @SerializedName("is_liked")
    public boolean liked;

    /**
     * Paid ("Plus") recipe, part of a bundle bought in the store.
     */
    @SerializedName("is_premium")
    public boolean premium;

    @SerializedName("bundle_id")
    public int bundleID;

    public List<Bundle> bundles;

    public Brand brand;

    @SerializedName("buy_url")
    public String buyUrl;

    /**
     * Cost of the recipe's ingredients, as display text.
     */
    public String price;

    public List<Ingredients> ingredients;

    public ArrayList<Step> steps;

    /**
     * Appliances (and their capabilities) the recipe's appliance steps need.
     */
    public List<Resource> resources;

    @SerializedName("top_comments")
    public ArrayList<UserComment> topComments;

    @SerializedName("top_photos")
    public List<UserPhoto> topPhotos;

    public ArrayList<RecipeSuggest> suggested;

    public int getId() {
        return id;
    }

    public int getRecipeID() {
        return id;
    }

    public String getRecipeName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean hasVideo() {
        return !CommonUtils.isNullOrEmpty(videoUrl);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShortShareUrl() {
        return shortShareUrl;
    }

    public void setShortShareUrl(String shortShareUrl) {
        this.shortShareUrl = shortShareUrl;
    }

    public User getOwner() {
        return owner;
    }

    public int getUserID() {
        return owner == null ? 0 : owner.getUserId();
    }

    public String getFullName() {
        return owner == null ? "" : owner.getFullName();
    }

    /**
     * The author's site as sent, scheme included (User.getPersonalSite strips it).
     */
    public String getPersonalSite() {
        return owner == null ? "" : owner.personalSite;
    }

    /**
     * The author's photo; the large variant when asked and present.
     */
    public String getProfilePhotoAddress(boolean large) {
        if (owner == null) {
            return "";
        }
        if (large) {
            return CommonUtils.firstNonEmpty(owner.photoUrlLarge, owner.getUserPicUrl());
        }
        return owner.getUserPicUrl();
    }

    public int getServings() {
        return servings;
    }

    public String getServingSizeString() {
        return String.valueOf(servings);
    }

    public String getCustomServingSize() {
        if (CommonUtils.isNullOrEmpty(customServingSize)) {
            return getServingSizeString();
        }
        return customServingSize;
    }

    public void setCustomServingSize(String customServingSize) {
        this.customServingSize = customServingSize;
    }

    /**
     * Total time with the given unit words, e.g. 90 minutes with "h" and "min" gives
     * "1 h 30 min". Empty when the time is unknown.
     */
    public String getTimeText(String hour, String minute) {
        if (time <= 0) {
            return "";
        }
        int hours = time / 60;
        int minutes = time % 60;
        if (hours == 0) {
            return minutes + " " + minute;
        }
        if (minutes == 0) {
            return hours + " " + hour;
        }
        return hours + " " + hour + " " + minutes + " " + minute;
    }

    public float getRating() {
        return rating;
    }

    public int getNumLikes() {
        return numLikes;
    }

    public int getNumComments() {
        return numComments;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public int getNumPhotos() {
        return numPhotos;
    }

    public void setNumPhotos(int numPhotos) {
        this.numPhotos = numPhotos;
    }

    public int getCookBookCount() {
        return cookBookCount;
    }

    public void addToCookbook() {
        cookBookCount++;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Marks the recipe liked by the user and counts the like; does nothing if already liked.
     */
    public void faved() {
        if (!liked) {
            liked = true;
            numLikes++;
        }
    }

    /**
     * Removes the user's like; does nothing if not liked.
     */
    public void unfaved() {
        if (liked) {
            liked = false;
            if (numLikes > 0) {
                numLikes--;
            }
        }
    }

    public boolean notFreeRecipe() {
        return premium;
    }

    public boolean hasSteps() {
        return steps != null && !steps.isEmpty();
    }

    /**
     * A paid recipe that came without its steps has not been unlocked by the user.
     */
    public boolean shouldLockRecipe() {
        return shouldLockRecipe(hasSteps());
    }

    public boolean shouldLockRecipe(boolean hasSteps) {
        return notFreeRecipe() && !hasSteps;
    }

    public int getBundleID() {
        return bundleID;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getRecipePrice() {
        return price;
    }

    public List<Ingredients> getIngredients() {
        return ingredients;
    }

    public ArrayList<Step> getSteps() {
        return steps;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public ArrayList<UserComment> getTopComments() {
        return topComments;
    }

    public void setTopComments(ArrayList<UserComment> topComments) {
        this.topComments = topComments;
    }

    public List<UserPhoto> getTopPhotos() {
        return topPhotos;
    }

    public ArrayList<RecipeSuggest> getSuggested() {
        return suggested;
    }

    /**
     * Text spoken for the step; "" when there is no such step.
     */
    public String getStepVoiceDescriptionByIndex(int index) {
        Step step = getStep(index);
        return step == null || step.description == null ? "" : step.description;
    }

    /**
     * Recorded voice file of the step; "" when there is none.
     */
    public String getStepVoiceUrlByIndex(int index) {
        Step step = getStep(index);
        return step == null || step.voiceUrl == null ? "" : step.voiceUrl;
    }

    /**
     * Video of the step; "" when there is none.
     */
    public String getStepVideoUrlByIndex(int index) {
        Step step = getStep(index);
        return step == null || !step.hasVideo() ? "" : step.video.getUrl();
    }

    /**
     * Loads the step's photo into imageView; progressView is hidden once the load ends. A step
     * without a photo shows the placeholder.
     */
    public void attachStepPhoto(ImageView imageView, View progressView, int index, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        Step step = getStep(index);
        if (step == null || !step.hasStepPhoto()) {
            imageView.setImageResource(placeholderResId);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            return;
        }
        ImageLoader.getInstance().displayWithPlaceholderAndView(step.getPhotoUrl(), imageView, placeholderResId, progressView);
    }

    /**
     * Same as attachStepPhoto, for the rows of the step list.
     */
    public void attachStepsPhoto(ImageView imageView, View progressView, int index, int placeholderResId) {
        attachStepPhoto(imageView, progressView, index, placeholderResId);
    }

    /**
     * Cancels a pending step photo load and releases the image.
     */
    public void dettachStepPhoto(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView.getContext()).clear(imageView);
        } catch (IllegalArgumentException e) {
            // the activity is already destroyed
        }
        imageView.setImageDrawable(null);
    }

    private Step getStep(int index) {
        if (steps == null || index < 0 || index >= steps.size()) {
            return null;
        }
        return steps.get(index);
    }

    /**
     * Brand sponsoring the recipe.
     */
    public static class Brand implements Serializable {
        public String logo_url;
    }
}
