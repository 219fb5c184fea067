package com.mivorio.dev650813.app768199;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. It applies the detail style overlay, lets the screen set its content
 * and title, and offers Up only where a parent screen is reachable.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Tells whether one of the screen's parent classes is a screen of this program. Every screen
	 * style asks the same question, so style does not change the answer.
	 */
	public static class ParentHelper {

		public boolean isReachable(MivorioActivity activity, String style) {
			return activity.getParentIntent() != null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the overlay must be in place before any view is inflated
		if (isDetailActivity())
			getTheme().applyStyle(getDetailOverridesResId(), true);
		super.onCreate(savedInstanceState);
		setContentView();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (!isToolbarEnabled())
				actionBar.hide();
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		Intent parent = getParentIntent();
		if (parent == null)
			return false;
		startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		return true;
	}

	/**
	 * The first of getParentClassNamesArray that the manifest declares as a screen, or null.
	 */
	private Intent getParentIntent() {
		for (String className : getParentClassNamesArray()) {
			try {
				getPackageManager().getActivityInfo(new ComponentName(this, className), 0);
				return new Intent().setClassName(this, className);
			} catch (PackageManager.NameNotFoundException e) {
				// not a screen of this program
			}
		}
		return null;
	}

	protected void setToolbarTitle(int resId) {
		setTitle(resId);
	}

	protected boolean isDetailActivity() {
		return false;
	}

	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract void setContentView();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isToolbarEnabled();
}
