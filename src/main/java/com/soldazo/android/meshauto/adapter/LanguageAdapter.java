/*
 * Shows a list of language view models as list rows, each inflated from the layout resource passed
 * to the constructor. getView reuses recycled row views through a ViewHolder kept as the view's
 * tag, then writes the title and description text. It shows the check icon only on entries flagged
 * as checked. Count and items are read straight from the list given to the constructor.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.LanguageViewModel;

import java.util.List;

public class LanguageAdapter extends ArrayAdapter<LanguageViewModel> {

    private int resourceID;
    private final Context mContext;
    private final List<LanguageViewModel> mLanguages;

    public LanguageAdapter(Context context, int textViewResourceId, List<LanguageViewModel> languages) {
        super(context, textViewResourceId, languages);
        mContext = context;
        mLanguages = languages;
        resourceID = textViewResourceId;

        notifyDataSetChanged();
    }

    public int getCount() {
        return mLanguages.size();
    }

    public LanguageViewModel getItem(int i) {
        return mLanguages.get(i);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than staying tied to an
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        LanguageViewModel language = getItem(position);

        if (view == null) {
            // With a null parent, the layout parameters of the row layout's root are not applied.
            view = LayoutInflater.from(getContext()).inflate(resourceID, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.title);
            holder.desc = view.findViewById(R.id.desc);
            holder.ischeck = view.findViewById(R.id.ischeck);
            view.setTag(holder);
        } else {
            // A recycled view already carries the holder set on it when it was first inflated.
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(language.getTitle());

        holder.desc.setText(language.getDesc());

        // INVISIBLE keeps the icon's space, so checked and unchecked rows stay aligned.
        holder.ischeck.setVisibility(language.getIscheck() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public final class ViewHolder {
        TextView title;
        TextView desc;
        ImageView ischeck;
    }

}
