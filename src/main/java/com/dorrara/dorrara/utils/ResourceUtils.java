/*
 * Looks up colors, strings, booleans, string arrays and display metrics, either from a passed
 * context or from the application context, and converts between dp, px and sp. The numbered
 * variants do the work, and the unnumbered overloads forward to them, so getString(id) reaches
 * getString2 and then getResources3.
 */
package com.dorrara.dorrara.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {

    public static int getColor(int id){
    	return ContextCompat.getColor(AppContext.getInstance().getContext(),  id);
    }
    
    
    public static Resources getResources2(Context context) {
		 
		return context.getResources();
	}

	public static Resources getResources3() {
		return getResources2(AppContext.getInstance().getContext());
	}
	    
	public static Resources getResources() {
		return getResources3();
	}

	public static String getString(int id) {
		return getString2(id);
	}

	public static String getString(Context context, int id) {
		return getString3(context, id);
	}

	public static boolean getBoolean(int id) {
		return getBoolean2(id);
	}

	public static boolean getBoolean(Context context, int id) {
		return getBoolean3(context, id);
	}

    public static boolean isTablet(){
    	return getResources3().getBoolean(R.bool.is_tablet);
    }
	public static boolean getBoolean2(int id){
	    return getResources3().getBoolean(id);
	}
    public static boolean getBoolean3(Context context , int id){
        return getResources2(context).getBoolean(id);
    }
    
    /**
     * Returns the largest value, or Integer.MIN_VALUE for an empty array. For {3, 9, 4} it returns
     * 9.
     */
    public static int getMax(int[] ids){
        int max = Integer.MIN_VALUE;
        for(int i : ids){
            if(i > max){
                max = i;
            }
        }
        return max;
    }

    public static String getString2(int id) {
        return getResources3().getString(id);
    }

    public static String getString3(Context context ,int id) {
        return getResources2(context).getString(id);
    }


	public static String[] getStringArray2(Context context , int id) {
        return getResources2(context).getStringArray(id);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getResources3().getDisplayMetrics();
    }

    /**
     * The argument is used as the dp amount itself, not looked up as a resource. 10 at density 2.0
     * gives 20 px, with any fraction cut off.
     */
    public static int dipResourceToPx( int resId) {
    	int px=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resId, getDisplayMetrics2());
        return px;
    }
    
	public static int dpToPx(float dp) {
	    // Adding 0.5 before the cast rounds positive results to the nearest whole number. 3 dp at
	    // density 1.5 is 4.5, and adding 0.5 gives 5.
	    return (int) (dp * getDisplayMetrics2().density + 0.5f);
	}
	
	public static int pxToSp(float pxValue) {
        // Divides by scaledDensity, which includes the user's font scale, and rounds the same way.
        // 30 px at 2.0 gives 15.5, which the cast turns into 15.
        return (int) (pxValue / getDisplayMetrics2().scaledDensity + 0.5f);
    }

	/**
	 * Any exception is printed and "" is returned instead.
	 */
	public static String readRawResourceAsString(int resId) {
		 
		try {
			return readStream(getResources3().openRawResource(resId));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads UTF-8 lines and appends "\n" after each one. The result therefore ends with a newline
	 * whenever there is any line, and CR LF endings come back as "\n". Closing the reader also
	 * closes the stream.
	 */
	private static String readStream(InputStream is) throws Exception {
		InputStreamReader isr = new InputStreamReader(is, "utf-8");
		BufferedReader reader = new BufferedReader(isr);
		try {
		String readLine = null;
		StringBuffer sBuffer = new StringBuffer("");
		while ((readLine = reader.readLine()) != null) {
			sBuffer.append(readLine);
			sBuffer.append("\n");
		}
		return sBuffer.toString();
		} finally {
			reader.close();
		}
	}

	public static String getAppName(Context context) {
		return getString3(context,R.string.app_name);
	}

	public static String getAppName() {
		return getString2(R.string.app_name);
	}

    public static String getPartnerId(Context context) {
        return getString3(context,R.string.partnerid);
    }

    public static String getPartnerId() {
        return getString2(R.string.partnerid);
    }

    public static String getDownloadLink() {
        return getString2(R.string.download_link);
    }

}
