// Stand-in for XPopup (not served on Maven Central): a popup laid over the activity's window, showing its own layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private final FrameLayout implContainer;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        implContainer = new FrameLayout(context);
        implContainer.setClickable(true);
        addView(implContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    /** The popup's own layout; 0 when the subclass builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the popup's content sits inside the full-screen layer. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** The layout width of the content: wrap, unless the Builder set a width. */
    protected int getPopupWidth() {
        return popupInfo != null && popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.WRAP_CONTENT;
    }

    public View getPopupImplView() {
        return implView;
    }

    protected FrameLayout getImplContainer() {
        return implContainer;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, implContainer, false);
                implContainer.addView(implView);
            }
            created = true;
            layoutContent();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The layer goes straight onto the decor view and appears at once, unlike XPopup, which
        // animates the content and shadow in and closes the popup on the back key; this stub
        // handles no key events.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The view is removed at once, with none of the exit animation XPopup plays.
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            implContainer.removeAllViews();
            implView = null;
            created = false;
        }
    }

    private void layoutContent() {
        boolean shadow = !Boolean.FALSE.equals(popupInfo.hasShadowBg);
        setBackgroundColor(shadow ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        int gravity = getPopupGravity();
        if (popupInfo.popupPosition == PopupPosition.Top) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (popupInfo.popupPosition == PopupPosition.Bottom) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (popupInfo.popupPosition == PopupPosition.Left) {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if (popupInfo.popupPosition == PopupPosition.Right) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        implContainer.setLayoutParams(new LayoutParams(getPopupWidth(), LayoutParams.WRAP_CONTENT, gravity));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
