/*
 * Shows a freight-fee settings screen with three amount fields, a free-text remark field and four
 * confirm buttons. onCreateView inflates the layout and binds the views. It then limits the three
 * amount fields to digits and dots, attaches inputFilter to cap them at two decimals, and adds a
 * watcher to each that keeps only one dot. Each button click goes to onViewClicked, which checks
 * the matching field and reports the value in a toast. The three amount fields follow identical
 * rules, written out once per field.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

/**
 * 运费设置
 */

public class YunFeiSettingFragment extends TitleFragment {


    /**
     * Filled in by ButterKnife.bind in onCreateView and null before that call; each numbered field
     * pairs with the confirm button of the same number.
     */
    @BindView(R.id.cearEditText1)
    ClearEditText cearEditText1;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.cearEditText2)
    ClearEditText cearEditText2;
    @BindView(R.id.okID2)
    TextView okID2;
    @BindView(R.id.cearEditText3)
    ClearEditText cearEditText3;
    @BindView(R.id.okID3)
    TextView okID3;
    /**
     * The fourth field gets no key listener, filter or watcher, so any text is accepted as a
     * remark.
     */
    @BindView(R.id.cearEditText4)
    ClearEditText cearEditText4;
    @BindView(R.id.okID4)
    TextView okID4;


    @Override
    public String getTitleName() {
        return "运费设置";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = View.inflate(container.getContext(), R.layout.yunfeisettingfragment_layout, null);
        // Binding has to come before the lines below touch the edit-text fields, which stay null
        // until then.
        ButterKnife.bind(this, v);


        //限制可输入
        final String digits = "0123456789.";
        // DigitsKeyListener lets only the characters in digits be typed, so signs, letters and
        // spaces never reach the watchers or the click checks.
        cearEditText1.setKeyListener(DigitsKeyListener.getInstance(digits));
        cearEditText2.setKeyListener(DigitsKeyListener.getInstance(digits));
        cearEditText3.setKeyListener(DigitsKeyListener.getInstance(digits));
        // Filters run on each insert before the text changes, while the watchers below run after
        // the change has been applied.
        cearEditText1.setFilters(new InputFilter[]{inputFilter});
        cearEditText2.setFilters(new InputFilter[]{inputFilter});
        cearEditText3.setFilters(new InputFilter[]{inputFilter});

        cearEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // setText in this method re-enters it with the new text; a lone "." is cleared and the
            // nested call stops at the empty check, so the field never starts with a dot.
            @Override
            public void afterTextChanged(Editable s) {
                // 非空判断
                if (TextUtils.isEmpty(s)) return;
                // .的处理
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText1.setText("");
                } else {
                    // 只保留第一个小数点
                    if (counter(s.toString(), '.') > 1) {
                        // Example: typing a second dot into "1.2" gives "1.2.", counter finds 2
                        // dots, index is 1, and the field is reset to "1.", dropping everything
                        // after the first dot.
                        int index = s.toString().indexOf('.');
                        cearEditText1.setText(s.subSequence(0, index + 1));
                    }
                    // 移动光标
                    cearEditText1.setSelection(cearEditText1.getText().toString().length());
                }
            }
        });

        // Same dot rules as the first field, applied to the second.
        cearEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 非空判断
                if (TextUtils.isEmpty(s)) return;
                // .的处理
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText2.setText("");
                } else {
                    // 只保留第一个小数点
                    if (counter(s.toString(), '.') > 1) {
                        int index = s.toString().indexOf('.');
                        cearEditText2.setText(s.subSequence(0, index + 1));
                    }
                    // 移动光标
                    cearEditText2.setSelection(cearEditText2.getText().toString().length());
                }
            }
        });

        // Same dot rules again, applied to the third field.
        cearEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 非空判断
                if (TextUtils.isEmpty(s)) return;
                // .的处理
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText3.setText("");
                } else {
                    // 只保留第一个小数点
                    if (counter(s.toString(), '.') > 1) {
                        int index = s.toString().indexOf('.');
                        cearEditText3.setText(s.subSequence(0, index + 1));
                    }
                    // 移动光标
                    cearEditText3.setSelection(cearEditText3.getText().toString().length());
                }
            }
        });


        return v;
    }


    /**
     * 限制小数点后两位
     */
    private InputFilter inputFilter = new InputFilter() {
        // Caps the digits after the dot using the existing text (dest) and the insert position.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source means characters are being deleted, which is always let through.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String dValue = dest.toString();
            // split drops trailing empty parts, so "12." yields a single part and a first digit
            // after a bare dot is accepted.
            String[] splitArray = dValue.split("\\.");
            // Only inserts placed after the dot are limited; digits added before the dot are never
            // cut.
            if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                String dotValue = splitArray[1];
                // diff is how far the kept decimals would go past two. Example: with dest "12.34",
                // typing "5" at the end gives dotValue "34", diff 3 - 2 = 1, and source is cut to
                // subSequence(0, 0), an empty string, so the key is rejected; with "12.3" diff is
                // 0 and the digit is kept.
                int diff = (dotValue.length() + 1) - 2;
                if (diff > 0) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };

    /**
     * Counts how often c occurs in s, e.g. counter("1.2.", '.') is 2; an empty string gives 0.
     */
    public int counter(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }


    /**
     * All four buttons share this handler, which picks the branch by view id.
     */
    @OnClick({R.id.okID1, R.id.okID2, R.id.okID3, R.id.okID4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okID1:
                //市内运费
                if (TextUtils.isEmpty(cearEditText1.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                } else {
                    //包含.
                    if (cearEditText1.getText().toString().trim().contains(".")) {
                        // A trailing dot is removed before showing, e.g. "12." is shown as "12";
                        // values such as "0.5" with digits after the dot are shown unchanged.
                        if (cearEditText1.getText().toString().trim().endsWith(".")) {
                            String relyCherged1 = cearEditText1.getText().toString().trim().replace(".", "");
                            ToastUtil.show("市内运费--->>>>" + relyCherged1);
                        } else {
                            ToastUtil.show("市内运费--->>>>" + cearEditText1.getText().toString().trim());
                        }
                    } else {
                        // Without a dot, a leading zero is rejected, so "0" and "05" both show the
                        // error toast and clear the field, while "0.5" passes the branch above.
                        if (cearEditText1.getText().toString().trim().startsWith("0")) {

                            ToastUtil.show("金额输入错误,请重新输入");
                            cearEditText1.setText("");

                        } else {
                            ToastUtil.show("市内运费--->>>>" + cearEditText1.getText().toString().trim());
                        }
                    }
                }
                break;
            // Same checks as the first fee, applied to the second field.
            case R.id.okID2:
                //省内运费
                if (TextUtils.isEmpty(cearEditText2.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                } else {
                    //包含.
                    if (cearEditText2.getText().toString().trim().contains(".")) {
                        if (cearEditText2.getText().toString().trim().endsWith(".")) {
                            String relyCherged1 = cearEditText2.getText().toString().trim().replace(".", "");
                            ToastUtil.show("省内运费--->>>>" + relyCherged1);
                        } else {
                            ToastUtil.show("省内运费--->>>>" + cearEditText2.getText().toString().trim());
                        }
                    } else {
                        if (cearEditText2.getText().toString().trim().startsWith("0")) {

                            ToastUtil.show("金额输入错误,请重新输入");
                            cearEditText2.setText("");

                        } else {
                            ToastUtil.show("省内运费--->>>>" + cearEditText2.getText().toString().trim());
                        }
                    }
                }
                break;
            // Same checks as the first fee, applied to the third field.
            case R.id.okID3:
                //省外运费
                if (TextUtils.isEmpty(cearEditText3.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                } else {
                    //包含.
                    if (cearEditText3.getText().toString().trim().contains(".")) {
                        if (cearEditText3.getText().toString().trim().endsWith(".")) {
                            String relyCherged1 = cearEditText3.getText().toString().trim().replace(".", "");
                            ToastUtil.show("省外运费--->>>>" + relyCherged1);
                        } else {
                            ToastUtil.show("省外运费--->>>>" + cearEditText3.getText().toString().trim());
                        }
                    } else {
                        if (cearEditText3.getText().toString().trim().startsWith("0")) {

                            ToastUtil.show("金额输入错误,请重新输入");
                            cearEditText3.setText("");

                        } else {
                            ToastUtil.show("省外运费--->>>>" + cearEditText3.getText().toString().trim());
                        }
                    }
                }
                break;
            case R.id.okID4:
                // The remark is shown without any checks; an empty remark still produces a toast.
                ToastUtil.show("备注" + cearEditText4.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
