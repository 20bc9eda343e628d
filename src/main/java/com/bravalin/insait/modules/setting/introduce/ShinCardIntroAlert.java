/*
 * Shows the star card explanation in a dialog styled MyDialog; the layout is inflated through view
 * binding in onCreate, and the close button dismisses it.
 */
package com.bravalin.insait.modules.setting.introduce;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.databinding.DialogCardIntroBinding;

/**
 * Explains the shin guard star card; the cross closes it.
 */
public class ShinCardIntroAlert extends AlertDialog {

    public ShinCardIntroAlert(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is bound in onCreate, which runs when the dialog is first shown, so the binding
        // exists only from then on.
        DialogCardIntroBinding binding = DialogCardIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeBtn.setOnClickListener(v -> dismiss());
    }
}
