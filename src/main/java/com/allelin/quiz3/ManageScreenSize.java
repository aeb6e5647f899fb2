/*
 * Returns screen width, height and density from DisplayMetrics, falling back to the Display's real
 * or plain size when the metrics report a zero dimension. Each getter stores its result in a
 * static field before returning it.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

@SuppressLint("NewApi")
public class ManageScreenSize {

	private static int myWidth;
	private static int myHeight;
	private static float myScale;

	/**
	 * Metrics are used only if both dimensions are non-zero. Otherwise API 17 and up use
	 * getRealSize, which includes system decorations, and older versions use getWidth.
	 */
	public static int GetScreenWidth( Display myDisplay, DisplayMetrics myDisplayMetrics){
		if (myDisplayMetrics.widthPixels != 0
				&& myDisplayMetrics.heightPixels != 0) {
			myWidth = myDisplayMetrics.widthPixels;
		} else {
			// The NewApi lint suppression relies on this runtime version check guarding
			// getRealSize.
			if (Build.VERSION.SDK_INT >= 17) { // Jelly_Bean
				Point size = new Point();
				myDisplay.getRealSize(size);
				myWidth = size.x;
			} else {
				myWidth = myDisplay.getWidth();
			}
		}		
		return myWidth;
	}
	
	public static int GetScreenHeight( Display myDisplay, DisplayMetrics myDisplayMetrics){
		if (myDisplayMetrics.widthPixels != 0
				&& myDisplayMetrics.heightPixels != 0) {
			myHeight = myDisplayMetrics.heightPixels;
		} else {
			if (Build.VERSION.SDK_INT >= 17) { // Jelly_Bean
				Point size = new Point();
					myDisplay.getRealSize(size);
					myHeight = size.y;
				} else {
					myHeight = myDisplay.getHeight();
				}
		}		
		return myHeight;
	}
	
	public static float GetScreenDensity(Display myDisplay,DisplayMetrics myDisplayMetrics){
		
		// Density is the scale factor relative to 160 dpi, e.g. 3.0 at 480 dpi.
		myScale = myDisplayMetrics.density;  
		return myScale;
	}
}
