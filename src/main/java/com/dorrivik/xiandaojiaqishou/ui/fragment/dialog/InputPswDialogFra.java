/*
 * A dialog that collects a six-character password. A text watcher runs after every edit; as soon
 * as the field holds exactly six characters, it closes the dialog and passes the text to the
 * registered OnSuccessListener. The cancel button only dismisses. If no listener was set, reaching
 * six characters simply closes the dialog.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.xiandaojiaqishou.R;

/**
 * 输入6位提现密码的弹框，输满6位即回调并关闭
 */
public class InputPswDialogFra extends DialogFragment {

    private OnSuccessListener onSuccessListener;

    /**
     * Returns this so the setter can be chained with the call that shows the dialog.
     */
    public InputPswDialogFra setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar must be removed before the dialog window is shown, and onCreateView runs
        // before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_input_psw, container, false);
        EditText pswEdit = view.findViewById(R.id.pswEdit);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pswEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输满6位
                if (s.length() == 6) {
                    // The dialog is dismissed before the listener is called, so the listener runs
                    // with the dialog already closing. The text is still read from s afterwards.
                    dismiss();
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(s.toString());
                    }
                }
            }
        });
        return view;
    }

    /**
     * Receives the six characters exactly as typed.
     */
    public interface OnSuccessListener {
        void onSuccess(String payWord);
    }
}
