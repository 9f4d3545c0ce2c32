/*
 * Input fields that report, on every text change, whether each role of their form is complete.
 * Fields that share one listener also share one five-flag array, which the static weak map creates
 * on first report. Each field updates only its own role's slot and then passes all five flags to
 * the listener. A field reports nothing until setListenState has given it a listener.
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
 * An input field of the login and password forms. Each field has a role (app:editType: phone,
 * password, second password or SMS code, ID card, confirmation); on every change the form's
 * listener hears, for each role, whether its field is complete: an 11-digit number, a code or
 * password of at least 6 characters, an 18-character ID card.
 */
public class AutoCompleteEditText extends AppCompatEditText {
    /**
     * The roles double as indexes into the five-element state array, so they must stay within 0 to
     * 4.
     */
    public static final int PHONE = 0, PASSWORD = 1, SECOND_PASSWORD = 2, IDENTITY = 3, AFFIRM = 4;
    /** The completeness of every role, per form (listener). */
    private static final Map<inputStateListen, boolean[]> STATES = new WeakHashMap<>();

    /**
     * Read from the layout attribute; a field without one is treated as PHONE.
     */
    private int editType;
    private inputStateListen listener;

    public AutoCompleteEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the usual EditText look, which a plain
        // two-argument super call would also give.
        super(context, attrs, android.R.attr.editTextStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoCompleteEditText);
        editType = a.getInt(R.styleable.AutoCompleteEditText_editType, PHONE);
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

    /** Whether the text completes this field's role. */
    static boolean isComplete(int role, String text) {
        switch (role) {
            case PHONE:
                // The whole text must be 1 followed by exactly ten digits: 12345678901 matches,
                // 1234567890 and 22345678901 do not.
                return text.matches("1\\d{10}");
            case IDENTITY:
                return text.length() == 18;
            default:
                // PASSWORD, SECOND_PASSWORD and AFFIRM all fall here and need 6 or more
                // characters, spaces included.
                return text.length() >= 6;
        }
    }

    public void setListenState(inputStateListen listener) {
        this.listener = listener;
    }

    private void report() {
        if (listener == null) {
            return;
        }
        boolean[] states;
        // Lookup and creation happen under one lock, so fields of the same form end up with the
        // same array. Weak keys let an array go once its listener is no longer referenced.
        synchronized (STATES) {
            states = STATES.get(listener);
            if (states == null) {
                states = new boolean[5];
                STATES.put(listener, states);
            }
        }
        // Other slots keep what other fields last reported and stay false until those fields first
        // change.
        states[editType] = isComplete(editType, getText() == null ? "" : getText().toString());
        // Each single change reports all five flags, so the form can enable its button from one
        // callback.
        listener.onInputStateChanged(states[PHONE], states[PASSWORD], states[SECOND_PASSWORD], states[IDENTITY], states[AFFIRM]);
    }

    /** A form of these fields. */
    public interface inputStateListen {
        void onInputStateChanged(boolean phone, boolean password, boolean secondPassword, boolean identity, boolean affirm);
    }
}
