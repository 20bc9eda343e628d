/*
 * Button view that keeps a title, title color, background color and image for each of three states
 * and shows the set for the current state. A horizontal YTNELinearLayout fills the frame and holds
 * the image and then the text. The enabled and selected flags are kept in fields and combined into
 * the state by setEnabled and setSelected, which then refresh all three parts; each per-state
 * setter refreshes only its own part. For every part, a state without its own value falls back to
 * the NORMAL value.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldador.templatesdk.color.ColorValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 按钮组件
 */
public class StateButton extends FrameLayout {

    private YTNELinearLayout contentLayout;
    private ImageView imageView;
    private TextView textView;
    private final Map<State, String> titles = new HashMap<>();
    private final Map<State, ColorValue> titleColors = new HashMap<>();
    private final Map<State, ColorValue> backgroundColors = new HashMap<>();
    private final Map<State, Integer> imageResources = new HashMap<>();
    /**
     * Current state; changed by setState, setEnabled and setSelected.
     */
    private State state = State.NORMAL;
    /**
     * Own copies of the flags, read by isEnabled and isSelected in place of the View ones.
     */
    private boolean enabled = true;
    private boolean selected = false;

    public StateButton(Context context) {
        super(context);
        initViews();
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public enum State {
        NORMAL, DISABLED,
        SELECTED,
        ;

    }

    /**
     * Shared by all constructors; the image is added before the text, so it sits on the leading
     * side.
     */
    private void initViews() {
        contentLayout = new YTNELinearLayout(getContext(), YTNELinearLayout.Orientation.Horizontal, YTNELinearLayout.Distribution.Fill, YTNELinearLayout.Alignment.Center, 0);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentLayout);

        imageView = new ImageView(getContext());
        contentLayout.addChildView(imageView);

        textView = new TextView(getContext());
        contentLayout.addChildView(textView);
    }

    /**
     * Only records the state; the views show it after the next per-state setter or a change
     * through setEnabled or setSelected.
     */
    public void setState(State state) {
        this.state = state;
    }

    public State getCurrentState() {
        return state;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }


    public void setTitle(String title) {
        setTitleForState(title, State.NORMAL);
    }

    public void setTitleForState(String title, State state) {
        titles.put(state, title);
        updateTitle();
    }

    public void setTitleColor(ColorValue color) {
        setTitleColorForState(color, State.NORMAL);
    }

    public void setTitleColorForState(ColorValue color, State state) {
        titleColors.put(state, color);
        updateTitle();
    }

    /**
     * Overloads View.setBackgroundColor(int) with a ColorValue, stored for NORMAL and painted on
     * the content layout rather than on this frame.
     */
    public void setBackgroundColor(ColorValue color) {
        setBackgroundColorForState(color, State.NORMAL);
    }

    public void setBackgroundColorForState(ColorValue color, State state) {
        backgroundColors.put(state, color);
        updateBackground();
    }

    public void setImageResource(int resId) {
        setImageResourceForState(resId, State.NORMAL);
    }

    public void setImageResourceForState(int resId, State state) {
        imageResources.put(state, resId);
        updateImage();
    }

    private void updateTitle() {
        String title = titles.get(state);
        // Falls back to the NORMAL title when the current state has none; a null title leaves the
        // text empty.
        if (state != State.NORMAL && title == null) {
            title = titles.get(State.NORMAL);
        }
        textView.setText(title);

        ColorValue color = titleColors.get(state);
        if (state != State.NORMAL && color == null) {
            color = titleColors.get(State.NORMAL);
        }
        // With no color for the state or for NORMAL, the text color is left as it was.
        if (color != null) {
            textView.setTextColor(color.getColor());
        }
    }

    private void updateBackground() {
        ColorValue color = backgroundColors.get(state);
        if (color == null && state != State.NORMAL) {
            color = backgroundColors.get(State.NORMAL);
        }
        // With no color for the state or for NORMAL, the previous background stays in place.
        if (color != null) {
            contentLayout.setBackgroundColor(color.getColor());
        }
    }

    private void updateImage() {
        Integer resId = imageResources.get(state);
        if (state != State.NORMAL && resId == null) {
            resId = imageResources.get(State.NORMAL);
        }
        if (resId != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returns early when nothing changes, so repeated calls do not refresh the views.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        this.enabled = enabled;
        // Disabled wins over selected here. Example: selected and then disabled gives DISABLED,
        // and enabling again gives SELECTED.
        if (!enabled) {
            this.state = State.DISABLED;
        } else if (this.selected) {
            this.state = State.SELECTED;
        } else {
            this.state = State.NORMAL;
        }
        updateImage();
        updateTitle();
        updateBackground();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        // Selected wins over disabled here. Example: disabled and then selected gives SELECTED,
        // and deselecting gives DISABLED again.
        if (this.selected) {
            this.state = State.SELECTED;
        } else if (this.enabled) {
            this.state = State.NORMAL;
        } else {
            this.state = State.DISABLED;
        }
        updateImage();
        updateTitle();
        updateBackground();
    }
}
