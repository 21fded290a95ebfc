/*
 * Exposes a ContentProvider that holds no data. Creation always succeeds, and every query, insert,
 * update, delete or type lookup throws UnsupportedOperationException, so any caller reaching it
 * through a ContentResolver gets an error rather than an empty result.
 */
package com.yandex.passport.internal.core.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class SyncProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // we have nothing to create, so just return true
        return true
    }

    override fun getType(uri: Uri): String? {
        // Throwing instead of returning null means no MIME type is ever reported for any uri.
        throw UnsupportedOperationException()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }
}
