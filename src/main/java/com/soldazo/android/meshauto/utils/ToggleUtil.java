/*
 * Shows a translucent dialog for choosing a mode for the object the host activity was opened for.
 * showToggleDialog sets the layout, then initView finds the buttons and rows, then setEvent wires
 * clicks, each step using what the one before filled in; the objType intent extra steers both, and
 * every button only dismisses the dialog.
 */
package com.soldazo.android.meshauto.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.enm.ObjType;

/**
 * 模式的切换工具
 */

public class ToggleUtil {

    /**
     * The host activity supplies both the dialog context and the intent whose objType extra
     * decides what is shown.
     */
    private Activity activity;
    /**
     * View fields are overwritten on every showToggleDialog call, so they always point at the
     * latest dialog's views.
     */
    private ImageButton ibtnCykzR,ibtnCskzR,ibtnSssj;
    private ImageButton ibtnCykzW,ibtnCskzW,ibtnClose;
    private LinearLayout llCykzR,llCskzR,llSssj;

    public ToggleUtil(Activity activity){
        this.activity = activity;
    }

    //弹出切换dialog
    public void showToggleDialog(){
        final Dialog dialog = new Dialog(activity, R.style.activity_translucent);
        dialog.setContentView(R.layout.activity_toggle);
        // initView must follow setContentView, since findViewById on the dialog returns views only
        // after its layout is set.
        initView(dialog);
        // setEvent gives the three R buttons listeners only when objType is DEVICE; for any other
        // value, such as a missing extra, those rows stay visible but do nothing on tap, while the
        // W and close buttons are wired in every case.
        setEvent(dialog);
        dialog.show();
    }

    //初始化View
    private void initView(Dialog dialog){
        UIUtil.setWindowStatusBarColor(dialog);

        ibtnCykzR = dialog.findViewById(R.id.ibtn_cykz_r);
        ibtnCskzR = dialog.findViewById(R.id.ibtn_cskz_r);
        ibtnSssj = dialog.findViewById(R.id.ibtn_sssj);
        ibtnCykzW = dialog.findViewById(R.id.ibtn_cykz_w);
        ibtnCskzW = dialog.findViewById(R.id.ibtn_cskz_w);
        ibtnClose = dialog.findViewById(R.id.ibtn_close);

        llCykzR = dialog.findViewById(R.id.rl_cykz_r);
        llCskzR = dialog.findViewById(R.id.rl_cskz_r);
        llSssj = dialog.findViewById(R.id.rl_sssj);

        // 当前对象是群组的时候，隐藏3个模式的响应按钮
        if((ObjType)activity.getIntent().getSerializableExtra("objType") == ObjType.GROUP){
            llCykzR.setVisibility(View.GONE);
            llCskzR.setVisibility(View.GONE);
            llSssj.setVisibility(View.GONE);
        }
    }

    //设置各个组件对应事件
    private void setEvent(final Dialog dialog){
        // 当前对象是设备的时候，注册3种模式的响应事件
        if((ObjType)activity.getIntent().getSerializableExtra("objType") == ObjType.DEVICE) {
            //触发常用控制
            ibtnCykzR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //触发常驻场景
            ibtnCskzR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //触发时实场景
            ibtnSssj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        //重写常用控制
        ibtnCykzW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //重写常驻场景
        ibtnCskzW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //取消设置模式
        ibtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
