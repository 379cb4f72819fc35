/*
 * Stores answered exam questions in one SQLite table and reads them back for result screens. Each
 * insert copies one QuestionData into a new row keyed by an autoincrementing id. getAllExamData
 * returns the newest 20 rows for a question_id as ExamData in insertion order, and getSubList
 * returns the sub_id of every row in a class. The write methods open and close the database on
 * each call, and onUpgrade drops and recreates the table, losing every stored row.
 */
package com.cydario.diet.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.cydario.diet.model.ExamData;
import com.cydario.diet.model.QuestionData;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade, which deletes all saved rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "diet.db";
    /**
     * Autoincrementing ids grow with each insert, and getAllExamData relies on this to find the
     * newest rows.
     */
    private static final String KEY_ID = "id";
    private static final String TABLE_NAME = "examQuestion";
    private static final String COLUMN_QUESTION_NO = "que_no";
    private static final String COLUMN_QUESTION = "question";
    private static final String COLUMN_QUESTION_IMG = "question_image";
    private static final String COLUMN_QUESTION_H_IMG = "header_que_image";
    private static final String COLUMN_QUESTION_H_Q = "header_que";
    private static final String COLUMN_QUESTION_OP1_IMG = "option1_image";
    private static final String COLUMN_QUESTION_OP2_IMG = "option2_image";
    private static final String COLUMN_QUESTION_OP3_IMG = "option3_image";
    private static final String COLUMN_QUESTION_OP4_IMG = "option4_image";
    private static final String COLUMN_QUESTION_OP1 = "optA";
    private static final String COLUMN_QUESTION_OP2 = "optB";
    private static final String COLUMN_QUESTION_OP3 = "optC";
    private static final String COLUMN_QUESTION_OP4 = "optD";
    private static final String COLUMN_QUESTION_CORRECTANS = "correctAns";
    private static final String COLUMN_QUESTION_SELECTEDANS = "selectAns";
    private static final String COLUMN_QUESTION_SUB = "sub_id";
    private static final String COLUMN_QUESTION_CLASS_ID = "class_id";
    /**
     * This column is not unique, so inserting the same question again adds another row rather than
     * replacing it.
     */
    private static final String COLUMN_QUESTION_ID = "question_id";

    /**
     * The context is used only to show Toasts from addExamDetails.
     */
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // getAllExamData reads columns by position in this order: 0 id, 1 question, 2
        // question_image, 3 que_no, 4 header_que_image, 5 header_que, 6 to 9 option images, 10 to
        // 13 options, 14 correctAns, 15 selectAns, 16 sub_id, 17 class_id, 18 question_id.
        // Reordering columns here shifts every read.
        sqLiteDatabase.execSQL("CREATE TABLE "+ TABLE_NAME + " ( "+
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_QUESTION + " TEXT, "+
                COLUMN_QUESTION_IMG + " TEXT, "+
                COLUMN_QUESTION_NO + " TEXT, "+
                COLUMN_QUESTION_H_IMG + " TEXT, "+
                COLUMN_QUESTION_H_Q + " TEXT, "+
                COLUMN_QUESTION_OP1_IMG + " TEXT, "+
                COLUMN_QUESTION_OP2_IMG + " TEXT, "+
                COLUMN_QUESTION_OP3_IMG + " TEXT, "+
                COLUMN_QUESTION_OP4_IMG + " TEXT, "+
                COLUMN_QUESTION_OP1 + " TEXT, "+
                COLUMN_QUESTION_OP2 + " TEXT, "+
                COLUMN_QUESTION_OP3 + " TEXT, "+
                COLUMN_QUESTION_OP4 + " TEXT, "+
                COLUMN_QUESTION_CORRECTANS + " TEXT, "+
                COLUMN_QUESTION_SELECTEDANS + " TEXT, "+
                COLUMN_QUESTION_SUB + " TEXT, "+
                COLUMN_QUESTION_CLASS_ID + " TEXT ,"+
                COLUMN_QUESTION_ID + " TEXT )");


    }
    /**
     * SQLiteDatabase.insert returns -1 on failure, so the Toast reports the outcome and nothing is
     * returned to the caller.
     */
    public void addExamDetails(QuestionData examDetails){
        long id = insertExamData(examDetails);
        if(id!=-1)
        {
            Toast.makeText(context, "Data inserted", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context, "Failed to insert", Toast.LENGTH_SHORT).show();
        }
    }

    private int deleteExamData(QuestionData examDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row sharing this question_id and returns how many were removed, which is 0
        // when none match.
        int value = db.delete(TABLE_NAME, COLUMN_QUESTION_ID + " = ?", new String[]{examDetails.getQuestionId()});
        db.close();
        return value;
    }

    /**
     * Overwrites the question and answer columns on all rows with the same question_id. class_id,
     * sub_id and question_id are left as they were, and the return value is the number of rows
     * changed.
     */
    private int updateData(QuestionData examDetails) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUESTION,examDetails.getQuestion());
        values.put(COLUMN_QUESTION_IMG , examDetails.getQuestionImage());
        values.put(COLUMN_QUESTION_NO, examDetails.getQueNo());
        values.put(COLUMN_QUESTION_H_IMG, examDetails.getHeaderQueImage());
        values.put(COLUMN_QUESTION_H_Q, examDetails.getHeaderQue());
        values.put(COLUMN_QUESTION_OP1_IMG, examDetails.getOption1Image());
        values.put(COLUMN_QUESTION_OP2_IMG, examDetails.getOption2Image());
        values.put(COLUMN_QUESTION_OP3_IMG, examDetails.getOption3Image());
        values.put(COLUMN_QUESTION_OP4_IMG, examDetails.getOption4Image());
        values.put(COLUMN_QUESTION_OP1, examDetails.getOptA());
        values.put(COLUMN_QUESTION_OP2, examDetails.getOptB());
        values.put(COLUMN_QUESTION_OP3, examDetails.getOptC());
        values.put(COLUMN_QUESTION_OP4, examDetails.getOptD());
        values.put(COLUMN_QUESTION_CORRECTANS, examDetails.getCorrectAns());
        values.put(COLUMN_QUESTION_SELECTEDANS, examDetails.getSelectedAns());

        int value = db.update(TABLE_NAME, values,COLUMN_QUESTION_ID+ " = ?",new String[]{String.valueOf(examDetails.getQuestionId())});
        db.close();
        return value;
    }

    /**
     * Writes all 18 data columns, leaving id to the autoincrement. The result is the new row id,
     * or -1 if the insert fails.
     */
    private long insertExamData(QuestionData examDetails ) {
        long id;
        //getting reference of our writeable database because we are gonna insert some data
        SQLiteDatabase db = this.getWritableDatabase();
        //creating a content value object type , this object will hold data in a key value pair format
        ContentValues values = new ContentValues();
        //adding data
        values.put(COLUMN_QUESTION,examDetails.getQuestion());
        values.put(COLUMN_QUESTION_IMG , examDetails.getQuestionImage());
        values.put(COLUMN_QUESTION_NO, examDetails.getQueNo());
        values.put(COLUMN_QUESTION_H_IMG, examDetails.getHeaderQueImage());
        values.put(COLUMN_QUESTION_H_Q, examDetails.getHeaderQue());
        values.put(COLUMN_QUESTION_OP1_IMG, examDetails.getOption1Image());
        values.put(COLUMN_QUESTION_OP2_IMG, examDetails.getOption2Image());
        values.put(COLUMN_QUESTION_OP3_IMG, examDetails.getOption3Image());
        values.put(COLUMN_QUESTION_OP4_IMG, examDetails.getOption4Image());
        values.put(COLUMN_QUESTION_OP1, examDetails.getOptA());
        values.put(COLUMN_QUESTION_OP2, examDetails.getOptB());
        values.put(COLUMN_QUESTION_OP3, examDetails.getOptC());
        values.put(COLUMN_QUESTION_OP4, examDetails.getOptD());
        values.put(COLUMN_QUESTION_CORRECTANS, examDetails.getCorrectAns());
        values.put(COLUMN_QUESTION_SELECTEDANS, examDetails.getSelectedAns());
        values.put(COLUMN_QUESTION_CLASS_ID, examDetails.getClassId());
        values.put(COLUMN_QUESTION_SUB, examDetails.getSubId());
        values.put(COLUMN_QUESTION_ID, examDetails.getQuestionId());

        id = db.insert(TABLE_NAME,null,values);
        db.close();
        return id;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before onCreate means an upgrade keeps no earlier rows.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public ArrayList<ExamData> getAllExamData (String qid){

        ArrayList<ExamData> arrayList = new ArrayList<>();

        // latest 20 rows of the question, returned oldest first
        String selectQuery ="SELECT * FROM (SELECT * FROM " + TABLE_NAME +
                " WHERE "+ COLUMN_QUESTION_ID+" = ?"+
                " ORDER BY id DESC LIMIT 20) ORDER BY id ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        // For example, with 25 rows for one qid, the inner query keeps the 20 with the largest
        // ids, and the outer query lists them from smallest id to largest.
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(qid)});

        // The counter gives a 1-based position in this result, not the stored que_no.
        int i = 1;

        // With no matching rows, the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()){
            do {

                ExamData examData = new ExamData();
                //get data from database
                examData.setQuestion(cursor.getString(1));
                // These indices follow the column order in onCreate.
                examData.setQuestionImage(cursor.getString(2));
                examData.setQueNo(cursor.getString(3));
                examData.setHeaderQueImage(cursor.getString(4));
                examData.setHeaderQue(cursor.getString(5));

                examData.setOption1Image(cursor.getString(6));
                examData.setOption2Image(cursor.getString(7));
                examData.setOption3Image(cursor.getString(8));
                examData.setOption4Image(cursor.getString(9));

                examData.setOptA(cursor.getString(10));
                examData.setOptB(cursor.getString(11));
                examData.setOptC(cursor.getString(12));
                examData.setOptD(cursor.getString(13));
                examData.setCorrectAns(cursor.getString(14));
                examData.setSelectedAns(cursor.getString(15));
                // Index 18 is question_id. Indices 16 (sub_id) and 17 (class_id) are not copied,
                // so these objects carry no subject or class.
                examData.setQuestionId(cursor.getString(18));
                // In the 25-row example, the oldest of the 20 kept rows gets Qn "1" and the newest
                // gets "20".
                examData.setQn(String.valueOf(i));

                arrayList.add(examData);
                i++;

            } while (cursor.moveToNext());

        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns one entry per matching row, with duplicates kept. For example, three rows in a class
     * with the same sub_id give three entries, each with only subId set.
     */
    public List<ExamData> getSubList(String classID){

        SQLiteDatabase db = this.getWritableDatabase();

        List<ExamData> list = new ArrayList<>();
        // The literal sub_id must stay equal to COLUMN_QUESTION_SUB, and since it is the only
        // column selected, the value is read at index 0.
        String query = " SELECT sub_id FROM " + TABLE_NAME + " where "+COLUMN_QUESTION_CLASS_ID+" = ? ";
        Cursor cursor ;
        cursor = db.rawQuery(query,new String[]{String.valueOf(classID)});

        if (cursor.moveToFirst()){
            do {

                ExamData examData = new ExamData();
                //set data from database
                examData.setSubId(cursor.getString(0));
                list.add(examData);


            } while (cursor.moveToNext());

        }
        cursor.close();
        return list;
    }

}
