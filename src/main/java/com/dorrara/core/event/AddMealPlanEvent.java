package com.dorrara.core.event;

/**
 * Posted on the default EventBus when a recipe was added to a meal plan. result is 0 on success;
 * showPageType names the screen that should show the confirmation (a task id, or 1/2 for the
 * preview and meal-plan screens).
 */
public class AddMealPlanEvent {
    private final int result;
    private String planDate;
    private String planName;
    private int showPageType;

    public AddMealPlanEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getShowPageType() {
        return showPageType;
    }

    public void setShowPageType(int showPageType) {
        this.showPageType = showPageType;
    }

    @Override
    public String toString() {
        return "AddMealPlanEvent{result=" + result + ", planDate='" + planDate + "', planName='" + planName
                + "', showPageType=" + showPageType + '}';
    }
}
