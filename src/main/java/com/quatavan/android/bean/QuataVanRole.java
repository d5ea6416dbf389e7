/*
 * Holds the game role's server, identity, level, balance, VIP level and creation time as strings,
 * each with one getter and one setter; nothing is checked or converted, and a field never set
 * reads as null.
 */
package com.quatavan.android.bean;

/**
 * The role that the game reports; the game fills it with the setters.
 */
public class QuataVanRole {

    /**
     * The server id and server name are separate fields, so the game must set both to keep them
     * consistent.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level, balance and VIP level are strings too, so the game decides how numbers are written.
     */
    private String roleLevel;
    private String balance;
    private String vipLevel;
    /**
     * No date format is enforced here; the value comes back exactly as the game set it.
     */
    private String createTime;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
