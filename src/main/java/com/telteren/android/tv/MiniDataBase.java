/*
 * Reads and writes single integer or string settings kept in two tables of a content provider, one
 * for 3D settings and one for all the other settings. Callers get the one shared instance through
 * getDataBaseInstance, which keeps the first Context it is given, and every access then goes
 * through a lazily cached ContentResolver. Each getter queries a whole table and reads one named
 * column from its first row, returning a default when the table is empty. Each setter writes one
 * column with no selection, so the value goes into every row of that table. Failures show up only
 * as log or console output.
 */
package com.telteren.android.tv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

public class MiniDataBase
{    
	/**
	 * Context from the first caller of getDataBaseInstance; it is used only to obtain the
	 * ContentResolver.
	 */
	private Context srvContext = null;
    /**
     * The single shared instance, created on the first call to getDataBaseInstance and reused by
     * every later call.
     */
    private static MiniDataBase dataBase = null;
    /**
     * Stays null until getContentResolver first runs, then holds the resolver used by every query
     * and update.
     */
    private ContentResolver mContentResolver = null;
	
    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore their argument.
     */
    public synchronized static MiniDataBase getDataBaseInstance(Context context)
	{
    	if (dataBase == null)
		{
    		dataBase = new MiniDataBase(context);
		}    	
		return dataBase;
	}

    /**
     * Private, so the factory method above is the only way to build an instance.
     */
    private MiniDataBase(Context srvContext)
    {
           this.srvContext = srvContext;
    }

        /**
         * Table read and written only by the isAuto3D getter and setter.
         */
        private static final Uri MIMIR_3DSETTING =
        	    Uri.parse("content://" + "mstar.tv.usersetting" + "/3dsetting");        
        private static final String ATTR_IS_AUTO_3D = "isAuto3D";
       	/**
       	 * Column for the LED mode; it is read and written on the second table below, not on the 3D
       	 * table.
       	 */
       	private static final String ATTR_LED_IDX = "enDlpMode";

		/**
		 * Table behind every getter and setter in this class except the two isAuto3D methods; the
		 * column names that follow all belong to it.
		 */
		private static final Uri MIMIR_GimiSETTING =
	        	    Uri.parse("content://" + "mstar.tv.usersetting" + "/gimisetting");        
		private static final String ATTR_OFFICE_R = "u8R0";	
		private static final String ATTR_OFFICE_G = "u8G0";		
		private static final String ATTR_OFFICE_B = "u8B0";	
		private static final String ATTR_MOVIE_R = "u8R1";
		private static final String ATTR_MOVIE_G = "u8G1";
		private static final String ATTR_MOVIE_B = "u8B1";		
		private static final String ATTR_USER_R = "u8R2";		
		private static final String ATTR_USER_G = "u8G2";	
		private static final String ATTR_USER_B = "u8B2";
        private static final String ATTR_EXTSPEAKER_STATE = "extSpeakerState";
        private static final String ATTR_XGIMIKEY_MODE="PelrarenKeyMode";
        private static final String ATTR_XGIMIKEY_APPNAME="PelrarenKeyAppPackageName";
        private static final String ATTR_SCREENSAVER_TIME="ScreenSaverTime";

  	/**
  	 * Fetches the resolver from the stored context on the first call only; after that the cached
  	 * resolver is returned without touching the context again.
  	 */
  	private ContentResolver getContentResolver()
	{
		if (mContentResolver == null)
			mContentResolver = srvContext.getContentResolver();
		return mContentResolver;
	}
 	
 	/**
 	 * Returns the isAuto3D value from the first row of the 3D table, or 0 when the table has no
 	 * rows.
 	 */
 	public int queryIsAuto3D() 
	{
		int ret;
		// Null projection, selection and sort order fetch every column of every row, but only the
		// first row is used.
		Cursor cursor = getContentResolver().query(MIMIR_3DSETTING, null, null, null, null);
		// moveToFirst returns false only for an empty result, and that is the only case that
		// yields the default 0.
		if(cursor.moveToFirst())
		{
			int isAuto3D = cursor.getInt(cursor.getColumnIndex(ATTR_IS_AUTO_3D));			
			ret=isAuto3D;
		}
		else
		{
			ret=0;
		}
		// The cursor is closed on both branches, so its resources are released before the method
		// returns.
		cursor.close();
		return ret;		
	}
	
	/**
	 * Writes state into isAuto3D of every row of the 3D table, because the where clause is null.
	 */
	public void updateIsAuto3D(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_IS_AUTO_3D, state);

		// ContentResolver.update returns a row count of zero or more, so res stays -1 only when
		// the SQLException below was caught; any other exception goes on to the caller.
		long res = -1;
		try {
		    res = getContentResolver().update(MIMIR_3DSETTING, values, null, null);
		} catch (SQLException e) {
		    Log.e("MiniDb", "updateIsAuto3D failed");
		}
		// A successful update that matched no rows returns 0 and prints nothing here; only a
		// caught failure reaches this branch.
		if (res == -1) {
			System.out.println("update updateIsAuto3D ignored");
		}
	}
 	 	
	/**
	 * Uses the same read pattern as queryIsAuto3D, but on the second table and its enDlpMode
	 * column.
	 */
	public int queryCurrentLedMode() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int enDlpMode  = cursor.getInt(cursor.getColumnIndex(ATTR_LED_IDX));
			ret = enDlpMode;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	/**
	 * Writes enDlpMode into every row of the second table; the -1 handling works as in
	 * updateIsAuto3D.
	 */
	public void updateCurrentLedMode(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_LED_IDX, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}
	 	
	/**
	 * The nine colour getters that start here differ only in the column they read. Each returns
	 * the first row's value, or 0 for an empty table.
	 */
	public int queryOfficeR() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int OfficeR  = cursor.getInt(cursor.getColumnIndex(ATTR_OFFICE_R));
			ret = OfficeR;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	/**
	 * Each colour setter writes one column in every row of the second table and leaves the other
	 * colour columns as they are.
	 */
	public void updateOfficeR(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_OFFICE_R, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	public int queryOfficeG() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int OfficeG  = cursor.getInt(cursor.getColumnIndex(ATTR_OFFICE_G));
			ret = OfficeG;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateOfficeG(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_OFFICE_G, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	public int queryOfficeB() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int OfficeB  = cursor.getInt(cursor.getColumnIndex(ATTR_OFFICE_B));
			ret = OfficeB;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateOfficeB(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_OFFICE_B, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	/**
	 * This group of getters and setters uses the u8R1, u8G1 and u8B1 columns.
	 */
	public int queryMovieR() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int MovieR  = cursor.getInt(cursor.getColumnIndex(ATTR_MOVIE_R));
			ret = MovieR;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateMovieR(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_MOVIE_R, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	
	public int queryMovieG() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int MovieG  = cursor.getInt(cursor.getColumnIndex(ATTR_MOVIE_G));
			ret = MovieG;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateMovieG(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_MOVIE_G, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	public int queryMovieB() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int MovieB  = cursor.getInt(cursor.getColumnIndex(ATTR_MOVIE_B));
			ret = MovieB;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateMovieB(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_MOVIE_B, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	/**
	 * This group of getters and setters uses the u8R2, u8G2 and u8B2 columns.
	 */
	public int queryUserR() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int UserR  = cursor.getInt(cursor.getColumnIndex(ATTR_USER_R));
			ret = UserR;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateUserR(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_USER_R, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	public int queryUserG() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int UserG  = cursor.getInt(cursor.getColumnIndex(ATTR_USER_G));
			ret = UserG;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateUserG(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_USER_G, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}		

	public int queryUserB() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int UserB  = cursor.getInt(cursor.getColumnIndex(ATTR_USER_B));
			ret = UserB;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	
	public void updateUserB(int state) {
		ContentValues values = new ContentValues();
		values.put(ATTR_USER_B, state);

		long res = -1;
		try {
			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
		} catch (SQLException e) {
			Log.e("MiniDb", "UpdateBarState failed");
		}
		if (res == -1) {
			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
		}
	}	
	public int queryExternalSpeaker() 
	{
        // The initial 0 is overwritten on both branches. The value read is also logged at debug
        // level, with the column name as the tag.
        int ret = 0;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int extSpeakerState  = cursor.getInt(cursor.getColumnIndex(ATTR_EXTSPEAKER_STATE));
            Log.d(ATTR_EXTSPEAKER_STATE ,"----------------->" + extSpeakerState);
			ret = extSpeakerState;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	/**
	 * Same pattern for PelrarenKeyMode: the first-row value, or 0 when the table is empty.
	 */
	public int queryPelrarenKeyMode() 
	{
        // Before returning, the value read is logged with the column name as the log tag.
        int ret = 0;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			int mode  = cursor.getInt(cursor.getColumnIndex(ATTR_XGIMIKEY_MODE));
            Log.d(ATTR_XGIMIKEY_MODE ,"----------------->" + mode);
			ret = mode;
		}
		else
		{
			ret=0;
		}
		cursor.close();
		return ret;		
	}
	/**
	 * Unlike the int getters, this one returns an empty string for an empty table. Otherwise it
	 * returns whatever the first row holds in PelrarenKeyAppPackageName.
	 */
	public String queryXgimikeyAppPackage()
	{
		// Starts as an empty string, which is what the caller gets when the table has no rows.
		String ret=new String();
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		if(cursor.moveToFirst())
		{
			// getString can return null for a SQL NULL value, so callers may get null as well as
			// an empty string.
			String appName  = cursor.getString(cursor.getColumnIndex(ATTR_XGIMIKEY_APPNAME));
			System.out.println("\n=====>>appName "+appName);
			ret=appName;
		}
		cursor.close();
		return ret;
	}

        /**
         * Unlike the other setters, this one returns its result: the number of rows changed, or -1
         * when a SQLException was caught.
         */
        public int updateScreenSaverTime(int state) {
    		ContentValues values = new ContentValues();
    		values.put(ATTR_SCREENSAVER_TIME, state);

    		int res = -1;
    		try {
    			res = getContentResolver().update(MIMIR_GimiSETTING, values, null, null);
    		} catch (SQLException e) {
    			Log.e("MiniDb", "UpdateBarState failed");
    		}
    		if (res == -1) {
    			System.out.println("update tbl_GimiSetting field enInputSourceType ignored");
    		} 
    		return res;
    	}		
	
	/**
	 * Like the int getters, this reads the first row and returns 0 for an empty table.
	 */
	public int queryScreenSaverTime() 
	{
		int ret;
		Cursor cursor = getContentResolver().query(MIMIR_GimiSETTING, null, null, null, null);
		
		// The default is set before the cursor check, so an empty table yields 0 without an else
		// branch.
		ret = 0;
		if(cursor.moveToFirst())
		{
			int ScreenSaverTime  = cursor.getInt(cursor.getColumnIndex(ATTR_SCREENSAVER_TIME));
			ret = ScreenSaverTime;
		}
		
		cursor.close();
		return ret;		
	}

}
