/*
 * Models a response envelope holding a numeric code and a message. One nested subclass per payload
 * type adds a typed data field, such as a list of groups, nodes or projects, a single user, or a
 * plain number. Each nested type is a non-static inner class, so constructing one directly in Java
 * needs an enclosing ParseBean instance.
 */
package com.soldazo.android.meshauto.bean;

import java.util.List;

public class ParseBean {
    public int code;
    public String msg;

    public class Project extends ParseBean {
        public List<ProjectBean> data;
    }

    public class SysMenu extends ParseBean {
        public List<SysMenuBean> data;
    }

    public class SysUser extends ParseBean {
        public List<SysUserBean> data;
    }

    public class SearchUser extends ParseBean {
        public SysUserBean data;
    }

    public class ProjectData extends ParseBean {
        public SysProjectDataBean data;
    }

    public class Group extends ParseBean {
        public List<GroupBean> data;
    }

    public class Network extends ParseBean {
        public List<NetworkBean> data;

    }

    public class NetworkKey extends ParseBean {
        public List<NetworkKeyBean> data;

    }

    public class Node extends ParseBean {
        public List<NodesBean> data;

    }

    public class Provisioner extends ParseBean {
        public List<ProvisionerBean> data;

    }

    public class SyncKeysData extends ParseBean {
        public SyncKeysBean data;

    }

    public class ApplicationKey extends ParseBean {
        public List<ApplicationKeyBean> data;

    }

    public class AppVersion extends ParseBean {
        public List<AppVersionBean> data;

    }

    /**
     * Unlike its siblings, this type has no data field; it carries two counts and a version id
     * alongside code and msg.
     */
    public class IsLockBean extends ParseBean {

        public int count_0;
        public int count_1;
        public long version_id;
    }

    public class UserVersion extends ParseBean {
        public long data;
    }
    public class UserAddress extends ParseBean {
        public int data;
    }
    public class UserTemplate extends ParseBean {
        public List<UserTemplateBean> data;
    }
    /**
     * Carries the project id and name, the project itself, a share relation and a version id as
     * separate fields instead of one data field.
     */
    public class ProjectVersion extends ParseBean {
        public String projectId;
        public String projectName;
        public SysProjectBean project;
        public ShareUserBean relationsEntity;
        public long version_id;
    }
    public class ProjectDetailData extends ParseBean{
        public SysProjectBean data;
    }
}
