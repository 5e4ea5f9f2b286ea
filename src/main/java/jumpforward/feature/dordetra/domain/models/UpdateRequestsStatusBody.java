/*
 * Request body for changing the status of a set of requests, read and written by Gson through the
 * SerializedName keys. Only those keys matter on the wire, not the Java field names. Every field
 * is nullable and starts null; callers fill it through the setters before the body is serialised.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class UpdateRequestsStatusBody {

        @Nullable
        public final List<Long> getDordeTraRequestIds() {
            return dordeTraRequestIds;
        }

        /**
         * Serialised under the key "CompTicketRequestIDs". The field can be renamed freely, but
         * the key must stay as the server expects.
         */
        @SerializedName("CompTicketRequestIDs")
        @Nullable
        private List<Long> dordeTraRequestIds;

        /**
         * Boxed Integer, so an unset status stays null instead of defaulting to 0.
         */
        @SerializedName("Status")
        @Nullable
        private Integer status;

        @Nullable
        public final String getSessionHashKey() {
            return sessionHashKey;
        }

        @SerializedName("SessionHashKey")
        @Nullable
        private String sessionHashKey;

        @Nullable
        public final Long getSportId() {
            return sportId;
        }

        @SerializedName("SportID")
        @Nullable
        private Long sportId;

        @Nullable
        public final Long getSportingEventId() {
            return sportingEventId;
        }

        @SerializedName("SportingEventId")
        @Nullable
        private Long sportingEventId;

        @Nullable
        public final Integer getStatus() {
            return status;
        }

        public final void setDordeTraRequestIds(@Nullable List<Long> dordeTraRequestIds) {
            this.dordeTraRequestIds = dordeTraRequestIds;
        }

        public final void setSessionHashKey(@Nullable String sessionHashKey) {
            this.sessionHashKey = sessionHashKey;
        }

        public final void setSportId(@Nullable Long sportId) {
            this.sportId = sportId;
        }

        public final void setSportingEventId(@Nullable Long sportingEventId) {
            this.sportingEventId = sportingEventId;
        }

        public final void setStatus(@Nullable Integer status) {
            this.status = status;
        }
    }
