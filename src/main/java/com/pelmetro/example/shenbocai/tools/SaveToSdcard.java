/*
 * Persists a single user record in the app-private SQLite database peoplealert.db, where
 * TABLENAMES and CREATETABLE are parallel arrays indexed by count. write_to_database drops and
 * recreates the chosen table and inserts one row inside a transaction, so each write replaces the
 * previous record. read_from_database fills a UserData from the first row. Both are synchronized
 * on the class and depend on the external storage state.
 */
package com.pelmetro.example.shenbocai.tools;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.pelmetro.example.shenbocai.entity.UserData;

public class SaveToSdcard {

	private static final  String DATABASENAME = "peoplealert.db";
	
	private static final String TABLENAMES[] = {"USER"};  //user 信息记录表
	
	/**
	 * Each entry starts with its opening parenthesis so it can be appended straight after the
	 * table name; its column order must match the four placeholders in the insert.
	 */
	private static  final String CREATETABLE[] = {"( mobile VARCHAR,  nickname VARCHAR, userguid VARCHAR, username VARCHAR)"}; 
													//建立表的字符串数组
	
	static SqliteTools sqlitetools;
	
	public SaveToSdcard(Context context){
	}
	
	public static synchronized boolean write_to_database(Activity ac,UserData data,int count){
		if(count>=TABLENAMES.length){
			if(count<=1){
				return false;
			}
		}else{
			// The database is opened with openOrCreateDatabase in private mode; this storage check
			// only decides whether any work is done, and an unmounted state returns false.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)  ) {  
	            SQLiteDatabase db = null;
	            try {  
	            	db = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
	            	sqlitetools=new SqliteTools(ac,DATABASENAME,null,1);
	            	// Rows are deleted and the table is dropped so that the CREATE TABLE below
	            	// does not fail on an existing table.
	            	if(sqlitetools.tabIsExist(TABLENAMES[count])){
	            		db.delete(TABLENAMES[count], null, null);
	            		String sql= "DROP TABLE  "+TABLENAMES[count]+";";
	            		db.execSQL(sql);
	            	}
	            	db.execSQL("CREATE TABLE "+TABLENAMES[count]+CREATETABLE[count]);   //创建table
	            	sqlitetools.close();
	            	System.out.println("count="+count);
		            db.beginTransaction();  //开始事务
		            switch(count){
			            case 0:
			            	db.execSQL(  
			                		"INSERT INTO "+TABLENAMES[0]+" VALUES (?,?,?,?)",  
			                		  new Object[] {  
			                		            data.getMobile(),  
			                			  		data.getNickName(),
			                			  		data.getUserGuid(),
			                			  		data.getUserName()
			                		  }  );  //插入数据
			    	    break;
		            }
	            	db.setTransactionSuccessful(); //设置事务成功
	            	db.endTransaction();  //结束事务
	            	db.close();
	            }catch (Exception e){  
	            	// On failure an open transaction is ended without being marked successful, so
	            	// the insert is rolled back, and false is returned.
	            	if(db!=null){
	            		if(db.inTransaction()){
	            			db.endTransaction();
	            		}
	            		db.close();
	            	}
	                e.printStackTrace();  
	                return false;
	            }  			  
	            db.close();	           
	        }else{
	        	return false;
	        }
		}		  
        return true;  		
	}

	public static synchronized UserData read_from_database(Activity ac,int count){
		UserData user = new UserData();
		if(count<TABLENAMES.length){
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)  ) {  
                try {  
                    SQLiteDatabase db = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
                    sqlitetools=new SqliteTools(ac,DATABASENAME,null,1);
                    if(sqlitetools.tabIsExist(TABLENAMES[count])){
                    	sqlitetools.close();
    	                String sql ="SELECT * FROM "+TABLENAMES[count];
    	                Cursor c = db.rawQuery(sql, null);
    	                // moveToFirst runs inside the print; removing the print would leave the
    	                // cursor before the first row.
    	                System.out.println(c.moveToFirst());
    	                try{  
    	                	// With an empty table the cursor has no row, so getString throws and
    	                	// the catch leaves user with its fresh, unset fields.
    	                	switch(count){
    	                		case 0:
					                user.setMobile(c.getString(c.getColumnIndex("mobile")));
					                user.setNickName(c.getString(c.getColumnIndex("nickname")));
					                user.setUserGuid(c.getString(c.getColumnIndex("userguid")));
					                user.setUserName(c.getString(c.getColumnIndex("username")));
				        	    break;
    	                	}
    	                }catch(Exception e){
    	                	e.printStackTrace();
    	                }
    	                c.close();
    	                db.close();
    	                db.close();
                    }else{
            			System.out.println("table "+TABLENAMES[count]+" is not exist");
            			sqlitetools.close();
            			db.close();
            		}
                }catch (Exception e){  
                    e.printStackTrace();  
                }  
            }
		}
        // A new UserData is returned even when count is out of range, storage is unmounted or the
        // table is missing.
        return user;  		
	}
	
	public void clean(String tableName){
		
	}

}
