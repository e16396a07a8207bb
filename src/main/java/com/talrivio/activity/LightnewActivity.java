/*
 * Applies the brightness from the "light" extra, 125 when absent, to its own window and to the
 * system setting, then closes itself after 500 ms.
 */
package com.talrivio.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class LightnewActivity extends Activity 
{
	/**
	 * 最大屏幕亮度值
	 */
	public static final int MAX_BRIGHTNESS = 255;
    public static LightnewActivity lightnewActivity = null;
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	lightnewActivity = LightnewActivity.this;
    	int light = getIntent().getIntExtra("light", 125);
    	setActScreenBrightness(lightnewActivity,light);
    	setSysScreenBrightness(light);
        // onBackPressed ends the activity after the delay; the system brightness written above
        // stays in effect after it is gone.
        new Handler().postDelayed(new Runnable()
        {
			@Override
			public void run() 
			{
				LightnewActivity.this.onBackPressed();
			}
        }, 500);
    }
    /**
     * @param value 屏幕亮度值
     * @Description 设置系统屏幕亮度
     */
    public void setSysScreenBrightness(int value)
    {
    	try 
    	{
    		ContentResolver contentResolver = getContentResolver();
    		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    		// Writing system settings can throw when the app lacks that permission; the exception
    		// is only printed, and the window brightness set before still applies.
    		Settings.System.putInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS,value);
    		contentResolver.notifyChange(uri, null);
		} catch(Exception e) 
		{
			e.printStackTrace();
		}
    }
    /**
     * @param act 指定的Activity
     * @param value 屏幕亮度值
     * @Description 针对指定的Activity设置屏幕亮度
     */
    public void setActScreenBrightness(Activity act, int value) 
    {
    	WindowManager.LayoutParams lp = act.getWindow().getAttributes();
    	// Scales 0..255 to the 0..1 window range; the float cast avoids integer division, so 125
    	// gives about 0.49 rather than 0.
    	lp.screenBrightness = (float) value / MAX_BRIGHTNESS;
    	act.getWindow().setAttributes(lp);
    }
}
