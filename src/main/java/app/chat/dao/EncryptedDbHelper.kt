package app.chat.dao

import android.content.Context
import unnamed.SchemaOpenHelper

/**
 * Opens the named per-user database file through SchemaOpenHelper.
 */
internal class EncryptedDbHelper(
    context: Context,
    name: String,
) : SchemaOpenHelper(context, name)
