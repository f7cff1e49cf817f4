/*
 * Shows each SysUserBean in the list as a row of role name, mobile and real name. Rows reuse an
 * inflated view through a tag that holds its three text views.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.SysUserBean;

import java.util.List;

public class SysUserAdapter extends BaseAdapter {
    public SysUserAdapter(Context context, List<SysUserBean> list) {
        this.context = context;
        this.list = list;
    }

    private Context context;

    /**
     * Held by reference; the row count follows its current size.
     */
    public List<SysUserBean> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; code needing the user reads list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when none is offered for reuse, and its three views are looked
        // up once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_sys_user, null);
            holder.tvRoleName = convertView.findViewById(R.id.tv_role_name);
            holder.tvMobile = convertView.findViewById(R.id.tv_mobile);
            holder.tvRealName = convertView.findViewById(R.id.tv_real_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are set on every bind, so a reused row never keeps the previous user's
        // text.
        SysUserBean sysUserBean = list.get(position);
        holder.tvRoleName.setText(sysUserBean.getRoleName());
        holder.tvMobile.setText(sysUserBean.getMobile());
        holder.tvRealName.setText(sysUserBean.getRealName());
        return convertView;
    }

    public class ViewHolder {
        private TextView tvRoleName;
        private TextView tvMobile;
        private TextView tvRealName;
    }
}
