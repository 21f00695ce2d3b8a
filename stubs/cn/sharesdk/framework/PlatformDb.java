package cn.sharesdk.framework;

/** Stand-in for Mob ShareSDK's PlatformDb: the signed-in user, who never exists here (all null). */
public class PlatformDb {

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}

	public String getUserGender() {
		return null;
	}
}
