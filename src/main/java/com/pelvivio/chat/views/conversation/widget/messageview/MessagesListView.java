/*
 * A message list with pull-to-refresh at the top, load-more at the bottom and a swipe-to-reveal
 * delete menu on rows. init must run before the other methods: it creates the MessageListAdapter,
 * attaches a hidden header and a footer, inflates a detached bottom view and converts both slops
 * to pixels. onTouchEvent tells vertical drags, which pull the header down and call onLoadRemote
 * on release, from horizontal drags, which slide the touched MessagesListItemView and open or
 * close its menu. onScrollStateChanged calls onLoadMore once the last row shows. onLoadComplete
 * returns the header to idle, and setHasMore(false) does the same for the footer.
 */
package com.pelvivio.chat.views.conversation.widget.messageview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.dialog.DimenUtils;

import com.pelvivio.chat.R;

import com.pelvivio.chat.database.entities.RecentMessage;

import app.messaging2.ContactRequest;

import java.util.List;

public class MessagesListView extends ListView implements AbsListView.OnScrollListener {

	public static interface ItemDeleteListener {
		public void onItemDelete(int position);
	}

	public static interface LoadMoreListener {
		public void onLoadMore();
	}

	public static interface LoadRemoteListener {
		public void onLoadRemote();
	}

	private ItemDeleteListener deleteListener;
	private MessageListAdapter adapter;
	private LoadMoreListener loadMoreListener;
	private LoadRemoteListener loadRemoteListener;
	private View bottomView;
	private View footerView;
	private View headerView;

	private int footerHeight;
	private int headerHeight;
	private VelocityTracker vTracker;
	private int deltaX;
	private int deltaY;
	/**
	 * Vertical drag distance that commits a gesture to scrolling or pulling; it is in dp until
	 * init converts it to pixels.
	 */
	private int scrollSlop = 5;
	/**
	 * Horizontal drag distance that starts a row swipe, converted the same way as scrollSlop.
	 */
	private int swipeSlop = 3;

	/**
	 * stateRight marks a row swipe in progress and stateLeft a vertical drag; each ACTION_DOWN
	 * resets it to stateNone.
	 */
	private int swipeState;
	private static final int stateRight = 1;
	private static final int stateLeft = 2;
	private static final int stateNone = 0;

	private int touchStartX;
	private int touchStartY;

	/**
	 * Adapter position of the last ACTION_DOWN, which the next one compares against to keep an
	 * open menu's swipe going. It is set to -1 after a swipe closes.
	 */
	private int touchedPosition;
	private MessagesListItemView swipedItem;

	/**
	 * Header states: hidden, dragged past its own height, or fully shown while onLoadRemote runs.
	 */
	public final int idleState = 1;
	public final int pullingState = 2;
	public final int loadingState = 3;

	public final int footerIdleState = 1;
	public final int footerLoadingState = 2;

	private int headerState = idleState;
	/**
	 * Moves to footerLoadingState when the end is reached and back to footerIdleState only through
	 * setHasMore(false), so onLoadMore fires at most once until then.
	 */
	private int footerState = footerIdleState;
	private int totalItemCount;

	public MessagesListView(Context context) {
		super(context);
	}

	public MessagesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessagesListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Both buttons close the open swipe menu, but only the positive one tells deleteListener,
	 * passing the position the adapter reported. The dialog is not cancelable, so one of the two
	 * buttons must be chosen.
	 */
	private void showDeleteDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MessagesListView.this.getContext());
		builder.setMessage(R.string.messages_list_delete_alert).setCancelable(false)
				.setPositiveButton(R.string.messages_list_item_delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						MessagesListView.this.closeSwipeMenu();
						if (MessagesListView.this.deleteListener != null) {
							MessagesListView.this.deleteListener.onItemDelete(position);
						}
					}
				}).setNegativeButton(R.string.messages_list_item_delete_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						MessagesListView.this.closeSwipeMenu();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void trackVelocity(MotionEvent ev) {
		if (vTracker == null)
			vTracker = VelocityTracker.obtain();
		vTracker.addMovement(ev);
	}

	private void addBottomView() {
		bottomView = LayoutInflater.from(getContext()).inflate(R.layout.messages_list_bottom_view, null);
	}

	/**
	 * computeCurrentVelocity(1000) gives pixels per second, and only the magnitude of the
	 * horizontal speed is returned.
	 */
	private int getScrollVelocity() {
		vTracker.computeCurrentVelocity(1000);
		return Math.abs((int) vTracker.getXVelocity());
	}

	private void addFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.messages_list_footer_view, null);
		// Measuring with zero specs, which is unspecified mode, gives the natural height before
		// any layout pass.
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		addFooterView(footerView);
	}

	private void addHeader() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.messages_list_header_view, null);
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		// A negative top padding equal to the header's height keeps it hidden above the first row.
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView);
	}

	private void requestDelete(int position) {
		showDeleteDialog(position);
	}

	private void refreshList() {
		adapter.notifyDataSetChanged();
		// Fewer than 20 rows hides the footer: 12 messages show no footer, while 20 or more show
		// it.
		if (adapter.getCount() < 20) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	private void recycleVelocityTracker() {
		vTracker.recycle();
		vTracker = null;
	}

	public boolean hasUnloadedItems() {
		// totalItemCount is the last count reported to onScroll.
		return totalItemCount > adapter.getCount();
	}

	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	public void init() {
		setOnScrollListener(this);
		adapter = new MessageListAdapter(getContext());
		setAdapter(adapter);
		// A message click from the adapter asks for deletion through the confirmation dialog.
		adapter.setMessageClickListener(i -> requestDelete(i));
		addHeader();
		addFooter();
		addBottomView();
		swipeSlop = DimenUtils.intDpToPx(getContext(), swipeSlop);
		scrollSlop = DimenUtils.intDpToPx(getContext(), scrollSlop);
	}

	/**
	 * Shows the loaded pending requests, then hides the header again and returns it to idle, so
	 * another pull can start a load.
	 */
	public void onLoadComplete(List<ContactRequest> result) {
		adapter.setPendingRequests(result);
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerState = idleState;
		refreshList();
	}

	public void closeSwipeMenu() {
		if (swipedItem != null) {
			swipedItem.closeMenu();
		}
	}

	public void setHasMore(boolean hasMore) {
		if (hasMore) {
			removeFooterView(footerView);
			if (getFooterViewsCount() == 0) {
				addFooterView(bottomView);
			}
		} else {
			footerState = footerIdleState;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Unless the first row sits exactly at the top, the parent is told not to intercept, so
		// the list keeps its scroll. At the very top, the parent may take the touch.
		if (!(getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0)) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// ListView's getCount includes header and footer rows, so this holds once the last of
			// those is visible. setSelection(getCount()) then jumps to the end so the footer shows
			// while loading.
			if (getLastVisiblePosition() == getCount() - 1 && footerState == footerIdleState) {
				footerState = footerLoadingState;
				setSelection(getCount());
				if (loadMoreListener != null) {
					loadMoreListener.onLoadMore();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps the previous gesture's position before touchedPosition is overwritten below.
			int x = touchedPosition;
			touchStartX = (int) ev.getX();
			touchStartY = (int) ev.getY();
			swipeState = stateNone;
			touchedPosition = pointToPosition(touchStartX, touchStartY);
			// touching the item whose menu is already open keeps the swipe going
			if (x == touchedPosition && swipedItem != null && swipedItem.isMenuOpen()) {
				swipeState = stateRight;
				return true;
			}

			// An adapter position becomes a child index by subtracting the first visible position.
			View view = getChildAt(touchedPosition - getFirstVisiblePosition());

			// A tap elsewhere while a menu is open only closes that menu, and returning false from
			// ACTION_DOWN drops the rest of the gesture.
			if (swipedItem != null && swipedItem.isMenuOpen()) {
				swipedItem.closeMenu();
				swipedItem = null;
				return false;
			}

			if (view instanceof MessagesListItemView) {
				swipedItem = (MessagesListItemView) view;
			} else {
				swipedItem = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			deltaX = (int) ev.getX() - touchStartX;
			deltaY = (int) ev.getY() - touchStartY;
			if (swipeState == stateRight) {
				if (!swipedItem.isMenuOpen()) {
					swipedItem.setLeftMargin(deltaX);
				} else {
					// An open menu starts from its offset: with a 120 px menu, dragging 50 px
					// right gives a margin of -70.
					swipedItem.setLeftMargin(deltaX - swipedItem.getMenuWidth());
				}
				return true;
			} else if (Math.abs(deltaY) > scrollSlop) {
				swipeState = stateLeft;

				// pulling down at the top reveals the header, up to three times its height
				if (deltaY > 0 && getFirstVisiblePosition() == 0 && headerState != loadingState) {
					// With a 60 px header, dragging 40 px gives -20 and stays idle, and 100 px
					// gives 40 and becomes pulling. Dragging 300 px gives 240, which is clamped to
					// 180.
					int paddingTop = -headerHeight + deltaY;
					if (paddingTop < 0) {
						headerState = idleState;
					} else if (paddingTop > 0) {
						headerState = pullingState;
					}
					if (paddingTop > headerHeight * 3) {
						headerView.setPadding(0, headerHeight * 3, 0, 0);
					} else {
						headerView.setPadding(0, paddingTop, 0, 0);
					}
					// The list still receives the move before it is consumed here.
					super.onTouchEvent(ev);
					return true;
				}
			} else if (Math.abs(deltaX) > swipeSlop && swipedItem != null) {
				swipeState = stateRight;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Recomputed from the release point, so the decision below uses the final offset. With
			// a 120 px menu, ending 70 px left opens it, while ending 30 px left opens it only
			// when flung faster than 200 px per second.
			deltaX = (int) ev.getX() - touchStartX;
			if (swipeState == stateRight) {
				// open the menu when swiped past half its width or flung left fast enough
				if (-deltaX > swipedItem.getMenuWidth() / 2 || (deltaX < 0 && getScrollVelocity() > 200)) {
					if (!swipedItem.isMenuOpen()) {
						swipedItem.openMenu();
					}
				} else {
					swipedItem.closeMenu();
					swipedItem = null;
					touchedPosition = -1;
				}
				// The tracker is released only on this path, and the next event obtains a new one.
				// Returning true keeps the release from reaching the list's own handling.
				recycleVelocityTracker();
				return true;
			}

			// A release after pulling past the header's height shows the header fully and starts a
			// remote load. A shorter pull snaps it back to hidden. The header stays loading until
			// onLoadComplete.
			if (headerState == pullingState) {
				headerState = loadingState;
				headerView.setPadding(0, 0, 0, 0);
				if (loadRemoteListener != null) {
					loadRemoteListener.onLoadRemote();
				}
			} else if (headerState == idleState) {
				headerView.setPadding(0, -headerHeight, 0, 0);
			}

			break;

		default:
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Replaces the adapter's messages and reapplies the footer rule.
	 */
	public void setMessages(List<RecentMessage> messages) {
		adapter.setMessages(messages);
		refreshList();
	}

	public void setOnItemDeleteClickListener(ItemDeleteListener listener) {
		this.deleteListener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setOnLoadRemoteListener(LoadRemoteListener listener) {
		loadRemoteListener = listener;
	}

	public void setRequestAcceptListener(MessageListAdapter.OnAcceptRequestListener listener) {
		adapter.setAcceptListener(listener);
	}

	public void setRequestIgnoreListener(MessageListAdapter.OnIgnoreRequestListener listener) {
		adapter.setIgnoreListener(listener);
	}
}
