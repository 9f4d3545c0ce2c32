/*
 * First step of a password change for a logged-in user. It checks the inputs, passes the old and
 * new passwords as extras to PwdModifySecActivity, then finishes so that back does not return
 * here.
 */
package com.lanvovia.qhmcc.ui.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;

/**
 * 密码修改 第一步：输入原密码和两次新密码，核对后进入短信确认的第二步
 */
public class PwdModifyAcitvity extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdInput, newPwdInput, confirmPwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needLoginCheck = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_modify_first_old);
        oldPwdInput = (EditText) findViewById(R.id.old_pwd_input);
        newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_input);
        findViewById(R.id.next_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPwd = oldPwdInput.getText().toString().trim();
        // Inputs are trimmed before the length and equality checks, so " abc123 " counts as 6
        // characters.
        String newPwd = newPwdInput.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty fields, then a new password
        // under 6 characters, then a mismatch with the confirmation.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast(R.string.pwd_null);
        } else if (newPwd.length() < 6) {
            showToast(R.string.password_digit_less);
        } else if (!newPwd.equals(confirmPwdInput.getText().toString().trim())) {
            showToast(R.string.pwd_not_same);
        } else {
            Intent intent = new Intent(this, PwdModifySecActivity.class);
            intent.putExtra("oldPwd", oldPwd);
            intent.putExtra("newPwd", newPwd);
            startActivity(intent);
            finish();
        }
    }
}
