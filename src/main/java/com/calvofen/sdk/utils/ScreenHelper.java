/*
 * Reads screen and system-bar sizes in pixels from the default display and from the platform's
 * dimen resources. The navigation bar helpers look up a named platform dimen and return 0 when it
 * is not defined. The rotation helper uses them to build an inset rectangle for whichever edge the
 * bar sits on.
 */
package com.calvofen.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class ScreenHelper {

    public static int actionBar(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Reads the theme's actionBarSize attribute, defaulting to 0 if unset, and truncates the
        // float to whole pixels; the TypedArray must be recycled after use.
        int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return mActionBarSize;
    }

    private static int getNavBarDimen(Context context, String navBarDimenName) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(navBarDimenName, "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so any positive id is a real
        // resource.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static int getNavBarHeight(Context context) {
        return getNavBarDimen(context, "navigation_bar_height");
    }

    private static int getNavBarWidth(Context context) {
        return getNavBarDimen(context, "navigation_bar_width");
    }

    public static Point getScreenSize(Context context) {
        try {
            Point p = new Point();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getRealMetrics reports the full display including system bars; any exception here
            // makes the method return a Point of 0 by 0.
            display.getRealMetrics(outMetrics);
            p.x = outMetrics.widthPixels;
            p.y = outMetrics.heightPixels;
            return p;
        } catch (Exception e) {
            e.printStackTrace();

            return new Point();
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasSoftKeys(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Compares the full display size with the size available to the app; a smaller available
        // size in either dimension counts as soft keys, e.g. real 1080x2340 versus available
        // 1080x2214 gives true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    public static Rect resolveNavigationBarDimenIssueAboveLollipop(Context context) {
        Rect rect = new Rect(0, 0, 0, 0);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        // Only one side of the rectangle becomes non-zero: rotation 90 puts the bar width on the
        // right, 180 the height on the top, 270 the width on the left, and 0 or any other value
        // the height on the bottom; e.g. rotation 90 with a width of 126 yields Rect(0, 0, 126,
        // 0).
        switch (rotation) {
            case Surface.ROTATION_90:
                rect.right += getNavBarWidth(context);
                break;
            case Surface.ROTATION_180:
                rect.top += getNavBarHeight(context);
                break;
            case Surface.ROTATION_270:
                rect.left += getNavBarWidth(context);
                break;
            default:
                rect.bottom += getNavBarHeight(context);
                break;
        }
        return rect;
    }
}
