/*
 * Server side of a binder interface. Each incoming transaction is matched by its integer code, and
 * its arguments are read from the request parcel in a fixed order. The matching MeasurementService
 * method is then called and its result written to the reply parcel. Subclasses supply the method
 * bodies; this class only decodes and encodes. Every handled code writes the no-exception marker
 * before any return data, so the caller reads the status first and the payload second.
 */
package app.measurement;

import support.BinderStub;
import support.RecruitSiblingsDataSource;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public abstract class MeasurementServiceStub extends BinderStub implements MeasurementService {

    public MeasurementServiceStub() {
        // The descriptor names this interface, and callers must use the same string for their
        // transactions to be accepted as this service's.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    // Each transaction reads its arguments, checks that nothing is left in the parcel, then dispatches.
    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // In each case the read order must mirror the caller's write order. Swapping two reads,
        // for example the zzbh and zzp in code 1, would decode bytes meant for one type as the
        // other.
        switch (i) {
            case 1: {
                zzbh event = RecruitSiblingsDataSource.readParcelable(parcel, zzbh.CREATOR);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                processEvent(event, app);
                // Void methods reply with the no-exception marker alone and no payload.
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                zzok property = RecruitSiblingsDataSource.readParcelable(parcel, zzok.CREATOR);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                setUserProperty(property, app);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                initializeApp(app);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                zzbh event = RecruitSiblingsDataSource.readParcelable(parcel, zzbh.CREATOR);
                // readString gives null for a null entry, so both strings may arrive as null; only
                // the second is declared nullable in the interface.
                String str = parcel.readString();
                String str2 = parcel.readString();
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                logEventForApp(event, str, str2);
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                deleteAllUserData(app);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                // Here the boolean follows the zzp, whereas code 14 reads it after two strings and
                // before the zzp. Positions differ per code and can't be shared between cases.
                boolean z = RecruitSiblingsDataSource.readBoolean(parcel);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zzok> userPropertiesForApp = getUserPropertiesForApp(app, z);
                parcel2.writeNoException();
                // The list may be null, as getUserPropertiesForApp is @Nullable; writeTypedList
                // records a null list as a length marker that the caller reads back as null.
                parcel2.writeTypedList(userPropertiesForApp);
                return true;
            }
            case 9: {
                zzbh event = RecruitSiblingsDataSource.readParcelable(parcel, zzbh.CREATOR);
                String str = parcel.readString();
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                byte[] serializeEvent = serializeEvent(event, str);
                parcel2.writeNoException();
                // A null array from serializeEvent is written as a null marker rather than an
                // empty array, so callers can tell "no data" apart from zero bytes.
                parcel2.writeByteArray(serializeEvent);
                return true;
            }
            case 10: {
                // The long is read before the three strings, matching the parameter order of
                // logEventWithTimestamp.
                long j = parcel.readLong();
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                logEventWithTimestamp(j, str, str2, str3);
                parcel2.writeNoException();
                return true;
            }
            case 11: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                String appInstanceIdForApp = getAppInstanceIdForApp(app);
                parcel2.writeNoException();
                // The written string may be null, since getAppInstanceIdForApp is @Nullable.
                parcel2.writeString(appInstanceIdForApp);
                return true;
            }
            case 12: {
                zzaf conditionalProperty = RecruitSiblingsDataSource.readParcelable(parcel, zzaf.CREATOR);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                setConditionalUserPropertyForApp(conditionalProperty, app);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                // Code 13 reads only the zzaf and no zzp, unlike code 12, which reads a zzaf
                // followed by a zzp.
                zzaf conditionalProperty = RecruitSiblingsDataSource.readParcelable(parcel, zzaf.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                clearConditionalUserProperty(conditionalProperty);
                parcel2.writeNoException();
                return true;
            }
            case 14: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                // Two strings, then the boolean, then the zzp. The boolean must be read third
                // here, or the zzp would be read from the wrong offset.
                boolean z = RecruitSiblingsDataSource.readBoolean(parcel);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zzok> userPropertiesFiltered = getUserPropertiesFiltered(str, str2, z, app);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesFiltered);
                return true;
            }
            case 15: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                // Three strings come before the boolean, and no zzp is present in this request.
                boolean z = RecruitSiblingsDataSource.readBoolean(parcel);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zzok> queryUserProperties = queryUserProperties(str, str2, str3, z);
                parcel2.writeNoException();
                parcel2.writeTypedList(queryUserProperties);
                return true;
            }
            case 16: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                // The two strings precede the zzp; passing a zzp first, as code 24 does with its
                // Bundle, would misalign every later read.
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zzaf> conditionalUserPropertiesForApp = getConditionalUserPropertiesForApp(str, str2, app);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserPropertiesForApp);
                return true;
            }
            case 17: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zzaf> conditionalUserPropertyEvents = getConditionalUserPropertyEvents(str, str2, str3);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserPropertyEvents);
                return true;
            }
            case 18: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                startSession(app);
                parcel2.writeNoException();
                return true;
            }
            case 19: {
                // Bundle goes through the same read helper as the library types, using the
                // platform Bundle.CREATOR.
                Bundle bundle = RecruitSiblingsDataSource.readParcelable(parcel, Bundle.CREATOR);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                setConsentSettings(bundle, app);
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                trackAppOpen(app);
                parcel2.writeNoException();
                return true;
            }
            case 21: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                zzak fetchEventParams = fetchEventParams(app);
                parcel2.writeNoException();
                // The single zzak goes through the write helper instead of writeTypedList, since
                // the result is one object rather than a list.
                RecruitSiblingsDataSource.writeParcelable(parcel2, fetchEventParams);
                return true;
            }
            case 24: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                // Here the zzp comes first and the Bundle second, the reverse of codes 19 and 28.
                Bundle bundle = RecruitSiblingsDataSource.readParcelable(parcel, Bundle.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                List<zznk> triggeredEvents = getTriggeredEvents(app, bundle);
                parcel2.writeNoException();
                parcel2.writeTypedList(triggeredEvents);
                return true;
            }
            case 25: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                resetSession(app);
                parcel2.writeNoException();
                return true;
            }
            case 26: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                resetAnalyticsData(app);
                parcel2.writeNoException();
                return true;
            }
            case 27: {
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                updateAppMetadata(app);
                parcel2.writeNoException();
                return true;
            }
            case 28: {
                // Bundle first and zzp second, the same order as code 19.
                Bundle bundle = RecruitSiblingsDataSource.readParcelable(parcel, Bundle.CREATOR);
                zzp app = RecruitSiblingsDataSource.readParcelable(parcel, zzp.CREATOR);
                RecruitSiblingsDataSource.enforceNoDataAvail(parcel);
                setDefaultEventParametersForApp(bundle, app);
                parcel2.writeNoException();
                return true;
            }
            default:
                // Codes without a case, including the gaps 3, 8, 22 and 23, return false to report
                // the transaction as unhandled, without reading or writing either parcel.
                return false;
        }
    }
}
