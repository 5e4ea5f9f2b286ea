/*
 * Imports contact records into the device contacts provider under a named group, and removes such
 * a group together with the contacts it holds. importContacts runs first: it filters the records,
 * downloads their photos and splits them by phone lookup into new and existing lists, then returns
 * a summary sentence. importToGroup then resolves or creates the target group and writes both
 * lists in batches of ten. The two lists, the sport name, the cached group list and the selected
 * group id are instance state shared by these calls. removeGroup deletes the group's members that
 * belong to no other group and carry the recruit organization title, then deletes the group row.
 */
package evvato

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.content.OperationApplicationException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import android.provider.ContactsContract
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import jumpforward.feature.contactsmanagement.R
import contacts.ContactRecord
import androidx.core.content.ContextCompat

/**
 * Every provider query and batch goes through this Context's content resolver on the calling
 * thread, and loadPhotos also does its network reads there.
 */
class ContactImporter(
    private val context: Context
) {

    /**
     * Records with no matching device contact. importContacts reassigns this list on each call,
     * and importToGroup inserts its contents.
     */
    private var newContacts = ArrayList<ContactRecord>()
    /**
     * Records matched by phone to exactly one raw contact. Each one's contactId is set to that raw
     * contact id before it is added here.
     */
    private var existingContacts = ArrayList<ContactRecord>()

    /**
     * Set through setSelectedGroupId. resolveTargetGroupId reuses it only while its cached title
     * equals the requested group name.
     */
    private var selectedGroupId: String? = null
    /**
     * Set by importContacts and written as a Note row on every contact inserted afterwards. While
     * it is null, no Note row is added.
     */
    private var sportName: String? = null
    /**
     * Cached (id, title) pairs from the Groups table. loadGroups and importContacts refresh it and
     * setGroups replaces it, but createGroup does not update it.
     */
    private var groups: ArrayList<Pair<String, String>>? = null

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    fun loadGroups(): Boolean {
        groups = queryGroups()
        // The !! holds because queryGroups returns a list even when its cursor is null. The result
        // is true when at least one group came back.
        return groups!!.isNotEmpty()
    }

    /**
     * Writes the lists prepared by the last importContacts call. Before any such call both lists
     * are empty, yet a group may still be created and (true, (0, 0)) returned.
     */
    fun importToGroup(groupName: String): Pair<Boolean, Pair<Int, Int>?> {
        // This call may insert a group row. If that insert fails and no group has this title, the
        // !! in resolveTargetGroupId throws a NullPointerException.
        val groupId = resolveTargetGroupId(groupName)
        return syncContacts(groupId, newContacts, existingContacts)
    }

    /**
     * Deletes all contacts that belong to [groupId] and are recruit contacts
     * that are not members of multiple groups, then deletes the group itself.
     * Returns (success, deletedCount).
     */
    fun removeGroup(groupId: String): Pair<Boolean, Int> {
        // Members are deleted before the group. If a member batch fails, the group stays and
        // (false, 0) is returned, while batches applied before the failure remain applied.
        val (ok, count) = deleteGroupMembers(groupId)
        if (!ok) return Pair(false, 0)

        val ops = arrayListOf<ContentProviderOperation>()
        // The CALLER_IS_SYNCADAPTER parameter makes the provider treat the delete as a sync
        // adapter request. toLong throws NumberFormatException on a non-numeric id, and it does so
        // after the member deletion above and outside the try block.
        val uri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, groupId.toLong()).buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
            .build()
        ops.add(ContentProviderOperation.newDelete(uri).build())

        return try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            // count is the number of raw contacts deleted by deleteGroupMembers; the group row
            // itself is not counted.
            Pair(true, count)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, 0)
        }
    }

    /**
     * Prepares an import and returns the sentence shown to the user, without writing to the
     * contacts provider. importToGroup must follow to write the data.
     */
    fun importContacts(sportName: String, contacts: ArrayList<ContactRecord>): String {
        this.sportName = sportName
        // This lookup only checks whether a group with exactly this title exists; the id itself is
        // not used further here.
        val existingGroupId = findGroupId(sportName)
        groups = queryGroups()
        val validContacts = filterValidContacts(contacts)
        // Sets the photo field on the filtered records in place, so the same ContactRecord objects
        // carry their bytes into the lists below.
        loadPhotos(validContacts)

        // Phone matching happens only when a group titled sportName already exists. In that
        // branch, contacts without lookupPhone land in neither list, and both lists are
        // replaced. The else branch replaces newContacts.
        if (existingGroupId != null && groups != null) {
            existingContacts = ArrayList()
            newContacts = ArrayList()
            for (contact in validContacts) {
                val lookupPhone = contact.lookupPhone
                if (lookupPhone != null) {
                    // This matches only when exactly one Data row holds this number. Example: a
                    // number stored on two contacts returns null, so the record is inserted as a
                    // new contact.
                    val existing = findContactByPhone(lookupPhone)
                    if (existing != null) {
                        // existing.first comes from the RAW_CONTACT_ID column, and
                        // buildExistingContactUpdates later uses it as rawId.
                        contact.contactId = existing.first
                        existingContacts.add(contact)
                    } else {
                        newContacts.add(contact)
                    }
                }
            }
            return buildSummaryMessage(newContacts.size, existingContacts.size)
        } else {
            // validContacts is typed as List, so it is copied into the ArrayList the field needs.
            // No phone lookup happens on this path, so email-only records are imported as new
            // here.
            newContacts = ArrayList(validContacts)
            return buildSummaryMessage(newContacts.size, 0)
        }
    }

    // -------------------------------------------------------------------------
    // Importer-state accessors
    // -------------------------------------------------------------------------

    fun setSelectedGroupId(groupId: String?) {
        this.selectedGroupId = groupId
    }

    /**
     * Replaces the cache that resolveTargetGroupId searches. A null value makes that method fall
     * through to a title lookup.
     */
    fun setGroups(groups: ArrayList<Pair<String, String>>?) {
        this.groups = groups
    }

    fun getGroups(): ArrayList<Pair<String, String>>? = groups

    // -------------------------------------------------------------------------
    // Group management
    // -------------------------------------------------------------------------

    /**
     * Determines which group ID to import into:
     * 1. The previously selected group if its name matches [groupName]
     * 2. An existing group with the same name
     * 3. A newly created group
     */
    private fun resolveTargetGroupId(groupName: String): String {
        // first throws NoSuchElementException when selectedGroupId is set but absent from the
        // cache. Example: selected "7", groups [("7","Soccer")] and groupName "Soccer" give true.
        val matchesSelected = selectedGroupId?.let { id ->
            groups?.first { it.first == id }?.second == groupName
        } ?: false

        // Fallback order: the selected id, then the first group with this exact title unless its
        // id is empty, then a new group. createGroup reads the id back by title, so its !! fails
        // only when the insert failed and no such title exists.
        return selectedGroupId?.takeIf { matchesSelected }
            ?: findGroupId(groupName)?.takeIf { it.isNotEmpty() }
            ?: createGroup(groupName)!!
    }

    /**
     * The lint suppression covers getColumnIndex possibly returning -1; both columns read below
     * are in the projection.
     */
    @SuppressLint("Range")
    private fun queryGroups(): ArrayList<Pair<String, String>> {
        val cursor = context.contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE),
            null, null, null
        )
        val list = arrayListOf<Pair<String, String>>()
        cursor?.let {
            // The return value of moveToFirst is ignored. The loop is bounded by count, so an
            // empty cursor runs zero iterations and yields an empty list.
            it.moveToFirst()
            for (i in 0 until it.count) {
                val id = it.getString(it.getColumnIndex(ContactsContract.Groups._ID))
                val title = it.getString(it.getColumnIndex(ContactsContract.Groups.TITLE))
                list.add(Pair(id, title))
                it.moveToNext()
            }
            it.close()
        }
        return list
    }

    /**
     * Creates a visible, syncing group with this title. Exceptions are printed and swallowed, and
     * the id is then looked up by title, so an existing group with the same title can be returned
     * instead.
     */
    private fun createGroup(groupName: String): String? {
        val ops = arrayListOf<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI)
                .withValue(ContactsContract.Groups.TITLE, groupName)
                .withValue(ContactsContract.Groups.GROUP_VISIBLE, true)
                .withValue(ContactsContract.Groups.SHOULD_SYNC, true)
                .build()
        )
        try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return findGroupId(groupName)
    }

    @SuppressLint("Range")
    private fun findGroupId(groupName: String): String? {
        // Reads every group and compares titles in Kotlin rather than in the query. The first row
        // whose title equals groupName exactly, including case, wins. The result is null when the
        // cursor is null or no title matches.
        val cursor = context.contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE),
            null, null, null
        )
        return cursor?.let {
            var result: String? = null
            it.moveToFirst()
            for (i in 0 until it.count) {
                val id = it.getString(it.getColumnIndex(ContactsContract.Groups._ID))
                val title = it.getString(it.getColumnIndex(ContactsContract.Groups.TITLE))
                if (title == groupName) {
                    result = id
                    break
                }
                it.moveToNext()
            }
            it.close()
            result
        }
    }

    /**
     * Queues one RawContacts delete per member of the group that passes both checks below, then
     * applies the deletes in batches of 100.
     */
    @SuppressLint("Range")
    private fun deleteGroupMembers(groupId: String): Pair<Boolean, Int> {
        val ops = arrayListOf<ContentProviderOperation>()
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID),
            "${ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID}= ? AND " +
                    "${ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE}= ?",
            arrayOf(groupId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Despite its name, contactId holds a raw contact id; both helper checks query by
                // RAW_CONTACT_ID.
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID))!!
                // hasMultipleGroups is checked first, so a contact that also belongs to any other
                // group is kept even if it is a recruit.
                if (!hasMultipleGroups(contactId) && isRecruitContact(contactId)) {
                    ops.add(
                        ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                            .withSelection("${ContactsContract.RawContacts._ID}= ?", arrayOf(contactId))
                            .build()
                    )
                }
            } while (cursor.moveToNext())
            cursor.close()
        }
        // Each batch is a separate applyBatch call. A failure stops the later batches but leaves
        // the earlier ones applied, and the reported count is then 0.
        partition(ops, 100).forEach { batch ->
            try {
                // partition hands back subList views while applyBatch takes an ArrayList, so each
                // batch is copied.
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch))
            } catch (e: Exception) {
                e.printStackTrace()
                return Pair(false, 0)
            }
        }
        // ops.size equals the number of raw contacts deleted. Example: 230 qualifying members run
        // as batches of 100, 100 and 30 and return (true, 230).
        return Pair(true, ops.size)
    }

    // -------------------------------------------------------------------------
    // Contact sync
    // -------------------------------------------------------------------------

    /**
     * Sync new and existing contacts to [groupId] in batches of 10.
     * Returns (success, Pair(newCount, updatedCount)).
     */
    private fun syncContacts(
        groupId: String,
        newContacts: ArrayList<ContactRecord>,
        existingContacts: ArrayList<ContactRecord>
    ): Pair<Boolean, Pair<Int, Int>?> {
        var addedCount = 0
        var updatedCount = 0

        // New contacts are written before existing ones. The first failing batch returns (false,
        // null) with no counts, while batches already applied stay in the provider.
        partition(newContacts, 10).forEach { batch ->
            val (ok, count) = insertNewContacts(groupId, batch)
            if (!ok) return Pair(false, null)
            addedCount += count
        }

        // Example: 23 existing contacts give batches of 10, 10 and 3. updatedCount adds each
        // batch's count of contacts that actually changed.
        partition(existingContacts, 10).forEach { batch ->
            val (ok, count) = buildExistingContactUpdates(groupId, batch)
            if (!ok) return Pair(false, null)
            updatedCount += count
        }

        return Pair(true, Pair(addedCount, updatedCount))
    }

    /**
     * Builds, for each record, one RawContacts insert plus its Data rows, then applies the whole
     * batch in a single applyBatch call.
     */
    private fun insertNewContacts(
        groupId: String,
        newContacts: List<ContactRecord>
    ): Pair<Boolean, Int> {
        val ops = arrayListOf<ContentProviderOperation>()

        for (contact in newContacts) {
            // indexNum is the position of this record's RawContacts insert in ops, and every back
            // reference below reads the new raw contact id from that result. Example: if the first
            // record adds 5 operations, the second record's raw insert sits at index 5.
            val indexNum = ops.size
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build()
            )

            // trim drops the joining space when one name part is empty. Example: "Ann" and ""
            // become "Ann".
            val fullName = "${contact.firstName} ${contact.lastName}".trim()
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, fullName)
                    .build()
            )

            // Each optional field adds a Data row only when it is non-null, so an empty string
            // still produces a row.
            contact.email?.let { email ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                        .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Email.LABEL, "Preferred")
                        .build()
                )
            }

            // phone1 is stored as a home number and phone2 as a mobile number, the same types
            // buildPhoneInserts uses for existing contacts.
            contact.phone1?.let { phone ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                        .build()
                )
            }

            contact.phone2?.let { phone ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .build()
                )
            }

            contact.recruitId?.let { recruitId ->
                val orgStatus = "Example Recruit - $recruitId"
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, orgStatus)
                        .build()
                )
            }

            contact.photo?.let { photo ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
                        .build()
                )
            }

            // sportName is instance state from importContacts, so every contact inserted after
            // that call gets the same note.
            sportName?.let { sport ->
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Note.NOTE, sport)
                        .build()
                )
            }

            // A membership row is always added; removeGroup later finds members through this row.
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, indexNum)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                    .build()
            )
        }

        // An empty input skips the provider call and reports (true, 0).
        if (ops.isNotEmpty()) {
            // Only RemoteException and OperationApplicationException are caught; any other
            // exception from applyBatch reaches the caller of importToGroup.
            try {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            } catch (e: RemoteException) {
                e.printStackTrace()
                return Pair(false, 0)
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
                return Pair(false, 0)
            }
        }
        // The count is the number of records, not the number of operations.
        return Pair(true, newContacts.size)
    }

    /**
     * For each matched record, queries what the raw contact already holds and queues only missing
     * or differing rows. All the checks run before the single applyBatch, so they cannot see rows
     * queued earlier in the same batch.
     */
    private fun buildExistingContactUpdates(
        groupId: String,
        existingContacts: List<ContactRecord>
    ): Pair<Boolean, Int> {
        val ops = arrayListOf<ContentProviderOperation>()
        var updatedCount = 0

        for (contact in existingContacts) {
            // Records without a contactId are skipped and not counted.
            val rawId = contact.contactId ?: continue
            var modified = false

            buildEmailInsert(rawId, contact)?.let { ops.add(it); modified = true }

            val phoneOps = buildPhoneInserts(rawId, contact)
            if (phoneOps.isNotEmpty()) { ops.addAll(phoneOps); modified = true }

            buildOrganizationOp(rawId, contact)?.let { ops.add(it); modified = true }
            // A record with photo bytes always yields an update operation, so it counts as
            // modified even when the stored photo is the same.
            buildPhotoUpdate(rawId, contact)?.let { ops.add(it); modified = true }
            buildGroupMembershipInsert(groupId, rawId)?.let { ops.add(it); modified = true }

            // Counts contacts, not operations: a contact that gains an email and a phone adds 1.
            if (modified) updatedCount++
        }

        if (ops.isNotEmpty()) {
            try {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            } catch (e: RemoteException) {
                e.printStackTrace()
                return Pair(false, 0)
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
                return Pair(false, 0)
            }
        }
        return Pair(true, updatedCount)
    }

    /**
     * hasEmail returns true when the record has no email, so an insert is built only for a
     * non-null address not already stored on the raw contact.
     */
    private fun buildEmailInsert(rawId: String, contact: ContactRecord): ContentProviderOperation? {
        if (hasEmail(rawId, contact)) return null
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Email.DATA, contact.email)
            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
            .withValue(ContactsContract.CommonDataKinds.Email.LABEL, "Preferred")
            .build()
    }

    private fun buildPhoneInserts(rawId: String, contact: ContactRecord): List<ContentProviderOperation> {
        val ops = arrayListOf<ContentProviderOperation>()
        val (has1, has2) = checkPhones(rawId, contact)
        // The !! holds because checkPhones starts has1 as true when phone1 is null, so has1 is
        // false only for a non-null phone1. The same applies to has2 and phone2.
        if (!has1) ops.add(buildPhoneInsert(rawId, contact.phone1!!, ContactsContract.CommonDataKinds.Phone.TYPE_HOME))
        if (!has2) ops.add(buildPhoneInsert(rawId, contact.phone2!!, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE))
        return ops
    }

    private fun buildPhoneInsert(rawId: String, phoneNumber: String, phoneType: Int): ContentProviderOperation {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType)
            .build()
    }

    private fun buildOrganizationOp(rawId: String, contact: ContactRecord): ContentProviderOperation? {
        // Returns an update when a differing Organization row exists, an insert when the record
        // has a recruitId and no such row, and null otherwise.
        val (needsUpdate, needsInsert) = checkOrganization(rawId, contact)
        val orgStatus = "Example Recruit - ${contact.recruitId}"
        return when {
            // The selection covers every Organization row of this raw contact, so all of them
            // receive the new title.
            needsUpdate -> ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                            "${ContactsContract.Data.MIMETYPE} = ?",
                    arrayOf(rawId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, orgStatus)
                .build()
            needsInsert -> ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, orgStatus)
                .build()
            else -> null
        }
    }

    /**
     * Uses an update rather than an insert, so it changes only Photo rows that already exist for
     * this raw contact.
     */
    private fun buildPhotoUpdate(rawId: String, contact: ContactRecord): ContentProviderOperation? {
        val photo = contact.photo ?: return null
        return ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection(
                "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                        "${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(rawId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
            )
            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
            .build()
    }

    /**
     * isInGroup is true only when exactly one matching membership row exists.
     */
    private fun buildGroupMembershipInsert(groupId: String, rawId: String): ContentProviderOperation? {
        if (isInGroup(groupId, rawId)) return null
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
            .build()
    }

    // -------------------------------------------------------------------------
    // Check helpers
    // -------------------------------------------------------------------------

    private fun checkPhones(rawId: String, contact: ContactRecord): Pair<Boolean, Boolean> {
        // A flag starts true when the record has no such phone, meaning nothing needs adding. The
        // loop sets it only when a stored number equals the record's number character for
        // character, so "555-0100" does not match "5550100".
        var has1 = contact.phone1 == null
        var has2 = contact.phone2 == null
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            "${ContactsContract.Data.RAW_CONTACT_ID}= ?",
            arrayOf(rawId), null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val col = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            do {
                val number = cursor.getString(col)
                if (contact.phone1 != null && number == contact.phone1) has1 = true
                if (contact.phone2 != null && number == contact.phone2) has2 = true
            } while (cursor.moveToNext())
            cursor.close()
        }
        return Pair(has1, has2)
    }

    @SuppressLint("Recycle")
    private fun hasEmail(rawId: String, contact: ContactRecord): Boolean {
        // Follows the same rule as checkPhones: a null email counts as present, and otherwise only
        // an exact string match marks it present.
        var hasEmail = contact.email == null
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
            "${ContactsContract.Data.RAW_CONTACT_ID}= ?",
            arrayOf(rawId), null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val col = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
            do {
                val address = cursor.getString(col)
                if (contact.email != null && address == contact.email) hasEmail = true
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return hasEmail
    }

    private fun checkOrganization(rawId: String, contact: ContactRecord): Pair<Boolean, Boolean> {
        var needUpdate = false
        // needInsert starts true only when a recruitId exists. A row with a different title sets
        // needUpdate and clears needInsert, and a matching row clears needInsert only. Example:
        // recruitId 42 with rows "Coach" then "Example Recruit - 42" ends as (true, false),
        // because needUpdate is never reset. A null recruitId leaves both false.
        var needInsert = contact.recruitId != null
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, null,
            "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                    "${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(rawId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val col = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)
            do {
                val title = cursor.getString(col)
                val expected = contact.recruitId?.let { "Example Recruit - $it" }
                if (expected != null && expected != title) {
                    needUpdate = true
                    needInsert = false
                } else if (expected != null) {
                    needInsert = false
                }
            } while (cursor.moveToNext())
            cursor.close()
        }
        return Pair(needUpdate, needInsert)
    }

    /**
     * Only the row count is used: more than one membership row for this raw contact means it
     * belongs to another group too.
     */
    private fun hasMultipleGroups(contactId: String): Boolean {
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID),
            "${ContactsContract.Data.RAW_CONTACT_ID}= ? AND ${ContactsContract.Data.MIMETYPE}= ?",
            arrayOf(contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE),
            null
        )
        return if (cursor != null && cursor.count > 1) {
            cursor.close()
            true
        } else {
            cursor?.close()
            false
        }
    }

    private fun isInGroup(groupId: String, rawId: String): Boolean {
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID),
            "${ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID}= ? AND " +
                    "${ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE}= ? AND " +
                    "${ContactsContract.Data.RAW_CONTACT_ID}= ?",
            arrayOf(groupId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, rawId),
            null
        )
        return if (cursor != null && cursor.count == 1) {
            cursor.close()
            true
        } else {
            cursor?.close()
            false
        }
    }

    /**
     * The search is a case-insensitive substring match, so any Organization title containing the
     * marker qualifies, including titles not written by this class.
     */
    private fun isRecruitContact(rawId: String): Boolean {
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, null,
            "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                    "${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(rawId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val col = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)
            do {
                val title = cursor.getString(col)
                if (title != null && title.contains("Example Recruit", true)) {
                    cursor.close()
                    return true
                }
            } while (cursor.moveToNext())
            cursor.close()
        }
        return false
    }

    // -------------------------------------------------------------------------
    // Lookup helpers
    // -------------------------------------------------------------------------

    @SuppressLint("Range")
    private fun findContactByPhone(phoneNumber: String): Pair<String, String>? {
        // Matches the number as exact stored text, with no normalisation of its formatting.
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
            "${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?",
            arrayOf(phoneNumber), null
        )
        // Zero or several matches return null, so an ambiguous number makes the caller treat the
        // record as new.
        return if (cursor != null && cursor.count == 1) {
            cursor.moveToFirst()
            val rawId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            cursor.close()
            Pair(rawId, name)
        } else {
            cursor?.close()
            null
        }
    }

    // -------------------------------------------------------------------------
    // Utilities
    // -------------------------------------------------------------------------

    private fun filterValidContacts(contacts: ArrayList<ContactRecord>): List<ContactRecord> {
        // Keeps a record only if it has a non-empty first or last name and at least one non-empty
        // email or phone. Example: "Ann" with only an empty email is dropped, and "Lee" with
        // phone2 set is kept.
        val valid = arrayListOf<ContactRecord>()
        for (contact in contacts) {
            val hasName = !contact.firstName.isNullOrEmpty() || !contact.lastName.isNullOrEmpty()
            val hasContact = !contact.email.isNullOrEmpty() ||
                    !contact.phone1.isNullOrEmpty() ||
                    !contact.phone2.isNullOrEmpty()
            if (hasName && hasContact) valid.add(contact)
        }
        return valid
    }

    private fun loadPhotos(contacts: List<ContactRecord>) {
        for (contact in contacts) {
            // Records without a photoUrl keep whatever photo they already had.
            val url = contact.photoUrl ?: continue
            // One fixed URL is replaced by the bundled drawable instead of being downloaded. Any
            // other URL is fetched, and a failed fetch stores null.
            contact.photo = if (url == "https://college.example/headshots/undefined.jpg") {
                defaultPhotoBytes()
            } else {
                downloadImage(url)
            }
        }
    }

    private fun defaultPhotoBytes(): ByteArray {
        val drawable = ContextCompat.getDrawable(context, R.drawable.blue_300)
        // The cast requires the resource to load as a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        val bitmap = (drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality argument 0.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        return stream.toByteArray()
    }

    private fun downloadImage(imageUrl: String): ByteArray? {
        return try {
            val url = URL(imageUrl)
            // Wraps the connection in Firebase Performance instrumentation. The cast requires an
            // http or https URL, and anything else is caught below and returns null.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // Only status 200 yields bytes; any other status returns null.
            if (connection.responseCode == 200) {
                val input = connection.inputStream
                // decodeStream returns null for data it cannot decode. The compress call then
                // throws, and the catch below turns that into null.
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                stream.toByteArray()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildSummaryMessage(newCount: Int, existingCount: Int): String {
        // The plural suffix is added only for counts above 1, so both 0 and 1 read singular.
        val s = if (existingCount > 1) "s" else ""
        val addedPart = "$newCount new contact${if (newCount > 1) "s" else ""} will be added"
        val updatedPart = "$existingCount existing contact$s will be updated"
        // Example: (2, 1) gives "2 new contacts will be added and 1 existing contact will be
        // updated …". When both counts are 0, the else branch reports "0 existing contact will be
        // updated …".
        return when {
            newCount > 0 && existingCount > 0 ->
                "$addedPart and $updatedPart to your contact in the group name as below:"
            newCount > 0 ->
                "$addedPart to your contact in the group name as below:"
            else ->
                "$updatedPart to your contact in the group name as below:"
        }
    }

    /**
     * Splits the list into consecutive slices of at most size elements. A null or empty list, or a
     * size of zero or less, gives an empty result.
     */
    private fun <T> partition(list: List<T>?, size: Int): List<List<T>> {
        val result = arrayListOf<List<T>>()
        if (list.isNullOrEmpty() || size <= 0) return result
        // A list that fits in one batch is returned as it is, not copied.
        if (list.size <= size) {
            result.add(list)
            return result
        }
        // This is ceiling division. Example: 25 items with size 10 give 3 batches, [0,10), [10,20)
        // and [20,25), each a subList view backed by the input list.
        val batchCount = if (list.size % size == 0) list.size / size else list.size / size + 1
        for (index in 0 until batchCount) {
            result.add(
                if (index < batchCount - 1) list.subList(index * size, (index + 1) * size)
                else list.subList(index * size, list.size)
            )
        }
        return result
    }
}
