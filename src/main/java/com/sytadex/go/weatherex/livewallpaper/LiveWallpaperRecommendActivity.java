/*
 * Shows a two-button screen, either button of which ends it. A click first reads the saved settle
 * value, clears it if download was pressed, and hands this package and the service class name to
 * WallpaperLauncher when the value read was true.
 */
package com.sytadex.go.weatherex.livewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sytadex.go.weatherex.util.ResourceUtil;
import com.sytadex.go.weatherex.util.SettingsUtil;
import com.sytadex.go.weatherex.framework.WallpaperLauncher;

public class LiveWallpaperRecommendActivity extends Activity implements
		View.OnClickListener {

	private Button downloadButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "live_wallpaper_dialog_layout"));
		cancelButton = findViewById(ResourceUtil.getId(this, "live_wallpaper_dialog_cancel"));
		downloadButton = findViewById(ResourceUtil.getId(this, "live_wallpaper_dialog_download"));
		cancelButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		// Touches outside the window do not finish the activity.
		setFinishOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		// Read before setSettle, so the launch decision uses the value from before this click:
		// pressing download while it is true clears it and still launches.
		boolean isSettle = SettingsUtil.isSettle(this);
		if (v.equals(downloadButton)) {
			SettingsUtil.setSettle(this, false);
		}
		if (isSettle) {
			WallpaperLauncher.launch(this, getPackageName(),
					LiveWallpaperService.class.getName());
		}
		finish();
	}
}
