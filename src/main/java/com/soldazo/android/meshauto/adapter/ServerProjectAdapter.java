/*
 * Lists project entries returned by the server as rows showing the project name, project code,
 * device count and a checkbox. getView inflates item_authorize only when no recycled view is
 * supplied and caches its child views in a ViewHolder tag. It then binds the current ProjectBean's
 * fields. Clicking the checkbox flips the bean's checked flag, so the public list holds the user's
 * selection for other code to read.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.ProjectBean;

import java.util.List;

/**
 * 服务器返回的条目信息
 */
public class ServerProjectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; it is the same list the caller passed in, and it records each bean's
     * checked state.
     */
    public List<ProjectBean> list;

    public ServerProjectAdapter(Context context, List<ProjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the bean, so callers needing the ProjectBean must read it from
        // list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        View inflate;
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new ViewHolder();
            inflate = View.inflate(context, R.layout.item_authorize, null);
            viewHolder.tvProjectName= inflate.findViewById(R.id.tv_project_name);
            viewHolder.tvProjectCode= inflate.findViewById(R.id.tv_project_code);
            viewHolder.tvDeviceCount= inflate.findViewById(R.id.tv_device_count);
            viewHolder.cb_project = inflate.findViewById(R.id.cb_project);

            inflate.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            inflate = convertView;
        }
        final ProjectBean projectBean = list.get(i);
        /*赋值服务器条目信息*/
        viewHolder.tvProjectName.setText(projectBean.getProjectName());
        // The label is the string resource with the count appended, e.g. the tip text followed by
        // 5.
        viewHolder.tvDeviceCount.setText(context.getResources().getString(R.string.device_count_tip)+projectBean.getDeviceCount());
        viewHolder.tvProjectCode.setText(projectBean.getProjectCode());
        // The checkbox is reset from the bean on every bind, so a recycled row does not keep the
        // previous row's tick.
        viewHolder.cb_project.setChecked(projectBean.isChecked());
        viewHolder.cb_project.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         projectBean.setChecked(!projectBean.isChecked());
                                                     }
                                                 });

        return inflate;
    }

    public class ViewHolder{
        private TextView tvProjectName,tvProjectCode,tvDeviceCount;
        private CheckBox cb_project;
    }
}
