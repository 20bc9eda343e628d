/*
 * Wraps an inflated layout holding a text field, a state image and a bottom line into one vertical
 * input widget. The constructor reads styled attributes for the hint, colours, length limit and
 * drawables. A caller then picks one set*Type method to set the field's input rules, hint and the
 * role of the state image. showErrorTip(true) paints the bottom line red and sets isErrorTip, and
 * the text watchers added by the type methods call showErrorTip(false) on the next edit, which
 * puts back mBottomLineBgResId. The state image either toggles password visibility or forwards
 * clicks to IMyInputViewListener.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;

/**
 * 描述: 通用文字输入框View
 */
public class MyInputView extends LinearLayout {

    /**
     * Values the set*Type methods store in currentType; currentType starts at 0, which equals
     * TYPE_NORMAL, until one of them runs.
     */
    protected final byte TYPE_NORMAL = 0, TYPE_NUMBER = 1, TYPE_EMAIL = 2,
            TYPE_PASSWORD = 3, TYPE_NICK_NAME = 4,TYPE_ACCOUNT = 5;//0普通输入框，1数字输入框，2邮箱输入框，3密码输入框,4昵称输入框,5账户输入框
    protected byte currentType;
    protected View mBottomLineView;//下划线View
    public EditText mEditText;//输入框
    protected ImageView mStateImgV;//状态
    /**
     * Set by showErrorTip; the watchers check it, so an edit resets the bottom line only while an
     * error is shown.
     */
    protected boolean isErrorTip;//是否错误提示
    protected IMyInputViewListener mIMyInputViewListener;
    /**
     * Resource restored when the error tip is cleared; falls back to R.color.black when it is 0.
     */
    protected int mBottomLineBgResId;
    protected boolean isShowPassword;//是否显示密码
    /**
     * mStateImgResId is the image shown normally and while the password is hidden; mState2ImgResId
     * replaces it while the password is visible. Both stay 0 when the attributes are absent.
     */
    protected int mStateImgResId;//状态默认显示图片
    protected int mState2ImgResId;//状态按下显示图片

    public MyInputView(Context context) {
        this(context, null);
    }

    public MyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults for absent attributes: a maxLength of 0 adds no filter, and a null hint from
        // getString leaves the layout's own hint.
        String inputHint = "";
        int inputMaxLength = 0;
        int inputTextColor = 0;
        int inputTextHintColor = 0;

        setOrientation(LinearLayout.VERTICAL);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.MyInputView);

        if (attributes != null) {
            inputMaxLength = attributes.getInt(R.styleable.MyInputView_maxLength, 0);
            // getColor falls back to the defaults here, and the checks below also map a colour of
            // exactly 0 (fully transparent black) to the default.
            inputTextColor = attributes.getColor(R.styleable.MyInputView_textColor, DEFAULT_TEXT_COLOR);
            inputTextHintColor = attributes.getColor(R.styleable.MyInputView_textHintColor, DEFAULT_TEXT_HINT_COLOR);
            inputHint = attributes.getString(R.styleable.MyInputView_textHint);
            mBottomLineBgResId = attributes.getResourceId(R.styleable.MyInputView_bottomLineBg, 0);
            mStateImgResId = attributes.getResourceId(R.styleable.MyInputView_stateBg, 0);
            mState2ImgResId = attributes.getResourceId(R.styleable.MyInputView_state2Bg, 0);
            attributes.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the children join this view and findViewById on the returned
        // root finds them.
        View inputView = inflater.inflate(R.layout.view_input, this, true);
        mEditText = inputView.findViewById(R.id.edit_input);
        if (inputHint != null) {
            mEditText.setHint(inputHint);
        }
        // The field has no background of its own; the underline comes from mBottomLineView.
        mEditText.setBackground(null);
        if (inputTextColor != 0) {
            mEditText.setTextColor(inputTextColor);
        } else {
            mEditText.setTextColor(DEFAULT_TEXT_COLOR);
        }
        if (inputTextHintColor != 0) {
            mEditText.setHintTextColor(inputTextHintColor);
        } else {
            mEditText.setHintTextColor(DEFAULT_TEXT_HINT_COLOR);
        }
        // LengthFilter counts characters, e.g. maxLength 11 stops input at 11. setFilters replaces
        // the whole array, so a later setNickNameType, setPasswordType, setInputMaxLength or
        // setFilters drops this limit.
        if (inputMaxLength != 0) {
            InputFilter[] inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilter.LengthFilter(inputMaxLength);
            mEditText.setFilters(inputFilter);
        }
        mStateImgV = inputView.findViewById(R.id.img_state);
        // Starts hidden; setPasswordType or showEditStateImg makes it visible.
        hideStateImg();
        mBottomLineView = inputView.findViewById(R.id.view_bottom_line);
        if (mBottomLineBgResId == 0) {
            mBottomLineBgResId = R.color.black;
        }
        mBottomLineView.setBackgroundResource(mBottomLineBgResId);

    }

    /**
     * 重置view
     */
    public void setInitView(int inputTextColor, int inputTextHintColor,
                            int bottomLineBgResId) {
        // Restyles an existing view with the same 0-means-default rules as the constructor; hint,
        // filters and type stay unchanged. A bottomLineBgResId of 0 selects R.color.black, and the
        // chosen value is the one restored after an error tip.
        mEditText.setBackground(null);
        if (inputTextColor != 0) {
            mEditText.setTextColor(inputTextColor);
        } else {
            mEditText.setTextColor(DEFAULT_TEXT_COLOR);
        }
        if (inputTextHintColor != 0) {
            mEditText.setHintTextColor(inputTextHintColor);
        } else {
            mEditText.setHintTextColor(DEFAULT_TEXT_HINT_COLOR);
        }

        if (bottomLineBgResId == 0) {
            mBottomLineBgResId = R.color.black;
        } else {
            mBottomLineBgResId = bottomLineBgResId;
        }
        mBottomLineView.setBackgroundResource(mBottomLineBgResId);
    }

    /**
     * 设置状态按钮图片
     */
    public void setStateImgResId(int stateImgResId, int state2ImgResId) {
        // Stores both images for later toggles and shows the first, but leaves visibility alone,
        // so a hidden image stays hidden.
        mStateImgResId = stateImgResId;
        mState2ImgResId = state2ImgResId;
        mStateImgV.setImageResource(stateImgResId);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置输入类型为数字
     *
     * @param hintResId 提示文字资源id
     */
    public void setNumberType(int hintResId) {
        // Digits-only keyboard plus the error-clearing watcher; each call adds another watcher and
        // none is removed.
        currentType = TYPE_NUMBER;
        mEditText.setHint(hintResId);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.addTextChangedListener(new EditTextChange());
        mEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Done hides the soft keyboard and returns true to consume the action; any
                        // other action returns false so the default handling runs.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = (InputMethodManager) v
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(v.getWindowToken(),
                                        0);
                            }
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * 设置输入类型为昵称
     */
    public void setNickNameType() {
        // Replaces every filter, including a maxLength from attributes, with NameLengthFilter(24);
        // no input type is set, so the layout's own stays.
        currentType = TYPE_NICK_NAME;
        mEditText.setHint(R.string.title_name);
        InputFilter[] inputFilter = new InputFilter[1];
        inputFilter[0] = new NameLengthFilter(24);
        mEditText.setFilters(inputFilter);
        mEditText.addTextChangedListener(new EditTextChange());
    }

    /**
     * 设置输入类型为账户类型
     */
    public void setAccountType(int hintResId) {
        currentType = TYPE_ACCOUNT;
        mEditText.setHint(hintResId);
        // Typed characters are limited to ASCII digits and letters plus @ . _ and -.
        String acceptedChars ="0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "@" + "." + "_" + "-";
        mEditText.setKeyListener(DigitsKeyListener.getInstance(acceptedChars));
        hideStateImg();//账户不需要显示图片
        // Forwards clicks to the listener; nothing happens while no listener is set.
        mStateImgV.setOnClickListener((View v)->{
            if (mIMyInputViewListener != null) {
                mIMyInputViewListener.onClickStateAction();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows mStateImgResId whenever the field holds text and hides it when empty, e.g.
                // deleting the last character hides it; clicks reach onClickStateAction only while
                // it is visible.
                if (s.length() > 0) {
                    showEditStateImg();
                } else {
                    hideStateImg();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same error reset as EditTextChange, added here next to the image toggling.
                if (isErrorTip) {
                    showErrorTip(false);
                }
            }
        });
    }

    /**
     * 设置输入类型为邮箱类型
     */
    public void setEmailType() {
        currentType = TYPE_EMAIL;
        mEditText.setHint(R.string.button_email);
        mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Unlike the account type, no watcher shows the image again, so it stays hidden unless
        // showEditStateImg is called.
        hideStateImg();//邮箱不需要显示图片
        mStateImgV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMyInputViewListener != null) {
                    mIMyInputViewListener.onClickStateAction();
                }
            }
        });
        mEditText.addTextChangedListener(new EditTextChange());
    }

    /**
     * 设置输入类型为密码
     */
    public void setPasswordType(int hintResId) {
        currentType = TYPE_PASSWORD;
        // A resource id of 0 falls back to R.string.password.
        if (hintResId == 0) {
            hintResId = R.string.password;
        }
        mEditText.setHint(hintResId);
        // Masks the text; the click handler below switches between masking and
        // HideReturnsTransformationMethod, which shows the characters.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
        InputFilter[] filters = new InputFilter[1];
        // Caps input with NameLengthFilter(32), replacing earlier filters.
        filters[0] = new NameLengthFilter(32);
        mEditText.setFilters(filters);
        mEditText.addTextChangedListener(new EditTextChange());
        synchronized (mStateImgV) {
            // Each call starts in the hidden state and shows mStateImgResId, so the image and
            // isShowPassword begin in step.
            isShowPassword = false;
            mStateImgV.setImageResource(mStateImgResId);
            mStateImgV.setVisibility(View.VISIBLE);
            mStateImgV.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isShowPassword) {
                        isShowPassword = false;
                        mStateImgV.setImageResource(mStateImgResId);
                        mEditText
                                .setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                        // After each switch the cursor moves after the last character, e.g. to
                        // position 8 for 8 characters, so typing continues at the end.
                        mEditText.setSelection(mEditText.length());
                    } else {
                        isShowPassword = true;
                        mStateImgV.setImageResource(mState2ImgResId);
                        mEditText
                                .setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                        mEditText.setSelection(mEditText.length());
                    }
                }
            });
        }

    }

    /**
     * 设置文本信息
     *
     * @param info 文本值
     */
    public void setTextValue(String info) {
        // The watchers run on setText as on a typed edit, so a shown error tip is cleared. Null
        // and empty skip setSelection; otherwise the cursor goes after the last character.
        mEditText.setText(info);
        if (!TextUtils.isEmpty(info)) {
            mEditText.setSelection(info.length());
        }
    }

    /**
     * 获取文本信息
     *
     * @return 本框内容
     */
    public String getTextValue() {
        // Never returns null: a null Editable becomes an empty string.
        if (mEditText.getText() == null) {
            return "";
        } else {
            return mEditText.getText().toString();
        }
    }

    /**
     * 设置最大输入长度
     *
     * @param length 长度
     */
    public void setInputMaxLength(int length) {
        // Uses NameLengthFilter, not the constructor's LengthFilter, and replaces all filters, so
        // calling it after setPasswordType overrides the limit of 32.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new NameLengthFilter(length);
        mEditText.setFilters(filters);
    }

    /**
     * 设置过虑器
     *
     * @param filters
     */
    public void setFilters(InputFilter[] filters) {
        // Replaces every filter, including those set by the type methods and the maxLength
        // attribute.
        mEditText.setFilters(filters);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Passes through the watchers like any edit, so it clears an error tip and, for the
        // account type, hides the state image.
        mEditText.setText("");
    }

    /**
     * 隐藏状态按钮
     */
    public void hideStateImg() {
        mStateImgV.setVisibility(View.GONE);
    }

    /**
     * 显示编辑状态按钮
     */
    public void showEditStateImg() {
        // Always shows mStateImgResId, even while a password is shown with mState2ImgResId;
        // isShowPassword is not changed.
        mStateImgV.setImageResource(mStateImgResId);
        mStateImgV.setVisibility(View.VISIBLE);
    }

    /**
     * 设置是否能够编辑
     *
     * @param enable
     */
    public void setEditTextEnabled(boolean enable) {
        mEditText.setEnabled(enable);
    }

    /**
     * 显示错误提示
     *
     * @param isEror 是否错误
     */
    public void showErrorTip(boolean isEror) {
        // Runs on every call, for true and false, before the bottom line switches between red and
        // mBottomLineBgResId.
        TipHelper.dismissProgressDialog();
        isErrorTip = isEror;
        if (isEror) {
            mBottomLineView.setBackgroundResource(R.color.red_F66241);
        } else {
            mBottomLineView.setBackgroundResource(mBottomLineBgResId);
        }
    }

    /**
     * 输入监听
     */
    private class EditTextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only this callback acts: once an error is shown, any edit resets the bottom line.
            if (isErrorTip) {
                showErrorTip(false);
            }
        }
    }

    /**
     * Single listener slot; a later call replaces the earlier listener, and null turns click
     * forwarding off.
     */
    public void setIMyInputViewListener(IMyInputViewListener mIMyInputViewListener) {
        this.mIMyInputViewListener = mIMyInputViewListener;
    }

    /**
     * 输入框view操作监听
     */
    public interface IMyInputViewListener {

        /**
         * 点击状态按钮操作，注意：账户和邮箱类型输入框才有效
         */
        void onClickStateAction();
    }

    /**
     * Opaque text colour; the hint default below uses the same RGB at alpha 0x4D (77 of 255),
     * about 30% opacity.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xff2a2a2a; // 默认文本颜色

    private static final int DEFAULT_TEXT_HINT_COLOR = 0x4D2A2A2A; // 默认文本输入框提示颜色
}
