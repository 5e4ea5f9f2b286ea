package app.connection;

import com.pelvivio.chat.models.login.MessageUserLoginStatus;

import app.util.AnalyticsTracker;

/**
 * Base of the chat login view models: the login status and the analytics that record it.
 */
public abstract class FilterView implements ConnectionCallback {

    protected MessageUserLoginStatus status = MessageUserLoginStatus.NOT_LOGIN;

    protected final AnalyticsTracker analytics = AnalyticsTracker.instance;

    /** True while a login is under way. */
    protected boolean isBusy() {
        return status == MessageUserLoginStatus.LOGGING;
    }

    @Override
    public void onChanged(MessageUserLoginStatus status) {
        this.status = status;
    }
}
