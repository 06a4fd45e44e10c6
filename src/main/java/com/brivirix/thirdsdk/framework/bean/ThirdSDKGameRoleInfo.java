/*
 * Holds a game role's details as strings, filled by chained setters and passed with a submit type
 * to ThirdSDK.submitRoleInfo; only roleId can be read back here.
 */
package com.brivirix.thirdsdk.framework.bean;

/**
 * A game role as the game reports it. Each setter returns this object, so calls chain.
 */
public class ThirdSDKGameRoleInfo {

    /**
     * Every field starts null and stays so until its setter runs; roleId is the one field with a
     * getter here.
     */
    private String roleId;
    private String roleName;
    /**
     * The level is text, so a value such as "3" is stored as written, with no numeric check.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vip;
    private String balance;
    private String partyName;
    private String timeCreate;
    private String timeLevelUp;
    /**
     * A free-form string with no format imposed here.
     */
    private String extra;

    public String getRoleId() {
        return roleId;
    }

    /**
     * Returns this, so a report can be built in one expression, for example new
     * ThirdSDKGameRoleInfo().setRoleId("r1").setRoleLevel("3").
     */
    public ThirdSDKGameRoleInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ThirdSDKGameRoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public ThirdSDKGameRoleInfo setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public ThirdSDKGameRoleInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public ThirdSDKGameRoleInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public ThirdSDKGameRoleInfo setVip(String vip) {
        this.vip = vip;
        return this;
    }

    public ThirdSDKGameRoleInfo setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public ThirdSDKGameRoleInfo setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public ThirdSDKGameRoleInfo setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
        return this;
    }

    public ThirdSDKGameRoleInfo setTimeLevelUp(String timeLevelUp) {
        this.timeLevelUp = timeLevelUp;
        return this;
    }

    public ThirdSDKGameRoleInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
