/*
 * Reads audio rows from the media store, newest first, and turns each playable row into a
 * SoundPickerEntity. The constructor opens one cursor and keeps it open on the instance.
 * queryEntities pages through that cursor in chunks, and searchEntities runs its own short-lived
 * filtered query. Both share readEntities, which filters and converts rows starting at the
 * cursor's current position.
 */
package app.picker;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.Logger;
import app.permission.PermissionHelper;

import kotlin.text.StringsKt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载系统中的多媒体文件列表
 * 根据创建顺序排列
 */
public final class AudioMediaQuery {
  /**
   * Kept open for the lifetime of the instance so that successive queryEntities calls can continue
   * from where the last page stopped. It is null when the query returned no cursor.
   */
  public final Cursor cursor;

  public AudioMediaQuery() {
    // Positioned on the first row right away, so the first page starts at the newest entry even
    // when moveToFirst is false.
    Cursor temp = BaseAppKt.getAppContext().getContentResolver()
        .query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ARTIST
            },
            null,
            null,
            "date_added DESC"
        );
    if (temp != null)
      temp.moveToFirst();
    else
      temp = null;
    this.cursor = temp;
  }

  // 读取的音频文件数目
  public final List<SoundPickerEntity> queryEntities(boolean moveToFirst, int count) {
    List<SoundPickerEntity> ret = null;
    // Returns null, not an empty list, when storage permission is missing or the constructor's
    // query failed.
    if (PermissionHelper.hasStoragePermissions() && cursor != null) {
      // With false, reading resumes at the row the previous page stopped on. With true, it
      // restarts from the newest row.
      if (moveToFirst) {
        cursor.moveToFirst();
      }
      ret = readEntities(cursor, count);
      Logger.log("SoundPickerActivity", "count=" + count + " 提取的数据：" + (ret == null ? null : ret.size()));
    }
    return ret;
  }

  // 查询 audio number 个数的媒体库信息
  // < 0 查询所有
  public final List<SoundPickerEntity> readEntities(Cursor cursor, int number) {
    try {
      List<SoundPickerEntity> entities = new ArrayList<>();
      // A closed cursor, or one already moved past its last row by earlier paging, yields an empty
      // list. Because the loop below reads the current row before advancing, callers must leave
      // the cursor on a valid row.
      if (!cursor.isClosed() && cursor.getPosition() < cursor.getCount()) {
        // Only accepted entries are counted, so skipped rows do not use up the page. Because
        // moveToNext runs before the count check, a page ends with the cursor on the next unread
        // row. For example, with number 20 the 20th entry is added, the cursor moves on, and the
        // next page starts there. A negative number reads every remaining row.
        int cursorIndex = 0;
        int id = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        int titleColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
        // These Video constants name the same size, duration and data columns as the Audio ones in
        // the projection.
        int sizeColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        int dataColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
        int artistColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);

        // 获取媒体文件信息
        do {
          long fileId = cursor.getLong(id);
          long fileDuration = cursor.getLong(durationColumn);
          Uri filePath = null;
          try {
            filePath = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(fileId));
          } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) throw e;
          }

          // Rows with a duration of 100 or less are skipped, as are rows whose content Uri could
          // not be built.
          if (filePath != null && fileDuration > 100) {
            AssetFileDescriptor descriptor = null;
            try {
              // Rows whose file cannot be opened for reading are skipped. In a debuggable build, a
              // FileNotFoundException also deletes that media store row.
              descriptor =
                  BaseAppKt.getAppContext().getContentResolver().openAssetFileDescriptor(filePath, "r");
            } catch (Exception e) {
              if (e instanceof FileNotFoundException
                  && BaseAppKt.isDebuggable()) {
                BaseAppKt.getAppContext().getContentResolver().delete(filePath, null, null);
              }
            }
            if (descriptor != null) {
              // 仅用于检查文件能否打开，检查后立即关闭
              try {
                descriptor.close();
              } catch (IOException ignored) {
              }
              String title = cursor.getString(titleColumn);
              // Surrounding whitespace is removed from the title; a null title stays null.
              String trim = title != null ? StringsKt.trim(title).toString() : null;
              String path = cursor.getString(dataColumn);
              long size = cursor.getLong(sizeColumn);
              String artist = cursor.getString(artistColumn);

              SoundPickerEntity sound = new SoundPickerEntity(fileId, filePath, trim, size, fileDuration, path, artist);
              Logger.log("SoundLoader", "audio=" + sound);
              entities.add(sound);
              cursorIndex++;
            }
          }
        } while (cursor.moveToNext() && (cursorIndex < number || number < 0));

        return entities;
      } else {
        return entities;
      }
    } catch (Exception e) {
      // In a release build any failure makes the method return null. In a debuggable build the
      // exception is rethrown.
      if (BaseAppKt.isDebuggable()) throw e;
    }

    return null;
  }


  // 按条件搜索媒体库信息
  public final List<SoundPickerEntity> searchEntities(String condId) {
    if (condId == null) throw null;
    List<SoundPickerEntity> sound = null;
    // Matches rows whose title or artist contains condId anywhere, using LIKE with % on both
    // sides. A % or _ inside condId therefore also acts as a wildcard.
    Cursor cursor = BaseAppKt.getAppContext().getContentResolver()
        .query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ARTIST
            },
            "title" + " like ?" + " or artist like ?",
            new String[]{"%" + condId + "%", "%" + condId + "%"},
            "date_added DESC"
        );
    if (cursor != null) {

      try {
        // An empty result leaves sound null rather than an empty list.
        if (cursor.moveToFirst()) {
          sound = readEntities(cursor, -1);
        }
      } catch (Throwable multiResult) {
        try {
          throw multiResult;
        } finally {
          CommonUtils.closeFinally(cursor, multiResult);
        }
      }
      CommonUtils.closeFinally(cursor, null);
    }

    // Null when the query returned no cursor, matched nothing, or failed in a release build.
    return sound;
  }
}
