package unnamed;

import android.database.Cursor;

/**
 * WorkManager's generated PreferenceDao_Impl, which DelegatingHolder carried. It works on the
 * DAO's private database and insertion adapter (primary, secondary); WorkManager uses its own.
 * Stays out of the build for good (see the README).
 */
public final class PreferenceDao_Impl implements PreferenceStore {
   public Object primary;
   public Object secondary;

   public PreferenceDao_Impl(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public Long getLongValue(String key) {
      // Returns null when no row matches or the stored value is NULL. The cursor is closed and the
      // query released even if reading throws.
      SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
      query.bindString(1, key);
      SqlDatabase database = (SqlDatabase)this.primary;
      database.assertNotMainThread();
      Cursor cursor = QueryRunner.query(database, query);

      try {
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public void insertPreference(StoredPreference preference) {
      // The transaction is marked successful only after the insert returns, so an insert that
      // throws leaves it unmarked when it ends.
      SqlDatabase database = (SqlDatabase)this.primary;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         ((InsertionAdapter)this.secondary).insert(preference);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }
}
