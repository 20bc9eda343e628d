/*
 * Shows a list of tutorials in a RecyclerView and lets the screen switch into an editing mode
 * where rows can be toggled as selected. The adapter keeps the list and a list of selected
 * tutorial keys. Each bind passes the model and the editing flag to TutorialListHolder, which
 * fills the thumbnail, a display name from TutorialNameHelper and a formatted duration. Taps go
 * from the holder to the registered OnItemClickListener with the adapter position. Calling
 * selectedTutorial then flips that row's key in the selection and rebinds only that row. Selection
 * is kept by key rather than position, so it follows a tutorial when the list is replaced or
 * reordered.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.TutorialModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter {

    /**
     * The Context is kept so each bind can pass it to the holder. The inflater is created once
     * here and reused for every new row.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mHadLocation = false;
    private boolean mEditing = false;
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<TutorialModel> mTutorialList;
    /**
     * Holds keys, not positions. contains checks before each add keep a key from appearing twice.
     */
    private ArrayList<String> mSelectedKeys = new ArrayList<>();

    public TutorialAdapter(Context context, ArrayList<TutorialModel> tutorialList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mTutorialList = tutorialList;

    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or refreshed with null.
        if (null == mTutorialList) {
            return 0;
        }
        return mTutorialList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the single item_tutorial layout. The listener is
        // captured when the holder is created, so it has to be registered before rows are first
        // made, or those holders keep a null listener.
        View view = getInflater().inflate(TutorialListHolder.resource(), parent, false);

        return new TutorialListHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The size check skips binding if the list has shrunk under a stale position, leaving the
        // holder's old contents in place.
        if (null != mTutorialList && mTutorialList.size() > position) {
            TutorialModel tutorialModel = mTutorialList.get(position);
            if (holder instanceof TutorialListHolder) {
                TutorialListHolder tutorialListHolder = (TutorialListHolder) holder;
                tutorialListHolder.setTutorial(mContext, tutorialModel, mEditing);
                // Outside editing the holder hides the select icon, so its image is only refreshed
                // while editing.
                if (mEditing) {
                    tutorialListHolder.setTutorialSelected(mSelectedKeys.contains(tutorialModel.getKey()));
                }
            }
        }
    }

    /**
     * Replaces the list and rebinds every row. The given list is stored as is, so later changes a
     * caller makes to it show up on the next bind.
     */
    public void notifyDataSetChanged(ArrayList<TutorialModel> list) {
        this.mTutorialList = list;
        super.notifyDataSetChanged();
    }

    /**
     * Toggling the mode rebinds every row so each one shows or hides its select icon. The selected
     * keys are kept across the switch.
     */
    public void setEditState(boolean editState) {
        this.mEditing = editState;
        super.notifyDataSetChanged();
    }

    /**
     * Has no effect outside editing. Otherwise it toggles the key: for example, tapping a row with
     * key PUSH_PULL adds it, a second tap removes it, and getSelectedNum goes from 0 to 1 and back
     * to 0.
     */
    public void selectedTutorial(TutorialModel tutorialModel, int position) {
        if (!mEditing) {
            return;
        }
        if (mSelectedKeys.contains(tutorialModel.getKey())) {
            mSelectedKeys.remove(tutorialModel.getKey());
        } else {
            mSelectedKeys.add(tutorialModel.getKey());
        }
        // Only the touched row is rebound, which avoids a full refresh per tap.
        notifyItemChanged(position);
    }

    public int getSelectedNum() {
        return mSelectedKeys.size();
    }

    /**
     * Empties the selection list but triggers no rebind, so rows show their old icons until a
     * refresh such as setEditState or notifyDataSetChanged.
     */
    public void cleanSelected() {
        mSelectedKeys.removeAll(mSelectedKeys);
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public ArrayList<TutorialModel> getList() {
        return mTutorialList;
    }

    /**
     * Builds a new list of every tutorial's key in list order. With a null list it returns an
     * empty list, not null.
     */
    public ArrayList<String> getAllKeys() {
        ArrayList<String> allKeys = new ArrayList<>();
        if (null == mTutorialList) {
            return allKeys;
        }
        for (TutorialModel model : mTutorialList) {
            allKeys.add(model.getKey());
        }
        return allKeys;
    }

    /**
     * Returns the live selection list, so a caller that modifies it changes the adapter's
     * selection directly.
     */
    public ArrayList<String> getSelectedKeys() {
        return mSelectedKeys;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Binds one row: the whole item view is the tap target, and taps are forwarded with the
     * holder's current adapter position.
     */
    public static class TutorialListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView imageView;
        private TextView titleTv;
        private TextView durationTv;
        private ImageView selectImgV;
        private OnItemClickListener mListener;
        private boolean editing;

        public TutorialListHolder(View view, OnItemClickListener listener) {
            super(view);
            imageView = view.findViewById(R.id.img_tutorial);
            titleTv = view.findViewById(R.id.tv_tutorial_title);
            durationTv = view.findViewById(R.id.tv_tutorial_duration);
            selectImgV = view.findViewById(R.id.img_tutorial_select);
            mListener = listener;
            view.setOnClickListener(this);
        }

        public static int resource() {
            return R.layout.item_tutorial;
        }

        public void setTutorial(Context context, TutorialModel tutorialModel, boolean editing) {

            // The thumbnail is loaded only when both the model's thumbnail and its proxy URL are
            // non-empty. If either is empty, the view keeps whatever image it showed before this
            // holder was recycled.
            if (!TextUtils.isEmpty(tutorialModel.getThumbnail())) {
                String thumbnail = (BaseApp.getProxy().getProxyUrl(tutorialModel.getThumbnail()));
                if (!TextUtils.isEmpty(thumbnail)) {
                    imageView.setImageURI(Uri.parse(tutorialModel.getThumbnail()));
                }
            }

            // The title comes from the tutorial key, not from a stored name.
            titleTv.setText(TutorialNameHelper.nameWithKey(tutorialModel.getKey()));
            // The duration is multiplied by 1000 as a long before formatting, so 75 becomes 75000
            // with no int overflow.
            durationTv.setText(TimeUtil.stringToMMss(tutorialModel.getDuration() * 1000L));

            this.editing = editing;
            // INVISIBLE rather than GONE keeps the icon's space reserved, so rows do not shift
            // when editing is toggled.
            if (editing) {
                selectImgV.setVisibility(View.VISIBLE);
            } else {
                selectImgV.setVisibility(View.INVISIBLE);
            }

        }

        public void setTutorialSelected(boolean selected) {
            // Chooses the filled icon for a selected row and the empty circle otherwise.
            selectImgV.setImageResource(selected ? R.drawable.ic_tutorial_selected : R.drawable.ic_tutorial_circle);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
                // before the click was handled, and the listener receives that value unchanged.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
