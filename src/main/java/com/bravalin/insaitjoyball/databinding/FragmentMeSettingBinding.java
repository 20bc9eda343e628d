/*
 * Builds a holder of typed references to the views of the fragment_me_setting layout. These are a
 * ConstraintLayout root, one image button, four nested BtnSettingMeBinding objects for the
 * included btn_item_1 to btn_item_4 blocks, and a set of layouts, text views and image views. bind
 * looks up 26 IDs in a fixed order, nesting each step inside the success of the one before it, and
 * constructs the object only after the last one succeeds. The first failure drops through to a
 * single exception naming the missed ID. The inflate overloads inflate the layout and delegate to
 * bind, so all three entry points share the same checks.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * 对应 fragment_me_setting.xml (ConstraintLayout) 的视图绑定
 * 包含“我的”页面顶部用户信息和设置列表
 */
public final class FragmentMeSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind obtains it by casting the passed view, so the layout's root
     * element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only ImageButton in the binding and the first ID checked in bind, so a layout without it
     * fails before anything else is resolved.
     */
    @NonNull
    public final ImageButton accBtn;
    /**
     * Each of the four btnItem fields is a separate BtnSettingMeBinding built from its own
     * included view, so the same field names inside them refer to different views.
     */
    @NonNull
    public final BtnSettingMeBinding btnItem1;
    @NonNull
    public final BtnSettingMeBinding btnItem2;
    @NonNull
    public final BtnSettingMeBinding btnItem3;
    @NonNull
    public final BtnSettingMeBinding btnItem4;
    @NonNull
    public final LinearLayout bufferView;
    @NonNull
    public final ImageView iconImgView;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final TextView interpretationTv;
    /**
     * The layout_setting rows are RelativeLayouts except layoutSettingDiy, a ConstraintLayout;
     * changing a row's element type in the XML requires changing its field type here as well.
     */
    @NonNull
    public final RelativeLayout layoutDebug;
    /**
     * A LinearLayout, unlike the other layout_ fields; each field type follows whatever element
     * carries its ID.
     */
    @NonNull
    public final LinearLayout layoutDevice;
    @NonNull
    public final RelativeLayout layoutSetting;
    @NonNull
    public final RelativeLayout layoutSettingAbout;
    @NonNull
    public final RelativeLayout layoutSettingDeviceChange;
    @NonNull
    public final ConstraintLayout layoutSettingDiy;
    @NonNull
    public final RelativeLayout layoutSettingFeedback;
    @NonNull
    public final RelativeLayout layoutSettingIntroduction;
    @NonNull
    public final RelativeLayout layoutSettingInvitation;
    @NonNull
    public final RelativeLayout layoutSettingMall;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final ImageView teamImgV;
    @NonNull
    public final TextView textView7;
    /**
     * Found among the descendants of the bound view, so it is a different view from rootView even
     * though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout topLayout;
    /**
     * This and tvSettingLanguage are looked up from the fragment root like the other direct views,
     * independently of the four item bindings.
     */
    @NonNull
    public final TextView tvDeviceManagerItemName;
    @NonNull
    public final TextView tvSettingLanguage;
    /**
     * The last ID checked, so the object is built only once this lookup also succeeds.
     */
    @NonNull
    public final LinearLayout userInfoLayout;

    /**
     * The 27 parameters are positional and many share a type (eight RelativeLayouts, five
     * TextViews, four BtnSettingMeBindings, three each of ImageView, LinearLayout and
     * ConstraintLayout), so a swap between two of the same type compiles and wires the wrong views
     * to the fields; the order must match the call in bind.
     */
    private FragmentMeSettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton accBtn,
            @NonNull BtnSettingMeBinding btnItem1,
            @NonNull BtnSettingMeBinding btnItem2,
            @NonNull BtnSettingMeBinding btnItem3,
            @NonNull BtnSettingMeBinding btnItem4,
            @NonNull LinearLayout bufferView,
            @NonNull ImageView iconImgView,
            @NonNull ImageView imageView9,
            @NonNull TextView interpretationTv,
            @NonNull RelativeLayout layoutDebug,
            @NonNull LinearLayout layoutDevice,
            @NonNull RelativeLayout layoutSetting,
            @NonNull RelativeLayout layoutSettingAbout,
            @NonNull RelativeLayout layoutSettingDeviceChange,
            @NonNull ConstraintLayout layoutSettingDiy,
            @NonNull RelativeLayout layoutSettingFeedback,
            @NonNull RelativeLayout layoutSettingIntroduction,
            @NonNull RelativeLayout layoutSettingInvitation,
            @NonNull RelativeLayout layoutSettingMall,
            @NonNull TextView nameTv,
            @NonNull ImageView teamImgV,
            @NonNull TextView textView7,
            @NonNull ConstraintLayout topLayout,
            @NonNull TextView tvDeviceManagerItemName,
            @NonNull TextView tvSettingLanguage,
            @NonNull LinearLayout userInfoLayout) {
        this.rootView = rootView;
        this.accBtn = accBtn;
        this.btnItem1 = btnItem1;
        this.btnItem2 = btnItem2;
        this.btnItem3 = btnItem3;
        this.btnItem4 = btnItem4;
        this.bufferView = bufferView;
        this.iconImgView = iconImgView;
        this.imageView9 = imageView9;
        this.interpretationTv = interpretationTv;
        this.layoutDebug = layoutDebug;
        this.layoutDevice = layoutDevice;
        this.layoutSetting = layoutSetting;
        this.layoutSettingAbout = layoutSettingAbout;
        this.layoutSettingDeviceChange = layoutSettingDeviceChange;
        this.layoutSettingDiy = layoutSettingDiy;
        this.layoutSettingFeedback = layoutSettingFeedback;
        this.layoutSettingIntroduction = layoutSettingIntroduction;
        this.layoutSettingInvitation = layoutSettingInvitation;
        this.layoutSettingMall = layoutSettingMall;
        this.nameTv = nameTv;
        this.teamImgV = teamImgV;
        this.textView7 = textView7;
        this.topLayout = topLayout;
        this.tvDeviceManagerItemName = tvDeviceManagerItemName;
        this.tvSettingLanguage = tvSettingLanguage;
        this.userInfoLayout = userInfoLayout;
    }

    /**
     * Returns the same object that was passed to bind, so a caller that inflated with
     * attachToParent false must add it to a container itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater creates no layout params for the root from its XML layout_
     * attributes; a caller that needs them should use the three-argument overload.
     */
    @NonNull
    public static FragmentMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so attachment stays under this method's control; when
        // attachToParent is true the view is added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_me_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before bind runs, so if bind throws, the view has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMeSettingBinding bind(@NonNull View view) {
        // 1. 控件获取
        int id = R.id.accBtn;
        ImageButton accBtn = ViewBindings.findChildViewById(view, id);
        if (accBtn != null) {
            // 2. include 的处理 (btn_item_1 到 btn_item_4)
            id = R.id.btn_item_1;
            // For an included layout the lookup returns a plain View, the root of the included
            // file, which is then handed to BtnSettingMeBinding.bind to resolve its children.
            View btnItem1View = ViewBindings.findChildViewById(view, id);
            if (btnItem1View != null) {
                // The nested binding is created right away, so any exception it throws surfaces
                // before btn_item_2 is looked up, and the later items are never reached.
                BtnSettingMeBinding btnItem1 = BtnSettingMeBinding.bind(btnItem1View);

                id = R.id.btn_item_2;
                View btnItem2View = ViewBindings.findChildViewById(view, id);
                if (btnItem2View != null) {
                    BtnSettingMeBinding btnItem2 = BtnSettingMeBinding.bind(btnItem2View);

                    id = R.id.btn_item_3;
                    View btnItem3View = ViewBindings.findChildViewById(view, id);
                    if (btnItem3View != null) {
                        BtnSettingMeBinding btnItem3 = BtnSettingMeBinding.bind(btnItem3View);

                        id = R.id.btn_item_4;
                        View btnItem4View = ViewBindings.findChildViewById(view, id);
                        if (btnItem4View != null) {
                            // After this line all four item bindings exist; any later failure in
                            // the chain discards them along with the views already found.
                            BtnSettingMeBinding btnItem4 = BtnSettingMeBinding.bind(btnItem4View);

                            // 3. 其他常规 View 获取
                            id = R.id.bufferView;
                            // From here each lookup is typed by its target variable, so an ID
                            // placed on an element of a different class throws ClassCastException
                            // rather than returning null.
                            LinearLayout bufferView = ViewBindings.findChildViewById(view, id);
                            if (bufferView != null) {
                                id = R.id.iconImgView;
                                ImageView iconImgView = ViewBindings.findChildViewById(view, id);
                                if (iconImgView != null) {
                                    id = R.id.imageView9;
                                    ImageView imageView9 = ViewBindings.findChildViewById(view, id);
                                    if (imageView9 != null) {
                                        id = R.id.interpretationTv;
                                        TextView interpretationTv = ViewBindings.findChildViewById(view, id);
                                        if (interpretationTv != null) {
                                            id = R.id.layout_debug;
                                            RelativeLayout layoutDebug = ViewBindings.findChildViewById(view, id);
                                            if (layoutDebug != null) {
                                                id = R.id.layout_device;
                                                LinearLayout layoutDevice = ViewBindings.findChildViewById(view, id);
                                                if (layoutDevice != null) {
                                                    id = R.id.layout_setting;
                                                    RelativeLayout layoutSetting = ViewBindings.findChildViewById(view, id);
                                                    if (layoutSetting != null) {
                                                        id = R.id.layout_setting_about;
                                                        RelativeLayout layoutSettingAbout = ViewBindings.findChildViewById(view, id);
                                                        if (layoutSettingAbout != null) {
                                                            id = R.id.layout_setting_device_change;
                                                            RelativeLayout layoutSettingDeviceChange = ViewBindings.findChildViewById(view, id);
                                                            if (layoutSettingDeviceChange != null) {
                                                                id = R.id.layout_setting_diy;
                                                                // The one settings row looked up as a
                                                                // ConstraintLayout; the rows checked around it are
                                                                // RelativeLayouts.
                                                                ConstraintLayout layoutSettingDiy = ViewBindings.findChildViewById(view, id);
                                                                if (layoutSettingDiy != null) {
                                                                    id = R.id.layout_setting_feedback;
                                                                    RelativeLayout layoutSettingFeedback = ViewBindings.findChildViewById(view, id);
                                                                    if (layoutSettingFeedback != null) {
                                                                        id = R.id.layout_setting_introduction;
                                                                        RelativeLayout layoutSettingIntroduction = ViewBindings.findChildViewById(view, id);
                                                                        if (layoutSettingIntroduction != null) {
                                                                            id = R.id.layout_setting_invitation;
                                                                            RelativeLayout layoutSettingInvitation = ViewBindings.findChildViewById(view, id);
                                                                            if (layoutSettingInvitation != null) {
                                                                                id = R.id.layout_setting_mall;
                                                                                RelativeLayout layoutSettingMall = ViewBindings.findChildViewById(view, id);
                                                                                if (layoutSettingMall != null) {
                                                                                    id = R.id.nameTv;
                                                                                    TextView nameTv = ViewBindings.findChildViewById(view, id);
                                                                                    if (nameTv != null) {
                                                                                        id = R.id.teamImgV;
                                                                                        ImageView teamImgV = ViewBindings.findChildViewById(view, id);
                                                                                        if (teamImgV != null) {
                                                                                            id = R.id.textView7;
                                                                                            TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                                                            if (textView7 != null) {
                                                                                                id = R.id.topLayout;
                                                                                                ConstraintLayout topLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (topLayout != null) {
                                                                                                    id = R.id.tv_device_manager_item_name;
                                                                                                    TextView tvDeviceManagerItemName = ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvDeviceManagerItemName != null) {
                                                                                                        id = R.id.tv_setting_language;
                                                                                                        TextView tvSettingLanguage = ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvSettingLanguage != null) {
                                                                                                            id = R.id.userInfoLayout;
                                                                                                            LinearLayout userInfoLayout = ViewBindings.findChildViewById(view, id);
                                                                                                            if (userInfoLayout != null) {
                                                                                                                // Reached only when all 26 lookups returned
                                                                                                                // non-null; view is cast to ConstraintLayout here,
                                                                                                                // which throws if the layout's root has another
                                                                                                                // type.
                                                                                                                return new FragmentMeSettingBinding(
                                                                                                                        (ConstraintLayout) view, accBtn,
                                                                                                                        btnItem1, btnItem2, btnItem3, btnItem4,
                                                                                                                        bufferView, iconImgView, imageView9, interpretationTv,
                                                                                                                        layoutDebug, layoutDevice, layoutSetting, layoutSettingAbout,
                                                                                                                        layoutSettingDeviceChange, layoutSettingDiy, layoutSettingFeedback,
                                                                                                                        layoutSettingIntroduction, layoutSettingInvitation,
                                                                                                                        layoutSettingMall, nameTv, teamImgV, textView7,
                                                                                                                        topLayout, tvDeviceManagerItemName, tvSettingLanguage,
                                                                                                                        userInfoLayout
                                                                                                                );
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if layout_setting_mall is missing, the first 18 lookups succeed, including the
        // four item bindings, and control falls out of the nesting with id equal to
        // R.id.layout_setting_mall, so the message ends with that ID's package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        // A missing view raises this exception instead of producing null, so bind never returns
        // null and callers need no null check on its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
