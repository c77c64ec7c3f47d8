/*
 * SQLite helper for the single saved_recordings table in saved_recordings.db at schema version 2.
 * Column names are static strings used both to build CREATE_t and in every query here.
 * saveRecording inserts a row stamped with the current time, and updateRecording rewrites username
 * and file_path by _id. findByFilePath maps the first row with a given path to a file record, and
 * hasDownloadedItem tests whether any row has a given downloaded_item_id. The reading and saving
 * methods print any exception and then return null, return false or skip the insert.
 */
package c.j.a.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import org.json.JSONArray;

public class SavedRecordingsHelper extends SQLiteOpenHelper {


    /**
     * file.id is concatenated into the WHERE clause, so it must be the numeric _id read back from
     * this table; when no row matches, nothing changes and nothing reports it.
     */
    public void updateRecording(PinterestFile file, String userName, String downloadPath) {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(User_Name, userName);
            values.put(Item_Path, downloadPath);


            db.update(Table_Name, values, _ID + "=" + file.id, null);
    }

    public PinterestFile findByFilePath(String path) {
        try {
            // The path is bound as a parameter, so it needs no quoting in the SQL string.
            String sql = "SELECT * FROM " + Table_Name + " WHERE " + Item_Path + " =?" + ";";


            SQLiteDatabase db = this.getReadableDatabase();
            Cursor dbCursor = db.rawQuery(sql, new String[]{path});

            // Only the first matching row is read; other rows with the same path are ignored.
            if (dbCursor.moveToFirst()) {

                PinterestFile bean = new PinterestFile();

                bean.id = dbCursor.getString(dbCursor.getColumnIndex(_ID));
                bean.url = dbCursor.getString(dbCursor.getColumnIndex(URL));
                bean.downloadedItemId = dbCursor.getString(dbCursor.getColumnIndex(SavedRecordingsHelper.KEY_downloadedItemId));
                bean.ext = dbCursor.getString(dbCursor.getColumnIndex(Ext));
                bean.videoCoverSrc = dbCursor.getString(dbCursor.getColumnIndex(Thumbnail));
                bean.description = dbCursor.getString(dbCursor.getColumnIndex(Description));
                bean.username = dbCursor.getString(dbCursor.getColumnIndex(User_Name));
                bean.title = dbCursor.getString(dbCursor.getColumnIndex(KEY_post_title));
                bean.userProfilePicture = dbCursor.getString(dbCursor.getColumnIndex(KEY_userProfilePicture));
                bean.userId = dbCursor.getString(dbCursor.getColumnIndex(KEY_userId));
                // A stored 1, which is true from saveRecording, becomes true; anything else
                // becomes false.
                bean.isVideo = dbCursor.getInt(dbCursor.getColumnIndex(KEY_is_video)) == 1;
                bean.link = dbCursor.getString(dbCursor.getColumnIndex(Page_Url));
                bean.filePath = dbCursor.getString(dbCursor.getColumnIndex(Item_Path));
                bean.fileSize = dbCursor.getString(dbCursor.getColumnIndex(Item_Size));
                bean.duration = dbCursor.getString(dbCursor.getColumnIndex(KEY_mediaDuration)); // media_duration


                bean.others = dbCursor.getString(dbCursor.getColumnIndex(Others));

                // time_added holds System.currentTimeMillis() from saveRecording.
                bean.timeAdded = dbCursor.getLong(dbCursor.getColumnIndex(Time_Added));

                dbCursor.close();
                return bean;
            }
            // Reached only when no row matched; the found path returns before the helper's close.
            dbCursor.close();
            close();
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Null means either no matching row or a query that threw.
        return null;
    }


    /**
     * The list queries elsewhere in this code use these same names as literals, so a rename here
     * must be repeated there.
     */
    public static final String KEY_downloadedItemId = "downloaded_item_id";
    public static String URL = "url";

    public static String Description = "desc";
    public static String Ext = "ext";
    public static String User_Name = "username";
    public static String Item_Path = "file_path";
    public static String Page_Url = "pinterestPostURL";
    public static String KEY_post_title= "post_title";
    public static String KEY_userProfilePicture= "user_profile_picture";
    public static String KEY_userId ="user_id";
    public static String KEY_is_video = "is_video";

    public static String Time_Added = "time_added";
    public static String Table_Name = "saved_recordings";
    public static String _ID = "_id";
    public static String Thumbnail = "video_cover_src";
    public static String Others = "others";
    public static String Item_Size = "size";

    public static String KEY_mediaDuration = "media_duration";

    private static final String DB_NAME = "saved_recordings.db";
    private static final int DB_VERSION =2;

    /**
     * Built once when the class initialises, so changing a non-final column name later changes the
     * queries but not the table this creates. _id is INTEGER PRIMARY KEY, so SQLite assigns it on
     * insert.
     */
    public static String CREATE_t = "CREATE TABLE " + Table_Name + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            URL+ " TEXT," +
            KEY_downloadedItemId + " TEXT," +
            Ext + " TEXT," +
            Thumbnail+ " TEXT," +
            Description + " TEXT," +
            User_Name + " TEXT," +
            KEY_post_title + " TEXT," +
            KEY_userProfilePicture + " TEXT," +
            KEY_userId + " TEXT," +
            KEY_is_video + " TEXT," +
            Page_Url + " TEXT," +
            Item_Path + " TEXT," +
            Item_Size + " TEXT," +
            KEY_mediaDuration + " TEXT," +

            Others + " TEXT," +
            Time_Added + " LONG )";

    public void saveRecording(String downId, String url, String ext, String imageCoverSrc,
                              String desc, String username, boolean is_video, String post_url,
                              String file_path, String size, String videoTimeDuration,String userId, String userProfilePicture,String postTitle, String others) {

          try {
              JSONArray fileDetails = new JSONArray();

              // others is wrapped in a one-element JSON array, so "x" is stored as ["x"] and read
              // back in that form.
              fileDetails.put(others);


              SQLiteDatabase db = this.getWritableDatabase();
              ContentValues values = new ContentValues();

              values.put(URL, url);

              values.put(KEY_downloadedItemId, downId);

              values.put(Ext, ext);
              values.put(Thumbnail, imageCoverSrc);

              values.put(Description, desc);
              values.put(User_Name, username);


              values.put(KEY_post_title, postTitle);
              values.put(KEY_userProfilePicture, userProfilePicture);
              values.put(KEY_userId, userId);
              // ContentValues binds the boolean as 1 or 0, which the TEXT column keeps as text
              // that getInt still reads as 1 or 0.
              values.put(KEY_is_video, is_video);
              values.put(Page_Url, post_url); // pinterestPostURL
              values.put(Item_Path, file_path);
              values.put(Item_Size, size);
              values.put(KEY_mediaDuration, videoTimeDuration);

              // The newest-first order of every list query depends on this timestamp.
              values.put(Time_Added, System.currentTimeMillis());

              values.put(Others, fileDetails.toString());

              db.insert(Table_Name, null, values);


          }catch (Exception e){
              e.printStackTrace();
          }


    }


    public SavedRecordingsHelper(Context context) {
        // A stored version below DB_VERSION triggers onUpgrade, and a database that does not exist
        // yet triggers onCreate.
        super(context, DB_NAME, null, DB_VERSION);


    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_t);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The old table is renamed, a fresh one is created and the old one is dropped without any
        // copying, so an upgrade leaves saved_recordings empty.
        sqLiteDatabase.execSQL("alter table " + Table_Name + " RENAME TO tempnew;");
        sqLiteDatabase.execSQL(CREATE_t);
        sqLiteDatabase.execSQL("DROP TABLE tempnew;");
    }

    public boolean hasDownloadedItem( String id) {
        boolean hasFile = false;
        try {

            // Only existence matters, so a single column is selected and the id is bound as a
            // parameter.
            String sql = "SELECT "+Page_Url+" FROM " + Table_Name + " WHERE " +KEY_downloadedItemId + " =?"+";";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor dbCursor = db.rawQuery(sql, new String[]{id});

            // The cursor is closed on both paths, the helper only on the no-match path.
            if (dbCursor.getCount()==0) {

                dbCursor.close();
                close();
            } else {
                hasFile = true;
                dbCursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // True when at least one row matches; false when none does or the query throws.
        return hasFile;
    }

}
