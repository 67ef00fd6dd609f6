/*
 * Opens a database file on external storage, copying it from a raw resource only when no file
 * exists yet, so later updates persist across runs. Selects and updates are assembled as SQL text
 * from caller fragments. The where and orderBy parts must carry their own keywords or be empty.
 */
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 数据库操作：首次使用时把raw里的数据库复制到SD卡再打开
 */
public class SqliteOper {
	private SQLiteDatabase db;
	
	public SqliteOper(Context context,String dir,String fileName,int rawId){
		File file=new File(FileOper.CreateDirectory(dir),fileName);
		if(!file.exists()){
			FileOper.MemoryFileToDir(context, file.getParent(), fileName, rawId);
		}
		// If no file was written, openOrCreateDatabase creates an empty database at this path.
		db=SQLiteDatabase.openOrCreateDatabase(file, null);
	}
	
	//查询：字段、表名、条件、排列方式
	public Cursor PublicSelect(String fields,String table,String where,String orderBy){
		return db.rawQuery("select "+fields+" from "+table+" "+where+" "+orderBy, null);
	}
	
	//更新：表名、set语句、条件
	public void PublicUpdate(String table,String set,String where){
		db.execSQL("update "+table+" "+set+" "+where);
	}
	
	//关闭数据库，保留文件
	public void closeButDoNotDelete(){
		db.close();
	}
}
