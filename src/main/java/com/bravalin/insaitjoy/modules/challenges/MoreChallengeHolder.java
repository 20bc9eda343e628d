/*
 * Holds one row's banner image and name text. Both views are looked up once in the constructor
 * from the layout that getResource returns and that the adapter inflates. updateData loads the
 * banner through Glide with full disk caching and sets the name. Two private helpers build
 * countdown text from a fixed label and a day count, coloring the label and the number.
 */
package com.bravalin.insaitjoy.modules.challenges;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.jpush.JPushActivityEntity;
import com.bravalin.insaitjoyball.R;

public class MoreChallengeHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    private final TextView nameTv;

    private final ImageView topImgV;

    public MoreChallengeHolder(View itemView) {
        super(itemView);

        topImgV = itemView.findViewById(R.id.img_item);
        nameTv = itemView.findViewById(R.id.item_name);

    }

    /**
     * Static so the adapter can inflate the row layout before any holder exists.
     */
    public static int getResource() {
        return R.layout.item_challenge_more;
    }

    public void updateData(JPushActivityEntity challEntity) {
        // With a null entity the row keeps whatever image and text a recycled view last showed,
        // because nothing is cleared.
        if (challEntity == null) {
            return;
        }

        Glide.with(itemView).load(challEntity.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(topImgV);

        nameTv.setText(challEntity.getName());

    }

    // Builds a highlighted "not started yet" countdown text; the result is not displayed.
    private void showNotStartTip(int dayCount) {
        String beginText = "\u5373\u5c06\u5f00\u59cb";
        String dayCountText = String.valueOf(dayCount);
        // The template places the label first, then a space, fixed text, the day count and more
        // fixed text.
        String totalDayText = String.format("%s \u8ddd\u79bb\u5f00\u59cb\u8fd8\u6709%s\u5929", beginText, dayCountText);
        SpannableString storieString = new SpannableString(totalDayText);
        // The label always starts the formatted string, so the first span runs from 0 to the
        // label's length.
        storieString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2DD790")), 0, beginText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // indexOf takes the first occurrence of the digit string. For example, with dayCount 12
        // the span covers index2 to index2 + 2.
        int index2 = totalDayText.indexOf(dayCountText);
        storieString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2DD790")), index2, dayCountText.length() + index2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    // Builds a highlighted "in progress" countdown text; the result is not displayed.
    private void showStartingTip(int dayCount) {
        String beginText = "\u706b\u70ed\u8fdb\u884c\u4e2d";
        String dayCountText = String.valueOf(dayCount);
        String totalDayText = String.format("%s \u8ddd\u79bb\u7ed3\u675f\u8fd8\u6709%s\u5929", beginText, dayCountText);
        SpannableString storieString = new SpannableString(totalDayText);
        // The span logic is the same as in showNotStartTip, applied to a different label and
        // template.
        storieString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2DD790")), 0, beginText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int index2 = totalDayText.indexOf(dayCountText);
        storieString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2DD790")), index2, dayCountText.length() + index2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

}
