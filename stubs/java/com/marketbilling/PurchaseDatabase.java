// Stand-in for the Market in-app billing client (the store's billing service is not rebuilt): the items
// bought, in SQLite, each row's _id the product id.
package com.marketbilling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PurchaseDatabase {
    private static final String TABLE = "purchased";

    private final SQLiteOpenHelper helper;

    public PurchaseDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, "purchase.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id TEXT PRIMARY KEY, quantity INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    void addPurchase(String productId, int quantity) {
        ContentValues values = new ContentValues();
        values.put("_id", productId);
        values.put("quantity", quantity);
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    public Cursor queryAllPurchasedItems() {
        return helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
    }

    public void close() {
        helper.close();
    }
}
