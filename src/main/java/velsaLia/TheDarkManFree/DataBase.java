/*
 * Keeps per-level scores in one SQLite table with an id, a score and a level index, with score and
 * index stored as text. Each database method opens its own dbOperation on the director's activity,
 * performs one read or write, and closes it. Reads fetch a whole column through getAllTableData
 * and walk the cursor in Java. writeData pairs hasLevel with insertData or updateData, keeping one
 * row per level index.
 */
package velsaLia.TheDarkManFree;

import android.content.ContentValues;
import android.database.Cursor;

import org.cocos2d.nodes.CCDirector;

public class DataBase 
{
 private String TABLE_NAME = "my_table";
 int DATABASE_VERSION = 1;
 private String _ID = "id";
 private String _SCORE = "score";
 private  String _INDEX = "levelindex";
 public DataBase()
 {
       createAndInitializeTables();
    }


 public String getTableName() {
        return TABLE_NAME;
    }


 public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }


 public String getID() {
        return _ID;
    }


 public String getScore() {
        return _SCORE;
    }

 public  String getIndex()
 {
     return _INDEX;
 }


 public String getDatabaseCreateQuery() {
        // Getting query to create table

        String DATABASE_CREATE = "create table IF NOT EXISTS "+ TABLE_NAME +" (" + _ID + " INTEGER PRIMARY KEY, " + _SCORE + 
                " TEXT NOT NULL," + _INDEX+" TEXT NOT NULL );"; 

        return DATABASE_CREATE;
    }

 public String getTableLevelIndex()
 {
     // Returns one row per distinct level index. The having clause holds for every group, so it
     // filters nothing out.
     String index_get = "select "+_ID+","+_SCORE+","+_INDEX+" from "+TABLE_NAME+" group by "+_INDEX+" having(count( "+_INDEX+")>=1);";
     return index_get;
  }
 public void createAndInitializeTables() {
     try {
         String []tableCreateArray = {getDatabaseCreateQuery()};
         // The create statement is passed to dbOperation, which is then only opened and closed.
         // Any exception is printed and swallowed, so the constructor never throws from here.
         dbOperation operation = new dbOperation(CCDirector.sharedDirector().getActivity(),tableCreateArray);


   operation.open();
         operation.close();
     }
     catch(Exception e)
     {
         System.out.println("Error creating table "+e.getMessage());
     }
 }


 public int getTotalScore(){

     String[] fields;
     int total = 0;

     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();

     fields = new String[]{getScore()};

     Cursor cursor = operationObj.getAllTableData(getTableName(), fields);

     // Score text is read with getInt and summed; an empty table gives 0.
     if (cursor.getCount() > 0) {

         cursor.moveToFirst();

         do {
        	 total +=cursor.getInt(0);
         } while (cursor.moveToNext());
     }

     cursor.close();
     cursor.deactivate();
     operationObj.close();

     return total;

 } 

 public int getScoreAt(int k){

     String[] fields;
     int score = 0;
     int i = 0;

     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();

     fields = new String[]{getScore()};

     Cursor cursor = operationObj.getAllTableData(getTableName(), fields);

     if (cursor.getCount() > 0) {

         cursor.moveToFirst();

         // Counts rows from 0 and stops at the k-th. A negative k, or a k past the end, leaves the
         // score at 0: with three rows, k = 3 returns 0.
         do {
        	if(i == k) {
        		score = cursor.getInt(0);
        		break;
        	}
            
            i++;
         } while (cursor.moveToNext());
     }

     cursor.close();
     cursor.deactivate();
     operationObj.close();

     return score;

 } 


 public int getLastLevelIndex(){

     String[] fields;
     int levelIndex = 0;

     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();

     fields = new String[]{getIndex()};



     Cursor cursor = operationObj.getAllTableData(getTableName(), fields);
     if (cursor.getCount() > 0) {
    	
         cursor.moveToFirst();

         do {
             // The value is overwritten on each row, so the result is the index from the last row
             // returned, or 0 for an empty table.
             levelIndex = cursor.getInt(0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     cursor.deactivate();
     operationObj.close();


     return levelIndex;

 }  


 public void insertData(int tablescore,int index1){

     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();
     ContentValues initialValues = new ContentValues();
     String Score =  String.valueOf(tablescore);
     // This local _INDEX hides the field of the same name; the column name still comes from
     // getIndex().
     String _INDEX = String.valueOf(index1);
     initialValues.put(getScore(), Score);
     initialValues.put(getIndex(), _INDEX);
     operationObj.insertTableData(getTableName(),initialValues);
     operationObj.lastInsertedID(getTableName());

     operationObj.close();  
 }

 public void updateData(int tablescore,int index){


     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();
     // The condition is built by concatenation, for example levelindex = 5, and every row with
     // that index is rewritten.
     String whereCondition = new String(getIndex()+" = "+index);

     ContentValues initialValues = new ContentValues();
     String Score =  String.valueOf(tablescore);
     String _INDEX = String.valueOf(index);

     initialValues.put(getScore(), Score);
     initialValues.put(getIndex(), _INDEX);


     operationObj.updateTable(getTableName(), initialValues, whereCondition);
     
     operationObj.close(); 
 }


 public boolean hasLevel(int index){

	 boolean found =false;
     dbOperation operationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
     operationObj.open();
 
     String[] fields;

     fields = new String[]{getIndex()};

     Cursor cursor = operationObj.getAllTableData(getTableName(), fields);

     if (cursor.getCount() > 0) {

         cursor.moveToFirst();

         do {
  
        	 if(cursor.getInt(0)== index) {
        		 found = true;
        		 // On a match, the cursor and the connection are closed here before the early
        		 // return, the same cleanup done at the end.
        		 cursor.close();
        		 cursor.deactivate();
        	     operationObj.close();
        		 return found;
        		 }

         } while (cursor.moveToNext());
     }


     cursor.close();
     cursor.deactivate();
     operationObj.close();
     return found;
 }

 public void writeData()
 {
	 // Inserts a row for the current level if none exists, and otherwise overwrites it. The stored
	 // score is therefore the latest one written, not the highest.
	 if(!hasLevel(Global.levelDisplay))
     insertData(Global.score,Global.levelDisplay);
     else
    	 updateData(Global.score,Global.levelDisplay);
 }
 
 public void writeData(int s,int l)
 {
	 // Same insert-or-update step, with the score and level passed in explicitly.
	 if(!hasLevel(l))
		 insertData(s,l);
	 else
		 updateData(s,l);
 }
}
