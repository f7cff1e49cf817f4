/*
 * Stores activation-code beans in the xUtils database through the DbManager returned by
 * DBHelper.getInstance(). The add methods save one bean or a list, getAll selects every row, del
 * and delAll remove rows, and close closes the manager. No method lets a database error escape:
 * each prints the stack trace and reports failure as false, or as null from getAll.
 */
package com.soldazo.android.meshauto.dao;

import com.soldazo.android.meshauto.bean.CodeBean;
import com.soldazo.android.meshauto.utils.DBHelper;

import java.io.IOException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserCodeDao {

    private final String TAG = UserCodeDao.class.getSimpleName();
    /**
     * Only del and delAll write this field. Both add overloads declare a local of the same name
     * that shadows it, so the field holds whichever of the two delete calls ran last.
     */
    private boolean isSuccess;
    /**
     * Taken from DBHelper when the DAO is constructed, so every method works on the manager
     * obtained at that moment.
     */
    private DbManager dbManager = DBHelper.getInstance();


    /**
     * 添加多个激活码
     */
    public boolean add(List<CodeBean> list) {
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
     * 添加单个激活码
     */
    public boolean add(CodeBean bean) {
        boolean isSuccess;
        try {
            dbManager.save(bean);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * 获取全部激活码
     */
    public List<CodeBean> getAll() {
        try {
            // Returns null, not an empty list, when the query throws, so callers must check for
            // null before iterating.
            return dbManager.selector(CodeBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除一条激活码
     */
    public boolean del(CodeBean bean) {
        try {
            dbManager.delete(bean);
            isSuccess = true;
        } catch (DbException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * 删除全部激活码
     */
    public boolean delAll() {
        try {
            // Deleting by class rather than by bean removes every CodeBean row in the table.
            dbManager.delete(CodeBean.class);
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
            // Closes the manager this DAO holds; the IOException is printed rather than rethrown,
            // so callers get no sign of a failed close.
            dbManager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
