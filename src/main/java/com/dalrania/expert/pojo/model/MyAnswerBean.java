/*
 * Holds one entry of the expert's own answers list, filled in through the constructor, and renders
 * its score and question as styled HTML. getShowContent(Context, int) passes descString() to
 * Html.fromHtml with the getter from getImageGetterInstance, which turns the numeric img src into
 * a drawable scaled to the given height. getShowContent() gives similar markup without the icon.
 */
package com.dalrania.expert.pojo.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 我的回答
 */
public class MyAnswerBean {

    public int pageTotal;
    public int dataTotal;
    public int awardScore;
    public String createTime;
    public boolean isReport;
    public boolean isResolve;
    public String questionContent;
    public int questionID;
    public String userName;
    public int answerCount;

    public MyAnswerBean(int pageTotal, int dataTotal, int awardScore, String createTime, boolean isReport, boolean isResolve, String questionContent, int questionID, String userName, int answerCount) {
        this.pageTotal = pageTotal;
        this.dataTotal = dataTotal;
        this.awardScore = awardScore;
        this.createTime = createTime;
        this.isReport = isReport;
        this.isResolve = isResolve;
        this.questionContent = questionContent;
        this.questionID = questionID;
        this.userName = userName;
        this.answerCount = answerCount;

    }

    /**
     * The caller gives the icon height in pixels; the question text inside is HTML-escaped, so
     * user markup shows as plain text.
     */
    public Spanned getShowContent(Context context, final int imageHeight) {
        return Html.fromHtml(descString(), getImageGetterInstance(context, imageHeight), null);
    }

    public String getShowContent() {
        return "<font color=#FD4A2E> " + awardScore + "</font> <font color=#FF454545>" + TextUtils.htmlEncode(String.valueOf(questionContent)) + "</font> " + "</span>";
    }


    public String getOriginContent() {
        return questionContent;
    }

    public Html.ImageGetter getImageGetterInstance(final Context context, final int imageHeight) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The img src is parsed as an integer and used directly as a drawable resource id;
                // a src that is not a number throws NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable d;
                d = context.getResources().getDrawable(id);
                int iconHeight = imageHeight;
                // The ratio is cut to an int before multiplying: with height 30, a 60x30 icon
                // gives ratio 2 and width 60, while a 20x30 icon gives 0 and falls back to its
                // intrinsic width of 20.
                int iconWidth = iconHeight * ((int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight()));
                d.setBounds(0, 0, iconWidth == 0 ? d.getIntrinsicWidth() : iconWidth, iconHeight);
                return d;
            }
        };
        return imgGetter;
    }


    /**
     * This markup wraps the icon, score and text in a centered span, and its img src is the
     * resource id that the image getter resolves. String.valueOf turns a null question into the
     * text "null" rather than throwing.
     */
    public String descString() {
        return "<span style='text-align:center'><img src='2130903149'/>" + " <font color=#FD4A2E> " + awardScore + "</font> <font color=#FF454545>" + TextUtils.htmlEncode(String.valueOf(questionContent)) + "</font> " + "</span>";
    }
}
