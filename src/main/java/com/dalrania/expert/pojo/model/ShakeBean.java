/*
 * Holds one question for the shake screen with its asker, content, image, ids and the answer being
 * typed, read and written through getters and setters. getQuestionDetail hands the HTML from
 * buildDescription to Html.fromHtml with an image getter from createImageGetter. That getter turns
 * the numeric img src into a drawable scaled to the given size.
 */
package com.dalrania.expert.pojo.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Shake question with detail information.
 */
public class ShakeBean {

    private String avatarUrl;
    private String nickName;
    private String questionContent;

    /**
     * When zero or less, no award score is shown.
     */
    private int awardScore;

    private String answerContent;
    private String questionImage;
    private int questionID;
    private int userID;

    /**
     * answer of certain question
     */
    private String editInput;

    /**
     * Markup depends on the score. A score of 0 or below gives only the escaped question text, so
     * no icon is requested. A score of 5 gives the icon tag, then 5 in the highlight color, then
     * the text. In both cases the question is HTML-escaped, and a null question becomes the text
     * "null".
     */
    private String buildDescription() {
        String description;
        if (awardScore <= 0) {
            description = "<font color=#FF454545>" + TextUtils.htmlEncode(String.valueOf(questionContent)) + "</font>";
        } else {
            description = "<img src='2130903149'/>"
                    + " <font color=#FD4A2E> " + awardScore + "</font>"
                    + " <font color=#FF454545>" + TextUtils.htmlEncode(String.valueOf(questionContent)) + "</font> ";
        }
        return description;
    }

    private Html.ImageGetter createImageGetter(final Context context, final int size) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Html.fromHtml calls this only for img tags, so it runs only when awardScore is
                // positive; a src that is not a number throws NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable d;
                d = context.getResources().getDrawable(id);
                int iconHeight = size;
                // The ratio is cut to an int first: with size 40, a 64x32 icon gives ratio 2 and
                // width 80, while a 24x32 icon gives 0 and falls back to its intrinsic width of
                // 24.
                int iconWidth = iconHeight * ((int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight()));
                d.setBounds(0, 0, iconWidth == 0 ? d.getIntrinsicWidth() : iconWidth, iconHeight);
                return d;
            }
        };
    }

    /**
     * size sets the icon height in pixels, and the result is ready to put in a text view.
     */
    public Spanned getQuestionDetail(Context context, int size) {
        return Html.fromHtml(buildDescription(), createImageGetter(context, size), null);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getAwardScore() {
        return awardScore;
    }

    public void setAwardScore(int awardScore) {
        this.awardScore = awardScore;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setEditInput(String editInput) {
        this.editInput = editInput;
    }

    public String getEditInput() {
        return editInput;
    }
}
