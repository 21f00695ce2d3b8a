package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Mob ShareSDK's Platform. There is no QQ or WeChat here: every sign-in (showUser)
 * and every share answers cancelled, on the main looper, to the platform's action listener.
 */
public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing here; ShareSDK's removeAccount clears the sign-in stored for this platform.
	 */
	public void removeAccount() {
	}

	/**
	 * Ignored here; in ShareSDK, passing true stops sign-in from going through the installed
	 * client app.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		answerCancelled(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		answerCancelled(ACTION_SHARE);
	}

	private void answerCancelled(final int action) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onCancel(Platform.this, action);
				}
			}
		});
	}

	/** Stand-in for ShareSDK's share parameters. */
	public static class ShareParams {
		public String title;
		public String titleUrl;
		public String text;
		public String imageUrl;
		public String url;
		public String site;
		public String siteUrl;
		public int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}
	}
}
