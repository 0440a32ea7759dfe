/*
 * Android helpers for the keypad library: dp/pixel conversion with rounding, lowercase hex
 * decoding, resource id lookup by reflection, null-to-string defaults, a screen-size check, and
 * drawing a rounded, shadowed, outlined copy of a bitmap. getHashPackageName hashes the app
 * package name with SecurityUtil.digest and formats it with ByteUtil.toHexString; the HTTP helper
 * sends that value as a request header. All methods are static and keep no state.
 */
package com.teltara.solution.ysecukeypad.library.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Set;

public final class CommonUtil {

	public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
		
		// Adding 0.5 before the int cast rounds positive values to nearest: 10.3 dp at density 2.0
		// gives 20.6 + 0.5 = 21.1, cast to 21.
		return (int) ( ( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) ) + 0.5 );
	}
	
	public static int dpToPx(float dp, Context context) {
		return dpToPx( dp, context.getResources().getDisplayMetrics() ); 
	}
	
	public static int dpToPixels(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int pxToDip(int px, Context context) {
		
		float px2dp = context.getResources().getDisplayMetrics().density;
		
		// E.g. 45 px at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) ( (px / px2dp) + 0.5);
	}

	/**
	 * Only digits and lowercase a-f are accepted, so "A3" throws while "a3" gives 0xA3; an
	 * odd-length string ignores its last character.
	 */
	public static byte[] hexDecode( String s ) throws Exception {
		
		int id = 0;
		byte b = 0;
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			char c = s.charAt(id++);
			if ( (c < 'a') || (c > 'f') ) {
				if ( (c >= '0') && (c <= '9') ) {
					b = (byte)(c - '0');
				}else {
					throw new Exception("Bad hex digit " + c);
				}
			}else {
				b = (byte)((c - 'a') + 10);
			}
			// The first character becomes the high nibble before the second is ORed in as the low
			// nibble.
			b = (byte)(b << 4);
			b = (byte)(b & 0xFF);
			c = s.charAt(id++);
			if ( (c < 'a') || (c > 'f') ) {
				if ( (c >= '0') && (c <= '9') ) {
					b |= (byte)(c - '0');
				}else {
					throw new Exception("Bad hex digit " + c);
				}
			}else {
				b |= (byte)((c - 'a') + 10);
			}
			bytes[i] = b;
		}
		return bytes;
	}
	
	public static int randomRange(int min, int max) {
		// Returns a value from min up to and including max; e.g. min 3 and max 7 give 3 to 7.
		int range = max - min + 1;
		int scaled = (int) (Math.random() * range);
		int shifted = scaled + min;
		return shifted;
	}

	private static void fillRandomDigits(int n, Set<Integer> digitSet,
			SecureRandom secureRandom) {
		// The set drops repeats, so this collects n distinct digits from 0-9; n must be at most 10
		// for the loop to end.
		while (digitSet.size() < n) {
			digitSet.add(secureRandom.nextInt(10));
		}
	}

	public static int getResource(String name, Context context) {
		
		int identifier = 0;
		Class drawables;
		
		String packageName = context.getApplicationInfo().packageName;
		
		// name needs three dot-separated parts, e.g. "R.drawable.icon": the class packageName +
		// ".R", its nested class "drawable", and the field "icon". Fewer parts throw
		// ArrayIndexOutOfBoundsException, which is not caught here.
		String[] temp = name.split("\\.");
		packageName = packageName + "." + temp[0];
		
		try {
			
			drawables = Class.forName(packageName);
			
			Class[] subDrawables = drawables.getDeclaredClasses();
			
			for (int i = 0; i < subDrawables.length; i++) {
				
				if (subDrawables[i].getSimpleName().equals(temp[1])) {
					Field[] f = subDrawables[i].getDeclaredFields();
					for (int j = 0; j < f.length; j++) {
						if (f[j].getName().equals(temp[2])) {
							// For a static field, Field.getInt ignores the object argument.
							identifier = f[j].getInt(context);
							return identifier;
						}
					}
					
				}
			}
			
			// 0 means not found, the same value returned for every caught exception.
			return 0;
			
		}catch(ClassNotFoundException cnfE) {
			Log.d("CommonUtil", "ClassNotFoundException occurred");
			return 0;
			
		}catch(IllegalArgumentException iaE) {
			Log.d("CommonUtil", "IllegalArgumentException occurred");
			return 0;
			
		}catch(IllegalAccessException iacE) {
			Log.d("CommonUtil", "IllegalAccessException occurred");
			return 0;
			
		}
	}
	
	public static String nvl(Object value) {
		String result = "";
		if (value != null) {
			result = value.toString();
		}
		return result;
	}

	private static String nvlOrDefault(Object value, String defaultValue) {
		
		String result = defaultValue;
		if (value != null) {
			result = value.toString();
		}
		return result;
	}

	/**
	 * Returns 64 lowercase hex characters of the SHA-256 of the package name's bytes, or "" on any
	 * failure.
	 */
	public static String getHashPackageName(Context context) {
		
		String result = "";
		String stValue = context.getPackageName();
		try {
			
			if (stValue == null) {
				throw new Exception( "Can't conver to Secure Hash Standard String value!!" );
			}
			
			result = ByteUtil.toHexString( SecurityUtil.digest("SHA-256", stValue.getBytes() ) );
			
		}catch (Exception e) {
			
			result = "";
		}
		return result;
	}

	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap srcBitmap, int pixels) {
		
		int width = srcBitmap.getWidth();
		int height = srcBitmap.getHeight();

		// The canvas is 30 pixels taller than the source, which leaves room below the image for
		// the shadow offset 10 pixels down.
		Bitmap targetBitmap = Bitmap.createBitmap(width, height + 30, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		
		Paint paint = new Paint();
		Rect rect = new Rect( 0, 0, width, height );
		RectF rectF = new RectF(rect);
		float roundPx = pixels;

		paint.setAntiAlias(true);

		// Drawing order matters: the filled shape first, then its shadow, then the source bitmap
		// kept inside the shape (source-in), and the 2 dp outline last on top.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		Paint shadowPaint = new Paint();
		shadowPaint.setShadowLayer(5, 0, 10, Color.argb(38, 0, 0, 0));
		canvas.drawRoundRect(rectF, roundPx, roundPx, shadowPaint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(srcBitmap, rect, rect, paint);

		Paint strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(dpToPx(2, context));
		strokePaint.setColor(Color.parseColor("#d7d7d7"));
		canvas.drawRoundRect(rectF, roundPx, roundPx, strokePaint);
		return targetBitmap;
	}
	
	public static boolean isTablet(Context context) {

		boolean result;

		boolean isXlarge  = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		        Configuration.SCREENLAYOUT_SIZE_XLARGE );
		
		boolean isLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_LARGE);
		                
        // True for both the LARGE and XLARGE size classes; normal and small screens give false.
        if(isXlarge || isLarge) {    
        	result = true;
        }else{
        	result = false;
        }                          
		
        return result;
	}
	
	/**
	 * The keypad art has no words: before each draw, every button under root shows its content
	 * description as its text, so a label follows the description when the keypad changes mode.
	 */
	public static void showDescriptionsAsText(final View root) {
		root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				copyDescriptionToText(root);
				return true;
			}
		});
	}

	private static void copyDescriptionToText(View view) {
		if (view instanceof Button) {
			Button button = (Button) view;
			String description = nvl(button.getContentDescription());
			if (!description.equals(button.getText().toString())) {
				// The theme's padding and all-caps would clip the word or change its case; a word longer
				// than its button shrinks until it fits.
				button.setPadding(0, 0, 0, 0);
				button.setAllCaps(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						&& button.getAutoSizeTextType() == TextView.AUTO_SIZE_TEXT_TYPE_NONE) {
					int smallest = dpToPx(8, button.getContext());
					button.setAutoSizeTextTypeUniformWithConfiguration(smallest,
							Math.max(smallest, (int) button.getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
				}
				button.setText(description);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				copyDescriptionToText(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
