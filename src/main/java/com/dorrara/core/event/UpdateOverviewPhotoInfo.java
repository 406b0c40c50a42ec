package com.dorrara.core.event;

import com.dorrara.core.bean.recipe.UserPhoto;

/**
 * Posted on the default EventBus by the recipe photo screen so the preview's photo strip follows:
 * action 1 a photo was removed, 2 a photo was added (userPhoto, when isAdd), 3 a like was toggled
 * (isLike). index is the photo's position in the list.
 */
public class UpdateOverviewPhotoInfo {
    public int action;
    public int index;
    public boolean isAdd;
    public boolean isLike;
    public UserPhoto userPhoto;
}
