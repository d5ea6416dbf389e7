package com.pelterel.jolopay;

/**
 * Where the current Jolo hosts are kept: the preference file and its keys.
 */
public class JoloPay {

	public static final String SP_MAIN_HOST = "jolo_main_host";
	public static final String SP_PPS_MAIN_HOST_KEY = "pps_main_host";
	public static final String SP_GIS_MAIN_HOST_KEY = "gis_main_host";
	public static final String SP_PAY_MAIN_HOST_KEY = "pay_main_host";
}
