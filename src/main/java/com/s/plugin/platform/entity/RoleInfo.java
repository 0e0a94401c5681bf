/*
 * Filled by PlatformBase from submitRoleInfo and submitRoleLevel.
 */
package com.s.plugin.platform.entity;

/**
 * 游戏提交的角色信息
 */
public class RoleInfo {
	public String roleId;
	public String roleName;
	public int roleLevel;
	public String serverId;
	public String serverName;
}
