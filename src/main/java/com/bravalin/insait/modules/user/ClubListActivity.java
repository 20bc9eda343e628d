/*
 * Lists the user's clubs and lets the user join one with an invitation code. ClubListPresenter
 * owns the club list: the adapter is built on it and refilled from it whenever a fetch completes.
 * A successful code check starts a new fetch so the joined club appears, and the no-data tip shows
 * whenever the list is empty after a fetch.
 */
package com.bravalin.insait.modules.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravalin.insait.common.dialog.InvitationCodeDialog;
import com.bravalin.insait.modules.user.adapter.ClubListAdapter;
import com.bravalin.insait.modules.user.presenter.ClubListPresenter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;

public class ClubListActivity extends BaseActivity implements View.OnClickListener {
    private ClubListAdapter mListAdapter;
    protected ClubListPresenter mPresenter;
    protected ListView mListView;
    private InvitationCodeDialog mDialog;
    private View mTipView;

    public static void redirectTo(Context context) {
        Intent it = new Intent(context, ClubListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_list);
        findViewById(R.id.img_club_back).setOnClickListener(this);
        findViewById(R.id.add_club).setOnClickListener(this);

        mPresenter = new ClubListPresenter(this);
        mListView = findViewById(R.id.list_club);
        mListAdapter = new ClubListAdapter(this, mPresenter.mClubs);
        mListView.setAdapter(mListAdapter);
        mTipView = findViewById(R.id.layout_tip_nodata);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching on every start, not only in onCreate, refreshes the list each time the screen
        // becomes visible again.
        fetchClubs();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_club_back) {
            finish();
        } else if (id == R.id.add_club) {
            // Each tap replaces the field with a new dialog. checkCode's callback dismisses or
            // updates whichever dialog the field holds when it runs.
            mDialog = new InvitationCodeDialog(this, true);
            mDialog.setInvitationDialogListener(new InvitationCodeDialog.InvitationDialogListener() {
                @Override
                public void onCheckCode(String code) {
                    checkCode(code);
                }
            });
            mDialog.show();
        }
    }

    private void fetchClubs() {
        mPresenter.fetchClub(new ClubListPresenter.ClubPresenterLinsenter() {
            @Override
            public void completionBlock(boolean success) {
                // This runs whether or not the fetch succeeded, so a failed first fetch with an
                // empty list still shows the no-data tip.
                if (mPresenter.mClubs.size() == 0) {
                    mTipView.setVisibility(View.VISIBLE);
                } else {
                    mTipView.setVisibility(View.GONE);
                }
                // The adapter is refilled from the presenter's list and then told to rebind its
                // rows.
                mListAdapter.replaceAll(mPresenter.mClubs);
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void checkCode(String code) {
        mPresenter.checkInviteCode(code, new ClubListPresenter.ClubPresenterLinsenter() {
            @Override
            public void completionBlock(boolean success) {
                // On success the dialog closes after the refetch has been started. On failure it
                // stays open with the error tip so the user can try another code.
                if (success) {
                    fetchClubs();
                    mDialog.dismiss();
                } else {
                    mDialog.showErrorCodeTip();
                }
            }
        });
    }
}
