/*
 * Static helpers for the Unity host: device and network facts returned as strings with fallback
 * text for missing values, a bridge that forwards messages to Unity once
 * UnityMainActivity.UnityClintInit is true, and file helpers that write, read or delete UTF-8 text
 * under UnityMainActivity.DB_PATH or save bitmaps as PNG. Most file errors are swallowed, so
 * callers see an empty string or false instead of an exception. PUSHLOG_PES is also the preference
 * key EventReceiver reads its activity filter from.
 */
package com.prilezo.union;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.prilezo.union.activity.UnityMainActivity;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class PhoneTools 
{
	 /**
	  * Suffix joined to DB_PATH for the file saveServerInfo overwrites.
	  */
	 static String SEVERLOG = "/SR_LOG";
	 public static String PUSHLOG = "/PUSH_LOG";	 
	 public static String PUSHLOG_PES = "PUSHLOGPES";	 
	
    public static String getIMEI(Context context) 
    {
        String IMEI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        // A null id becomes a fixed run of zeros, so the result is never null.
        if (IMEI == null)
            IMEI = "0000000000000";
        return IMEI;
    }
 
    public static String getIMSI(Context context)
    {
        String IMSI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getSubscriberId();
        if (IMSI == null)
            IMSI = "000000000000000";
        return IMSI;
    }
 
    public static String getOperator(Context context) 
    {
        String operator = "null";
        try {
            TelephonyManager tel = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
              operator = tel.getSimOperatorName();
            // With no SIM name, the IMSI prefix picks a carrier name; a prefix other than the four
            // listed leaves operator as returned by getSimOperatorName, empty or null. Any
            // exception keeps whatever was assigned so far.
            if (operator == null || "".equals(operator)) {
                String IMSI = tel.getSubscriberId();
                if (IMSI == null) {
                    operator = "null";
                } else {
                    if (IMSI.startsWith("46000")) {
                        operator = "中国移动";
                    } else if (IMSI.startsWith("46002")) {
                        operator = "中国移动";
                    } else if (IMSI.startsWith("46001")) {
                        operator = "中国联通";
                    } else if (IMSI.startsWith("46003")) {
                        operator = "中国电信";
                    }
                }
            }
 
        } catch (Exception e) {
            e.printStackTrace();
        }

        return operator;
    }
 
    public static String getNetWorkType(Context context) 
    {
        String net = "null";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is the text 'null'; otherwise the type name such as
        // WIFI or MOBILE.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null)
            net = info.getTypeName();

        return net;
    }
 
    public static String getMacAddress(Context context) 
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }
    
    public static String getWeithAndHeight(Context context)
    {
    	 WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
        int  mScreenWidthPixels = mWindowManager.getDefaultDisplay().getWidth();  
     
        int  mScreenHeightPixels = mWindowManager.getDefaultDisplay().getHeight();

    	// Width then height joined by '*', e.g. '1080*1920'.
    	return mScreenWidthPixels+"*"+mScreenHeightPixels;	
    }
     
    public static String getMemory(Context context) 
    {		
    	int initial_memory = 0;
		try
		{
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			// Takes the second whitespace token of the first meminfo line, e.g. 'MemTotal: 3801234
			// kB' gives 3801234, the total in kB; any failure leaves 0.
			initial_memory = Integer.valueOf(bufferedReader.readLine()
					.split("\\s+")[1]);
			bufferedReader.close();
		}
		catch (Exception e)
		{			
			Log.e("UnityMainActivityTag", " ~~~~报错内存 "+initial_memory+" ");
		}
        
		Log.e("UnityMainActivityTag", " 内存 "+initial_memory+" ");
        return initial_memory+"";
    }

    public static String getOSVersion() 
    {
        String OSVersion = Build.VERSION.RELEASE;
        if (OSVersion == null)
            OSVersion = "null";
        return OSVersion;
    }
 
    public static String getOSName() 
    {
        return "android";
    }
 
    public static String getPhoneBrand() 
    {
        String brand = Build.BRAND;
        if (brand == null)
            brand = "";
        return brand;
    }
 
    public static String getPhoneType() 
    {
        String model = Build.MODEL;
        if (model == null)
            model = "null";
        return model;
    }
    
    
    public static void CBUnity(String method,String message)
	{
		// Messages are dropped, not queued, until the Unity client is initialised, and go to the
		// GameObject named sdk_game_root.
		if(UnityMainActivity.UnityClintInit==true)
    		UnityPlayer.UnitySendMessage("sdk_game_root", method, message);
	}
    
    public static void saveServerInfo(String serverInfo)
    {
    	File file = new File(UnityMainActivity.DB_PATH);
 		if(!file.exists())
    		file.mkdirs();
 		
 		BufferedWriter fw = null;
 		file = new File(UnityMainActivity.DB_PATH+SEVERLOG);
 		try 
 		{
 			// append=false truncates on open, so each call replaces the whole file; write errors
 			// are ignored, leaving no signal to the caller.
 			fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false),"UTF-8"));
 			fw.append(serverInfo);
 			fw.flush();
		} 
 		catch (Exception e)
 		{} 
 		finally
		{
			if(fw!=null)
				try 
				{
					fw.close();
				} 
			catch (IOException e) 
			{
			}
		}
    }
    
    public static void saveFileInfo(String info,String fileName)
    {
    	File file = new File(UnityMainActivity.DB_PATH);
 		if(!file.exists())
    		file.mkdirs();
 		
 		BufferedWriter fw = null;
 		// fileName is joined to DB_PATH with no separator added, so names like PUSHLOG carry their
 		// own leading '/'.
 		file = new File(UnityMainActivity.DB_PATH+fileName);
 		try 
 		{
 			fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false),"UTF-8"));
 			fw.append(info);
 			fw.flush();
		} 
 		catch (Exception e)
 		{} 
 		finally
		{
			if(fw!=null)
				try 
				{
					fw.close();
				} 
			catch (IOException e) 
			{
			}
		}
    }
    
   
    public static String getFileInfo(String fileName)
    {
    	 String   fileInfo ="";
    	
    	 File file = new File(UnityMainActivity.DB_PATH+fileName);
    	 if(file.exists()==true)
    	 {
    	   if(file.isFile())
    	   {
    		    try  
    		    {
    				InputStreamReader reader = new InputStreamReader(new FileInputStream(file),"UTF-8");
    				BufferedReader br=new BufferedReader(reader);
    				
    				String info="";
    				while((info=br.readLine())!=null)
    				{
    					// Lines are joined without their breaks, so 'a' and 'b' read back as 'ab';
    					// a missing file, directory or read error gives an empty string.
    					fileInfo+=info;	
    				}
    				br.close();
    				
    		    } catch (Exception e)
    		    {
    		    }
    	   }
    	 }	 
    	return fileInfo;
    }
    
    /**
     * A missing path returns false; a file is deleted directly and a directory recursively.
     */
    public static boolean DeleteFileOrFolder(String sPath) 
    {
		File file = new File(sPath);
		if (!file.exists()) 
		{
			return false;
		} 
		else 
		{
			if (file.isFile()) 
			{
				return deleteFile(sPath);
			}
			else
			{
				return deleteDirectory(sPath);
			}
		}
	}
    
    
    
    private static boolean deleteFile(String sPath) 
    {
		boolean flag = false;
		File file = new File(sPath);
		if (file.isFile() && file.exists())
		{
			file.delete();
			flag = true;
		}
		return flag;
	} 
    
    private static boolean deleteDirectory(String sPath) 
    {
		// Appends a separator if absent; child paths from getAbsolutePath during recursion go
		// through the same step.
		if (!sPath.endsWith(File.separator)) 
		{
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		if (!dirFile.exists() || !dirFile.isDirectory())
		{
			return false;
		}
		boolean flag = true;
		File[] files = dirFile.listFiles();
		// Children are removed depth-first; the first failure stops the loop and the directory
		// itself is kept.
		for (int i = 0; i < files.length; i++)
		{

			if (files[i].isFile())
			{
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} 
			else
			{
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// Deleted last, because delete() fails on a directory that still has entries.
		if (dirFile.delete())
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
    
    

    public static boolean SaveBmpToSd(String dir,Bitmap bm,String filename)
    {
    	boolean isCopy=true;
        // A null bitmap returns false before any directory or file is created.
        if(bm==null)
        {
        	isCopy= false;
        	 return isCopy;
        }
  
        File dirPath = new File(dir);
		if(!dirPath.exists())
    		dirPath.mkdirs();
		if(!dir.endsWith(File.separator))
			dir = dir + File.separator;
		File file = new File(dir + filename);
	
		OutputStream outStream = null;
		try 
		{
			file.createNewFile();
			outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality argument 100 has no effect on the output.
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} 
		catch (FileNotFoundException e)
		{
			isCopy=false;
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			isCopy =false;
			e.printStackTrace();
		}
		catch (OutOfMemoryError ex) 
		{
			// OutOfMemoryError during compression is caught too, so the method returns false
			// instead of throwing.
			isCopy =false;
			ex.printStackTrace();
		}
		finally
		{
			if(outStream!=null)
			{
				try 
				{
					outStream.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	
		return isCopy;
    	
    }
}
