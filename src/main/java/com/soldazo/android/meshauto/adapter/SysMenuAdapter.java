/*
 * Lists menu entries as check boxes and writes each box's state back into its SysMenuBean in the
 * shared list, so callers read the selections from that list. Rows reuse an inflated view through
 * a tag that holds its check box.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.SysMenuBean;

import java.util.List;

public class SysMenuAdapter extends BaseAdapter {
    public SysMenuAdapter(Context context, List<SysMenuBean> list) {
        this.context = context;
        this.list = list;
    }

    private Context context;

    /**
     * The caller's list is kept by reference, so changes made through either side affect the same
     * beans.
     */
    public List<SysMenuBean> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; code needing the bean reads list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when none is offered for reuse; the holder is stored as its tag
        // so later binds skip the lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_sys_menu, null);
            holder.cbParam = convertView.findViewById(R.id.cb_param);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysMenuBean sysMenuBean = list.get(position);
        holder.cbParam.setText(sysMenuBean.getName());
        // 复用的视图仍带着上一项的监听器，先移除再同步勾选状态
        holder.cbParam.setOnCheckedChangeListener(null);
        holder.cbParam.setChecked(sysMenuBean.isChecked());
        holder.cbParam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured by this bind, so a reused view updates the bean it
                // now shows.
                list.get(position).setChecked(isChecked);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private CheckBox cbParam;

    }
}
