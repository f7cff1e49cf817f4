/*
 * Persists user template beans through the xUtils DbManager taken from DBHelper.getInstance() when
 * the DAO is created. Its methods save one template or a list, select all of them, delete one or
 * all, and close the manager. Every database error is caught and printed: the add and delete
 * methods answer false, and getAll answers null. Callers therefore learn of a failure only through
 * the return value.
 */
package com.soldazo.android.meshauto.dao;

import com.soldazo.android.meshauto.bean.UserTemplateBean;
import com.soldazo.android.meshauto.utils.DBHelper;

import java.io.IOException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserTemplateDao {

    private final String TAG = UserTemplateDao.class.getSimpleName();
    /**
     * Shared outcome flag written only by del and delAll. Both add methods shadow it with a local
     * boolean of the same name and never touch it.
     */
    private boolean isSuccess;
    private DbManager dbManager = DBHelper.getInstance();


    /**
     * 添加多个模版
     */
    public boolean add(List<UserTemplateBean> list) {
        // The local boolean hides the field, so saving a list never changes the instance flag.
        boolean isSuccess;
        try {
            dbManager.save(list);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 添加单个模版
     */
    public boolean add(UserTemplateBean userTemplateBean) {
        boolean isSuccess;
        try {
            dbManager.save(userTemplateBean);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * 获取全部模版
     */
    public List<UserTemplateBean> getAll() {
        try {
            // On a DbException this returns null rather than an empty list, so a caller that
            // iterates without a null check will fail.
            return dbManager.selector(UserTemplateBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除一条模版
     */
    public boolean del(UserTemplateBean userTemplateBean) {
        try {
            // Deletes the row matching this bean; its outcome is stored in the field and then
            // returned.
            dbManager.delete(userTemplateBean);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * 删除全部模版
     */
    public boolean delAll() {
        try {
            // Passing the class deletes every UserTemplateBean row, not just one.
            dbManager.delete(UserTemplateBean.class);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        try {
            // The IOException from closing is only printed, so this method gives no signal if
            // closing fails.
            dbManager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
