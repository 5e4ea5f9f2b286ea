/*
 * Binder interface for measurement calls. MeasurementServiceStub implements it by turning
 * transaction codes into calls on these methods. Most methods take a zzp argument, and any call
 * may throw RemoteException. Methods marked @Nullable may return null, and the stub writes that
 * null straight into the reply parcel.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

import androidx.annotation.Nullable;

public interface MeasurementService extends IInterface {

    void clearConditionalUserProperty(zzaf zzaf) throws RemoteException;

    /**
     * Returns one object rather than a list; the stub writes it with a single parcelable write.
     */
    zzak fetchEventParams(zzp zzp) throws RemoteException;

    /**
     * Either filter string may be null; the stub reads them before the zzp, in this order.
     */
    List<zzaf> getConditionalUserPropertiesForApp(@Nullable String str, @Nullable String str2, zzp zzp) throws RemoteException;

    List<zzaf> getConditionalUserPropertyEvents(String str, @Nullable String str2, @Nullable String str3) throws RemoteException;

    @Nullable
    String getAppInstanceIdForApp(zzp zzp) throws RemoteException;

    /**
     * The stub reads the zzp before the Bundle here, the reverse of setConsentSettings and
     * setDefaultEventParametersForApp.
     */
    List<zznk> getTriggeredEvents(zzp zzp, Bundle bundle) throws RemoteException;

    List<zzok> getUserPropertiesFiltered(@Nullable String str, @Nullable String str2, boolean z, zzp zzp) throws RemoteException;

    @Nullable
    List<zzok> getUserPropertiesForApp(zzp zzp, boolean z) throws RemoteException;

    void initializeApp(zzp zzp) throws RemoteException;

    /**
     * Reached through transaction code 5 with the event followed by two strings; only the second
     * is marked nullable.
     */
    void logEventForApp(zzbh zzbh, String str, @Nullable String str2) throws RemoteException;

    /**
     * The long comes first in the request parcel, ahead of all three strings.
     */
    void logEventWithTimestamp(long j, @Nullable String str, @Nullable String str2, String str3) throws RemoteException;

    void processEvent(zzbh zzbh, zzp zzp) throws RemoteException;

    List<zzok> queryUserProperties(String str, @Nullable String str2, @Nullable String str3, boolean z) throws RemoteException;

    void resetAnalyticsData(zzp zzp) throws RemoteException;

    void resetSession(zzp zzp) throws RemoteException;

    /**
     * A null result is written as a null byte array in the reply, so callers must handle a missing
     * array.
     */
    @Nullable
    byte[] serializeEvent(zzbh zzbh, String str) throws RemoteException;

    void setConditionalUserPropertyForApp(zzaf zzaf, zzp zzp) throws RemoteException;

    void setConsentSettings(Bundle bundle, zzp zzp) throws RemoteException;

    void setDefaultEventParametersForApp(Bundle bundle, zzp zzp) throws RemoteException;

    void setUserProperty(zzok zzok, zzp zzp) throws RemoteException;

    void startSession(zzp zzp) throws RemoteException;

    void trackAppOpen(zzp zzp) throws RemoteException;

    void updateAppMetadata(zzp zzp) throws RemoteException;

    void deleteAllUserData(zzp zzp) throws RemoteException;
}
