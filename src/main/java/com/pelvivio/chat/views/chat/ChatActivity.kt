/*
 * Shows one conversation, one-to-one or group, as a ChatKit message list whose items come from a
 * ChatViewModel through LiveData observers registered in onCreate. onCreate first wires the
 * observers, then sets the title and builds the adapter, the input and the result launchers.
 * LiveData only delivers once the activity is started, so by the time an observer runs,
 * setupMessagesList has already had its chance to create the adapter. The list is laid out in
 * reverse, so position 0 is the newest message and the bottom row, and addToStart inserts there.
 * For a group not yet visited, onResume builds a header item and keeps it in pendingMessage, and
 * the loaded-page observer moves it behind each new page. onResume also registers the group
 * listeners, and onDestroy marks the group visited and clears those listeners.
 */
package com.pelvivio.chat.views.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.R
import com.pelvivio.chat.views.JFChatBaseActivity
import com.pelvivio.chat.views.contact.UserProfileActivity
import com.pelvivio.chat.views.group.GroupSettingsActivity
import com.joanzapata.iconify.IconDrawable
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvivio.chat.models.ACError
import com.pelvivio.chat.models.Callback
import app.ui.avatar.AvatarDrawable
import com.stfalcon.chatkit.utils.DateFormatter
import com.pelvivio.chat.views.chat.viewholder.GroupIncipientHeaderViewHolder
import com.pelvivio.chat.views.chat.viewholder.OutgoingMessageViewHolder
import com.pelvivio.chat.views.chat.viewholder.IncomingMessageForMultiUserViewHolder
import com.pelvivio.chat.views.chat.viewholder.IncomingMessageViewHolder
import com.pelvivio.chat.models.utils.AsyncImageLoader
import androidx.activity.result.ActivityResultLauncher
import com.pelvivio.chat.models.group.GroupDestructionListener
import com.pelvivio.chat.models.group.GroupMemberStatusListener
import com.pelvivio.chat.models.messagetransfer.JFMessage
import com.pelvivio.chat.thirdparty.chatkit.ACGroupHeaderMessage
import com.pelvivio.chat.thirdparty.chatkit.MessageStatus
import com.stfalcon.chatkit.commons.models.IMessage
import app.options.OptionsBottomSheetDialog
import app.dialog.AlertDialogs
import app.dialog.DateUtils
import app.dialog.IconGlyph
import app.dialog.LoadingDialog
import com.pelvivio.chat.views.chat.viewmodel.ChatViewModel
import java.net.MalformedURLException
import java.net.URL
import jumpforward.foundation.resources.R as FoundationR

/**
 * The two listener interfaces let the model call memberRemoved and groupDismissed. onResume
 * registers them only for group chats, and onDestroy sets both back to null.
 */
class ChatActivity : JFChatBaseActivity(), GroupMemberStatusListener, GroupDestructionListener {

    private lateinit var messagesList: MessagesList
    private lateinit var input: MessageInput

    /**
     * This stays null when ActiveChat has no user id. Every use goes through a safe call, so in
     * that case messages, loads and status changes are dropped without error.
     */
    private var messagesAdapter: MessagesListAdapter<IMessage>? = null

    private lateinit var model: ChatViewModel
    private var loadingDialog: LoadingDialog? = null
    private lateinit var contactProfileLauncher: ActivityResultLauncher<Intent>
    private lateinit var groupDetailLauncher: ActivityResultLauncher<Intent>
    /**
     * This is the group header item built by updatePendingMessage. It is held here so the
     * loaded-page observer can delete it and re-append it behind older messages.
     */
    private var pendingMessage: ACGroupHeaderMessage? = null

    companion object {
        const val TAG: String = "ChatActivity"

        /**
         * This is the content type id passed to registerContentType for the group header view
         * holder.
         */
        const val DEFAULT_MODE: Byte = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat)

        setupInsets(R.id.main_layout)

        supportActionBar?.apply {
            setDisplayOptions(16)
            setDisplayHomeAsUpEnabled(true)
            // The custom view holds a title and a subtitle TextView, which updateTitle looks up by
            // id. It is inflated with no parent, and its size comes from the MATCH_PARENT layout
            // params given here.
            setCustomView(layoutInflater.inflate(R.layout.actionbar_custom_title_subtitle, null), ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER))
        }

        messagesList = findViewById(R.id.messages_list)
        input = findViewById(R.id.input_view)

        // The provider is scoped to this activity, so the same ChatViewModel instance is returned
        // across configuration changes.
        model = ViewModelProvider(this).get(ChatViewModel::class.java)

        // The scroll flag passed to addToStart is true only when findFirstVisibleItemPosition() returns 0, so a reader
        // further back in the history is not moved.
        model.getIncomingMessage().observe(this) { message ->
            val layoutManager = messagesList.layoutManager as LinearLayoutManager
            val isScrolledToTop = layoutManager.findFirstVisibleItemPosition() == 0
            messagesAdapter?.addToStart(message, isScrolledToTop)
        }

        // The first value of the pair is the loaded page and the second decides whether scrollToPosition(0)
        // runs. For a group that has not been visited, the stored header is re-added at the end
        // after each non-empty page, or when isEmpty() is true, so it stays behind the messages loaded
        // so far.
        model.getLoadedMoreMessages().observe(this) { result ->
            if (result != null) {
                // The unchecked cast assumes the model emits a list of IMessage. Passing false
                // leaves scrolling to the result.second check below.
                messagesAdapter?.addToEnd(result.first as List<IMessage>, false)
                // The same page is cast again only so it can be tested for null or empty.
                val loaded = result.first as Collection<*>?
                if (!loaded.isNullOrEmpty() || messagesAdapter?.isEmpty() == true) {
                    if (model.isGroupChat && !model.hasVisitedThisGroupChat(this)) {
                        pendingMessage?.let {
                            // delete runs on the header before it is added again, so the same header
                            // is not simply appended a second time.
                            messagesAdapter?.delete(it)
                            messagesAdapter?.addToEnd(listOf(it), false)
                        }
                    }
                }
                if (result.second) {
                    (messagesList.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }
        }

        // A message the user just sent always goes to the start with scrolling on, whatever the
        // current scroll position.
        model.getSentMessage().observe(this) { message ->
            messagesAdapter?.addToStart(message, true)
        }

        // A SENT message moves to the start unless it is already the newest item. In that case deleteById
        // runs with its id before addToStart puts it at the start. If it is already newest, or not
        // yet sent, update is called with it and it keeps its position.
        model.getChangedMessageStatus().observe(this) { message ->
            if (message != null) {
                if (message.status == MessageStatus.SENT) {
                    val latestMessage = messagesAdapter?.getMessage(0)
                    if (latestMessage != null && latestMessage.getId() != message.getId()) {
                        messagesAdapter?.deleteById(message.getId())
                        messagesAdapter?.addToStart(message, true)
                    } else {
                        messagesAdapter?.update(message)
                    }
                } else {
                    messagesAdapter?.update(message)
                }
            }
        }

        // The emitted value is a message id, and deleteById removes the matching item.
        model.getMessageNeedToRemove().observe(this) { imId ->
            messagesAdapter?.deleteById(imId)
        }

        // The title is set before the adapter exists, because it reads only the model's
        // conversation target.
        updateTitle()

        setupMessagesList()
        setupInput()
        registerActivityLauncher()
    }

    /**
     * Both launchers are registered from onCreate, because registerForActivityResult has to run
     * before the activity reaches STARTED.
     */
    private fun registerActivityLauncher() {
        contactProfileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (101 == result.resultCode) {
                    finish()
                }
            }

        groupDetailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (102 == result.resultCode) {
                    finish()
                } else {
                    model.conversation.target.reload()
                    updateTitle()
                }
            }
    }

    /**
     * Passing true creates and shows a new dialog. Passing false dismisses the current one and
     * clears the reference, and does nothing when no dialog is held.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        } else {
            loadingDialog?.let {
                it.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * Builds the header from the welcome text, the group description and the owner flag, then
     * stores it in pendingMessage. The adapter's update call only replaces an item with the same
     * id that is already in the list, so the first insertion happens in the loaded-page observer.
     */
    private fun updatePendingMessage() {
        val header = model.getGroupChatWelcomingMessage(this@ChatActivity)

        val message =
            ACGroupHeaderMessage(header, description = model.getGroupDescription(), isOwner = model.isGroupOwner())
        pendingMessage = message
        messagesAdapter?.update(message)
    }

    /**
     * The loading dialog stays up until completion is called. A null errorInfo means the leave
     * succeeded, so the group is cleared from the local database and the chat closes. Otherwise the message is
     * shown and the chat stays open.
     */
    private fun leaveGroup() {
        setLoading(true)
        model.leaveGroup(object : Callback {
            override fun <T> completion(
                obj: T,
                errorInfo: ACError?,
            ) {
                // The dialog is dismissed before either branch, so it does not outlive finish() or
                // stay over the error toast.
                setLoading(false)

                if (errorInfo != null) {
                    Toast.makeText(this@ChatActivity, errorInfo.message, Toast.LENGTH_LONG).show()
                } else {
                    model.cleanGroupInDB()
                    finish()
                }
            }
        })
    }

    /**
     * Every lookup on this path is null-checked, so a missing action bar, custom view or title
     * view leaves the title unchanged without failing.
     */
    private fun updateTitle() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            val customView = actionBar.customView
            if (customView != null) {
                val textView: TextView? = customView.findViewById(FoundationR.id.titleView)
                if (textView != null) {
                    textView.text = model.conversation.target.titleName()
                }
            }
        }

        // Only group chats set a subtitle. For example, a memberCount of 5 shows "5 participants".
        // A one-to-one chat hides the empty subtitle line, so the title sits in the bar's middle.
        if (model.isGroupChat) {
            val participants = "${model.conversation.target.participants()} participants"
            val custom = supportActionBar?.customView
            if (custom != null) {
                val textView: TextView? = custom.findViewById(FoundationR.id.subtitleView)
                if (textView != null) {
                    textView.text = participants
                }
            }
        } else supportActionBar?.customView?.findViewById<View>(FoundationR.id.subtitleView)?.visibility = View.GONE
    }

    /**
     * The send icon is a 24 dp icon drawable tinted with the default blue.
     */
    private fun setupInput() {
        val sendButtonIcon =
            IconDrawable(this, IconGlyph.ic_send)
                .colorRes(R.color.defaultBlue)
                .sizeDp(24)
        input.button.setImageDrawable(sendButtonIcon)

        input.setInputListener { text ->
            model.send(text.toString())
            // Returning true tells ChatKit's MessageInput that the text was accepted, so it clears
            // the field.
            return@setInputListener true
        }
    }

    private fun setupMessagesList() {
        // The payload carries the resend callback into every outgoing holder. A resend passes the
        // existing message object back to the model's send.
        val callbackHolder = OutgoingMessageViewHolder.Payload()
        callbackHolder.resendListener = OutgoingMessageViewHolder.OnResendListener { message ->
            model.send(message)
        }
        
        // Group chats use the multi-user incoming holder together with its own layout. The holder
        // class and the layout are chosen by the same flag and must stay paired.
        val incomingHolderClass = if (model.isGroupChat) IncomingMessageForMultiUserViewHolder::class.java else IncomingMessageViewHolder::class.java
        val incomingHolderLayoutRes = if (model.isGroupChat) R.layout.incoming_message_for_multi_user_item else R.layout.incoming_message_item

        val builder = 
            MessageHolders()
                .setOutcomingTextConfig(OutgoingMessageViewHolder::class.java, R.layout.outgoing_message_item, callbackHolder)
                .setIncomingTextConfig(incomingHolderClass, incomingHolderLayoutRes)

        // The group header content type is added to the same builder before the adapter is created
        // from it.
        registerHolders(builder)

        // ChatKit compares each message's sender id with this user id to decide between the
        // outgoing and the incoming holder.
        ActiveChat.chatManager.userJabberId?.let { userId ->
            messagesAdapter = MessagesListAdapter(
                userId, builder
            ) { imageView, imageUrl, _ ->
                imageView.setImageDrawable(AvatarDrawable(imageUrl, null))
                try {
                    val url = URL(imageUrl)
                    AsyncImageLoader(this@ChatActivity).loadImage(imageView, url.toString())
                } catch (e: MalformedURLException) {
                    Log.e(TAG, Log.getStackTraceString(e))
                }
            }
        }
        // The date header's time follows the device's 24-hour setting. A message from yesterday at
        // 14:05 reads "Yesterday 14:05" on a 24-hour device and "Yesterday 2:05 PM" otherwise. The
        // quotes keep Yesterday literal in the pattern. Within the same week the weekday name is
        // used, and older dates use numeric month, day and year.
        messagesAdapter?.setDateHeadersFormatter { date ->
            val time =
                if (DateFormat.is24HourFormat(applicationContext)) "HH:mm" else "h:mm aa"
            if (DateFormatter.isToday(date)) {
                DateFormatter.format(date, time)
            } else if (DateFormatter.isYesterday(date)) {
                DateFormatter.format(date, "'Yesterday' $time")
            } else if (DateUtils.isSameWeek(date)) {
                DateFormatter.format(date, "EEEE $time")
            } else {
                DateFormatter.format(date, "M/d/yyyy $time")
            }
        }
        // Only the count of items loaded so far is passed on, as the offset of the next page.
        messagesAdapter?.setLoadMoreListener { page, totalCount ->
            model.loadHistoryMessage(totalCount)
        }
        // With reverse layout, position 0 sits at the bottom. That is why scrollToPosition(0) and
        // smoothScrollToPosition(0) bring the newest message into view.
        messagesAdapter?.let {
            messagesList.setAdapter(it)
            (messagesList.layoutManager as LinearLayoutManager).setReverseLayout(true)
        }
        // A long press opens a sheet with a single Copy option, which puts the message text on the
        // clipboard as plain text.
        messagesAdapter?.setOnMessageLongClickListener { message ->
            val bottomSheet = OptionsBottomSheetDialog()
            bottomSheet.setTitleResId(R.string.message_options_title)
            bottomSheet.addOption(R.string.copy, R.color.defaultBlue) {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("copied chat message text", message.getText())
                clipboardManager.setPrimaryClip(clipData)
            }
            bottomSheet.show(supportFragmentManager, "Message options")
        }

        // Any change of scroll state, including the start of a drag, hides the keyboard.
        messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard(this@ChatActivity)
            }
        })

        // This fires only when the bottom edge moved up, as when the window shrinks. smoothScrollToPosition then runs
        // with position 0, the newest message, 100 ms later rather than during the layout pass.
        messagesList.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            run {
                if (bottom < oldBottom) {
                    messagesList.postDelayed({ messagesList.smoothScrollToPosition(0) }, 100)
                }
            }
        }
    }

    /**
     * The header uses the same holder class, payload and layout for both the incoming and the
     * outgoing slot. Its content checker returns true without looking at the message.
     */
    private fun registerHolders(builder: MessageHolders) {
        // register group info zone
        val leaveCallbackHolder = GroupIncipientHeaderViewHolder.PayloadForLeavingGroup()
        // Leaving the group needs confirmation. Cancel only closes the dialog, while Leave closes
        // it and then starts leaveGroup.
        leaveCallbackHolder.onLeaveListener = GroupIncipientHeaderViewHolder.OnLeaveListener {
            AlertDialogs.showDialog(this@ChatActivity,
                getString(R.string.leave_group_confirm_title),
                getString(R.string.leave_group_confirm_message),
                getString(R.string.cancel),
                { dialog, _ -> dialog.dismiss() },
                getString(R.string.leave),
                { dialog, _ ->
                    dialog.dismiss()
                    leaveGroup()
                }, true
            )
        }
        builder.registerContentType<ACGroupHeaderMessage>(
            DEFAULT_MODE,
            GroupIncipientHeaderViewHolder::class.java,
            leaveCallbackHolder,
            R.layout.group_chat_incipient_header_item,
            GroupIncipientHeaderViewHolder::class.java,
            leaveCallbackHolder,
            R.layout.group_chat_incipient_header_item,
        ) { _, _ ->
            true
        }
    }

    /**
     * These accessors read and write the same header that updatePendingMessage stores and the
     * loaded-page observer re-appends.
     */
    fun setPendingMessage(pendingMessage: ACGroupHeaderMessage?) {
        this.pendingMessage = pendingMessage
    }

    fun getPendingMessage(): ACGroupHeaderMessage? {
        return pendingMessage
    }

    /**
     * The conversation id is ignored. The current target is reloaded and the title redrawn, so the
     * participant count shown in the subtitle reflects the reloaded group.
     */
    override fun memberRemoved(conversationId: String) {
        val contact = model.conversation.target
        contact.reload()

        updateTitle()
    }

    /**
     * The dialog cannot be cancelled, and its only button closes the chat. Once the group is
     * dismissed, the user cannot stay in the conversation.
     */
    override fun groupDismissed(roomJidStr: String) {
        val dismissedGroupDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.dismissed_group_title))
            .setMessage(getString(R.string.dismissed_group_message))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.dismissed_group_button)) { dialog, which ->
                finish()
            }
            .create()
        dismissedGroupDialog.show()
    }

    /**
     * An empty adapter loads the first page from offset 0. Otherwise, if the newest item is a
     * JFMessage and the model reports messages newer than its createDate, the list is cleared and
     * reloaded from offset 0. A newest item of another type leaves the list as it is.
     */
    private fun refreshEmptyState() {
        val adapter = messagesAdapter ?: return
        if (adapter.itemCount == 0) {
            model.loadHistoryMessage(0)
        } else {
            val latestItem = adapter.getMessage(0)
            if (latestItem is JFMessage) {
                val date = latestItem.createDate
                if (model.hasNewArrivedMessagesSince(date)) {
                    adapter.clear()
                    model.loadHistoryMessage(0)
                }
            }
        }
    }

    /**
     * The chat_profile item gets a white overflow-style icon sized for the action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_chat_activity, menu)
        val profileMenu = menu?.findItem(R.id.chat_profile)
        profileMenu?.setIcon(
            IconDrawable(this, IconGlyph.ic_more_vert)
                .colorRes(android.R.color.white)
                .actionBarSize()
        )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Marking the chat visited here means the next onResume and the loaded-page observer skip the
     * header. Clearing the listeners stops the model from calling back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        model.setGroupChatHasBeenVisited(this)
        model.setGroupMemberStatusListener(null)
        model.setGroupDismissListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            
            // Group chats open the group settings screen with the local id and name. One-to-one
            // chats open the profile screen with the id, name, avatar and the model's viewMode.
            // Each extra is keyed by a string resource.
            R.id.chat_profile -> {
                if (model.isGroupChat) {
                    val intent = Intent(this@ChatActivity, GroupSettingsActivity::class.java)
                    intent.putExtra(
                        getString(R.string.group_settings_group_id),
                        model.conversation.target.localId()
                    )
                    intent.putExtra(
                        getString(R.string.group_settings_group_name),
                        model.conversation.target.titleName()
                    )
                    groupDetailLauncher.launch(intent)
                } else {
                    val intent = Intent(this@ChatActivity, UserProfileActivity::class.java)
                    intent.putExtra(getString(R.string.profile_friend_id), model.conversation.target.localId())
                    intent.putExtra(getString(R.string.profile_friend_name), model.conversation.target.titleName())
                    intent.putExtra(getString(R.string.profile_friend_head_shot),
                        model.conversation.target.avatar())
                    intent.putExtra(getString(R.string.profile_action_type), model.viewMode)
                    contactProfileLauncher.launch(intent)
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The header is built before refreshEmptyState, so a reload started there can re-append it.
     * bindTransferManager runs on every resume, and the group listeners are registered again each
     * time.
     */
    override fun onResume() {
        super.onResume()

        if (!model.hasVisitedThisGroupChat(this)) {
            updatePendingMessage()
        }

        refreshEmptyState()

        model.bindTransferManager()

        if (model.isGroupChat) {
            model.setGroupMemberStatusListener(this)
            model.setGroupDismissListener(this)
        }
    }

    /**
     * Hides the soft keyboard
     */
    fun hideKeyboard(activity: Activity) {
        // The window token of the focused view identifies which window's keyboard to hide.
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // With HIDE_NOT_ALWAYS, a keyboard that was forced open stays shown.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
