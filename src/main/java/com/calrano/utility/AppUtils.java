/*
 * Static helpers shared across the app. Small values such as text sizes, a last-update date, a
 * mail subject, news JSON, a first-login flag and a stored id sit in private SharedPreferences
 * files, most named after their single key, written with synchronous commit and read back by a
 * getter. Other helpers scale text sizes by display width, convert units, check input formats,
 * parse durations and times, and move bitmaps between URLs, bytes and objects. The rest drive the
 * keyboard, sharing, toasts and a dialog through a passed Context. Many methods catch their own
 * exceptions, print the stack trace and return an empty or default value.
 */
package com.calrano.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.calrano.interfaces.DialogCallback;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
@SuppressLint("SimpleDateFormat")
public class AppUtils {

	/**
	 * Matches by fully qualified class name against every service the ActivityManager reports;
	 * Integer.MAX_VALUE lifts the cap on how many it returns.
	 */
	public static boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	
	// Returns the index of the connector type with the given id, or 0 when it is not in the list.
	public static int checkConnectorType(List<ConnectorTypeDetailsModel> list, int id){
		int count = 0;
		for(ConnectorTypeDetailsModel item : list) {
	        if(item.getConnectorTypeID() == id) {
	            return count;
	        }
	        count = count + 1;
	    }
	    return 0;
	}

	/**
	 * This is a substring test, not equality: a search for "AB12" matches a registration "XAB123",
	 * and an empty string matches any vehicle. An empty list gives false.
	 */
	public static boolean contains(List<VehicleModel> list, String registrationNumber) {
		for (VehicleModel vehicle : list) {
			if (vehicle.getRegistrationNumber().contains(registrationNumber)) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsWallet(List<NavMenuItemModel> list, String imageName) {
		for (NavMenuItemModel item : list) {
			if (item.getImageName().contains(imageName)) {
				return true;
			}
		}
		return false;
	}

	public static String getTitleTextSize(Context ctx){
		return "";
	}
	
	public static String getContentTextSize(Context ctx){
		SharedPreferences pres = ctx.getSharedPreferences("contenttext", Context.MODE_PRIVATE);
		return pres.getString("contenttext", "");
	}
	
	public static String getHeaderTextSize(Context ctx){
		ctx.getSharedPreferences("headertext", Context.MODE_PRIVATE);
		return "";
	}
	
	public static String getFooterTextSize(Context ctx){
		SharedPreferences pres = ctx.getSharedPreferences("footertext", Context.MODE_PRIVATE);
		return pres.getString("footertext", "");
	}
	
	/**
	 * The value is scaled by the default display's width in pixels before it is stored. Below 480
	 * the text is kept as given. From 480 to 1079 the number is kept but stored as a double, so
	 * "12" becomes "12.0". At 1080 and up it is multiplied by 1.5, so "12" becomes "18.0". A
	 * non-integer such as "12.5" fails parsing and is stored unchanged.
	 */
	public static void setTitleTextSize(Context ctx, String TitleTextSize){
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int width = display.getWidth();
        int height = display.getHeight();
        if(width >= 480){
	        try{
	        	if(width >= 480 && width < 1080) TitleTextSize = String.valueOf((double) (Integer.parseInt(TitleTextSize) * 1));
	        	else if(width >= 1080) TitleTextSize = String.valueOf(Integer.parseInt(TitleTextSize) * 1.5);
	        } catch(NumberFormatException e) {
	            e.printStackTrace();
	        }
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences("titletext", Context.MODE_PRIVATE).edit();
		editor.putString("titletext", TitleTextSize);
		editor.commit();
	}
	
	/**
	 * Same width rule as setTitleTextSize, stored under contenttext where getContentTextSize reads
	 * it.
	 */
	public static void setContentTextSize(Context ctx, String ContentTextSize){
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int width = display.getWidth();
        int height = display.getHeight();
        if(width >= 480){
	        try{
	        	if(width >= 480 && width < 1080) ContentTextSize = String.valueOf((double) (Integer.parseInt(ContentTextSize) * 1));
	        	else if(width >= 1080) ContentTextSize = String.valueOf(Integer.parseInt(ContentTextSize) * 1.5);
	        } catch(NumberFormatException e) {
	            e.printStackTrace();
	        }
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences("contenttext", Context.MODE_PRIVATE).edit();
		editor.putString("contenttext", ContentTextSize);
		editor.commit();
	}
	
	/**
	 * Unlike the other setters the thresholds are strict, so a width of exactly 480 stores the
	 * value unchanged. From 481 to 1079, a large or bigger screen per isTablet is scaled by 1.5.
	 * The outer catch means any failure other than parsing, including the display lookup, stores
	 * nothing.
	 */
	public static void setHeaderTextSize(Context ctx, String HeaderTextSize){
		try{
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int width = display.getWidth();
        int height = display.getHeight();
        if(width > 480){
	        try{
	        	if(width > 480 && width < 1080) {
	        		if (!isTablet(ctx)) {
						HeaderTextSize = String.valueOf((double) (Integer.parseInt(HeaderTextSize) * 1));
					} else {
						HeaderTextSize = String.valueOf(Integer.parseInt(HeaderTextSize) * 1.5);
					}
				} else if(width < 1080) HeaderTextSize = "";
	        	else HeaderTextSize = String.valueOf(Integer.parseInt(HeaderTextSize) * 1.5);
	        	
	        } catch(NumberFormatException e) {
	            e.printStackTrace();
	        }
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences("headertext", Context.MODE_PRIVATE).edit();
		editor.putString("headertext", HeaderTextSize);
		editor.commit();
		}catch(Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Multiplies by 10^places, rounds to a long and divides back: round(3.14159, 2) goes 314.159,
	 * then 314, then 3.14. A scaled value beyond the long range clamps to Long.MAX_VALUE or
	 * Long.MIN_VALUE.
	 */
	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Divides distance by battery capacity, multiplies by unit consumption and rounds to two
	 * places, so 120, 30 and 2.5 give 10.0. Any zero input returns 0.0, which also avoids dividing
	 * by zero. A null argument throws on unboxing inside the try and likewise returns 0.0.
	 */
	public static Double getKmByUnitConsume(Double Distance,Double batteryCapicity,Double unitConsume) {
		Log.e("batteryCapicity", ""+batteryCapicity);
		double kmByUnit = 0.0;
		try {
			if (Distance==0 || batteryCapicity == 0||unitConsume==0){
				kmByUnit=0.0;
			}else{
				kmByUnit = round((Distance / batteryCapicity) * unitConsume, 2);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return  kmByUnit;
	}
	
	/**
	 * Same width rule as setTitleTextSize, stored under footertext for getFooterTextSize.
	 */
	public static void setFooterTextSize(Context ctx, String FooterTextSize){
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int width = display.getWidth();
        int height = display.getHeight();
        if(width >= 480){
	        try{
	        	if(width >= 480 && width < 1080) FooterTextSize = String.valueOf((double) (Integer.parseInt(FooterTextSize) * 1));
	        	else if(width >= 1080) FooterTextSize = String.valueOf(Integer.parseInt(FooterTextSize) * 1.5);
	        } catch(NumberFormatException e) {
	            e.printStackTrace();
	        }
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences("footertext", Context.MODE_PRIVATE).edit();
		editor.putString("footertext", FooterTextSize);
		editor.commit();
	}
	
	public static String getLastUpdateDate(Context ctx){
		SharedPreferences pres = ctx.getSharedPreferences("date", Context.MODE_PRIVATE);
		String date = pres.getString("date", "");
		// An empty or never-written value falls back to a fixed default, so callers never get an
		// empty string.
		if(date.equalsIgnoreCase("")) date = "2015-05-01";
		return date;
	}
	
	public static void setLastUpdateDate(Context ctx, String date){
		SharedPreferences.Editor editor = ctx.getSharedPreferences("date", Context.MODE_PRIVATE).edit();
		editor.putString("date", date);
		editor.commit();
	}
	
	public static String getCurrentDate(){
		// Uses the device's default time zone and the same yyyy-MM-dd shape as the default
		// last-update date.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
	
	public static String getMailSubject(Context ctx){
		SharedPreferences pres = ctx.getSharedPreferences("mailsub", Context.MODE_PRIVATE);
		return pres.getString("mailsub", "");
	}
	
	public static void setMailSubject(Context ctx, String subject){
		SharedPreferences.Editor editor = ctx.getSharedPreferences("mailsub", Context.MODE_PRIVATE).edit();
		editor.putString("mailsub", subject);
		editor.commit();
	}
	
	
	/**
	 * Decodes the whole response body as a bitmap. Android rejects network calls on the main
	 * thread with a runtime exception that this catch does not handle, so call it from a
	 * background thread. A body BitmapFactory cannot decode yields null, as does an IOException.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        return myBitmap;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }
	
	public static Bitmap getImage(byte[] image) {
		// Inverse of getBytes; returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}
	
	public static void setNewsData(Context ctx, String data){
		// An empty string is ignored, so earlier stored news data survives an empty response.
		if(!data.equalsIgnoreCase("")){
			SharedPreferences.Editor editor = ctx.getSharedPreferences("newsdata", Context.MODE_PRIVATE).edit();
			editor.putString("newsdata", data);
			editor.commit();
		}
	}
	
	public static ArrayList<HashMap<String, String>> getNewsData(Context ctx){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>(); 
		try{
			SharedPreferences pres = ctx.getSharedPreferences("newsdata", Context.MODE_PRIVATE);
			// Defaults to an empty JSON array, so with nothing stored the result is an empty list.
			// Each element needs t_text and t_url. The first element missing either stops the
			// loop, but the items parsed before it are still returned.
			JSONArray json = new JSONArray(pres.getString("newsdata", "[]"));
				for(int i=0;i<json.length();i++){
					JSONObject obj=json.getJSONObject(i);
                    HashMap<String, String> value = new HashMap<String, String>();
                    value.put("text", obj.getString("t_text"));
                    value.put("url", obj.getString("t_url"));
					list.add(value);
				}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static void setNewsDetail(Context ctx, String data){
		if(!data.equalsIgnoreCase("")){
			SharedPreferences.Editor editor = ctx.getSharedPreferences("newsdetail", Context.MODE_PRIVATE).edit();
			editor.putString("newsdetail", data);
			editor.commit();
		}
	}
	
	public static ArrayList<HashMap<String, String>> getNewsDetail(Context ctx){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>(); 
		try{
			SharedPreferences pres = ctx.getSharedPreferences("newsdetail", Context.MODE_PRIVATE);
			JSONArray json = new JSONArray(pres.getString("newsdetail", "[]"));
				for(int i=0;i<json.length();i++){
					JSONObject obj=json.getJSONObject(i);
                    HashMap<String, String> value = new HashMap<String, String>();
                    // Stripping the /Date( and )/ wrapper leaves epoch milliseconds, formatted as
                    // MMM dd, yyyy in the default locale and time zone. A non-numeric value throws
                    // NumberFormatException, which the JSONException catch does not cover.
                    value.put("date", String.valueOf(new SimpleDateFormat("MMM dd, yyyy").format(new Date(Long.parseLong(obj.getString("n_date").replace("/Date(", "").replace(")/", "")))).toString()));
                    value.put("heading", obj.getString("n_heading"));
                    value.put("url", obj.getString("url"));
					list.add(value);
				}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	

	public static void shareLink(Context context) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "IIBF Mobile application");
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.app.iibf");
		// The chooser makes the user pick a target app each time, even if a default is set.
		context.startActivity(Intent.createChooser(sendIntent, "How do you want to share?"));
	}

	public static String getString(InputStream is) {
		// Decodes with the platform default charset and appends "\n" after each line, so "\r\n"
		// endings come back as "\n" and any non-empty result ends with a newline. The stream is
		// closed in finally either way; on an IOException the lines read so far are returned.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	@SuppressWarnings("static-access")
	public static boolean isAtLeastVersion(int SDK){
		if(Build.VERSION.SDK_INT >= SDK){
			return true;
		} else 
			return false;
	}

	/**
	 * Unlike the helpers around it this is an instance method, so callers need an AppUtils object.
	 */
	public int dpToPx(int dp, Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Scales by the logical density, densityDpi over the 160-dpi baseline. For example,
		// densityDpi 320 gives density 2, so 10 dp becomes 20 px.
		int px = Math.round(dp * displayMetrics.density);
		return px;
	}
	
	public static int pxToDp(int px, Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		Log.e("","displayMetrics.xdpi.. "+displayMetrics.xdpi);
		Log.e("","DisplayMetrics.DENSITY_DEFAULT.. "+DisplayMetrics.DENSITY_DEFAULT);
		// Inverse of dpToPx. At densityDpi 320, 20 px becomes 10 dp.
		int dp = Math.round(px / displayMetrics.density);
		return dp;
	}

	public static void hideKeyBoardMethod(final Context context, final View view) {
		try {
			// Posting defers the hide to the view's message queue, so the window token is read
			// when the runnable runs rather than at call time.
			view.post(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isTablet(Context context) {
		// True for the large and xlarge screen size classes; the mask strips the other
		// screenLayout bits before comparing.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Case-insensitive. The last label must be 2 or more letters. A null email throws rather than
	 * returning false.
	 */
	public static boolean isEmailValid(String email) {
		boolean isValid = false;
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
	
	public static boolean isValidGSTIN(String gstin) {
	    // Accepts exactly 15 upper-case characters: two digits, five letters, four digits, a
	    // letter, a 1-9 digit or letter, a literal Z, then one digit or letter. Lower case fails
	    // because, unlike isEmailValid, no case-insensitive flag is set.
	    String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}"
	                 + "Z[0-9A-Z]{1}$";
	    Pattern p = Pattern.compile(regex);
	    if (gstin == null) {
	        return false;
	    }
	    Matcher m = p.matcher(gstin);
	    return m.matches();
	}

	public static boolean isNetworkAvailable(Context c) {
		try {
			ConnectivityManager conMgr = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network, or an exception such as a missing permission, yields false.
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null
					&& activeNetwork.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isFirstLogin(Context ctx){
		SharedPreferences pres = ctx.getSharedPreferences("firstlogin", Context.MODE_PRIVATE);
		// Defaults to true until setFirstLogin stores a value.
		return pres.getBoolean("firstlogin", true);
	}
	
	public static void setFirstLogin(Context ctx, boolean firstLogin){
		SharedPreferences.Editor editor = ctx.getSharedPreferences("firstlogin", Context.MODE_PRIVATE).edit();
		editor.putBoolean("firstlogin", firstLogin);
		editor.commit();
	}

	public static String getDeviceGCMId(Context ctx){
		final String GCMRegId = "99999";
		try{
			SharedPreferences pres = ctx.getSharedPreferences("regid", Context.MODE_PRIVATE);
			// Returns the stored rid, or an empty string if none was saved; the fixed id comes
			// back only when reading the preferences throws.
			if(!pres.equals(null)) return pres.getString("rid", "");
			else return GCMRegId;
		}catch (Exception e) {
			e.printStackTrace();
			return GCMRegId;
		}
	}

	public static void onKeyBoardDown(Context context){
		try{
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Needs an Activity context with a focused view. Otherwise the cast or
			// getCurrentFocus() fails into the catch and the keyboard stays as it is.
			inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static boolean isEven(String number){
		try{
			int value = Integer.parseInt(number);
			// Java's % keeps the dividend's sign, so -3 % 2 is -1 and negatives still come out
			// odd. Non-integer text returns false, like an odd number.
			if (value % 2 == 0)
				return true;
			else
				return false;
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isNumeric(String str)  
	{
	  try  
	  {  
	    // Anything Double.parseDouble accepts counts, including "NaN", "Infinity", "1e3" and text
	    // with surrounding whitespace. A null argument throws NullPointerException, which is not
	    // caught.
	    double d = Double.parseDouble(str);  
	  }  
	  catch(NumberFormatException nfe)  
	  {  
	    return false;  
	  }  
	  return true;  
	}


	public static String randomNumbGen(){
		try {
			// Seven S letters zero-pad the millisecond field, so 45 ms prints as 0000045 and the
			// result is "TP" plus 21 digits.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS",Locale.ENGLISH);
			Date date = Calendar.getInstance().getTime();
			String reportDate = sdf.format(date);
			return "TP" + reportDate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	// Turns text such as "1 hr 20 mins" into an ISO-8601 duration and returns its length in seconds.
	public static String getDuration(String actualTime) {
		// "1 hr 20 mins" becomes "1H20M", parsed as PT1H20M, which gives 4800 seconds. Text that
		// does not reduce to a valid ISO-8601 duration makes Duration.parse throw
		// DateTimeParseException to the caller.
		long seconds = Duration.parse("PT" + actualTime.replaceAll("\\s*(hour|hr)s?\\s*", "H")
				.replaceAll("\\s*mins?\\s*", "M")
				.replaceAll("\\s*secs?\\s*", "S")).getSeconds();

		System.out.println(seconds);

		return String.valueOf(seconds);
	}

	public static String utcToIST( String dateStr) {
		String result="";
		// Only hours and minutes are parsed, so the instant falls on the epoch day in UTC. It is
		// then reformatted in Asia/Kolkata, five and a half hours ahead, so "10:00" becomes
		// "15:30". Unparseable input returns an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
		SimpleDateFormat sdfIndian = new SimpleDateFormat("HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
		try {
			Date date = sdf.parse(dateStr);
			String GMTDate = sdf.format(date);
			SimpleDateFormat sdff = new SimpleDateFormat("HH:mm");
			sdff.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
			result = sdff.format(date);
			Log.e("gmt",GMTDate);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static void showCustomToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}


	public static void commonPopup(Context context, final DialogCallback commonCallback, final int pos) {

		// Requires an Activity context for the inflater cast. The dialog ignores back presses and
		// outside touches, so only its buttons act on it.
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
		View alertLayout = ((Activity)context).getLayoutInflater().inflate(R.layout.alert_message_dialog, null);

		alertDialogBuilderUserInput.setCancelable(false);
		alertDialogBuilderUserInput.setView(alertLayout);

		final TextView txtMsg = (TextView) alertLayout.findViewById(R.id.alertMessage);
		final Button cancelPopup = (Button) alertLayout.findViewById(R.id.cancel);
		final Button okayPopup = (Button) alertLayout.findViewById(R.id.okay);

		txtMsg.setText(R.string.logout_msg);

		final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
		// A transparent window background lets the inflated layout supply the visible background.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		cancelPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		okayPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Okay does not dismiss the dialog; it only passes pos to the callback, which
				// decides what follows.
				commonCallback.dialog_onClick(pos);
			}
		});

		alertDialog.show();
	}



}
