package com.zalnelix.phone.android.huochepiao.bean;

/**
 * agentlist starts null and num at 0, so callers must check before reading the list.
 */
public class AgentInfoAndNum {

	public boolean empty = false;

	public AgentInfo[] agentlist = null;
	public int num = 0;
	public int start;

}
