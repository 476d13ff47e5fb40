/*
 * Holds one entry of the list of questions with an accepted answer, filled in through the
 * constructor, and turns its score and question text into styled HTML. getShowContent(Context,
 * int) passes descString() to Html.fromHtml with the image getter from getImageGetterInstance. The
 * getter turns the inline img tag's numeric source into a drawable scaled to the given height.
 */
package com.dalrania.expert.pojo.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 我采纳的
 */
public class AcceptMineBean {

    public int pageTotal;
    public int dataTotal;
    public int awardScore;
    public int count;
    public String createTime;
    public String questionContent;
    public int questionID;
    public String userName;

    public AcceptMineBean(int pageTotal, int dataTotal, int awardScore, int count, String createTime, String questionContent, int questionID, String userName) {
        this.pageTotal = pageTotal;
        this.dataTotal = dataTotal;
        this.awardScore = awardScore;
        this.count = count;
        this.createTime = createTime;
        this.questionContent = questionContent;
        this.questionID = questionID;
        this.userName = userName;
    }

    /**
     * The caller gives the icon height in pixels; the question text is HTML-escaped, so markup
     * typed by users shows as plain text.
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
                // The img src is read as an integer and used directly as a drawable resource id; a
                // src that is not a number throws NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable d;
                d = context.getResources().getDrawable(id);
                int iconHeight = imageHeight;
                // The aspect ratio is cut to an int before multiplying: a 48x32 icon gives 1, so
                // width equals height; a 32x48 icon gives 0, and the next line falls back to the
                // intrinsic width.
                int iconWidth = iconHeight * ((int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight()));
                d.setBounds(0, 0, iconWidth == 0 ? d.getIntrinsicWidth() : iconWidth, iconHeight);
                return d;
            }
        };
        return imgGetter;
    }


    public String descString() {
        return "<img src='2130903149'/>" + " <font color=#FD4A2E> " + awardScore + "</font> <font color=#FF454545>" + TextUtils.htmlEncode(String.valueOf(questionContent)) + "</font> ";
    }
}
