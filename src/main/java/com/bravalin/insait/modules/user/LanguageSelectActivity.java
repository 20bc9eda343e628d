/*
 * Lets the user pick the app language, either during sign-in or later from settings. The activity
 * only hosts LanguageListFragment. Whether it was opened to change an existing choice travels as
 * the EXTRA_SET_CHANGE boolean, copied from the intent into the fragment's arguments. Picking a
 * row stores the language, resets the app language, and then either opens the login screen or just
 * closes, depending on that flag.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitjoyball.BaseFragmentActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

import java.util.List;

public class LanguageSelectActivity extends BaseFragmentActivity {
    protected static String EXTRA_SET_CHANGE = "EXTRA_SET_CHANGE";

    /**
     * Sign-in entry: no extra is set, so the fragment opens LoginActivity after a pick. The slide
     * transition is applied only when the caller is an Activity, since only an Activity can
     * override its pending transition.
     */
    public static void redirectToLogin(Context context) {
        Intent it = new Intent(context, LanguageSelectActivity.class);
        context.startActivity(it);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Settings entry: the flag makes the fragment show its top navigation and hide the next
     * button. After a pick it finishes instead of opening login.
     */
    public static void redirectToChange(Context context) {
        Intent it = new Intent(context, LanguageSelectActivity.class);
        it.putExtra(EXTRA_SET_CHANGE, true);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main);
        Intent intent = getIntent();
        boolean isEdit = intent.getBooleanExtra(EXTRA_SET_CHANGE, false);
        switchFragmentNormal(LanguageListFragment.newInstance(isEdit));
    }

    /**
     * commitAllowingStateLoss lets the replace run even after the activity has saved its state.
     * The cost is that the transaction can be lost if that saved state is later restored.
     */
    public void switchFragmentNormal(Fragment content) {
        mContent = content;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, content)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here and sent to backAction, which subclasses can override. Other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void backAction() {
        finish();
    }

    public static class LanguageListFragment extends BaseFragment {
        protected View mTopNavigationLayout;
        protected TextView mTitleTv;
        protected ListView mListView;
        protected LanguageListAdapter mAdapter;

        public static LanguageListFragment newInstance(boolean isEdit) {
            LanguageListFragment instance = new LanguageListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_SET_CHANGE, isEdit);
            instance.setArguments(bundle);
            return instance;
        }

        @Override
        protected int getViewLayoutRes() {
            return R.layout.fragment_select_list;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mTopNavigationLayout = mCacheView.findViewById(R.id.layout_select_top_navigation);
            mTitleTv = mCacheView.findViewById(R.id.tv_select_list_title);
            mListView = mCacheView.findViewById(R.id.list);

            mCacheView.findViewById(R.id.img_common_back).setOnClickListener(v -> getActivity().finish());
            mTitleTv.setText(R.string.select_title_language);
            mListView.setDivider(null);
            mListView.setDividerHeight(0);
            List<LanguageType> list = LanguageType.toList();
            mAdapter = new LanguageListAdapter(getActivity(), list);
            mListView.setAdapter(mAdapter);
            Activity activity = getActivity();
            Intent intent = activity.getIntent();
            // The flag is read again from the activity's intent rather than from the arguments.
            // onClickItemSelect uses the arguments through isEdit, but in this activity both hold
            // the same value.
            boolean isEdit = intent.getBooleanExtra(EXTRA_SET_CHANGE, false);
            if (isEdit) {
                mTopNavigationLayout.setVisibility(View.VISIBLE);
                // The next button is looked up through the activity and hidden with INVISIBLE,
                // which keeps its space in the layout.
                activity.findViewById(R.id.tv_select_list_next).setVisibility(View.INVISIBLE);
            }
        }

        protected void onClickItemSelect(LanguageType type) {
            // The choice is saved under LOGIN_LANGUAGE as the type's toString value before the app
            // language is reset.
            DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", type.toString());
            DeviceUtil.resetAppLanguage(getContext());
            if (!isEdit()) {
                LoginActivity.redirectTo(getActivity());
            } else {
                getActivity().finish();
            }
        }

        /**
         * Returns false when the fragment was created without arguments, so a missing flag behaves
         * like the sign-in flow.
         */
        protected boolean isEdit() {
            if (getArguments() != null) {
                return getArguments().getBoolean(EXTRA_SET_CHANGE);
            }
            return false;
        }

        private class LanguageListAdapter extends AbsBaseAdapter<LanguageType, AbsBaseAdapter.ViewHolder> {

            public LanguageListAdapter(Context context, List<LanguageType> list) {
                super(context, list);
            }

            @Override
            protected View getConvertView(int position) {
                return View.inflate(getContext(), R.layout.item_normal_select_list, null);
            }

            @Override
            protected void convert(ViewHolder viewHolder, LanguageType item, int position) {
                super.convert(viewHolder, item, position);
                ((TextView) viewHolder.getView(R.id.tv_normal_select_title)).setText(item.labelRes);
                // The listener is set on every bind and replaces the one from the row's previous
                // item. A recycled row therefore reports the item it now shows.
                viewHolder.getView(R.id.layout_normal_select_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemSelect(item);
                    }
                });
            }
        }
    }
}
