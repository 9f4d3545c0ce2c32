/*
 * Each field re-checks its own completeness after every text change and reports the combined state
 * of all four roles to the listener. Fields that share one listener share one four-slot array in
 * the static map, indexed by role, so every report carries the latest state of each role. The map
 * holds listeners weakly, so a form's array goes away once its listener is no longer reachable.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.lanvovia.qhmcc.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * An input field of the set-password form. Its role (app:setPwdType: phone, password, SMS code,
 * ID card) decides when it is complete; in the form's change mode (setPwdSetType(1)) the phone
 * and ID-card fields hold the new and old passwords and are complete at 6 characters.
 */
public class AppCompleteSetPwdEditText extends AppCompatEditText {
    public static final int PHONE = 0, PASSWORD = 1, SMS = 2, CARD = 3;
    private static final Map<inputStateListen, boolean[]> STATES = new WeakHashMap<>();

    private int role;
    private int mode;
    private inputStateListen listener;

    public AppCompleteSetPwdEditText(Context context) {
        this(context, null);
    }

    public AppCompleteSetPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCompleteSetPwdEditText);
        role = a.getInt(R.styleable.AppCompleteSetPwdEditText_setPwdType, PHONE);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                report();
            }
        });
    }

    /** 0: reset mode (phone, ID card, SMS code, new password); 1: change mode (old and new password). */
    public void setPwdSetType(int mode) {
        // Changing the mode does not re-check the current text; the new rule applies from the next
        // edit.
        this.mode = mode;
    }

    public void setListenState(inputStateListen listener) {
        this.listener = listener;
    }

    /**
     * Examples: in mode 0, PHONE needs "1" followed by exactly ten digits, 11 characters in all;
     * CARD needs exactly 18 characters of any kind; PASSWORD and SMS need at least 6.
     */
    static boolean isComplete(int role, int mode, String text) {
        // Change mode overrides the role rule, so a PHONE field holding an old password passes at
        // 6 characters.
        if (mode == 1 && (role == PHONE || role == CARD)) {
            return text.length() >= 6;
        }
        switch (role) {
            case PHONE:
                return text.matches("1\\d{10}");
            case CARD:
                return text.length() == 18;
            default:
                return text.length() >= 6;
        }
    }

    private void report() {
        // Without a listener nothing is recorded, so text typed before setListenState is counted
        // only after the next change.
        if (listener == null) {
            return;
        }
        boolean[] states;
        // Lookup and creation happen under the map's lock, so two fields reporting at once cannot
        // create separate arrays for one listener.
        synchronized (STATES) {
            states = STATES.get(listener);
            if (states == null) {
                states = new boolean[4];
                STATES.put(listener, states);
            }
        }
        // Only this field's slot is updated; roles with no field, or not yet edited, stay false,
        // and two fields with the same role overwrite one slot.
        states[role] = isComplete(role, mode, getText() == null ? "" : getText().toString());
        listener.onInputStateChanged(states[PHONE], states[PASSWORD], states[SMS], states[CARD]);
    }

    public interface inputStateListen {
        void onInputStateChanged(boolean phone, boolean password, boolean sms, boolean card);
    }
}
