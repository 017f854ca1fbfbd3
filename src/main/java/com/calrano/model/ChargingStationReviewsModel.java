/*
 * Holds one review of a charging station as plain fields with getters and setters. The only
 * constructor fills the text fields and the creation time, and every numeric field starts at zero
 * because nothing else sets it. No annotations tie the fields to a wire format.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class ChargingStationReviewsModel {

    private int ActionId;

    private String callBack;

    /**
     * CreatedOn and ModifiedOn are plain strings; no parsing or format check happens here.
     */
    private String CreatedOn;

    /**
     * The rating fields are primitive doubles, so an unset rating reads as 0.0.
     */
    private double CustomerRating;

    private int FeedBackCategoryId;

    /**
     * FeedBackId is a long while the other ids are ints, so copying it into an int field can
     * truncate values above Integer.MAX_VALUE.
     */
    private long FeedBackId;

    private String ModifiedOn;

    private String Name;

    private String OverallExperience;

    private double OverallSatisfaction;

    private int ReferenceId;

    private String Review;

    private int StatusId;

    private String Suggestion;

    private double TimelyResponse;

    private String Title;

    /**
     * Only this constructor is declared, so the class has no no-argument constructor. The text
     * fields are set through the setters, not assigned directly, so any logic added to those
     * setters also runs here.
     */
    public ChargingStationReviewsModel(String name, String review, String suggestion, String overAllExperience, String createdOn) {

        setName(name);
        setReview(review);
        setSuggestion(suggestion);
        setOverallExperience(overAllExperience);
        setCreatedOn(createdOn);
        // ModifiedOn takes the same createdOn value, so a new review reports identical created and
        // modified times until setModifiedOn is called.
        setModifiedOn(createdOn);
    }

    public int getActionId() {
        return ActionId;
    }

    public String getCallBack() {
        return callBack;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public double getCustomerRating() {
        return CustomerRating;
    }

    public int getFeedBackCategoryId() {
        return FeedBackCategoryId;
    }

    public long getFeedBackId() {
        return FeedBackId;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public String getName() {
        return Name;
    }

    public String getOverallExperience() {
        return OverallExperience;
    }

    public double getOverallSatisfaction() {
        return OverallSatisfaction;
    }

    public int getReferenceId() {
        return ReferenceId;
    }

    public String getReview() {
        return Review;
    }

    public int getStatusId() {
        return StatusId;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public double getTimelyResponse() {
        return TimelyResponse;
    }

    public String getTitle() {
        return Title;
    }

    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setCustomerRating(double customerRating) {
        CustomerRating = customerRating;
    }

    public void setFeedBackCategoryId(int feedBackCategoryId) {
        FeedBackCategoryId = feedBackCategoryId;
    }

    public void setFeedBackId(long feedBackId) {
        FeedBackId = feedBackId;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOverallExperience(String overallExperience) {
        OverallExperience = overallExperience;
    }

    public void setOverallSatisfaction(double overallSatisfaction) {
        OverallSatisfaction = overallSatisfaction;
    }

    public void setReferenceId(int referenceId) {
        ReferenceId = referenceId;
    }

    public void setReview(String review) {
        Review = review;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    public void setTimelyResponse(double timelyResponse) {
        TimelyResponse = timelyResponse;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
