/*
 * Stores account records in the account table, reached through the inherited mdbHelper and keyed
 * by a unique account_user_id. Static methods create and migrate the table. Instance methods
 * insert, update, query and delete rows, building insert values through makeAccountContentValues
 * and turning rows back into AccountModel objects through cursorToAccountModel. Inserts and
 * updates set updateTime to the current millis, inserts also set createTime, and every list query
 * orders by createTime. Single-row lookups return null and list lookups return an empty list when
 * nothing matches. updateAccount, updateAccountSelective and addOrUpdateAccount insert when the
 * user id is not found, and each of the three batch methods runs in one transaction.
 */
package com.bravalin.insaitjoyball.modules.accounts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountDbHelper extends BaseResultDbHelper {

    /**
     * Also returned from getTableName for the parent class.
     */
    public static final String TABLE_NAME = "account";

    // 账户表字段定义
    public static final String COL_ACCOUNT_USER_ID = "account_user_id";
    public static final String COL_NICKNAME = "nickname";
    public static final String COL_EMAIL = "email";
    public static final String COL_PHONE = "phone";
    public static final String COL_AVATAR_URL = "avatar_url";
    public static final String COL_INFO_JSON = "info_json"; // 账户信息的JSON字符串

    public AccountDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    // 创建账户表
    public static void createTable(SQLiteDatabase db) {
        // phone is not in this column list; it comes from upgradeToV18. createTime and updateTime,
        // which the methods below read and write, are not listed here either.
        String sql = makeCreateTableSql(TABLE_NAME,
                COL_ACCOUNT_USER_ID + " varchar(64) NOT NULL UNIQUE", // 唯一
                COL_NICKNAME + " varchar(128)",
                COL_EMAIL + " varchar(256)",
                COL_AVATAR_URL + " varchar(512)",
                COL_INFO_JSON + " text"
        );
        db.execSQL(sql);
    }


    /**
     * Drops the table with all its rows and recreates it through createTable, so right after this
     * step the table has no phone column until upgradeToV18 runs.
     */
    public static void upgradeToV17(SQLiteDatabase db){
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        createTable(db);
    }

    public static void upgradeToV18(SQLiteDatabase db){
        // Adds phone as a text column; SQLite rejects ADD for a column that already exists, so
        // this must run once, after the table exists.
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, COL_PHONE, "text");
        db.execSQL(sql);
    }

    /**
     * 插入账户
     */
    public long insertAccount(AccountModel account) {
        // Passes the result of mdbHelper.insert through; callers treat values above zero as
        // success. A user id already present conflicts with the UNIQUE constraint.
        ContentValues values = makeAccountContentValues(account);
        return mdbHelper.insert(TABLE_NAME, values);
    }

    /**
     * 更新账户
     */
    public boolean updateAccount(AccountModel account) {
        // Rejects a null account or an empty user id before any query.
        if (account == null || TextUtils.isEmpty(account.getUserId())) {
            return false;
        }

        // An unknown user id leads to a full insert, so this method also creates rows.
        if (!isAccountExists(account.getUserId())){
            long ret = insertAccount(account);
            return ret > 0;
        }
        else{
            // Every field is written, nulls included, so a null nickname or email clears the
            // stored value; createTime keeps its old value.
            ContentValues values = new ContentValues();
            values.put(COL_NICKNAME, account.getNickname());
            values.put(COL_EMAIL, account.getEmail());
            values.put(COL_AVATAR_URL, account.getAvatarUrl());
            values.put(COL_INFO_JSON, account.getInfoJson());
            values.put("updateTime", System.currentTimeMillis());
            values.put(COL_PHONE, account.getPhone());

            String whereClause = COL_ACCOUNT_USER_ID + " = ?";
            String[] whereArgs = {account.getUserId()};

            // True when at least one row matched; with the unique key that is at most one.
            return mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }


    }

    /**
     * 删除账户
     */
    public long deleteAccount(String userId) {
        // The count from mdbHelper.delete is returned as is.
        String whereClause = COL_ACCOUNT_USER_ID + " = ?";
        String[] whereArgs = {userId};

        return mdbHelper.delete(TABLE_NAME, whereClause, whereArgs);
    }

    public long deleteAllAccounts() {
        return mdbHelper.delete(TABLE_NAME, null, null);
    }

    /**
     * 根据用户ID查询账户
     */
    public AccountModel queryAccountByUserId(String userId) {
        String selection = COL_ACCOUNT_USER_ID + " = ?";
        String[] selectionArgs = {userId};

        // Null columns selects every column, which cursorToAccountModel needs because it looks
        // each one up by name.
        Cursor cursor = mdbHelper.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                // Only the first row is read; the unique user id allows at most one.
                if (cursor.moveToFirst()) {
                    return cursorToAccountModel(cursor);
                }
            } finally {
                // The finally block closes the cursor both on the early return and on the
                // fall-through path.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 查询所有账户
     */
    public List<AccountModel> queryAllAccounts() {
        // Oldest accounts come first; an empty table gives an empty list, never null.
        Cursor cursor = mdbHelper.query(TABLE_NAME, null,
                null, null, null, null,
                "createTime ASC");

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 将Cursor转换为AccountModel对象
     */
    private AccountModel cursorToAccountModel(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // cursor, so every query passed here must select all of these columns, phone included.
        AccountModel account = new AccountModel();

        // 获取列索引并读取数据
        int userIdIndex = cursor.getColumnIndexOrThrow(COL_ACCOUNT_USER_ID);
        account.setUserId(cursor.getString(userIdIndex));

        int nicknameIndex = cursor.getColumnIndexOrThrow(COL_NICKNAME);
        account.setNickname(cursor.getString(nicknameIndex));

        int emailIndex = cursor.getColumnIndexOrThrow(COL_EMAIL);
        account.setEmail(cursor.getString(emailIndex));

        int avatarUrlIndex = cursor.getColumnIndexOrThrow(COL_AVATAR_URL);
        account.setAvatarUrl(cursor.getString(avatarUrlIndex));

        int createTimeIndex = cursor.getColumnIndexOrThrow("createTime");
        // createTime is not a constant of this class but must exist in the table for this lookup
        // to succeed.
        account.setCreateTime(cursor.getLong(createTimeIndex));

        int phoneIndex = cursor.getColumnIndexOrThrow(COL_PHONE);
        account.setPhone(cursor.getString(phoneIndex));

        int infoJsonIndex = cursor.getColumnIndexOrThrow(COL_INFO_JSON);
        String infoJsonString = cursor.getString(infoJsonIndex);
        // A null or empty info_json leaves the model's info unset rather than storing an empty
        // string on it.
        if (!TextUtils.isEmpty(infoJsonString)) {
            account.setInfoJson(infoJsonString);
        }

        return account;
    }

    /**
     * 将AccountModel对象转换为ContentValues
     */
    private ContentValues makeAccountContentValues(AccountModel account) {
        ContentValues values = new ContentValues();
        // Only the insert paths use this, so the user id is written here; the update paths only
        // match on it.
        values.put(COL_ACCOUNT_USER_ID, account.getUserId());
        values.put(COL_NICKNAME, account.getNickname());
        values.put(COL_EMAIL, account.getEmail());
        values.put(COL_AVATAR_URL, account.getAvatarUrl());
        values.put(COL_PHONE, account.getPhone());

        // JSON信息非空时才写入
        if (!TextUtils.isEmpty(account.getInfoJson())) {
            values.put(COL_INFO_JSON, account.getInfoJson());
        }

        // A createTime of 0 means unset and is replaced with now: a model holding 0 gets the
        // current millis, one holding 5000 keeps 5000.
        values.put("createTime",
                account.getCreateTime() == 0 ? System.currentTimeMillis() : account.getCreateTime());
        values.put("updateTime", System.currentTimeMillis());

        return values;
    }

    /**
     * 更新账户的完整JSON信息
     */
    public int updateAccountInfoJson(String userId, String infoJson) {
        // An empty user id writes nothing and returns 0; unlike updateAccount this never inserts,
        // and a null infoJson is written, clearing the column.
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }

        ContentValues values = new ContentValues();
        values.put(COL_INFO_JSON, infoJson);
        values.put("updateTime", System.currentTimeMillis());

        String whereClause = COL_ACCOUNT_USER_ID + " = ?";
        String[] whereArgs = {userId};

        return mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs);
    }

    /**
     * 获取账户的完整JSON信息
     */
    public String getAccountInfoJson(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        String selection = COL_ACCOUNT_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        String[] columns = {COL_INFO_JSON};

        // Only info_json is selected, and the stored value is returned as is, null or empty
        // included.
        Cursor cursor = mdbHelper.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int infoJsonIndex = cursor.getColumnIndexOrThrow(COL_INFO_JSON);
                    return cursor.getString(infoJsonIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 更新字段选择性更新（只更新非空字段）
     */
    public int updateAccountSelective(AccountModel account) {
        if (account == null || TextUtils.isEmpty(account.getUserId())) {
            return 0;
        }

        // 先通过userId查询账户
        AccountModel oldaccount = queryAccountByUserId(account.getUserId());
        // The full row is loaded here only to decide between insert and update.
        if (oldaccount == null){
            // On insert the result is the value from insertAccount narrowed to int, not an update
            // count; Math.toIntExact throws ArithmeticException when it lies outside the int
            // range.
            return Math.toIntExact(insertAccount(account));
        }
        else {
            ContentValues values = new ContentValues();

            boolean hasUpdates = false;
            // Empty strings count as absent, so this method can set fields but never clear them.
            if (!TextUtils.isEmpty(account.getNickname())) {
                values.put(COL_NICKNAME, account.getNickname());
                hasUpdates = true;
            }
            if (!TextUtils.isEmpty(account.getEmail())) {
                values.put(COL_EMAIL, account.getEmail());
                hasUpdates = true;
            }
            if (!TextUtils.isEmpty(account.getPhone())) {
                values.put(COL_PHONE, account.getPhone());
                hasUpdates = true;
            }
            if (!TextUtils.isEmpty(account.getAvatarUrl())) {
                values.put(COL_AVATAR_URL, account.getAvatarUrl());
                hasUpdates = true;
            }
            if (!TextUtils.isEmpty(account.getInfoJson())) {
                values.put(COL_INFO_JSON, account.getInfoJson());
                hasUpdates = true;
            }

            // When every field was empty nothing is written and updateTime stays unchanged.
            if (!hasUpdates) {
                return 0;
            }

            values.put("updateTime", System.currentTimeMillis());

            String whereClause = COL_ACCOUNT_USER_ID + " = ?";
            String[] whereArgs = {account.getUserId()};

            return mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs);
        }
    }

    /**
     * 检查账户是否存在
     */
    public boolean isAccountExists(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        String selection = COL_ACCOUNT_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        String[] columns = {COL_ACCOUNT_USER_ID};

        // Selects only the key column and counts rows; an empty id returns false without a query.
        Cursor cursor = mdbHelper.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 获取账户数量
     */
    public int getAccountCount() {
        // COUNT(*) gives one row with one column, read at index 0; 0 is returned when no cursor
        // comes back.
        String[] columns = {"COUNT(*)"};
        Cursor cursor = mdbHelper.query(TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 根据昵称模糊查询账户
     */
    public List<AccountModel> queryAccountsByNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return new ArrayList<>();
        }

        String selection = COL_NICKNAME + " LIKE ?";
        // The input is wrapped in % on both sides, so "li" becomes "%li%" and matches any nickname
        // containing li; a % or _ in the input also acts as a wildcard.
        String[] selectionArgs = {"%" + nickname + "%"};

        Cursor cursor = mdbHelper.query(TABLE_NAME, null, selection, selectionArgs,
                null, null, "createTime ASC");

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 根据邮箱查询账户
     */
    public AccountModel queryAccountByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }

        // Email has no unique constraint, so when several rows match only the first one returned
        // is used, and no order is given.
        String selection = COL_EMAIL + " = ?";
        String[] selectionArgs = {email};

        Cursor cursor = mdbHelper.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursorToAccountModel(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 添加或更新账户
     * 如果账户已存在则更新，不存在则插入
     */
    public boolean addOrUpdateAccount(AccountModel account) {
        // Both branches end where updateAccount alone would, since it repeats the existence check
        // and inserts when the id is missing.
        if (account == null || TextUtils.isEmpty(account.getUserId())) {
            return false;
        }

        if (isAccountExists(account.getUserId())) {
            return updateAccount(account);
        } else {
            return insertAccount(account) > 0;
        }
    }

    /**
     * 批量添加或更新账户
     * 返回成功处理的账户数量
     */
    public int addOrUpdateAccounts(List<AccountModel> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return 0;
        }

        int successCount = 0;
        // A null account or empty id only counts as a failure and the loop continues; with no
        // transaction around it, earlier writes stay when a later one fails.
        for (AccountModel account : accounts) {
            if (addOrUpdateAccount(account)) {
                successCount++;
            }
        }
        return successCount;
    }

    /**
     * 获取最近添加的账户列表
     * @param limit 限制返回数量
     * @return 最近添加的账户列表（按创建时间倒序）
     */
    public List<AccountModel> getRecentAccounts(int limit) {
        // limit goes in as the LIMIT string, newest first: a limit of 3 over five rows returns the
        // three with the largest createTime.
        Cursor cursor = mdbHelper.query(TABLE_NAME, null, null, null, null, null,
                "createTime DESC",
                String.valueOf(limit));

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 根据排序方式查询账户
     * @param ascending true表示升序，false表示降序（按创建时间）
     * @return 按创建时间排序的账户列表
     */
    public List<AccountModel> getAccountsSortedByCreateTime(boolean ascending) {
        String orderBy = ascending ?
                "createTime ASC" :
                "createTime DESC";

        Cursor cursor = mdbHelper.query(TABLE_NAME, null, null, null, null, null, orderBy);

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 清空所有账户数据
     * @return 是否清空成功
     */
    public boolean clearAllAccounts() {
        long deletedRows = mdbHelper.delete(TABLE_NAME, null, null);
        // Exceptions from delete are not caught here and reach the caller; only a negative count
        // gives false.
        return deletedRows >= 0; // 返回true表示操作成功（即使没有数据被删除也算成功）
    }

    /**
     * 根据用户ID列表批量查询账户
     * @param userIds 用户ID列表
     * @return 账户列表
     */
    public List<AccountModel> queryAccountsByUserIds(List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return new ArrayList<>();
        }

        // 构建IN查询条件
        StringBuilder selection = new StringBuilder();
        // Builds one placeholder per id: three ids give "?,?,?", and the prefix inserted before
        // and the parenthesis appended after turn it into account_user_id IN (?,?,?).
        for (int i = 0; i < userIds.size(); i++) {
            if (i > 0) {
                selection.append(",");
            }
            selection.append("?");
        }
        selection.insert(0, COL_ACCOUNT_USER_ID + " IN (").append(")");

        // Ids bind to the placeholders in list order; rows come back in createTime order, not
        // input order, unknown ids are simply absent, and a repeated id still yields one row.
        String[] selectionArgs = userIds.toArray(new String[0]);

        Cursor cursor = mdbHelper.query(TABLE_NAME, null, selection.toString(), selectionArgs,
                null, null, "createTime ASC");

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 检查邮箱是否已被使用
     * @param email 邮箱地址
     * @return 是否已被使用
     */
    public boolean isEmailExists(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        String selection = COL_EMAIL + " = ?";
        String[] selectionArgs = {email};
        // Only the key column is selected, since just the row count matters.
        String[] columns = {COL_ACCOUNT_USER_ID};

        Cursor cursor = mdbHelper.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 分页查询账户
     * @param offset 偏移量
     * @param limit 限制数量
     * @return 账户列表
     */
    public List<AccountModel> queryAccountsWithPagination(int offset, int limit) {
        // SQLite reads "offset,limit" as skip offset rows, then return up to limit: offset 20 with
        // limit 10 gives "20,10", the 21st to 30th oldest accounts.
        Cursor cursor = mdbHelper.query(TABLE_NAME, null, null, null, null, null,
                "createTime ASC",
                offset + "," + limit);

        List<AccountModel> accounts = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AccountModel account = cursorToAccountModel(cursor);
                    accounts.add(account);
                }
            } finally {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * 在事务中批量插入账户
     * @param accounts 账户列表
     * @return 是否全部插入成功
     */
    public boolean insertAccountsInTransaction(List<AccountModel> accounts) {
        // A null or empty list counts as success and opens no transaction.
        if (accounts == null || accounts.isEmpty()) {
            return true;
        }

        try {
            mdbHelper.beginTransaction();

            for (AccountModel account : accounts) {
                ContentValues values = makeAccountContentValues(account);
                // The first insert returning 0 or less ends with false; that early return, like an
                // exception, skips setTransactionSuccessful, so the finally block ends the
                // transaction without marking it successful.
                if (mdbHelper.insert(TABLE_NAME, values) <= 0) {
                    return false;
                }
            }

            mdbHelper.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * 在事务中批量更新账户
     * @param accounts 账户列表
     * @return 是否全部更新成功
     */
    public boolean updateAccountsInTransaction(List<AccountModel> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return true;
        }

        try {
            mdbHelper.beginTransaction();

            for (AccountModel account : accounts) {
                ContentValues values = new ContentValues();
                // Every listed column is overwritten, nulls included; phone is not among them and
                // createTime is untouched.
                values.put(COL_NICKNAME, account.getNickname());
                values.put(COL_EMAIL, account.getEmail());
                values.put(COL_AVATAR_URL, account.getAvatarUrl());
                values.put(COL_INFO_JSON, account.getInfoJson());
                values.put("updateTime", System.currentTimeMillis());

                String whereClause = COL_ACCOUNT_USER_ID + " = ?";
                String[] whereArgs = {account.getUserId()};

                // The update count is ignored, so ids with no row do not fail the batch; only an
                // exception returns false.
                mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs);
            }

            mdbHelper.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * 在事务中批量删除账户
     * @param userIds 用户ID列表
     * @return 是否全部删除成功
     */
    public boolean deleteAccountsInTransaction(List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return true;
        }

        try {
            mdbHelper.beginTransaction();

            for (String userId : userIds) {
                String whereClause = COL_ACCOUNT_USER_ID + " = ?";
                String[] whereArgs = {userId};

                // Each id gets its own DELETE, and ids with no row are not treated as failures.
                mdbHelper.delete(TABLE_NAME, whereClause, whereArgs);
            }

            mdbHelper.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            mdbHelper.endTransaction();
        }
    }
}
