/*
 * Integer-backed numeric text field: typed text is scaled by rate, clamped to minValue..maxValue
 * and stored in currentValue, while the listener receives the clamped float. The text watcher
 * caches the latest text in onTextChanged and parses it in afterTextChanged. Focus changes and
 * getCurrentValue then repair empty or below-minimum text from currentValue. setInputValue writes
 * a value back divided by rate, which re-enters the watcher. Callers should set min, max and rate
 * before setDefaultValue, because setDefaultValue writes the text at once and the watcher checks
 * it against whatever bounds are set then.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    private String TAG = "MyEditText";
    //输入值与内部数值的倍率,默认为1
    private int rate = 1;
    private int minValue;
    private int maxValue;
    private int defaultValue;
    /**
     * Value in internal units (typed value times rate), rounded to the nearest integer; this is
     * what getCurrentValue returns.
     */
    private int currentValue;
    private CharSequence latestText;

    public interface OnChangeListener {
        void updateParamValue(float value);
    }

    private OnChangeListener listener;

    public MyEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cached so that afterTextChanged and checkInputValue read the text from the last
                // edit.
                latestText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strCurrentValue = latestText.toString().trim();
                // An empty string, ".", "-" or "-." is an unfinished entry, so it falls back to
                // defaultValue instead of being parsed.
                if (checkIsEmpty(strCurrentValue)) {
                    currentValue = defaultValue;
                } else {
                    float fCurrentValue = 0;
                    try {
                        // Text that fails to parse, such as "1-2", leaves fCurrentValue at 0,
                        // which is then clamped like any other number.
                        fCurrentValue = Float.parseFloat(strCurrentValue);
                    } catch (Exception e) {
                    }
                    // Example: with rate 10 the text "1.25" gives 12.5, which floatToInt rounds to
                    // 13 for currentValue.
                    float currentValueFloat = fCurrentValue * rate;
                    if (currentValueFloat < minValue) {
                        // Below the minimum only currentValue is clamped and the text stays as
                        // typed, which lets a partial entry like "1" on the way to "15" (min 10)
                        // stand; checkInputValue rewrites it later.
                        currentValue = minValue;
                    } else if (currentValueFloat > maxValue) {
                        currentValue = maxValue;
                        // Above the maximum the text is rewritten at once; setText re-enters this
                        // watcher, which parses maxValue/rate, lands in the in-range branch and
                        // notifies the listener again.
                        setInputValue(maxValue);
                    } else {
                        currentValue = floatToInt(currentValueFloat);
                    }
                    // The listener gets the typed value clamped to the range, as currentValue is.
                    if (listener != null) {
                        listener.updateParamValue(Math.max(minValue, Math.min(maxValue, currentValueFloat)));
                    }
                }

            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkInputValue();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored and true returned, so this view consumes every touch
        // event it receives.
        super.onTouchEvent(event);
        return true;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        currentValue = defaultValue;
        setInputValue(defaultValue);
    }

    private boolean checkIsEmpty(String strValue) {
        return strValue.equals("") || strValue.equals(".") || strValue.equals("-") || strValue.equals("-.");
    }

    private void checkInputValue() {
        // An unfinished entry is restored from currentValue; text above the maximum was already
        // rewritten by the watcher, so only the below-minimum case is fixed here.
        if (checkIsEmpty(latestText.toString().trim())) {
            setInputValue(currentValue);
        } else {
            if (currentValue < minValue) {
                setInputValue(minValue);
            }
        }
    }

    private void setInputValue(int newValue) {
        if (rate != 1) {
            // Example: with rate 10, newValue 25 is shown as "2.5"; the cursor is then moved to
            // the end of the text.
            setText(String.valueOf((float) newValue / rate));
            setSelection(this.length());
        } else {
            setText(String.valueOf(newValue));
            setSelection(this.length());
        }
    }

    public int getCurrentValue() {
        // Corrects the displayed text first; currentValue itself was already clamped, or set to
        // defaultValue, by the watcher.
        checkInputValue();
        return currentValue;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }


    // 四舍五入取整
    private int floatToInt(float x) {
        int rounded = 0;
        // Rounds half away from zero by shifting one decimal place: 2.5 gives (25+5)/10 = 3, -2.5
        // gives (-25-5)/10 = -3, 2.4 gives 29/10 → 2, and zero stays 0.
        if (x > 0) {
            rounded = (int) ((x * 10 + 5) / 10.0F);
        } else if (x < 0) {
            rounded = (int) ((x * 10 - 5) / 10.0F);
        }
        return rounded;
    }
}
