/*
 * Gson-mapped filter payload carrying a description, an active flag and a list of
 * SportsModels.UserTeam entries. It repeats the FilterDescription and IsActive keys of
 * SportsModels.FilterBase without extending it, and is reached through DataResponse.getData.
 */
package app.sports;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class UserFilter {

    @SerializedName("FilterDescription")
    @Nullable
    private String filterDescription;

    /**
     * Boxed so that a missing IsActive key stays null, which is distinct from false.
     */
    @SerializedName("IsActive")
    @Nullable
    private Boolean isActive;

    @SerializedName("Users")
    @Nullable
    private List<SportsModels.UserTeam> users;

    @Nullable
    public final String getFilterDescription() {
        return this.filterDescription;
    }

    @Nullable
    public final List<SportsModels.UserTeam> getUsers() {
        return this.users;
    }

    @Nullable
    public final Boolean getIsActive() {
        return this.isActive;
    }

    public final void setIsActive(@Nullable Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setFilterDescription(@Nullable String filterDescription) {
        this.filterDescription = filterDescription;
    }

    public final void setUsers(@Nullable List<SportsModels.UserTeam> users) {
        this.users = users;
    }
}
