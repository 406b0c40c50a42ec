package com.dorrara.core.bean.recipe;

import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.ConversionHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cooking step of a recipe.
 */
public class Step implements Serializable {
    public String description;

    public String tips;

    /**
     * Timer length in seconds, 0 for a step without a timer.
     */
    public float duration;

    @SerializedName("photo_url")
    public String photoUrl;

    @SerializedName("voice_url")
    public String voiceUrl;

    public Video video;

    /**
     * Videos offered as action buttons on the step, each with its label.
     */
    public List<Video> videos;

    /**
     * Commands for a connected appliance, e.g. preheat the oven.
     */
    @SerializedName("appliance_instructions")
    public ArrayList<Instructions> applianceInstructions;

    public String getDescription() {
        return description;
    }

    /**
     * The description with each ingredient it names followed by its amount for the chosen serving
     * size and unit system, e.g. "Add the flour." becomes "Add the flour (2 cups)." Ingredients
     * whose amount can't be worked out are left as written.
     */
    public String getDescription(String defaultServings, String servings, boolean isMetric, List<Ingredients> ingredients) {
        if (CommonUtils.isNullOrEmpty(description) || ingredients == null) {
            return description;
        }
        String text = description;
        for (Ingredients ingredient : ingredients) {
            if (ingredient == null || CommonUtils.isNullOrEmpty(ingredient.ingredient_name)) {
                continue;
            }
            String name = ingredient.ingredient_name.trim();
            int at = indexOfWord(text, name);
            if (at < 0) {
                continue;
            }
            String amountText;
            try {
                amountText = ConversionHelper.getStepAmountText(ingredient, defaultServings, servings, isMetric);
            } catch (Exception e) {
                continue;
            }
            if (CommonUtils.isNullOrEmpty(amountText)) {
                continue;
            }
            text = text.substring(0, at) + amountText + text.substring(at + name.length());
        }
        return text;
    }

    /**
     * First case-insensitive occurrence of word in text that is not part of a longer word, or -1.
     */
    private static int indexOfWord(String text, String word) {
        if (word.isEmpty()) {
            return -1;
        }
        for (int i = 0; i + word.length() <= text.length(); i++) {
            if (!text.regionMatches(true, i, word, 0, word.length())) {
                continue;
            }
            boolean startsWord = i == 0 || !Character.isLetter(text.charAt(i - 1));
            int end = i + word.length();
            boolean endsWord = end == text.length() || !Character.isLetter(text.charAt(end));
            if (startsWord && endsWord) {
                return i;
            }
        }
        return -1;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public float getDuration() {
        return duration;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean hasStepPhoto() {
        return !CommonUtils.isNullOrEmpty(photoUrl);
    }

    public boolean hasVideo() {
        return video != null && !CommonUtils.isNullOrEmpty(video.getUrl());
    }

    public List<Video> getVideos() {
        return videos;
    }

    public ArrayList<Instructions> getApplianceInstructions() {
        return applianceInstructions;
    }
}
