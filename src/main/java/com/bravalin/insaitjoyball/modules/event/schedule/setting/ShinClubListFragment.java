/*
 * Shows the user's clubs in a ListView whose adapter is filled from the presenter's mClubs list.
 * The presenter and adapter are built in onViewCreated, and clubs are fetched again on every
 * resume. The add button opens an invitation-code dialog that passes the entered code to the
 * presenter. When the code is accepted, the list is refetched and the dialog is closed; otherwise
 * the dialog shows an error tip. After each fetch, a no-data view is shown while mClubs is empty.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insait.common.dialog.InvitationCodeDialog;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.user.adapter.ClubListAdapter;
import com.bravalin.insait.modules.user.presenter.ClubListPresenter;
import com.bravalin.insaitjoyball.R;

public class ShinClubListFragment extends BaseFragment {

    protected ListView mListView;
    private View mTipView;
    /**
     * Created in onViewCreated, which runs before onResume calls fetchClubs, so it is set by the
     * time the first fetch needs it.
     */
    protected ClubListPresenter mPresenter;
    private ClubListAdapter mListAdapter;

    /**
     * Holds the most recently opened dialog, which checkCode later dismisses or marks as wrong.
     */
    private InvitationCodeDialog mDialog;

    public static ShinClubListFragment newInstance() {
        return new ShinClubListFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_club_list;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        // Both views come from mCacheView, the layout kept by BaseFragment.
        mListView = mCacheView.findViewById(R.id.list_club);
        mTipView = mCacheView.findViewById(R.id.layout_tip_nodata);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new ClubListPresenter(getActivity());
        // The adapter starts from the presenter's list and is refilled by replaceAll after each
        // fetch.
        mListAdapter = new ClubListAdapter(getActivity(), mPresenter.mClubs);
        if (mListView != null) {
            mListView.setAdapter(mListAdapter);
        }
        initClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchClubs();
    }

    private void initClickListener() {
        mCacheView.findViewById(R.id.add_club).setOnClickListener((v) -> {
            // A new dialog is made on every click, replacing the reference held in mDialog.
            mDialog = new InvitationCodeDialog(getActivity(), true);
            mDialog.setInvitationDialogListener(this::checkCode);
            mDialog.show();
        });
    }

    private void checkCode(String code) {
        // The presenter reports whether the code was accepted through the callback.
        mPresenter.checkInviteCode(code, (checked) -> {
            if (checked) {
                fetchClubs();
                mDialog.dismiss();
            } else {
                mDialog.showErrorCodeTip();
            }
        });
    }

    private void fetchClubs() {
        // The success flag is ignored; the tip view and the adapter are updated from whatever
        // mClubs holds after the call.
        mPresenter.fetchClub((success) -> {
            if (mPresenter.mClubs.size() == 0) {
                mTipView.setVisibility(View.VISIBLE);
            } else {
                mTipView.setVisibility(View.GONE);
            }
            // The contents are replaced first, then the list view is told to redraw.
            mListAdapter.replaceAll(mPresenter.mClubs);
            mListAdapter.notifyDataSetChanged();
        });
    }
}
