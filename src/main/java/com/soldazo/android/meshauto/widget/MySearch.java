/*
 * Provides a search bar that sends its text to a SearchListener when the keyboard's send or done
 * action, or an Enter key press, fires. The text is trimmed first, and the soft keyboard is
 * toggled afterwards. init sets the hint and the listener. setEditTextChangeListener, called
 * separately, wires the clear icon, which empties the text and reports an empty search, and shows
 * that icon only while there is text.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldazo.android.meshauto.R;

public class MySearch extends RelativeLayout {

    private Context mContext;
    private EditText etSearch;
    private AppCompatImageView mClearImageView;
    private SearchListener searchListener;

    public MySearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.bar_search, this);
        initView();
        setEvent();
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        mClearImageView = findViewById(R.id.clear_imageView);
    }

    private void setEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on key-down, so one hardware Enter press triggers one search,
                // not one for the down event and another for the up event.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null
                                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    notifyStartSearching(etSearch.getText().toString().trim());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is sent.
                return false;
            }
        });
    }

    /**
     * Not called from the constructor; until it is called, the clear icon has no click handler and
     * its visibility does not follow the text.
     */
    public void setEditTextChangeListener() {
        mClearImageView.setOnClickListener(v -> reset());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                mClearImageView.setVisibility(
                        TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE
                );
            }
        });
    }

    private void notifyStartSearching(String text) {
        if (searchListener != null) {
            searchListener.search(text);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's state, here to close it after the search is
        // submitted.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void init(String tip, boolean showScan, SearchListener searchListener) {
        etSearch.setHint(tip);
        this.searchListener = searchListener;
    }

    public void reset() {
        // Clearing the text also fires the watcher, if it is installed, which hides the clear
        // icon; reset expects init to have set a listener first.
        etSearch.setText("");
        searchListener.search("");
    }

    public interface SearchListener {
        void search(String key);
    }
}
