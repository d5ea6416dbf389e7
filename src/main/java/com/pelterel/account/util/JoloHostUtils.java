/*
 * Keeps the current PPS, GIS and PAY hosts in static fields and rotates them through fixed host
 * lists. updateMainHost reduces a request URL to its scheme plus host and looks that domain up in
 * each list. Where it is found, the method moves to the next entry, wrapping around at the end,
 * and stores that entry both in memory and in shared preferences. Storing uses the context saved
 * by initJoloHost, so initJoloHost must run before any rotation. The upper-case getters log the
 * value and return an empty string in place of null.
 */
package com.pelterel.account.util;

import android.content.Context;
import android.util.Log;

import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;

import java.net.MalformedURLException;
import java.net.URL;

public class JoloHostUtils {

	private static Context mCtx;
	
	
	private static String ppsHost;		//PPS url
	private static String gisHost;		//GIS url
	private static String payHost;		//PAY url

	
	/**
	 * Each list starts empty; an empty list makes useLoop return -1, so that host kind is never
	 * rotated until the list is filled.
	 */
	public static String [] PPS_HOSTS = new String[0];
	public static String [] GIS_HOSTS = new String[0];
	public static String [] PAY_HOSTS = new String[0];	
	
	
	public static void initJoloHost(Context mContext){
		mCtx = mContext;

	}
	
	

	public static String getPpsHost() {
		return ppsHost;
	}

	public static void setPpsHost(String ppsHost) {
		JoloHostUtils.ppsHost = ppsHost;
	}

	public static String getGisHost() {
		return gisHost;
	}

	public static void setGisHost(String gisHost) {
		JoloHostUtils.gisHost = gisHost;
	}

	public static String getPayHost() {
		return payHost;
	}

	public static void setPayHost(String payHost) {
		JoloHostUtils.payHost = payHost;
	}
	
	public static String getPPSHost() {
		Log.e("jolo_pps", "jolo_pps="+getPpsHost());
		// Null becomes an empty string so callers can concatenate the host without a null check.
		return ppsHost==null?"":getPpsHost();
	}

	public String getGISHost() {
		Log.e("jolo_gis", "gisHost="+getGisHost());
		return gisHost==null?"":getGisHost();
	}

	public static String getPAYHost() {
		Log.e("jolo_pay", "payHost="+getPayHost());
		return payHost==null?"":getPayHost();
	}
	
	
	public static void updateMainHost(String reqUrl){
		
		Log.e("jolo_updateHost", "reqUrl="+reqUrl);
		
		// Stays empty if the URL cannot be parsed, and the lookups below then compare each list
		// against that empty string.
		String domain = "";
		try {
			URL u = new URL(reqUrl);
			if(isHttps(reqUrl))
				domain = "https://"+u.getHost();
			else
				domain = "http://"+u.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		Log.e("jolo_updateHost", "domain="+domain);
		
		// Switch to the next host in each list after the one that was used
		int ppsIndex = useLoop(PPS_HOSTS, domain);
		if(ppsIndex!=-1){
			// The modulo wraps around: with three hosts, a match at index 2 gives next index 0.
			int next = (ppsIndex + 1)%PPS_HOSTS.length;
			setPpsHost(PPS_HOSTS[next]);
			CommonPreferences.saveData(mCtx, JoloPay.SP_MAIN_HOST, JoloPay.SP_PPS_MAIN_HOST_KEY, PPS_HOSTS[next]);
		}
		
		int gisIndex = useLoop(GIS_HOSTS, domain);
		if(gisIndex!=-1){
			int next = (gisIndex + 1)%GIS_HOSTS.length;
			setGisHost(GIS_HOSTS[next]);
			CommonPreferences.saveData(mCtx, JoloPay.SP_MAIN_HOST, JoloPay.SP_GIS_MAIN_HOST_KEY, GIS_HOSTS[next]);
		}
		
		int payIndex = useLoop(PAY_HOSTS, domain);
		if(payIndex!=-1){
			int next = (payIndex + 1)%PAY_HOSTS.length;
			// Only the PAY host gets a trailing slash, and it is added both in memory and in the
			// saved preference.
			setPayHost(PAY_HOSTS[next]+"/");
			CommonPreferences.saveData(mCtx, JoloPay.SP_MAIN_HOST, JoloPay.SP_PAY_MAIN_HOST_KEY, PAY_HOSTS[next]+"/");
		}
		
		Log.e("jolo_updateHostindex", "isPpsHost="+ppsIndex+"---isGisHost="+gisIndex+"---isPayHost="+payIndex);
	}
	
	
	/**
	 * Linear search using equals; returns the first matching index, or -1 when the array is empty
	 * or nothing matches.
	 */
	public static int useLoop(String []arr, String targetValue) {  
	    if(arr.length!=0){
	    	for(int i = 0; i < arr.length; i++){  
		        if(arr[i].equals(targetValue)){  
		            return i;   
		        }
		    }  
		    return -1; 
	    }
	    
	    return -1;  
	}
	
	
	private static boolean isHttps(String url){
		return url.startsWith("https");
	}
}
