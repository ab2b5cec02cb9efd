/*
 * Mutable holder of one game role's profile: level, server, VIP, guild and balance details.
 * MyTranlate.SetCurrentUserData fills it from the JSON keys named like its fields.
 */
package com.altavia.mechaand;

public class MyRoleParam {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public long roleCTime;
    public int serverId;
    public String serverName;
    public int vipLevel;
    public long roleLevelUpTime;  // 等级变化时间
    public String chapter;  // 章节

    public int power;      // 玩家战力

    public String gender;  // 性别

    public String profession;  // 职业.
    public int professionId;  // 职业Id.
    public String balanceName;  // 自定义道具名称
    public int balanceId;
    public int balanceNum;  // 数量.
    public int partyId;     //公会ID
    public String partyName;    //公会名称
    public int partyProfessionId;
    public String partyProfessionName;
}
