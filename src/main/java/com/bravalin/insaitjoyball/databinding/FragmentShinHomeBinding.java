/*
 * Binds the views of the fragment_shin_home layout to typed fields so callers can reach them
 * without their own findViewById calls. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id, wraps the two included sections in their own binding
 * classes, and passes every result to the private constructor. The first missing child stops the
 * lookups and is reported as a NullPointerException that names its id. The finished object only
 * holds references and never reassigns them.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

/**
 * Every public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentShinHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
     * it is that exact object and not a child of it.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout achievementCard;

    public final TextView achievementCountTv;

    public final LinearLayout achievementTitleLayout;

    public final TextView achievementTitleTv;

    public final Button bindBtn;

    public final TextView bindStateTv;

    /**
     * Holds a nested binding rather than a view: bind finds the child with this id as a plain View
     * and hands it to HomeShinCloseRecordBinding.bind, so its inner views are reached through that
     * binding object.
     */
    public final HomeShinCloseRecordBinding closeDataView;

    public final ImageView connectTip;

    public final LinearLayout deviceCard;

    public final TextView deviceNameTv;

    public final LinearLayout distanceLayout;

    public final View divider;

    public final LinearLayout durationLayout;

    public final Button emptyBindBtn;

    public final LinearLayout emptyRecordsView;

    public final TextView latestTimeTv;

    public final TextView latestTitleTv;

    public final ImageView medal10Img;

    public final TextView medal10ProgressTv;

    public final TextView medal10TitleTv;

    public final ImageView medal20Img;

    public final TextView medal20ProgressTv;

    public final TextView medal20TitleTv;

    public final ImageView medal50Img;

    public final TextView medal50ProgressTv;

    public final TextView medal50TitleTv;

    public final ImageView medalDebutImg;

    public final TextView medalDebutProgressTv;

    public final TextView medalDebutTitleTv;

    public final LinearLayout medalEntryLayout;

    public final TextView medalEntryTextTv;

    public final LinearLayout medalListLayout;

    public final LinearLayout metricsRow;

    public final LinearLayout playerRankCard;

    /**
     * A nested binding in the same way as closeDataView, built by HomeShinRecordsBinding.bind from
     * the view found under the recordsView id.
     */
    public final HomeShinRecordsBinding recordsView;

    public final ScrollView scrollView;

    public final LinearLayout starCardCard;

    public final ConstraintLayout summaryCard;

    public final LinearLayout syncBtn;

    /**
     * Typed as HarmonyBoldTextView, so the layout must use that class or a subclass under
     * totalDistanceTv, and likewise under totalDurationTv below.
     */
    public final HarmonyBoldTextView totalDistanceTv;

    public final HarmonyBoldTextView totalDurationTv;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked each
     * view argument for null before calling it.
     */
    private FragmentShinHomeBinding(ConstraintLayout rootView, ConstraintLayout achievementCard,
            TextView achievementCountTv, LinearLayout achievementTitleLayout,
            TextView achievementTitleTv, Button bindBtn, TextView bindStateTv,
            HomeShinCloseRecordBinding closeDataView, ImageView connectTip, LinearLayout deviceCard,
            TextView deviceNameTv, LinearLayout distanceLayout, View divider,
            LinearLayout durationLayout, Button emptyBindBtn, LinearLayout emptyRecordsView,
            TextView latestTimeTv, TextView latestTitleTv, ImageView medal10Img,
            TextView medal10ProgressTv, TextView medal10TitleTv, ImageView medal20Img,
            TextView medal20ProgressTv, TextView medal20TitleTv, ImageView medal50Img,
            TextView medal50ProgressTv, TextView medal50TitleTv, ImageView medalDebutImg,
            TextView medalDebutProgressTv, TextView medalDebutTitleTv,
            LinearLayout medalEntryLayout, TextView medalEntryTextTv, LinearLayout medalListLayout,
            LinearLayout metricsRow, LinearLayout playerRankCard, HomeShinRecordsBinding recordsView,
            ScrollView scrollView, LinearLayout starCardCard, ConstraintLayout summaryCard,
            LinearLayout syncBtn, HarmonyBoldTextView totalDistanceTv,
            HarmonyBoldTextView totalDurationTv) {
        this.rootView = rootView;
        this.achievementCard = achievementCard;
        this.achievementCountTv = achievementCountTv;
        this.achievementTitleLayout = achievementTitleLayout;
        this.achievementTitleTv = achievementTitleTv;
        this.bindBtn = bindBtn;
        this.bindStateTv = bindStateTv;
        this.closeDataView = closeDataView;
        this.connectTip = connectTip;
        this.deviceCard = deviceCard;
        this.deviceNameTv = deviceNameTv;
        this.distanceLayout = distanceLayout;
        this.divider = divider;
        this.durationLayout = durationLayout;
        this.emptyBindBtn = emptyBindBtn;
        this.emptyRecordsView = emptyRecordsView;
        this.latestTimeTv = latestTimeTv;
        this.latestTitleTv = latestTitleTv;
        this.medal10Img = medal10Img;
        this.medal10ProgressTv = medal10ProgressTv;
        this.medal10TitleTv = medal10TitleTv;
        this.medal20Img = medal20Img;
        this.medal20ProgressTv = medal20ProgressTv;
        this.medal20TitleTv = medal20TitleTv;
        this.medal50Img = medal50Img;
        this.medal50ProgressTv = medal50ProgressTv;
        this.medal50TitleTv = medal50TitleTv;
        this.medalDebutImg = medalDebutImg;
        this.medalDebutProgressTv = medalDebutProgressTv;
        this.medalDebutTitleTv = medalDebutTitleTv;
        this.medalEntryLayout = medalEntryLayout;
        this.medalEntryTextTv = medalEntryTextTv;
        this.medalListLayout = medalListLayout;
        this.metricsRow = metricsRow;
        this.playerRankCard = playerRankCard;
        this.recordsView = recordsView;
        this.scrollView = scrollView;
        this.starCardCard = starCardCard;
        this.summaryCard = summaryCard;
        this.syncBtn = syncBtn;
        this.totalDistanceTv = totalDistanceTv;
        this.totalDurationTv = totalDurationTv;
    }

    /**
     * The override returns the narrower ConstraintLayout, which Java allows for
     * ViewBinding.getRoot, so callers can use ConstraintLayout methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflater has no parent to build layout params from
     * and the root's layout_ attributes are not applied; the root is left unattached.
     */
    public static FragmentShinHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used only so the inflater can build layout params for the root,
     * and attaching happens separately below; passing true with a null parent throws
     * NullPointerException at addView.
     */
    public static FragmentShinHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root and not
        // the parent; bind needs that root to search its children and to cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_shin_home, parent, false);
        // The view is added before bind runs, so if bind then throws for a missing child, the root
        // has already been added to the parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search the views below rootView, so the root itself never matches any of these
     * ids.
     */
    public static FragmentShinHomeBinding bind(View rootView) {
        // Declared outside the labeled block so that its last value survives a break: it holds the
        // id of the lookup that failed, and the code after the block turns that id into a name.
        int id;
        // The labeled block gives every failure a single exit: each check breaks out with id
        // already set, and only a full pass reaches the return inside.
        missingId: {
            id = R.id.achievementCard;
            // findChildViewById returns null both when no descendant has the id and when rootView
            // is not a ViewGroup, so a root of the wrong kind also ends up here, reported as a
            // missing achievementCard.
            ConstraintLayout achievementCard = ViewBindings.findChildViewById(rootView, id);
            if (achievementCard == null) {
                break missingId;
            }

            id = R.id.achievementCountTv;
            TextView achievementCountTv = ViewBindings.findChildViewById(rootView, id);
            if (achievementCountTv == null) {
                break missingId;
            }

            id = R.id.achievementTitleLayout;
            LinearLayout achievementTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (achievementTitleLayout == null) {
                break missingId;
            }

            id = R.id.achievementTitleTv;
            TextView achievementTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (achievementTitleTv == null) {
                break missingId;
            }

            id = R.id.bindBtn;
            Button bindBtn = ViewBindings.findChildViewById(rootView, id);
            if (bindBtn == null) {
                break missingId;
            }

            id = R.id.bindStateTv;
            TextView bindStateTv = ViewBindings.findChildViewById(rootView, id);
            if (bindStateTv == null) {
                break missingId;
            }

            id = R.id.closeDataView;
            // Looked up as a plain View, because only its id is needed here before the view is
            // handed to the nested binding.
            View closeDataView = ViewBindings.findChildViewById(rootView, id);
            if (closeDataView == null) {
                break missingId;
            }
            // Built before the remaining lookups run, so anything HomeShinCloseRecordBinding.bind
            // throws leaves bind at this point, and later ids such as connectTip are never
            // checked.
            HomeShinCloseRecordBinding binding_closeDataView = HomeShinCloseRecordBinding.bind(closeDataView);

            id = R.id.connectTip;
            ImageView connectTip = ViewBindings.findChildViewById(rootView, id);
            if (connectTip == null) {
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first null, so a layout lacking both
            // deviceCard and syncBtn reports only deviceCard; once deviceCard is added, the next
            // run reports syncBtn.
            id = R.id.deviceCard;
            LinearLayout deviceCard = ViewBindings.findChildViewById(rootView, id);
            if (deviceCard == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.distanceLayout;
            LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            // Kept as a plain View, so any view class may carry the divider id, while the other
            // lookups also fix the class the layout must use for their ids.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.durationLayout;
            LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.emptyBindBtn;
            Button emptyBindBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyBindBtn == null) {
                break missingId;
            }

            id = R.id.emptyRecordsView;
            LinearLayout emptyRecordsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyRecordsView == null) {
                break missingId;
            }

            id = R.id.latestTimeTv;
            TextView latestTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (latestTimeTv == null) {
                break missingId;
            }

            id = R.id.latestTitleTv;
            TextView latestTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (latestTitleTv == null) {
                break missingId;
            }

            id = R.id.medal10Img;
            ImageView medal10Img = ViewBindings.findChildViewById(rootView, id);
            if (medal10Img == null) {
                break missingId;
            }

            id = R.id.medal10ProgressTv;
            TextView medal10ProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (medal10ProgressTv == null) {
                break missingId;
            }

            id = R.id.medal10TitleTv;
            TextView medal10TitleTv = ViewBindings.findChildViewById(rootView, id);
            if (medal10TitleTv == null) {
                break missingId;
            }

            id = R.id.medal20Img;
            ImageView medal20Img = ViewBindings.findChildViewById(rootView, id);
            if (medal20Img == null) {
                break missingId;
            }

            id = R.id.medal20ProgressTv;
            TextView medal20ProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (medal20ProgressTv == null) {
                break missingId;
            }

            id = R.id.medal20TitleTv;
            TextView medal20TitleTv = ViewBindings.findChildViewById(rootView, id);
            if (medal20TitleTv == null) {
                break missingId;
            }

            id = R.id.medal50Img;
            ImageView medal50Img = ViewBindings.findChildViewById(rootView, id);
            if (medal50Img == null) {
                break missingId;
            }

            id = R.id.medal50ProgressTv;
            TextView medal50ProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (medal50ProgressTv == null) {
                break missingId;
            }

            id = R.id.medal50TitleTv;
            TextView medal50TitleTv = ViewBindings.findChildViewById(rootView, id);
            if (medal50TitleTv == null) {
                break missingId;
            }

            id = R.id.medalDebutImg;
            ImageView medalDebutImg = ViewBindings.findChildViewById(rootView, id);
            if (medalDebutImg == null) {
                break missingId;
            }

            id = R.id.medalDebutProgressTv;
            TextView medalDebutProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (medalDebutProgressTv == null) {
                break missingId;
            }

            id = R.id.medalDebutTitleTv;
            TextView medalDebutTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (medalDebutTitleTv == null) {
                break missingId;
            }

            id = R.id.medalEntryLayout;
            LinearLayout medalEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalEntryLayout == null) {
                break missingId;
            }

            id = R.id.medalEntryTextTv;
            TextView medalEntryTextTv = ViewBindings.findChildViewById(rootView, id);
            if (medalEntryTextTv == null) {
                break missingId;
            }

            id = R.id.medalListLayout;
            LinearLayout medalListLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalListLayout == null) {
                break missingId;
            }

            id = R.id.metricsRow;
            LinearLayout metricsRow = ViewBindings.findChildViewById(rootView, id);
            if (metricsRow == null) {
                break missingId;
            }

            id = R.id.playerRankCard;
            LinearLayout playerRankCard = ViewBindings.findChildViewById(rootView, id);
            if (playerRankCard == null) {
                break missingId;
            }

            id = R.id.recordsView;
            View recordsView = ViewBindings.findChildViewById(rootView, id);
            if (recordsView == null) {
                break missingId;
            }
            // Follows the same nested pattern as closeDataView and runs after playerRankCard is
            // checked and before scrollView.
            HomeShinRecordsBinding binding_recordsView = HomeShinRecordsBinding.bind(recordsView);

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.starCardCard;
            LinearLayout starCardCard = ViewBindings.findChildViewById(rootView, id);
            if (starCardCard == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            ConstraintLayout summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = R.id.syncBtn;
            LinearLayout syncBtn = ViewBindings.findChildViewById(rootView, id);
            if (syncBtn == null) {
                break missingId;
            }

            id = R.id.totalDistanceTv;
            // findChildViewById returns a generic type, so the cast to HarmonyBoldTextView is made
            // at this assignment, and a view of another class here fails with ClassCastException
            // instead of the missing-view exception.
            HarmonyBoldTextView totalDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (totalDistanceTv == null) {
                break missingId;
            }

            id = R.id.totalDurationTv;
            HarmonyBoldTextView totalDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (totalDurationTv == null) {
                break missingId;
            }

            // Reached only when every lookup and both nested binds have succeeded. The cast of
            // rootView comes last, so a root that is a ViewGroup but not a ConstraintLayout passes
            // all lookups and then fails here with ClassCastException.
            return new FragmentShinHomeBinding((ConstraintLayout) rootView, achievementCard,
                    achievementCountTv, achievementTitleLayout, achievementTitleTv, bindBtn,
                    bindStateTv, binding_closeDataView, connectTip, deviceCard, deviceNameTv,
                    distanceLayout, divider, durationLayout, emptyBindBtn, emptyRecordsView,
                    latestTimeTv, latestTitleTv, medal10Img, medal10ProgressTv, medal10TitleTv,
                    medal20Img, medal20ProgressTv, medal20TitleTv, medal50Img, medal50ProgressTv,
                    medal50TitleTv, medalDebutImg, medalDebutProgressTv, medalDebutTitleTv,
                    medalEntryLayout, medalEntryTextTv, medalListLayout, metricsRow,
                    playerRankCard, binding_recordsView, scrollView, starCardCard, summaryCard,
                    syncBtn, totalDistanceTv, totalDurationTv);
        }
        // Reached only through a break. getResourceName gives "package:type/entry", so a layout
        // without bindBtn reports "com.bravalin.insaitjoyball:id/bindBtn".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown for a missing view even though nothing was
        // dereferenced; the message carries the full resource name, so the failing id can be found
        // in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
