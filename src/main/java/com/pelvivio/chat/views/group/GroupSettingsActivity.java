/*
 * Shows the settings screen for one chat group (avatar, name, purpose, member list and a
 * dismiss-or-leave button) and passes all data work to a presenter created in onCreate. Each
 * onResume binds this view to the presenter, empties the local member list and asks the presenter
 * to load the group whose id came in the launching intent. The presenter then calls the View
 * methods below to fill the screen. Adding, removing, dismissing and leaving show a loading
 * dialog, and only handleGroupUpdateError or quitGroup hide it again. Non-owners who try to edit
 * the name or purpose get a notice dialog instead of the editor.
 */
package com.pelvivio.chat.views.group;

import app.options.OptionsBottomSheetDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import app.dialog.LoadingDialog;

import app.dialog.AlertDialogs;

import app.dialog.IconGlyph;

import com.pelvivio.chat.ActiveChat;

import com.pelvivio.chat.models.ACError;

import com.pelvivio.chat.models.Conversation;

import com.pelvivio.chat.database.entities.ContactEntity;

import com.pelvivio.chat.database.entities.GroupMember;

import com.pelvivio.chat.presenter.GroupSettingsPresenter;

import com.pelvivio.chat.views.contract.IGroupSettingsContract;

import com.pelvivio.chat.views.group.widget.GroupMemberPagedListViewAdapter;

import arch.anmobile.mvp.ActivityMvp;

import com.pelvivio.chat.models.group.GroupDestructionListener;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.views.JFChatBaseActivity;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;
import com.pelvivio.chat.views.contact.UserProfileActivity;
import com.pelvivio.chat.views.group.widget.GroupInfoTextView;
import com.pelvivio.chat.views.group.widget.GroupMemberPagedListView;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Plays three roles: the presenter's view, the member adapter's tap delegate, and the group
 * destruction listener that onResume registers with the presenter.
 */
public class GroupSettingsActivity extends JFChatBaseActivity
        implements IGroupSettingsContract.View, GroupMemberPagedListViewAdapter.MemberActionDelegate, GroupDestructionListener {
    /**
     * Holds the presenter; onResume casts it to GroupSettingsPresenter to bind the view, so it
     * must be created from that class.
     */
    private IGroupSettingsContract.Presenter viewModel;
    /**
     * Read once in initViews from the launching intent; it is 0 when the intent carries no id
     * extra.
     */
    private Long groupId;
    private String groupName;
    /**
     * Backing list handed by reference to the adapter, so it is only ever cleared and refilled in
     * place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<GroupMember> members = new ArrayList<>();
    private BaseAdapter membersAdapter;

    private AvatarImageView headshotView;

    private LinearLayout nameLayout;
    private GroupInfoTextView nameTextView;
    private ImageView nameEditIcon;
    private LinearLayout purposeLayout;
    private GroupInfoTextView purposeTextView;
    private ImageView purposeEditIcon;

    private TextView memberCountTextView;
    private ImageView addMemberIcon;
    private GroupMemberPagedListView membersListView;

    private Button actionButton;

    /**
     * Created the first time updateMembersFooter runs and then reused, so one footer instance is
     * added to and removed from the list.
     */
    private View membersFooterView;
    private LinearLayout membersFooterLayout;

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity is started.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_settings);
        setupInsets(R.id.main_layout);

        // The presenter is created before initViews so the click handlers wired there have a
        // presenter to call.
        viewModel = ActivityMvp.of(this).create(GroupSettingsPresenter.class);
        initViews();
        registerActivityLauncher();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GroupSettingsPresenter)viewModel).bindView(this);
        // Clearing before reloading means that returning from the editor or the contacts picker
        // shows only fresh data from the presenter, not old rows mixed with new ones.
        members.clear();
        membersAdapter.notifyDataSetChanged();
        viewModel.getGroup(groupId);
        // Registers this activity so the presenter can report group destruction through
        // groupDismissed.
        viewModel.setGroupDismissListener(this);
    }


    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // Intent extras are keyed by string resources, so the launching screen must use the same
        // resource strings for the id and name.
        groupId = intent.getLongExtra(getString(R.string.group_settings_group_id), 0L);
        groupName = intent.getStringExtra(getString(R.string.group_settings_group_name));

        headshotView = findViewById(R.id.group_settings_headshot);
        // Draws a first avatar from the intent's group name; refreshGroupName replaces it once the
        // presenter has loaded the group.
        headshotView.setAvatar(groupName, null);

        setupInfoViews();
        setupMembersSection();
        setupAddMemberClick();

    }

    private void setupInfoViews() {
        nameLayout = findViewById(R.id.group_settings_name_layout);
        nameLayout.setOnClickListener(v -> {
            onNameEditClick(v);
        });

        purposeLayout = findViewById(R.id.group_settings_purpose_layout);
        purposeLayout.setOnClickListener(v -> {
            onPurposeEditClick(v);
        });

        nameTextView = findViewById(R.id.group_name_text_view);
        // A scrolling movement method lets a long name scroll inside its own box, and
        // ParentTouchListener keeps the parent from taking over that drag.
        nameTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        nameTextView.setOnTouchListener(new ParentTouchListener());

        purposeTextView = findViewById(R.id.group_purpose_text_view);
        purposeTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        purposeTextView.setOnTouchListener(new ParentTouchListener());

        // One drawable instance is set on both edit icons.
        IconDrawable editImage = new IconDrawable(this, IconGlyph.ic_angle_right)
                .colorRes(R.color.dark_gray)
                .sizeDp(20);

        nameEditIcon = findViewById(R.id.group_settings_name_edit);
        purposeEditIcon = findViewById(R.id.group_settings_purpose_edit);

        nameEditIcon.setImageDrawable(editImage);
        purposeEditIcon.setImageDrawable(editImage);
    }

    private void onNameEditClick(View v) {
        if (viewModel.isOwner()) {
            Intent intent = new Intent(this, GroupInfoEditorActivity.class);
            intent.putExtra(getString(R.string.group_edit_group_id), viewModel.getGroupId());
            // The edit type is sent as a resource id int, and the same resource string is then
            // used as the key for the current value, so the editor can tell name edits from
            // purpose edits.
            intent.putExtra(getString(R.string.group_edit_type), R.string.group_settings_name);
            intent.putExtra(getString(R.string.group_settings_name), viewModel.getGroupName());
            startActivity(intent);
        } else {
            showOwnerOnlyDialog("name");
        }
    }

    private void onPurposeEditClick(View v) {
        if (viewModel.isOwner()) {
            Intent intent = new Intent(this, GroupInfoEditorActivity.class);
            intent.putExtra(getString(R.string.group_edit_group_id), viewModel.getGroupId());
            intent.putExtra(getString(R.string.group_edit_type), R.string.group_settings_purpose);
            intent.putExtra(getString(R.string.group_settings_purpose), viewModel.getGroupDescription());
            startActivity(intent);
        } else {
            showOwnerOnlyDialog("description");
        }
    }

    private void setupMembersSection() {
        memberCountTextView = findViewById(R.id.group_settings_total_member_count_text_view);

        IconDrawable addMemberImage = new IconDrawable(this, IconGlyph.ic_people_add)
                .colorRes(R.color.defaultBlue);
        addMemberIcon = findViewById(R.id.group_settings_add_member_icon);
        addMemberIcon.setImageDrawable(addMemberImage);

        membersListView = findViewById(R.id.group_settings_members_list);
        membersListView.setFocusable(false);

        // The activity is passed as the delegate, so taps on rows come back through
        // onMemberSelected.
        membersAdapter = new GroupMemberPagedListViewAdapter(this, members, this);
        membersListView.setAdapter(membersAdapter);

        actionButton = findViewById(R.id.group_settings_action_button);
        actionButton.setOnClickListener(this::onActionButtonClick);
    }

    /**
     * Shows, updates or removes the "more members" footer according to how many members the
     * presenter has not yet returned. Example: with 5 unreturned and no footer, the text becomes
     * "View 5 members more" and the footer is added. A later call with 0 removes it. With 0 and no
     * footer attached, the else branch still sets the text, but the add is skipped.
     */
    private void updateMembersFooter(int unreturned) {
        if (membersFooterView == null) {
            membersFooterView = getLayoutInflater().inflate(R.layout.embedded_listview_footer_view, null);
        }
        if (membersFooterLayout == null) {
            membersFooterLayout = membersFooterView.findViewById(R.id.members_list_view_footer_layout);;
        }

        // getFooterViewsCount counts every footer on the list, not just this one.
        if (unreturned == 0 && membersListView.getFooterViewsCount() > 0) {
            membersListView.removeFooterView(membersFooterLayout);
        } else {
            TextView messageTextView = membersFooterView.findViewById(R.id.members_list_view_footer_text_view);
            messageTextView.setText("View " + unreturned + " members more");

            ImageView imageView = membersFooterView.findViewById(R.id.members_list_view_footer_image_view);
            IconDrawable resultImage = new IconDrawable(this, IconGlyph.ic_angle_down)
                    .colorRes(R.color.defaultBlue)
                    .sizeDp(18);
            imageView.setImageDrawable(resultImage);

            // The click listener is set again on every update; tapping asks the presenter for the
            // next page.
            membersFooterLayout.setOnClickListener(v -> {
                onMembersFooterClick(v);
            });
            if (membersListView.getFooterViewsCount() == 0 && unreturned != 0) {
                membersListView.addFooterView(membersFooterLayout);
            }
        }
    }

    private void setupAddMemberClick() {
        View layout = findViewById(R.id.add_member_layout);
        // The add-member row may be missing from the layout, in which case no click handler is
        // wired.
        if (layout == null)
            return;
        layout.setOnClickListener(v -> {
            onAddMemberClicked(v);
        });
    }

    private void registerActivityLauncher() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onContactsPicked(result);
                }
        );
    }

    private void onAddMemberClicked(View view) {
        Intent intent = new Intent(this, ContactsPickerActivity.class);
        // Sends the presenter's full member list to the picker under "selected_contacts_list".
        intent.putExtra("selected_contacts_list", viewModel.getAllGroupMembers());
        activityResultLauncher.launch(intent);
    }

    private void onContactsPicked(ActivityResult result) {
        // A cancelled picker, or one that returns no data, changes nothing.
        if (Activity.RESULT_OK == result.getResultCode() && result.getData() != null) {
            // An untyped list is read under "groupMembers". If it is missing, no loading dialog is
            // shown and the presenter is not called.
            ArrayList contactsParcelable = result.getData().getParcelableArrayListExtra("groupMembers");
            if (contactsParcelable != null) {
                setLoading(true);
                viewModel.addNewMembers(contactsParcelable);
            }
        }
    }

    /**
     * The progressAddMembers bar is only checked for presence. If the layout lacks it, no loading
     * dialog is ever shown or dismissed. A true value creates and shows a new LoadingDialog, and a
     * false value dismisses the current one and clears the field.
     */
    private void setLoading(boolean isLoading) {
        ProgressBar progress = findViewById(R.id.progressAddMembers);
        if (progress != null){
            if (isLoading) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            } else if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    private LoadingDialog loadingDialog;


    private void onMembersFooterClick(View v) {
        viewModel.viewMoreGroupMember();
    }

    private void onActionButtonClick(View v) {
        // Only the Owner and Member roles get a dialog here, so for an Admin the button does
        // nothing.
        IGroupSettingsContract.GroupMemberRoles role = viewModel.checkRole();
        if (role == IGroupSettingsContract.GroupMemberRoles.Owner) {
            AlertDialogs.Companion.showDialog(
                this,
                getString(R.string.dismiss_group_confirm_title),
                getString(R.string.dismiss_group_confirm_message),
                getString(R.string.cancel),
                (dialog, which) -> onDismissCancel(dialog, which),
                getString(R.string.dismiss),
                (dialog, which) -> onDismissConfirmed(dialog, which),
                true
            );
        } else if (role == IGroupSettingsContract.GroupMemberRoles.Member) {
            AlertDialogs.Companion.showDialog(
                this,
                getString(R.string.leave_group_confirm_title),
                getString(R.string.leave_group_confirm_message),
                getString(R.string.cancel),
                (dialog, which) -> onLeaveCancel(dialog, which),
                getString(R.string.leave),
                (dialog, which) -> onLeaveConfirmed(dialog, which),
                true
            );
        }
    }

    private static void onDismissCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The confirmation dialog is closed before the loading dialog opens. The outcome comes back
     * through quitGroup on success or handleGroupUpdateError on failure.
     */
    private void onDismissConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        setLoading(true);
        viewModel.dismissGroup();
    }

    private static void onLeaveCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        setLoading(true);
        viewModel.leaveGroup();
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRemoveConfirmed(GroupMember member, DialogInterface dialog, int which) {
        dialog.dismiss();
        // removeMembers takes a list, so the single member is wrapped in one; this local list
        // shadows the members field.
        ArrayList<GroupMember> members = new ArrayList<>();
        members.add(member);
        setLoading(true);
        viewModel.removeMembers(members);
    }

    private static void onRemoveCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Runs from the button of the non-cancelable group-dismissed dialog and leaves the screen
     * through quitGroup.
     */
    private void onDismissedOk(DialogInterface dialog, int which) {
        quitGroup();
    }

    private void showRemoveConfirm(GroupMember member) {
        if (member == null)
            return;

        // Used when the member has no user record, so the confirmation text still reads naturally.
        String userName = "this user";
        if (member.getUser() != null) {
            userName = member.getUser().getFirstName() + " " + member.getUser().getLastName();
        }

        // There is no title; the message fills the remove_member_confirmation template with the
        // user's name via String.format.
        AlertDialogs.Companion.showDialog(
            this,
            null,
            String.format(getString(R.string.remove_member_confirmation), userName),
            getString(R.string.cancel),
            (dialog, which) -> onCancelDialog(dialog, which),
            getString(R.string.remove),
            (dialog, which) -> onRemoveConfirmed(member, dialog, which),
            true
        );
    }

    private void showOwnerOnlyDialog(String field) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Only group owner can modify " + field)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    // The OK button reuses onRemoveCancel, which cancels the dialog instead of
                    // dismissing it.
                    onRemoveCancel(dialog, which);
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Opens the user profile screen for a contact, passing the action code through unchanged.
     * Callers in this class pass 0 from "view profile" and 2 when the contact is not in the
     * roster. A null contact does nothing.
     */
    private void open(ContactEntity contact, int action) {
        if (contact == null) {
            return;
        }
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra(getString(R.string.profile_friend_id), contact.getUserId());
        intent.putExtra(getString(R.string.profile_friend_name), contact.getFirstName() + " " + contact.getLastName());
        intent.putExtra(getString(R.string.profile_friend_head_shot), contact.getHeadshotUrl());
        intent.putExtra(getString(R.string.profile_action_type), action);
        startActivity(intent);
    }

    private void showMemberActions(GroupMember member) {
        // Tapping your own row, or a row with no member, opens no menu.
        if (member == null || viewModel.isMemberSelf(member))
            return;
        ContactEntity contact = member.getUser();
        if (contact == null) {
            return;
        }
        String title = contact.getFirstName() + " " + contact.getLastName();
        OptionsBottomSheetDialog optionsDialog = new OptionsBottomSheetDialog();
        optionsDialog.setTitle(title);
        int black = R.color.black;
        optionsDialog.addOption(R.string.send_message, black, () -> {
            // If the roster has a valid user for this id, a new conversation is set up on the chat
            // manager and ChatActivity opens with no extras. Otherwise the user's profile opens
            // with action 2.
            ContactItem contactItem = ActiveChat.Companion.getChatManager().getRoster().getValidUserFromRoster(contact.getUserId());
            if (contactItem != null) {
                Conversation selection = new Conversation(contactItem);
                ActiveChat.Companion.getChatManager().newConversationComponent(selection);
                Intent intent = new Intent(this, ChatActivity.class);
                startActivity(intent);
            } else {
                open(contact, 2);
            }
            // The option callbacks are Kotlin functions returning Unit, so each Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        optionsDialog.addOption(R.string.view_profile, black, () -> {
            if (member.getUser() != null) {
                open(contact, 0);
            }
            return Unit.INSTANCE;
        });
        IGroupSettingsContract.GroupMemberRoles role = viewModel.checkRole();
        // Only owners and admins are offered the remove option; ordinary members see just message
        // and profile.
        if (role == IGroupSettingsContract.GroupMemberRoles.Owner || role == IGroupSettingsContract.GroupMemberRoles.Admin) {
            optionsDialog.addOption(R.string.remove_from_group, black, () -> {
              showRemoveConfirm(member); // pass the GroupMember here

              return Unit.INSTANCE;
            });

        }

        // The string is the fragment tag the bottom sheet is shown under.
        optionsDialog.show(getSupportFragmentManager(), "com.pelvivio.chat.views.group.memberActions");
    }

    /**
     * Lets the scrollable name and purpose text views scroll inside a scrolling parent. Down and
     * move events ask the parent not to intercept, and an up event hands touch handling back. It
     * returns false so the text view still handles the event and scrolls through its movement
     * method.
     */
    private class ParentTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if(event.getAction() == MotionEvent.ACTION_UP){
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        }
    }

    // ------- IGroupSettingsContract.View method implementations ------

    @Override
    public void refreshGroupName(String name) {
        // Updates the avatar as well, since the avatar is drawn from the group name.
        this.nameTextView.setText(name);
        this.headshotView.setAvatar(name, null);
    }

    @Override
    public void refreshGroupMemberCount(int count) {
        String memberCountText = count + " Group members";
        this.memberCountTextView.setText(memberCountText);
    }

    @Override
    public void presentGroupActionButton(boolean isOwner) {
        // Owners are offered dismissal of the group; everyone else is offered leaving it.
        if (isOwner) {
            actionButton.setText(R.string.group_settings_action_dismiss);
        } else {
            actionButton.setText(R.string.group_settings_action_leave);
        }
    }

    @Override
    public void setHasAbilityToAddMembers(boolean isAdmin) {
        // Looked up each time rather than cached in a field.
        View addMemberLayout = findViewById(R.id.add_member_layout);
        if (isAdmin) {
            addMemberLayout.setVisibility(View.VISIBLE);
        } else {
            addMemberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshGroupMemberList(List<GroupMember> members) {
        // Used when a further page arrives. The footer is removed outright and the new members are
        // added after the ones already shown, unlike presentGroupMemberList, which replaces the
        // whole list.
        removeMembersFooter();
        this.members.addAll(members);
        membersAdapter.notifyDataSetChanged();
    }

    @Override
    public void presentGroupMemberList(List<GroupMember> members, int unreturned) {
        // The footer is brought in line with the unreturned count before the first page replaces
        // whatever the list held.
        updateMembersFooter(unreturned);
        this.members.clear();
        this.members.addAll(members);
        membersAdapter.notifyDataSetChanged();
    }

    private void removeMembersFooter() {
        if (membersFooterView != null && membersFooterLayout != null) {
            membersListView.removeFooterView(membersFooterLayout);
        }
    }

    @Override
    public void refreshGroupPurpose(String purpose) {
        // A null or empty purpose shows the placeholder text in light gray, so it does not look
        // like real content.
        if (purpose != null && purpose.length() > 0) {
            purposeTextView.setText(purpose);
            purposeTextView.setTextColor(getColor(R.color.dark_gray));
        } else {
            purposeTextView.setText(getText(R.string.group_settings_purpose_placeholder));
            purposeTextView.setTextColor(getColor(R.color.light_gray));
        }
    }

    @Override
    public void handleGroupUpdateError(ACError error) {
        // Hides the loading dialog even when error is null; a toast is shown only when there is an
        // error message object.
        setLoading(false);
        if (error != null) {
            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void groupDismissed(String message) {
        // Non-cancelable, so the only way out is the button, which calls quitGroup to close this
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dismissed_group_title))
                .setMessage(getString(R.string.dismissed_group_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dismissed_group_button), (dialog, which) -> {
                    onDismissedOk(dialog, which);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void quitGroup() {
        // Returns result code 102 to the caller, closes any loading dialog and finishes.
        setResult(102);
        setLoading(false);
        finish();
    }

    // -------- GroupMemberPagedListViewAdapter.MemberActionDelegate methods -------
    @Override
    public void onMemberSelected(int position) {
        // The bounds check ignores taps whose position no longer matches the list, for example
        // just after onResume has cleared it.
        if (members != null && !members.isEmpty()) {
            if (position >= 0 && position < members.size()) {
                showMemberActions(members.get(position));
            }
        }
    }


}
