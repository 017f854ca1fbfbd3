/*
 * Collects one feedback entry: reviewer name and email, title, review, suggestion and callback
 * text, and four double ratings, along with category, reference, user, organisation and audit ids.
 * Keep is its only annotation, so a reflective mapper that names keys after fields sees these
 * exact spellings, and Keep stops them from being renamed. The accessors are plain reads and
 * writes with no validation.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class FeedbackModel {
    /**
     * All the numbers are primitives, so unset or absent values are 0 or 0.0 and cannot be told
     * apart from a real zero. The String fields are null until set.
     */
    private int ActionID;
    private long CreatedBy;
    private String CreatedOn;
    /**
     * Ratings are stored as doubles with no range check, so any value, including a negative one,
     * is kept exactly as given.
     */
    private double CustomerRating;
    private String Email;
    private int FeedBackCategoryId;
    /**
     * FeedBackId is a long while the other ids are int, so values above 2147483647 fit here but
     * not in those fields.
     */
    private long FeedBackId;
    private int ReferenceId;
    private String Title;
    /**
     * Only this field starts in lowercase, so under field-name mapping its key is callBack, not
     * CallBack.
     */
    private String callBack;
    private String Name;
    private int OrganizationId;
    private double OverallExperience;
    private double OverallSatisfaction;
    private String Review;
    private String Suggestion;
    private int UserId;
    private double TimelyResponse;
    private int StatusID;

    public int getActionID() {
        return ActionID;
    }

    public String getCallBack() {
        return callBack;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public double getCustomerRating() {
        return CustomerRating;
    }

    public String getEmail() {
        return Email;
    }

    public int getFeedBackCategoryId() {
        return FeedBackCategoryId;
    }

    public long getFeedBackId() {
        return FeedBackId;
    }

    public String getName() {
        return Name;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public double getOverallExperience() {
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

    public int getStatusID() {
        return StatusID;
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

    public int getUserId() {
        return UserId;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setCreatedBy(long createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setCustomerRating(double customerRating) {
        CustomerRating = customerRating;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFeedBackCategoryId(int feedBackCategoryId) {
        FeedBackCategoryId = feedBackCategoryId;
    }

    public void setFeedBackId(long feedBackId) {
        FeedBackId = feedBackId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public void setOverallExperience(double overallExperience) {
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

    public void setStatusID(int statusID) {
        StatusID = statusID;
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

    public void setUserId(int userId) {
        UserId = userId;
    }
}
